/*
 * Loads ad placements found by id in the shared PlacementLookup config, tracks their cached ad
 * sizes and icon controllers, and shows or tears down icons. loadBanner validates a placement and
 * hands it to preload, which runs loadPlacement on a background executor that requests the ad and
 * reports the outcome through CallbackDispatcher. sizes is written on a successful or repeated
 * load and cleared by destroyIcon, which also stops tracking and posts release to the UI thread to
 * hide and destroy the controller taken from icons. showIcon sends a "baView" message through
 * WebBridge once per controller, using the cached tracking id when one exists.
 */
package com.galrovo.sdk.code;

import android.text.TextUtils;

import com.galrovo.sdk.AdSize;
import com.galrovo.sdk.Error;
import com.galrovo.sdk.common.util.ExecutorManager;
import com.galrovo.sdk.common.util.ThreadManager;
import com.galrovo.sdk.common.util.http.HttpResponse;
import com.galrovo.sdk.common.util.log.DevLog;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IconLoader {

    public static final Map<String, Boolean> readyState = new ConcurrentHashMap<>();
    /**
     * Icon controllers keyed by placement id; release removes the entry before tearing the
     * controller down.
     */
    public static final Map<String, IconController> icons = new ConcurrentHashMap<>();
    /**
     * Last valid AdSize per placement id, stored only when the size is non-null and not
     * AdSize.INVALID.
     */
    public static final Map<String, AdSize> sizes = new ConcurrentHashMap<>();


    /**
     * Loads the placement on a background executor.
     *
     * @param placement placement to load
     * @param adSize    requested ad size, may be null
     */
    public static void preload(Placement placement, AdSize adSize) {
        // The argument order flips here because loadPlacement takes the size first; the blocking
        // request runs on the executor, not the caller's thread.
        ExecutorManager.getInstance().execute(() -> loadPlacement(adSize, placement));
    }

    /**
     * Destroy ONE icon by Placement
     *
     * @param placementId current placement id
     */
    public static void destroyIcon(String placementId) {

        // A null or empty id returns without touching tracking, the size cache or the controller
        // map.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }

        try {
            // Size and tracking are cleared on the calling thread, while controller teardown is
            // posted to the UI thread through release.
            sizes.remove(placementId);
            TrackingManager.Singleton.instance.stop(placementId);
            ThreadManager.getInstance().runOnUiThread(() -> release(placementId));
        } catch (Throwable e) {
            DevLog.logW(
                    "call destroyIcon failed: "
                            + placementId
                            + ", failed: "
                            + e.getMessage()
            );
        }
    }

    public static void release(String id) {
        try {
            // Removing first means a second release for the same id finds null and does nothing.
            IconController controller = icons.remove(id);
            if (controller != null) {
                // Clearing shown before hide lets showIcon send a new "baView" message if this
                // controller is shown again.
                controller.shown = false;
                controller.hide();
            }
            if (controller != null) {
                // The owner link is dropped before destroy so the controller no longer points back
                // at its holder.
                controller.owner = null;
                controller.destroy();
            }
        } catch (Exception e) {
            DevLog.logW("call destroy icon: " + id + ", failed: " + e.getMessage());
        }
    }


    public static void loadBanner(String placementId, AdSize size) {
        try {
            // The call is logged before any check, so calls that fail validation are recorded too.
            WebBridge.logCall(placementId, "loadBanner");
            Placement placement;
            if (TextUtils.isEmpty(placementId)) {
                placement = null;
            } else {
                // A missing config or placement map falls back to an empty map, so an unknown id
                // yields null instead of throwing; isReady and showIcon repeat this lookup.
                PlacementConfig config = PlacementLookup.Singleton.instance.config;
                Map placements;
                if (config == null || (placements = config.placements) == null) {
                    placements = Collections.EMPTY_MAP;
                }
                placement = (Placement) placements.get(placementId);
            }

            // An unknown id or a placement without a url fails with code 112, and nothing is
            // requested.
            if (placement == null || TextUtils.isEmpty(placement.url)) {
                CallbackDispatcher.callbackLoadFailed(
                        placementId,
                        new Error(112, String.format("Get Placement %1s Empty", placementId))
                );
                return;
            }

            // An already loaded placement reports loaded at once with no new request; a null or
            // INVALID size keeps whatever size was cached before.
            if (placement.loaded) {
                if (size != null && size != AdSize.INVALID) {
                    sizes.put(placementId, size);
                }
                CallbackDispatcher.callbackLoaded(placementId);
                return;
            }

            Error err = PlacementValidator.validate(placement);
            if (err != null) {
                CallbackDispatcher.callbackLoadFailed(placement.id, err);
                return;
            }

            // Returns straight away; success or failure is reported later by loadPlacement through
            // CallbackDispatcher.
            IconLoader.preload(placement, size);

        } catch (Exception e) {
            // Any exception in the checks above becomes a 204 no-fill error with the exception
            // message appended.
            CallbackDispatcher.callbackLoadFailed(
                    placementId,
                    new Error(204, String.format("Placement %1s load no fill: ", placementId) + e.getMessage())
            );
        }
    }


    public static boolean isReady(final String placementId) {
        try {
            Placement placement;
            if (TextUtils.isEmpty(placementId)) {
                placement = null;
            } else {
                PlacementConfig config = PlacementLookup.Singleton.instance.config;
                Map placements;
                if (config == null || (placements = config.placements) == null) {
                    placements = Collections.EMPTY_MAP;
                }
                placement = (Placement) placements.get(placementId);
            }
            // True only when the placement exists and a previous loadPlacement set its loaded
            // flag; exceptions are logged and give false.
            return placement != null && placement.loaded;
        } catch (Exception e) {
            DevLog.logW("call isIconReady failed: " + e.getMessage());
        }
        return false;
    }

    public static void loadPlacement(AdSize adSize, Placement placement) {
        try {
            if (adSize != null) {
                // Resizes the caller's AdSize object in place before it is sent with the request.
                adSize.resize();
            }

            String placementId = placement.id;
            // Tracking for this placement is stopped before the new request starts.
            TrackingManager.Singleton.instance.stop(placementId);

            // crid is the id of the first creative in the config's "crs" array, for example
            // {"crs":[{"id":7}]} gives 7; bad JSON, a missing or empty array, or a first element
            // that is not an object leaves it at 0.
            int crid = 0;
            try {
                JSONObject config = new JSONObject(placement.config);
                JSONArray crs = config.optJSONArray("crs");
                if (crs != null && crs.length() > 0) {
                    crid = crs.optJSONObject(0).optInt("id");
                }
            } catch (Exception ignored) {
            }

            HttpResponse respose = AdRequester.request(placementId, adSize, crid);
            // A validation error ends the load with that error and leaves placement.loaded
            // unchanged.
            Error err = AdRequester.validate(placementId, respose);
            if (err != null) {
                CallbackDispatcher.callbackLoadFailed(placementId, err);
                return;
            }

            // loaded is set before the "pcr" merge, so a parse failure in that merge does not undo
            // the successful load.
            placement.loaded = true;

            /**
             * put the returned "pcr" creative first in the placement config
             */
            if (null != respose) {
                try {
                    JSONObject result = respose.getJSONObjectResponse();
                    JSONObject config = new JSONObject(placement.config);
                    JSONObject cr = result.optJSONObject("pcr");
                    if (cr != null && !TextUtils.isEmpty(cr.toString())) {
                        JSONArray crs = config.optJSONArray("crs");
                        if (crs != null) {
                            // put(0, cr) replaces the first creative rather than inserting, so [A,
                            // B] becomes [pcr, B]; with no "crs" array a new one-element array is
                            // added. Any failure keeps the old config string.
                            crs.put(0, cr);
                        } else {
                            crs = new JSONArray();
                            crs.put(cr);
                            config.put("crs", crs);
                        }
                        placement.config = config.toString();
                    }
                } catch (Exception ignored) {
                }
            }

            PlacementValidator.mark(placement.id);

            /**
             * cache adSize
             */
            if (adSize != null && adSize != AdSize.INVALID) {
                sizes.put(placementId, adSize);
            }

            CallbackDispatcher.callbackLoaded(placement.id);

        } catch (Throwable e) {
            CallbackDispatcher.callbackLoadFailed(
                    placement.id,
                    new Error(204,
                            String.format("Placement %1s load no fill: ", placement.id) + e.getMessage())
            );
        }
    }


    /**
     * Sends the baView message for an icon that is not shown yet.
     *
     * @param controller icon controller
     * @param adSize     requested ad size, may be null
     */
    public static void showIcon(IconController controller, AdSize adSize) {

        // Already shown controllers are skipped; shown is only set at the end, so an exception
        // before that leaves it false and a later call tries again.
        if (controller == null || controller.shown) {
            return;
        }

        try {
            String placementId = controller.id;
            Placement placement;
            if (TextUtils.isEmpty(placementId)) {
                placement = null;
            } else {
                PlacementConfig config = PlacementLookup.Singleton.instance.config;
                Map placements;
                if (config == null || (placements = config.placements) == null) {
                    placements = Collections.EMPTY_MAP;
                }
                placement = (Placement) placements.get(placementId);
            }
            PlacementValidator.touch(placement);


            // The message data carries "adsize" when the size is valid and "tid" when tracking
            // info exists for the id.
            JSONObject data = new JSONObject();
            if (adSize != null && adSize != AdSize.INVALID) {
                data.put("adsize", adSize.format());
            }
            TrackingManager trackingManager = TrackingManager.Singleton.instance;
            TrackingManager.TrackingInfo info = null;
            if (!TextUtils.isEmpty(placementId)) {
                info = trackingManager.infos.get(placementId);
            }
            if (info != null) {
                data.put("tid", info.tid);
            }


            JSONObject msg = WebBridge.newMessage("baView");
            // When newMessage returns null nothing is dispatched, but the controller is still
            // marked shown below.
            if (msg != null) {
                try {
                    msg.put("data", data);
                } catch (Exception ignored) {
                }
                WebBridge.dispatch(placementId, msg);
            }


            controller.shown = true;


        } catch (Exception ignored) {

        }

    }
}
