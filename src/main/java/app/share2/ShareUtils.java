/*
 * Builds share content for posts and users: a share text from a string resource, a share link that
 * depends on connectivity, a user deep link, and a rendered share card. showShareCard inflates a
 * card layout and fills its text views, then zips a QR-code bitmap of the deep link with the
 * avatar load on an IO thread. On the main thread it sets the QR image and snapshots the whole
 * card view into a bitmap for the callback.
 */
package app.share2;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevan.common.component.utils.ShareCreateUtils;
import com.fendevan.flow.App;
import com.fendevan.flow.ui.tutorial.post.Post;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.permission.DeviceUtils;
import com.fendevan.common.utils.NetworkUtils2;
import image.BitmapLoadCallback;

public class ShareUtils {
    public static String getShareText(Context c, Post info) {
        if (c == null) {
            return "";
        }
        // Returns an empty string when c is null; otherwise formats a string resource with the
        // post title and the link from getShareLink.
        return c.getString(2132019374, info.title, getShareLink(c, info));
    }

    public static String getShareLink(Context context, Post info) {
        if (context == null || info == null) return "";
        // Online, the link is built by the account manager from the post id; offline, the post's
        // stored share_link is returned unchanged.
        if (NetworkUtils2.isNetworkConnected(context)) {
            // The application context must be an App instance, or this cast throws
            // ClassCastException.
            return ((App) context.getApplicationContext()).getAccountManager().buildUrl(info.id);
        } else {
            return info.share_link;
        }
    }

    public static String buildDeepLink(int userId, String channel) {
        return "Flow://user?userChannel=" + channel + "&id=" +userId;
    }

    /**
     * Renders a share card with a QR code of the user's deep link and hands the card bitmap to the callback.
     */
    public static Disposable showShareCard(Context context, int userId, String channel, String link, String channelName,
                                           String channelAvatar, String creator, String title, String description, BitmapLoadCallback callback) {
        // Returns null rather than a Disposable when context or callback is null, so callers must
        // check before disposing.
        if (context == null || callback == null) return null;

        View view = LayoutInflater.from(context).inflate(2131558953, null);

        ImageView logoView =  view.findViewById(2131363030);
        // channel must be non-null here; the logo image depends only on whether it equals
        // "vlognow".
        if (channel.equals("vlognow")) {
            logoView.setImageResource(2131231892);
        } else {
            logoView.setImageResource(2131231779);
        }

        ImageView qrCodeImgView =  view.findViewById(2131363092);
        ImageView avatarView =  view.findViewById(2131363205);
        TextView channelNameTxtView = view.findViewById(2131364634);
        channelNameTxtView.setText(channelName);

        TextView postTitleTxtView = view.findViewById(2131364315);
        postTitleTxtView.setText(link);

        TextView creatorTxtView = view.findViewById(2131364826);
        TextView postDescTxtView = view.findViewById(2131364486);
        creatorTxtView.setText(creator);
        postDescTxtView.setText(title);

        ShareCreateUtils shareCreateUtils = ShareCreateUtils.INSTANCE;
        // zip emits only after both sources produce an item, so the card is captured once the
        // avatar load has emitted; the combiner discards the avatar item and keeps the QR bitmap.
        return Observable.zip(
            shareCreateUtils.createQrCode(buildDeepLink(userId, channel), DeviceUtils.dpToPx(context, 100.0F), ErrorCorrectionLevel.L),
                shareCreateUtils.loadImage(avatarView, Uri.parse(channelAvatar != null ? channelAvatar : ""), Boolean.FALSE, false, 2131231222, DeviceUtils.dpToPx(context, 12.0F), null),
                (bitmap, o) -> bitmap
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // Runs on the main thread; if either source fails, only the stack trace is
                    // printed and callback is never called.
                    qrCodeImgView.setImageBitmap(bitmap);
                    // The snapshot is taken after the QR bitmap is set, so the captured card
                    // includes the code.
                    callback.onBitmapLoaded(shareCreateUtils.viewToBitmap(view));
                }, Throwable::printStackTrace);
    }
}
