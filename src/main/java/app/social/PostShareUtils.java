/*
 * Builds the share text and share link for a tutorial Post, choosing where the link comes from by
 * device region.
 */
package app.social;

import android.content.Context;

import com.fendevan.flow.App;
import com.fendevan.flow.R;
import com.fendevan.flow.ui.tutorial.post.Post;

import app.permission.DeviceHelper;

public class PostShareUtils {

    public static String buildShareText(Context context, Post post) {
        // A null context returns an empty string. Otherwise the post_share_info format receives
        // the title and the link.
        if (context == null) {
            return "";
        }
        return context.getString(R.string.post_share_info, post.title, getShareLink(context, post));
    }

    public static String getShareLink(Context context, Post post) {
        if (context == null || post == null) {
            return "";
        }
        // In the China region, the account manager builds the link from the post id, which
        // requires the application context to be an App. Elsewhere, post.share_link is returned.
        if (DeviceHelper.isChinaRegion(context)) {
            return ((App) context.getApplicationContext()).getAccountManager().buildUrl(post.id);
        }
        return post.share_link;
    }
}
