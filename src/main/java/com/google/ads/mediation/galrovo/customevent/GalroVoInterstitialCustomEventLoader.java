/*
 * Holds one interstitial request: the configuration and load callback given at construction, plus
 * the callback obtained when the load succeeds. Loading and showing are both handed to
 * GalroVoCustomHelper.
 */
package com.google.ads.mediation.galrovo.customevent;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import fc.e;
import fc.p;
import fc.q;
import fc.r;

/**
 * GalroVoInterstitialCustomEventLoader (interstitial ad loader)
 */
@Keep
public class GalroVoInterstitialCustomEventLoader implements p {


    /**
     * Null until the helper's loaded handler stores the value returned by onSuccess; the
     * show-related events read it.
     */
    private q interstitialAdCallback;


    private final r mediationInterstitialAdConfiguration;

    private final e<p, q> mediationAdLoadCallback;


    public GalroVoInterstitialCustomEventLoader(r mediationInterstitialAdConfiguration,
                                                    e<p, q> mediationAdLoadCallback) {
        this.mediationInterstitialAdConfiguration = mediationInterstitialAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public e<p, q> getMediationAdLoadCallback() {
        return mediationAdLoadCallback;
    }


    /**
     * Passes itself so the helper can register it by placement id and route later SDK events back
     * here.
     */
    public void loadAd() {
        GalroVoCustomHelper.loadInterstitial(GalroVoInterstitialCustomEventLoader.this,
                mediationInterstitialAdConfiguration, mediationAdLoadCallback);
    }

    public q getInterstitialAdCallback() {
        return interstitialAdCallback;
    }


    public void setInterstitialAdCallback(q interstitialAdCallback) {
        this.interstitialAdCallback = interstitialAdCallback;
    }

    /**
     * The context is not used; showing depends only on the placement id in the stored
     * configuration.
     */
    @Override
    public void showAd(@NonNull Context context) {
        GalroVoCustomHelper.showInterstitial(mediationInterstitialAdConfiguration);
    }
}
