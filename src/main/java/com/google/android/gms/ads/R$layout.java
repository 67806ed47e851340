/*
 * Resource ID constant for the admob_empty_layout layout, held in a class that cannot be
 * instantiated.
 */
package com.google.android.gms.ads;

public final class R$layout {
    public static final int admob_empty_layout = 2131558485;

    private R$layout() {
    }
}
