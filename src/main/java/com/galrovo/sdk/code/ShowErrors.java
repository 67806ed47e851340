/*
 * Builds the Error values for show failures. There is one helper for per-type show caps and one
 * that checks a placement exists and has the expected type, returning null when it does.
 */
package com.galrovo.sdk.code;

import com.galrovo.sdk.Error;

public class ShowErrors {

    /**
     * type: 0 interstitial, 1 offer wall, 2 gspace
     */
    public static Error createShowCapError(String placementId, int type) {
        // Type 0 gives code 301, type 1 gives 401, type 2 gives 601; any other type returns null.
        if (type == 0) {
            return new Error(
                    301,
                    String.format("Interstitial %1s show failed: Placement show cap", placementId));
        } else if (type == 1) {
            return new Error(
                    401,
                    String.format("OfferWall %1s show failed: Placement show cap", placementId));
        } else if (type == 2) {
            return new Error(
                    601,
                    String.format("GSpace %1s show failed: Placement show cap", placementId));
        }
        return null;
    }

    public static Error checkPlacementType(String placementId, Placement placement, int expect) {
        // A missing placement gives 112, with a null id printed as an empty string.
        if (null == placement) {
            return new Error(112,
                    String.format("Get Placement %1s Empty", placementId == null ? "" : placementId));
        }
        // A type mismatch gives 111; null means the placement passed.
        boolean typeMatch = expect == placement.type;
        if (!typeMatch) {
            return new Error(111,
                    String.format("This placement %1s is missing match the specified type", placementId));
        }
        return null;
    }
}
