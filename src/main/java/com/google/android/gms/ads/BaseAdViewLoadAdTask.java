/*
 * Runnable pairing a BaseAdView with an AdRequest; run passes the request's params field a to the
 * view's a.p, and an IllegalStateException is caught and given to x60.c(context).a labeled
 * BaseAdView.loadAd.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.x60;

public final class BaseAdViewLoadAdTask implements Runnable {
    public final BaseAdView a;
    public final AdRequest b;

    public BaseAdViewLoadAdTask(BaseAdView baseAdView, AdRequest request) {
        this.a = baseAdView;
        this.b = request;
    }

    @Override
    public final void run() {
        BaseAdView baseAdView = this.a;
        AdRequest request = this.b;
        try {
            baseAdView.a.p(request.a);
        } catch (IllegalStateException e) {
            x60.c(baseAdView.getContext()).a(e, "BaseAdView.loadAd");
        }
    }
}
