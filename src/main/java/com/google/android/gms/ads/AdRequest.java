/*
 * Ad request built through a nested Builder that gathers keywords, network extras and targeting
 * flags in an AdRequestParamsBuilder. build() passes the Builder to the constructor, which turns
 * its params builder into the AdRequestParams exposed by a(). Each Builder starts with one test
 * device ID registered, and adding an AdMobAdapter extras bundle with _emulatorLiveAds set removes
 * it again.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Date;

import adrequest.AdRequestParams;
import adrequest.AdRequestParamsBuilder;

public class AdRequest {
    protected final AdRequestParams a;

    public static class Builder {
        protected final AdRequestParamsBuilder a = new AdRequestParamsBuilder();

        public Builder() {
            AdRequestParamsBuilder paramsBuilder = this.a;
            // Each new Builder registers this test device before any caller-supplied setting.
            paramsBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        @NonNull
        public Builder addKeyword(@NonNull String str) {
            this.a.addKeyword(str);
            return this;
        }

        @NonNull
        public Builder addNetworkExtrasBundle(@NonNull Class<Object> cls, @NonNull Bundle bundle) {
            AdRequestParamsBuilder paramsBuilder = this.a;
            paramsBuilder.addNetworkExtras(cls, bundle);
            // Only an AdMobAdapter bundle whose _emulatorLiveAds boolean is true removes the
            // default test device; getBoolean yields false when the key is absent, so other
            // bundles leave it registered.
            if (cls.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
                paramsBuilder.removeTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            }
            return this;
        }

        @NonNull
        public AdRequest build() {
            return new AdRequest(this);
        }

        @Deprecated
        @NonNull
        public final Builder addTestDevice(@NonNull String str) {
            this.a.addTestDevice(str);
            return this;
        }

        @Deprecated
        @NonNull
        public final Builder setBirthday(@NonNull Date date) {
            this.a.setBirthday(date);
            return this;
        }

        @Deprecated
        @NonNull
        public final Builder setGender(int i) {
            this.a.setGender(i);
            return this;
        }

        @Deprecated
        @NonNull
        public final Builder tagForChildDirectedTreatment(boolean z) {
            this.a.setTagForChildDirectedTreatment(z);
            return this;
        }

        @Deprecated
        @NonNull
        public final Builder h(boolean z) {
            this.a.setTagForUnderAgeOfConsent(z);
            return this;
        }
    }

    protected AdRequest(@NonNull Builder builder) {
        // The params are created from whatever the Builder holds at the moment build() is called.
        this.a = new AdRequestParams(builder.a, null);
    }

    public final AdRequestParams a() {
        return this.a;
    }
}
