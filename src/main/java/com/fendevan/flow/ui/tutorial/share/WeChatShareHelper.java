/*
 * Builds WeChat SDK messages for images, web links and mini programs, and sends them through
 * IWXAPI. Each share method fills a WXMediaMessage and calls sendMessage. sendMessage checks that
 * WeChat is installed, stamps a transaction id from a prefix and the current time, sends the
 * request, then notifies the listener. Local failures, such as a missing app or a missing image
 * file, are posted on EventBus as a WeChatShareResult with code 2 rather than thrown. Only the
 * application context is kept.
 */
package com.fendevan.flow.ui.tutorial.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fendevan.account.component.thirdpartylogin.WxLoginPlatform;
import com.fendevan.common.utils.StorageUtils;
import com.fendevan.common.utils.UrlUtils;
import com.fendevan.flow.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.Closeable;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import log.Logger;
import media.FileUtils;
import app.permission.ToastHelper;

public class WeChatShareHelper implements Closeable {

    private final Context appContext;

    private final IWXAPI api;

    private final WeChatSendListener listener;

    public WeChatShareHelper(Context context, IWXAPI api, WeChatSendListener listener) {
        // Keeping the application context means that holding this helper does not hold the
        // caller's Activity.
        this.appContext = context.getApplicationContext();
        this.api = api;
        this.listener = listener;
    }

    private static String appendTimestamp(String pre) {
        // For example, prefix "LinkShare_" at 12345 ms gives "LinkShare_12345"; a null prefix
        // gives just "12345".
        return pre == null ? String.valueOf(System.currentTimeMillis()) : pre + System.currentTimeMillis();
    }

    private void postError(Exception exception) {
        EventBus.getDefault().post(new WeChatShareResult(2, exception));
    }

    private void sendMessage(int scene, WXMediaMessage message, String transactionPrefix) {
        // When WeChat is missing, a toast is shown, an error event is posted, and the listener is
        // not called.
        if (!api.isWXAppInstalled()) {
            ToastHelper.from(appContext).showToast(R.string.wxapi_not_installed);
            postError(new Exception("wechat not installed"));
            return;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.transaction = appendTimestamp(transactionPrefix);
        req.scene = scene;
        api.sendReq(req);
        // Called once the request has been handed to the SDK, whatever WeChat later reports.
        if (listener != null) {
            listener.onSent();
        }
    }

    public boolean isUriShareSupported() {
        // Compares the API level WeChat reports against a fixed threshold; shareImage uses the
        // result to choose between a uri and a raw path.
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }

    public void shareImage(String filePath, int scene) {
        // A missing file posts an error event and sends nothing.
        if (!StorageUtils.fileExists(filePath)) {
            postError(new Exception("Image file not exists"));
            return;
        }

        WXImageObject imageObject = new WXImageObject();
        if (isUriShareSupported()) {
            Uri uri = FileUtils.getFileUriFromPath(filePath);
            // Grants WeChat's package read access, so that it can open the file through the
            // content uri.
            appContext.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageObject.imagePath = uri.toString();
        } else {
            imageObject.imagePath = filePath;
        }

        WXMediaMessage message = new WXMediaMessage(imageObject);
        sendMessage(scene, message, "ImageShare_");
    }

    public void shareLink(String url, String title, String description, byte[] thumbData, int scene) {
        Logger.d("shareLink, link: %1$s, title: %2$s, scene: %3$d", url, title, scene);
        WXWebpageObject webpageObject = new WXWebpageObject(url);
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = title;
        message.thumbData = thumbData;
        message.description = description;
        sendMessage(scene, message, "LinkShare_");
    }

    public void shareLinkWithAutoDescription(String url, String title, byte[] thumbData, int scene) {
        Logger.d("shareLink, link: %1$s, title: %2$s, scene: %3$d", url, title, scene);
        WXWebpageObject webpageObject = new WXWebpageObject(url);
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = title;
        message.thumbData = thumbData;
        // The description is derived from the url by UrlUtils, not supplied by the caller.
        message.description = UrlUtils.getLinkDescription(url);
        sendMessage(scene, message, "LinkShare_");
    }

    /**
     * Always sends to the chat session scene, whatever target the caller is sharing to.
     */
    public void shareMiniProgram(String path, String title, String description, String webpageUrl, byte[] thumbData) {
        WXMiniProgramObject mpObject = new WXMiniProgramObject();
        mpObject.webpageUrl = webpageUrl;
        // The mini-program user name comes from WxLoginPlatform, not from the caller.
        mpObject.userName = WxLoginPlatform.getWxOriginalId();
        mpObject.path = path;
        WXMediaMessage message = new WXMediaMessage(mpObject);
        message.title = title;
        message.description = description;
        message.thumbData = thumbData;
        sendMessage(SendMessageToWX.Req.WXSceneSession, message, "MiniProgram_");
    }

    @Override
    public void close() throws IOException {

    }

    /**
     * resultCode 2 is posted from this class for local failures; VlogNowShareHelper reads 1 as
     * success and 3 as cancel.
     */
    public static class WeChatShareResult {
        public int resultCode;
        public Exception error;

        public WeChatShareResult(int resultCode, Exception error) {
            this.resultCode = resultCode;
            this.error = error;
        }
    }

    /**
     * VlogNowShareHelper uses this to send onDismiss to its callback.
     */
    public interface WeChatSendListener {

        /**
         * Called when WXApi#sendReq() is called.
         */
        void onSent();
    }
}
