/*
 * Builds the AdError values that the adapter reports, all in one shared error domain. Code 101
 * means a missing ad unit id. Every other case uses code 102, told apart only by its message.
 */
package com.google.ads.mediation.galrovo.customevent;

import androidx.annotation.Keep;

import com.google.android.gms.ads.AdError;

@Keep
public class GalroVoCustomEventError {

    public static final String CUSTOM_EVENT_ERROR_DOMAIN =
            "com.google.ads.mediation.monetize.customevent";

    public static final int ERROR_NO_AD_UNIT_ID = 101;
    public static final int ERROR_AD_NOT_AVAILABLE = 102;


    /**
     * A private constructor leaves only the static factories usable.
     */
    private GalroVoCustomEventError() {
        // Do not instantiate.
    }

    public static AdError createNoAdIdError() {
        return new AdError(
                ERROR_NO_AD_UNIT_ID,
                "Ad unit id is empty",
                CUSTOM_EVENT_ERROR_DOMAIN);
    }

    public static AdError createAdNotAvailableError() {
        return new AdError(
                ERROR_AD_NOT_AVAILABLE, "No ads to show", CUSTOM_EVENT_ERROR_DOMAIN);
    }

    /**
     * Shares code 102 with the not-available errors, so callers tell them apart by message.
     */
    public static AdError createUnknownError() {
        return new AdError(
                ERROR_AD_NOT_AVAILABLE,
                "Unknown error",
                CUSTOM_EVENT_ERROR_DOMAIN);
    }

    public static AdError createNotInitError() {
        return new AdError(
                ERROR_AD_NOT_AVAILABLE,
                "SDK not init",
                CUSTOM_EVENT_ERROR_DOMAIN);
    }

    /**
     * The message joins the SDK's error code and text, e.g. code 3 with "timeout" gives "3,
     * timeout".
     */
    public static AdError createAdNotAvailableError(com.galrovo.sdk.Error error) {
        return new AdError(
                ERROR_AD_NOT_AVAILABLE,
                error.getCode() + ", " + error.getMsg(),
                CUSTOM_EVENT_ERROR_DOMAIN);
    }

}
