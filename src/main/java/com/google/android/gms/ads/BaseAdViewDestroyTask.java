/*
 * Runnable that wraps one call, a.n(), on a BaseAdView; an IllegalStateException from that call is
 * caught and passed to x60.c(context).a with the label BaseAdView.destroy instead of being thrown.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.x60;

public final class BaseAdViewDestroyTask implements Runnable {
    public final BaseAdView a;

    public BaseAdViewDestroyTask(BaseAdView baseAdView) {
        this.a = baseAdView;
    }

    @Override
    public final void run() {
        BaseAdView baseAdView = this.a;
        try {
            baseAdView.a.n();
        } catch (IllegalStateException e) {
            x60.c(baseAdView.getContext()).a(e, "BaseAdView.destroy");
        }
    }
}
