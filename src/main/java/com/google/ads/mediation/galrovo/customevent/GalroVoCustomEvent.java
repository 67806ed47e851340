/*
 * Serves as the mediation adapter for the GalroVo SDK. The constructor tags the SDK's mediation
 * source, and the version methods turn dotted strings into VersionInfo. initialize hands all setup
 * to GalroVoCustomHelper. Each banner or interstitial request builds a fresh loader that holds its
 * configuration and callback, then calls loadAd, which leaves loading and reporting results to
 * that loader.
 */
package com.google.ads.mediation.galrovo.customevent;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.galrovo.sdk.GalroVoMediation;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.List;

/**
 * The {@link GalroVoCustomEvent} class is the entry point of the GalroVo custom event
 * mediation adapter. It initializes the SDK and loads banner and interstitial ads.
 */
@Keep
public class GalroVoCustomEvent extends Adapter {
    public GalroVoCustomEvent() {
        super();
        // Set at construction, before initialize or any load request reaches the SDK.
        GalroVoMediation.setMediationSource("AdMob");
    }

    @Override
    @NonNull
    public VersionInfo getSDKVersionInfo() {
        try {
            String version = GalroVoMediation.getVersion();
            String[] split = version.split("\\.");
            if (split.length >= 3) {
                int major = Integer.parseInt(split[0]);
                int minor = Integer.parseInt(split[1]);
                int micro = Integer.parseInt(split[2]);
                return new VersionInfo(major, minor, micro);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Fixed fallback when the SDK version has fewer than three parts or fails to parse.
        return new VersionInfo(3, 1, 3);
    }

    @Override
    @NonNull
    public VersionInfo getVersionInfo() {
        try {
            // Fixed adapter version, parsed the same way as the SDK version into 3.2.4.
            String version = "3.2.4";
            String[] split = version.split("\\.");
            if (split.length >= 3) {
                int major = Integer.parseInt(split[0]);
                int minor = Integer.parseInt(split[1]);
                int micro = Integer.parseInt(split[2]);
                return new VersionInfo(major, minor, micro);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return new VersionInfo(3, 2, 3);
    }

    @Override
    public void initialize(
            @NonNull Context context,
            @NonNull InitializationCompleteCallback initializationCallback,
            @NonNull List<MediationConfiguration> mediationConfigurations) {

        // The helper receives the callback, so it is the one that reports when initialization
        // completes.
        GalroVoCustomHelper.initialize(
                context, initializationCallback, mediationConfigurations);
    }

    @Override
    public void loadBannerAd(
            @NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
            @NonNull
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {

        // One loader per request keeps each request's configuration and callback apart.
        GalroVoBannerCustomEventLoader mintegralBannerAdLoader =
                new GalroVoBannerCustomEventLoader(
                        mediationBannerAdConfiguration, mediationAdLoadCallback);
        mintegralBannerAdLoader.loadAd();
    }

    @Override
    public void loadInterstitialAd(
            @NonNull
            MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            @NonNull
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                    mediationInterstitialAdLoadCallback) {

        // Built in the same way as the banner path, one loader per interstitial request.
        GalroVoInterstitialCustomEventLoader mintegralInterstitialAdLoader =
                new GalroVoInterstitialCustomEventLoader(
                        mediationInterstitialAdConfiguration, mediationInterstitialAdLoadCallback);
        mintegralInterstitialAdLoader.loadAd();
    }

}
