/*
 * Resource ID constant for the gma_ad_services_config XML resource, held in a class that cannot be
 * instantiated.
 */
package com.google.android.gms.ads;

public final class R$xml {
    public static final int gma_ad_services_config = 2132148226;

    private R$xml() {
    }
}
