/*
 * Runnable that wraps one call, a.r(), on a BaseAdView; an IllegalStateException from that call is
 * caught and passed to x60.c(context).a with the label BaseAdView.resume instead of being thrown.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.x60;

public final class BaseAdViewResumeTask implements Runnable {
    public final BaseAdView a;

    public BaseAdViewResumeTask(BaseAdView baseAdView) {
        this.a = baseAdView;
    }

    @Override
    public final void run() {
        BaseAdView baseAdView = this.a;
        try {
            baseAdView.a.r();
        } catch (IllegalStateException e) {
            x60.c(baseAdView.getContext()).a(e, "BaseAdView.resume");
        }
    }
}
