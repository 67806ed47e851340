/*
 * Connects an ad mediation framework to the GalroVo SDK. It reads an app key and a placement id
 * from a JSON string stored under the "parameter" bundle key, starts the SDK, and asks it to load
 * and show banners and interstitials. One static MediationCallback receives every SDK event. It is
 * registered again at the start of initialization and of each load or show call, and it routes
 * each event by placement id to the loader kept in one of two concurrent maps, or to the
 * initialization callbacks waiting in a set. Loads go ahead only while the SDK reports itself
 * initialized; otherwise the caller gets a not-initialized error and the helper starts
 * initialization so a later attempt can succeed.
 */
package com.google.ads.mediation.galrovo.customevent;

import Tb.d;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.galrovo.sdk.GalroVoMediation;
import com.galrovo.sdk.AdSize;
import com.galrovo.sdk.MediationCallback;

import fc.b_2;
import fc.e;
import fc.j;
import fc.k;
import fc.l;
import fc.n;
import fc.p;
import fc.q;
import fc.r;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

@Keep
public class GalroVoCustomHelper {


    /**
     * JSON field inside the parameter string that holds the key passed to
     * GalroVoMediation.initSDK.
     */
    public static final String APP_KEY = "app_key";


    /**
     * JSON field inside the parameter string that names the placement, which is also the key of
     * both loader maps.
     */
    public static final String PLACEMENT_ID = "placement_id";


    /**
     * Bundle key whose string value is the JSON text carrying both fields above.
     */
    public static final String PARAMETER = "parameter";

    private GalroVoCustomHelper() {
    }

    /**
     * Initialization callbacks waiting for the SDK. Each one is removed before it is notified, so
     * on success it fires at most once.
     */
    private static final CopyOnWriteArraySet<b_2> sInitListeners = new CopyOnWriteArraySet<>();


    /**
     * Interstitial loaders keyed by placement id. A second load for the same id replaces the
     * earlier loader, so only the latest one receives events.
     */
    private static final ConcurrentMap<String, GalroVoInterstitialCustomEventLoader> sISListeners = new ConcurrentHashMap<>();


    /**
     * Banner loaders keyed by placement id, with the same replace-on-duplicate behavior as the
     * interstitial map.
     */
    private static final ConcurrentMap<String, GalroVoBannerCustomEventLoader> sBannerLoaders = new ConcurrentHashMap<>();


    /**
     * Called at the start of every entry point, so the callback is installed even when initialize
     * was never called; repeated calls hand the SDK the same object.
     */
    public static void setListener() {
        GalroVoMediation.setMediationCallback(sListener);
    }


    /**
     * Each handler catches any Throwable so an error never propagates back into the SDK. Ready,
     * loaded, open and click events keep the map entry, while failure and close events remove it.
     */
    private static final MediationCallback sListener = new MediationCallback() {
        @Override
        public void onInitSuccess() {
            try {
                GalroVoLog.logD("SDK InitSuccess");
                for (b_2 listener : sInitListeners) {
                    // Removing first means a callback that initialize already removed and notified
                    // is skipped here, so success is reported once per callback.
                    if (sInitListeners.remove(listener)) {
                        listener.b();
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onInitFailed(com.galrovo.sdk.Error error) {
            try {
                GalroVoLog.logW("SDK InitFailed: " + error);
                for (b_2 listener : sInitListeners) {
                    listener.a("code:" + error.getCode() + ", msg: " + error.getMsg());
                }
                // Failure notifies every waiting callback and then empties the set, so a later
                // initialize call has to queue afresh.
                sInitListeners.clear();
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onBannerReady(String placementId) {
            try {
                GalroVoLog.logD("Received the banner ad " + placementId);
                // The entry stays in the map after a successful load so later click and
                // show-failure events can still reach this loader.
                GalroVoBannerCustomEventLoader bannerLoader = sBannerLoaders.get(placementId);
                if (bannerLoader != null) {
                    e<j, k> loadCallback = bannerLoader.getMediationAdLoadCallback();
                    // onSuccess returns the callback object that later banner events use. Storing
                    // it on the loader is what lets the click and show-failure handlers reach it
                    // through getAdCallback.
                    k callback = loadCallback.onSuccess(bannerLoader);
                    bannerLoader.setBannerAdCallback(callback);
                    callback.f();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onBannerShowFailed(String placementId, com.galrovo.sdk.Error error) {
            try {
                GalroVoLog.logD("Failed to show the banner ad " + placementId + ", error: " + error);
                // A show failure ends this banner, so the mapping is dropped before the loader's
                // callback is notified.
                GalroVoBannerCustomEventLoader loader = removeBannerListener(placementId);
                if (loader != null) {
                    loader.getAdCallback().b();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onBannerClick(String placementId) {
            try {
                GalroVoLog.logD("The banner ad was clicked " + placementId);
                // Uses get rather than remove because a banner can be clicked more than once.
                GalroVoBannerCustomEventLoader loader = sBannerLoaders.get(placementId);
                if (loader != null) {
                    k callback = loader.getAdCallback();
                    callback.d();
                    callback.e();
                    callback.c();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onBannerLoadFailed(String placementId, com.galrovo.sdk.Error error) {
            try {
                GalroVoLog.logD("Failed to fetch the banner ad " + placementId + ", error: " + error);
                // A load failure is final: the loader is removed and reported as not available,
                // and the SDK error is not passed along.
                GalroVoBannerCustomEventLoader loader = removeBannerListener(placementId);
                if (loader != null) {
                    e<j, k> loadCallback = loader.getMediationAdLoadCallback();
                    loadCallback.a(GalroVoCustomEventError.createAdNotAvailableError());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onInterstitialOpenFailed(String placementId, com.galrovo.sdk.Error error) {
            try {
                GalroVoLog.logD("Interstitial open failed: " + placementId + ", error: " + error);
                // Open failure and close both end the interstitial and remove its loader; the open
                // and loaded events keep it.
                GalroVoInterstitialCustomEventLoader isListener = removeISListener(placementId);
                if (isListener != null) {
                    q callback = isListener.getInterstitialAdCallback();
                    callback.a(GalroVoCustomEventError.createAdNotAvailableError(error));
                    GalroVoLog.logD("Interstitial ad callback onAdFailedToShow: " + placementId);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onInterstitialClose(String placementId) {
            try {
                GalroVoLog.logD("Interstitial ad close: " + placementId);
                GalroVoInterstitialCustomEventLoader isListener = removeISListener(placementId);
                if (isListener != null) {
                    q callback = isListener.getInterstitialAdCallback();
                    callback.b();
                    GalroVoLog.logD("Interstitial ad callback onAdClosed: " + placementId);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onInterstitialOpen(String placementId) {
            try {
                GalroVoLog.logD("onInterstitialOpen: " + placementId);
                // The loader stays in the map so the later close or open-failure event can still
                // find it.
                GalroVoInterstitialCustomEventLoader isListener = sISListeners.get(placementId);
                if (isListener != null) {
                    q callback = isListener.getInterstitialAdCallback();
                    callback.f();
                    callback.d();
                    GalroVoLog.logD("Interstitial ad callback onAdOpened: " + placementId);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onInterstitialLoaded(String placementId) {
            try {
                GalroVoLog.logD("onInterstitialLoaded " + placementId);
                // The callback returned by onSuccess is stored on the loader because the open,
                // close and open-failure handlers read it from there.
                GalroVoInterstitialCustomEventLoader loader = sISListeners.get(placementId);
                if (loader != null) {
                    e<p, q> loadCallback = loader.getMediationAdLoadCallback();
                    q callback = loadCallback.onSuccess(loader);
                    loader.setInterstitialAdCallback(callback);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onInterstitialLoadFailed(String placementId, com.galrovo.sdk.Error error) {
            try {
                GalroVoLog.logD("onInterstitialLoadFailed: " + placementId + ", error: " + error);
                GalroVoInterstitialCustomEventLoader loader = removeISListener(placementId);
                if (loader != null) {
                    e<p, q> loadCallback = loader.getMediationAdLoadCallback();
                    loadCallback.a(GalroVoCustomEventError.createAdNotAvailableError(error));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    };

    /**
     * Returns the app_key value of the JSON text; for example, {"app_key":"abc"} gives "abc". A
     * missing field gives an empty string through optString, and unparsable text gives null;
     * callers reject both with TextUtils.isEmpty.
     */
    public static String getAppKey(String serverParameter) {
        try {
            JSONObject jsonObject = new JSONObject(serverParameter);
            return jsonObject.optString(APP_KEY);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Parses the same way as getAppKey but for placement_id, with the same empty-or-null results
     * on bad input.
     */
    public static String getPlacementID(String serverParameter) {
        try {
            JSONObject jsonObject = new JSONObject(serverParameter);
            return jsonObject.optString(PLACEMENT_ID);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Scans the configurations in order and uses the first non-empty app key. For example, with
     * three configurations where only the second has a key, the loop stops there and never reads
     * the third.
     */
    public static void initialize(@NonNull Context context, @NonNull b_2 initializationCallback, @NonNull List<n> mediationConfigurations) {
        try {
            GalroVoMediation.setMediationSource("AdMob");
            setListener();
            String appKey = null;
            if (mediationConfigurations != null && !mediationConfigurations.isEmpty()) {
                for (n mediationConfiguration : mediationConfigurations) {
                    Bundle serverParameter = mediationConfiguration.a();
                    String parameter = serverParameter.getString(PARAMETER);
                    GalroVoLog.logD("initialize custom event, parameter: " + parameter);
                    appKey = getAppKey(parameter);
                    if (!TextUtils.isEmpty(appKey))
                        break;
                }
            } else {
                // An empty or null list fails at once, before the SDK is touched.
                initializationCallback.a("Missing required app key.");
                return;
            }

            if (TextUtils.isEmpty(appKey)) {
                initializationCallback.a("Missing required app key.");
                return;
            }

            // When the SDK is already running, the callback is answered directly and nothing is
            // queued.
            if (GalroVoMediation.isInit()) {
                if (initializationCallback != null) {
                    initializationCallback.b();
                }
                return;
            }

            if (initializationCallback != null) {
                sInitListeners.add(initializationCallback);
                // Checks again after queuing because initialization may finish between the first
                // check and the add. Whichever side removes the callback first notifies it, so it
                // is not told twice.
                if (GalroVoMediation.isInit() && sInitListeners.remove(initializationCallback)) {
                    initializationCallback.b();
                    return;
                }
            }
            // Any exception from here or from the earlier steps is reported to the callback as an
            // unknown error instead of being thrown.
            GalroVoMediation.initSDK(appKey);
        } catch (Throwable t) {
            if (initializationCallback != null) {
                initializationCallback.a("Unknown Error.");
            }
        }
    }

    public static void loadBannerAd(GalroVoBannerCustomEventLoader loader) {
        // Declared before the try so the catch can report an unknown error once the callback has
        // been obtained.
        e<j, k> loadCallback = null;
        try {
            setListener();
            l mediationAdConfiguration = loader.getMediationAdConfiguration();
            Bundle serverParameter = mediationAdConfiguration.b();
            String parameter = serverParameter.getString(PARAMETER);
            GalroVoLog.logD("Begin loading banner ad. serverParameter: " + parameter);
            loadCallback = loader.getMediationAdLoadCallback();
            String placementID;
            // The assignment inside the condition runs only when the parameter is non-empty. A
            // missing or empty placement id ends the load with a no-ad-id error.
            if (TextUtils.isEmpty(parameter) || TextUtils.isEmpty(placementID = getPlacementID(parameter))) {
                loadCallback.a(GalroVoCustomEventError.createNoAdIdError());
                return;
            }
            loader.setPlacementId(placementID);

            if (GalroVoMediation.isInit()) {
                d adSizeProvider = mediationAdConfiguration.c();
                Context context = mediationAdConfiguration.a();
                int pixelAdWidth = adSizeProvider.e(context);
                int pixelAdHeight = adSizeProvider.b(context);

                // dp
                DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                // Converts the requested pixel size to dp using the system display density; for
                // example, 960 by 150 pixels at density 3.0 becomes an AdSize of 320 by 50.
                int adWidth = Math.round(pixelAdWidth / metrics.density);
                int adHeight = Math.round(pixelAdHeight / metrics.density);
                GalroVoLog.logD("Load banner ad. width: " + adWidth + ", height: " + adHeight);
                AdSize adSize = new AdSize(adWidth, adHeight);
                // Registering before loadBanner lets a ready or failure event for this placement
                // find the loader.
                addBannerListener(placementID, loader);
                GalroVoMediation.loadBanner(placementID, adSize);
                return;
            }
            // Drops any loader left over from an earlier load of this placement before reporting
            // that the SDK is not initialized.
            removeBannerListener(placementID);
            GalroVoLog.logD("End loading banner ad. callback onFailure, SDK not init");
            loadCallback.a(GalroVoCustomEventError.createNotInitError());

            // This load has already failed; starting initialization with the key from the same
            // parameter is what allows a later load to succeed.
            String appKey = getAppKey(parameter);
            if (!TextUtils.isEmpty(appKey)) {
                GalroVoMediation.initSDK(appKey);
            }
        } catch (Throwable t) {
            if (loadCallback != null) {
                loadCallback.a(GalroVoCustomEventError.createUnknownError());
            }
        }
    }

    /**
     * Follows the same steps as loadBannerAd, without a size: validate the placement id, register
     * the loader and load if the SDK is running, otherwise fail and try to initialize.
     */
    public static void loadInterstitial(GalroVoInterstitialCustomEventLoader loader, r mediationInterstitialAdConfiguration, e<p, q> loadCallback) {
        try {
            setListener();
            Bundle serverParameter = mediationInterstitialAdConfiguration.b();
            String parameter = serverParameter.getString(PARAMETER);
            GalroVoLog.logD("Begin loading interstitial ad. serverParameter: " + parameter);
            String placementID;
            if (TextUtils.isEmpty(parameter) || TextUtils.isEmpty(placementID = getPlacementID(parameter))) {
                loadCallback.a(GalroVoCustomEventError.createNoAdIdError());
                return;
            }
            if (GalroVoMediation.isInit()) {
                addISListener(placementID, loader);
                GalroVoMediation.loadInterstitial(placementID);
                return;
            }
            GalroVoLog.logD("End loading interstitial ad. callback onFailure, SDK not init");
            loadCallback.a(GalroVoCustomEventError.createNotInitError());

            String appKey = getAppKey(parameter);
            if (!TextUtils.isEmpty(appKey)) {
                GalroVoMediation.initSDK(appKey);
            }
        } catch (Throwable t) {
            if (loadCallback != null) {
                loadCallback.a(GalroVoCustomEventError.createUnknownError());
            }
        }
    }

    /**
     * Asks the SDK to show the placement; the outcome arrives later through the open, open-failure
     * and close handlers.
     */
    public static void showInterstitial(r mediationInterstitialAdConfiguration) {
        String placementID = null;
        try {
            setListener();
            Bundle serverParameter = mediationInterstitialAdConfiguration.b();
            String parameter = serverParameter.getString(PARAMETER);
            GalroVoLog.logD("show interstitial ad. serverParameter: " + parameter);

            // Without a placement id the call returns silently and no callback is notified.
            if (TextUtils.isEmpty(parameter) || TextUtils.isEmpty(placementID = getPlacementID(parameter))) {
                return;
            }

            if (GalroVoMediation.isInit()) {
                GalroVoLog.logD("show interstitial ad: " + placementID);
                GalroVoMediation.showInterstitial(placementID);
                return;
            }

            GalroVoLog.logD("show interstitial ad, onAdFailedToShow not init, ad: " + placementID);
            // If the SDK is not running, this placement's stored callback is told about the
            // failure and the loader is dropped.
            GalroVoInterstitialCustomEventLoader listener = removeISListener(placementID);
            if (listener != null) {
                listener.getInterstitialAdCallback().a(GalroVoCustomEventError.createNotInitError());
            }
            String appKey = getAppKey(parameter);
            if (!TextUtils.isEmpty(appKey)) {
                GalroVoMediation.initSDK(appKey);
            }
        } catch (Throwable t) {
            // placementID is still null if the failure came before it was parsed; removeISListener
            // then returns null and nothing is reported.
            t.printStackTrace();
            GalroVoInterstitialCustomEventLoader listener = removeISListener(placementID);
            if (listener != null) {
                q callback = listener.getInterstitialAdCallback();
                if (callback != null) {
                    callback.a(GalroVoCustomEventError.createNotInitError());
                }
            }
        }
    }

    /**
     * Ignores an empty id or a null loader, so neither ever enters the map.
     */
    public static void addBannerListener(String placementId, GalroVoBannerCustomEventLoader listener) {
        if (!TextUtils.isEmpty(placementId) && listener != null) {
            sBannerLoaders.put(placementId, listener);
        }
    }


    /**
     * Returns the removed loader, or null when the id is empty or was never registered.
     */
    public static GalroVoBannerCustomEventLoader removeBannerListener(String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            return sBannerLoaders.remove(placementId);
        }
        return null;
    }


    /**
     * Like addBannerListener, it skips an empty id or a null loader and overwrites any earlier
     * loader for the same id.
     */
    public static void addISListener(String placementId, GalroVoInterstitialCustomEventLoader listener) {
        if (!TextUtils.isEmpty(placementId) && listener != null) {
            sISListeners.put(placementId, listener);
        }
    }


    /**
     * Returns the removed loader, or null when the id is empty or absent.
     */
    public static GalroVoInterstitialCustomEventLoader removeISListener(String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            return sISListeners.remove(placementId);
        }
        return null;
    }
}
