/*
 * Drives a fullscreen interstitial on top of ShowController. It borrows the web controller that
 * IconRegistry holds for the placement, reloads its page when asked or when nothing is loaded, and
 * gives it back on detach. Open and open-failure events update ShowStateManager every time, but
 * reach CallbackDispatcher only when adType is 0.
 */
package com.galrovo.sdk.code;

import android.app.Activity;
import android.text.TextUtils;

import com.galrovo.sdk.Error;
import com.galrovo.sdk.common.util.log.DevLog;
import com.galrovo.sdk.common.util.log.SLog;

import java.util.concurrent.ConcurrentHashMap;

public class InterstitialController extends ShowController {

    public InterstitialController(Activity holder, boolean returnBack) {
        super(holder, returnBack);
    }

    @Override
    public void reloadIfNeeded(boolean force) {
        // Nothing happens unless a controller is attached and reports itself available.
        if (controller == null || !controller.available()) {
            return;
        }
        // Reloads when forced, when the controller is open, or when the web view's url is empty or
        // "about:blank".
        if (force
                || controller.isOpen()
                || TextUtils.equals(controller.getWebView().getUrl(), "about:blank")
                || TextUtils.isEmpty(controller.getWebView().getUrl())) {
            controller.loadUrl(false);
        }
    }

    @Override
    public void attachController() {
        // The registry may return null; then nothing is attached and reloadIfNeeded does nothing.
        controller = IconRegistry.Singleton.instance.findInterstitialController(placementId);
        if (controller != null) {
            controller.owner = this;
            // Clearing detached marks the borrowed controller as in use again.
            controller.detached.set(false);
        }
    }

    public void detachController() {
        // Expects container to be set; it is nulled here, so this runs once per attach.
        container.removeAllViews();
        adView = null;
        container = null;
        if (controller != null) {
            // The owner link is dropped before detach hands the controller back.
            controller.owner = null;
            controller.detach();
            controller = null;
        }
    }

    @Override
    public void onOpened() {
        ShowStateManager.Singleton.instance.isFullscreenAdOpened(placementId, true);
        ConcurrentHashMap<String, ActivityRecord> records = ActivityTracker.records;
        DevLog.logD("\u02bb\u02be\u02bf onActivityOpen: " + this.placementId + ", " + System.currentTimeMillis());
        SLog.logD("callbackOpened pid = " + this.placementId);
        // only interstitial ads report the open callback
        if (adType == 0) {
            CallbackDispatcher.interstitialOpened(this.placementId);
        }
    }

    @Override
    public void onOpenFailed(String errMsg) {
        // The open state is recorded as false whatever adType is.
        ShowStateManager.Singleton.instance.isFullscreenAdOpened(placementId, false);
        SLog.logW("callbackOpenFailed error: " + errMsg + ", pid: " + this.placementId);
        if (adType == 0) {
            // Failures are reported with code 301 and the error text appended.
            CallbackDispatcher.interstitialOpenFailed(this.placementId,
                    new Error(301, String.format("Interstitial %1s show failed: ", this.placementId) + errMsg));
        }
    }
}
