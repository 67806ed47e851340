/*
 * Attribute IDs of the AdsAttrs styleable; each index constant gives one attribute's position
 * within array a.
 */
package com.google.android.gms.ads;

public final class R$styleable {
    public static final int[] a = {2130968621, 2130968622, 2130968623};
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;

    private R$styleable() {
    }
}
