/*
 * Opens the Facebook SDK share dialog for a link, from either an activity or a fragment, and
 * routes the result back to a callback. Both constructors create the dialog and a CallbackManager,
 * and register the callback only when it is non-null. The host must forward onActivityResult here
 * so the manager can deliver the share outcome. getErrorMessageResId turns a failure into a string
 * resource.
 */
package share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookDialogException;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import com.facebook.share.Sharer;

/**
 * Facebook分享辅助类。
 */

public class ShareDialogHelper {

    private final ShareDialog shareDialog;
    /**
     * Created in registerCallback even for a null callback, so onActivityResult never calls
     * through a null manager.
     */
    private CallbackManager callbackManager;

    public ShareDialogHelper(Activity activity, FacebookCallback<Sharer.Result> callback) {
        shareDialog = new ShareDialog(activity);
        registerCallback(callback);
    }

    public ShareDialogHelper(Fragment fragment, FacebookCallback<Sharer.Result> callback) {
        shareDialog = new ShareDialog(fragment);
        registerCallback(callback);
    }

    public void shareLink(String link) {
        final ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .build();
        // AUTOMATIC leaves the choice of presentation mode to the SDK.
        shareDialog.show(shareLinkContent, ShareDialog.Mode.AUTOMATIC);
    }

    public void onLinkShared(String link, String error) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void registerCallback(FacebookCallback<Sharer.Result> callback) {
        callbackManager = CallbackManager.Factory.create();
        if (callback != null) {
            shareDialog.registerCallback(callbackManager, callback);
        }
    }

    public static int getErrorMessageResId(FacebookException e) {
        int errorResId = R.string.fb_share_failed;
        if (e != null) {
            if (e instanceof FacebookDialogException) {
                // Error code -8 on a dialog exception selects the not-installed message; null, any
                // other exception type or any other code keeps the generic failure string.
                if (((FacebookDialogException) e).getErrorCode() == -8) {
                    errorResId = R.string.fb_share_not_installed_facebook;
                }
            }
        }
        return errorResId;
    }
}
