/*
 * Resource ID constant for the Theme_IAPTheme style, held in a class that cannot be instantiated.
 */
package com.google.android.gms.ads;

public final class R$style {
    public static final int Theme_IAPTheme = 2132017744;

    private R$style() {
    }
}
