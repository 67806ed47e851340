/*
 * Holds one Play services Feature, client telemetry at version 1, and an array containing only it.
 */
package app.compat;

import com.google.android.gms.common.Feature;

public final class GmsFeatures {

    public static final Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);

    public static final Feature[] allFeatures = new Feature[]{clientTelemetryFeature};
}
