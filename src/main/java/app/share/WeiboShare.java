/*
 * Shares an image or a webpage through the Weibo SDK. Each public share method builds a
 * WeiboMultiMessage and passes it to send, which calls IWBAPI.shareMessage and then onShareDone.
 * The real outcome comes back later, when handleResult is given the result intent and hands it to
 * the SDK with the same listener as the callback.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger;
import com.fendevan.account.component.thirdpartylogin.WeiboSdkHolder;

import com.fendevan.common.utils.FileStorageUtils;
import com.fendevan.core.util.BitmapUtils;
import com.fendevan.core.util.StoragePathUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MediaObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class WeiboShare {

    public interface ShareListener extends WbShareCallback {
        void onShareDone();
    }

    private final IWBAPI api;
    private final Activity activity;
    /**
     * Nullable; send and the shareImage error path check it before calling it.
     */
    private final ShareListener listener;

    public WeiboShare(@NonNull Activity activity, @Nullable ShareListener listener) {
        api = WeiboSdkHolder.createWeiboApi();
        this.listener = listener;
        this.activity = activity;
    }

    private void send(WeiboMultiMessage message) {
        // onShareDone fires as soon as shareMessage returns; it does not wait for the result that
        // handleResult delivers.
        api.shareMessage(activity, message, true);
        if (listener != null) {
            listener.onShareDone();
        }
    }

    public void handleResult(@Nullable Intent intent) {
        Logger.d("onActivityResult: %1$s", intent);
        api.doResultIntent(intent, listener);
    }

    public void shareImage(String imagePath, String desc) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        try {
            if (!FileStorageUtils.fileExists(imagePath)) {
                // A missing file is turned into an exception, so it takes the same path as any
                // other failure: logged and reported as onError(null).
                throw new FileNotFoundException();
            }

            boolean supportMultiImage = api.isWBAppSupportMultipleImage();
            Logger.d("Share image, supportMultiImage: %1$s", supportMultiImage);
            // Apps that accept multiple images get a one-element Uri list; others get JPEG bytes
            // from loadJpegBytesWithMaxSize with a limit of 1024 * 1000 = 1,024,000.
            if (supportMultiImage) {
                message.multiImageObject = new MultiImageObject();
                ArrayList<Uri> list = new ArrayList<>();
                list.add(StoragePathUtils.stringToUri(imagePath));
                message.multiImageObject.imageList = list;
            } else {
                message.imageObject = new ImageObject();
                message.imageObject.imageData = BitmapUtils.loadJpegBytesWithMaxSize(imagePath, 1024 * 1000);
            }
            message.textObject = new TextObject();
            message.textObject.text = desc;
            send(message);
        } catch (Exception e) {
            Logger.e(e, "Error share image");
            if (listener != null) {
                listener.onError(null);
            }
        }
    }

    /**
     * Not wrapped in try, so an exception from send reaches the caller and no listener method is
     * called.
     */
    public void shareWebpage(String url, @NonNull byte[] imgData, String desc, boolean thumbnail) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        MediaObject object = new WebpageObject();
        object.title = "";
        object.actionUrl = url;
        // The same bytes serve as the link thumbnail and, when thumbnail is true, as an attached
        // image.
        object.thumbData = imgData;
        message.mediaObject = object;

        message.textObject = new TextObject();
        message.textObject.text = desc;

        if (thumbnail) {
            message.imageObject = new ImageObject();
            message.imageObject.imageData = imgData;
        }
        send(message);
    }
}
