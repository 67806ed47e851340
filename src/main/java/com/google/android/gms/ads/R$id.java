/*
 * Resource ID constant for the view ID named layout, held in a class that cannot be instantiated.
 */
package com.google.android.gms.ads;

public final class R$id {
    public static final int layout = 2131363083;

    private R$id() {
    }
}
