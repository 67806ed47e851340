package com.google.ads.mediation.galrovo.customevent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.galrovo.sdk.GalroVoMediation;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

@Keep
public class GalroVoBannerCustomEventLoader implements MediationBannerAd {

    /** Mediation ad load callback used to report the result of the ad load. */
    @NonNull
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;

    /** Contains the mediation ad configuration of the ad load. */
    @NonNull private final MediationBannerAdConfiguration mediationBannerAdConfiguration;

    /** Ad callback used to report ad events. */
    private MediationBannerAdCallback bannerAdCallback;

    /**
     * Set through setPlacementId; getView passes it to showBanner, so it must be set before the
     * view is requested.
     */
    private String mPlacementId;

    /**
     * Constructs a GalroVoBannerCustomEventLoader with the mediation specifics.
     *
     * @param mediationBannerAdConfiguration Contains the mediation ad configuration of the ad load.
     * @param mediationAdLoadCallback Mediation ad load callback used to report the result of the
     *     ad load.
     */
    public GalroVoBannerCustomEventLoader(
            @NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.mediationBannerAdConfiguration = mediationBannerAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public MediationBannerAdCallback getAdCallback() {
        return this.bannerAdCallback;
    }

    public MediationBannerAdConfiguration getMediationAdConfiguration() {
        return this.mediationBannerAdConfiguration;
    }

    public MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> getMediationAdLoadCallback() {
        return this.mediationAdLoadCallback;
    }

    @Override
    @NonNull
    public View getView() {
        try {
            View bannerView = GalroVoMediation.showBanner(mPlacementId);
            // If showBanner returns a view that already has a parent, it is detached first,
            // because adding a view that already has a parent throws.
            if (bannerView.getParent() != null) {
                ViewGroup parent = (ViewGroup) bannerView.getParent();
                parent.removeView(bannerView);
            }
            return bannerView;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Loading is handled by GalroVoCustomHelper, which receives this loader.
     */
    public void loadAd() {
        GalroVoCustomHelper.loadBannerAd(GalroVoBannerCustomEventLoader.this);
    }


    public void setBannerAdCallback(MediationBannerAdCallback bannerAdCallback) {
        this.bannerAdCallback = bannerAdCallback;
    }

    public void setPlacementId(String placementId) {
        this.mPlacementId = placementId;
    }

}
