/*
 * Builds a share card by filling an inflated layout with text and visibility choices and encoding
 * a QR code for a short link. Observable.zip waits for the QR bitmap and three image loads; on the
 * main thread it then sets the QR image, draws the view into a Bitmap and passes it to the
 * callback. A failed image load arrives as false and does not stop the card, while exceptions from
 * QR encoding or from starting a load reach onError.
 */
package app.sharecard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.permission.DeviceUtils;

import com.fendevan.common.R;
import com.fendevan.vlog.base.imageloader.ImageLoaderStrategy;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import qrcode.QrCodeBitmapEncoder;

public class ShareCardHelper {

    /**
     * Cold: encoding runs again on every subscription, on the subscribing thread, which is an io
     * thread when called from shareCardWithQrCode.
     */
    public static io.reactivex.Observable<Bitmap> createQrCodeObservable(String link, int size, ErrorCorrectionLevel level) {
        return Observable.create(emitter -> encodeQrCode(level, link, size, emitter));
    }

    public static Disposable shareCardWithQrCode(Context context,
        String shortLink,
        String nickName,
        String title,
        String description,
        String defaultTitle,
        String avatarUrl,
        Uri coverUri,
        @ColorInt int mainColor,
        String durationText,
        int cutCount,
        ShareCardCallback callback) {
        // Does nothing and returns null when context or callback is null or shortLink is empty, so
        // the caller then has no Disposable to cancel.
        if (context != null && callback != null && !TextUtils.isEmpty(shortLink)) {
            // Inflated without a parent and never attached; captureView later gives it a fixed
            // size.
            View view = LayoutInflater.from(context).inflate(R.layout.common_share_post_qr_code, null);
            ConstraintLayout clBottomQRCode = view.findViewById(R.id.clBottomQRCode);
            ImageView ivPostCover = view.findViewById(R.id.ivPostCover);
            ImageView ivPostCoverBg = view.findViewById(R.id.ivPostCoverBg);
            ImageView ivUserAvatar = view.findViewById(R.id.ivUserAvatar);
            ImageView ivQRCode = view.findViewById(R.id.ivQRCode);
            TextView tvNickName = view.findViewById(R.id.tvNickName);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvDesc = view.findViewById(R.id.tvDesc);
            TextView tvDuration = view.findViewById(R.id.tvDuration);
            TextView tvCutCount = view.findViewById(R.id.tvCutCount);
            clBottomQRCode.setBackgroundColor(0xFFF9F9F9);
            tvNickName.setText(nickName);
            if (TextUtils.isEmpty(durationText)) {
                tvDuration.setVisibility(View.GONE);
            } else {
                tvDuration.setText(durationText);
                tvDuration.setVisibility(View.VISIBLE);
            }
            // Name and avatar are hidden only when both are empty. INVISIBLE keeps their space in
            // the layout, unlike GONE.
            if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(avatarUrl)) {
                tvNickName.setVisibility(View.INVISIBLE);
                ivUserAvatar.setVisibility(View.INVISIBLE);
            } else {
                tvNickName.setVisibility(View.VISIBLE);
                ivUserAvatar.setVisibility(View.VISIBLE);
            }
            // A zero or negative count also strips every compound drawable from the title.
            if (cutCount <= 0) {
                tvTitle.setCompoundDrawables(null, null, null, null);
                tvCutCount.setVisibility(View.GONE);
            } else {
                tvCutCount.setVisibility(View.VISIBLE);
                tvCutCount.setText(String.valueOf(cutCount));
            }
            // Four cases: with neither, defaultTitle shows alone; with title only, the description
            // hides; with description only, the title hides; with both, both show.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
                tvDesc.setVisibility(View.GONE);
                tvTitle.setText(defaultTitle);
            } else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
                tvTitle.setText(title);
                tvDesc.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
                tvTitle.setVisibility(View.GONE);
                tvDesc.setText(description);
            } else {
                tvTitle.setText(title);
                tvDesc.setText(description);
            }
            // wait for the QR code and all images before capturing the card
            return Observable.zip(createQrCodeObservable(shortLink, DeviceUtils.dpToPx(context, 100.0F), ErrorCorrectionLevel.L),
                    loadImageObservable(ivUserAvatar, Uri.parse(avatarUrl == null ? "" : avatarUrl), true, false,
                            R.drawable.common_avatar_default),
                    loadImageObservable(ivPostCover, coverUri, false, false, 0),
                    loadImageObservable(ivPostCoverBg, coverUri, false, true, 0),
                    (qrBitmap, avatarLoaded, coverLoaded, coverBgLoaded) -> selectBitmap(qrBitmap, avatarLoaded, coverLoaded, coverBgLoaded))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(qrBitmap -> setQrBitmapAndNotify(ivQRCode, callback, view, qrBitmap), throwable -> callback.onError(throwable));
        }
        // Reached only when the guard above fails.
        return null;
    }

    /**
     * Forces a size of 414 by 517 dp whatever the content, then draws the view into a new
     * ARGB_8888 bitmap of that size. Here it runs on the main thread.
     */
    public static Bitmap captureView(@NonNull View view) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(DeviceUtils.dpToPx(view.getContext(),414f), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(DeviceUtils.dpToPx(view.getContext(),517f), View.MeasureSpec.EXACTLY)
        );
        // Layout must follow measure so the view and its children have their bounds before draw.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The zip combiner keeps the QR bitmap and drops the three load flags, which only delay the
     * emission until every image has finished.
     */
    private static Bitmap selectBitmap(
        Bitmap bitmap1,
        Object ignore1,
        Object ignore2,
        Object ignore3
    ) throws Exception {
        return bitmap1;
    }

    /**
     * Runs on the main thread because of observeOn. The QR image is set before capture so it
     * appears in the drawn bitmap.
     */
    private static void setQrBitmapAndNotify(
        ImageView imageView,
        ShareCardCallback callback,
        View view,
        Bitmap it
    ) throws Exception {
        imageView.setImageBitmap(it);
        callback.onBitmapReady(captureView(view));
    }

    /**
     * Hints ask for UTF-8 text, the given correction level and a margin of 1. Emits one bitmap and
     * completes; if encode throws, Observable.create routes the exception to onError.
     */
    private static void encodeQrCode(ErrorCorrectionLevel level, String link, int size, ObservableEmitter emitter) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, 1);
        Bitmap bitmap = QrCodeBitmapEncoder.INSTANCE.encode(link, size, null, 0.0F, hints, Color.BLACK);
        emitter.onNext(bitmap);
        emitter.onComplete();
    }

    /**
     * Options apply in order: circle crop, fitCenter when centerCorp is true, and a placeholder
     * that is also the error image, used only when nonzero.
     */
    private static void loadImageInto(Uri uri, boolean circle, boolean centerCorp, @DrawableRes int placeHolder, ImageView imageView, ObservableEmitter emitter) throws Exception {
        ImageLoaderStrategy loader = ImageLoader.getInstance().load(uri);
        if (circle) loader = loader.asCircle();
        if (centerCorp) loader = loader.fitCenter();
        if (placeHolder != 0) loader = loader.error(placeHolder).placeholder(placeHolder);

        loader.withCrossFade().load(imageView, new EmitterCallback(emitter));
    }

    public static Observable<Object> loadImageObservable(
        @NonNull final ImageView imageView,
        final Uri uri,
        boolean circle,
        boolean centerCorp,
        @DrawableRes int placeHolder) {
        // Subscribes on the main thread because the loader works on the ImageView. This inner
        // subscribeOn overrides the outer io one for these sources, while the QR source stays on
        // io.
        return Observable.create(emitter -> loadImageInto(uri,circle,centerCorp,placeHolder,imageView,emitter))
            .subscribeOn(AndroidSchedulers.mainThread());
    }
}
