package com.google.android.gms.ads;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Date;

import adrequest.AdRequestParams;
import adrequest.AdRequestParamsBuilder;

public class b_2 {
    protected final AdRequestParams a;

    /**
     * Builder; every new instance starts with one fixed test device already added.
     */
    public static class a_2 {
        protected final AdRequestParamsBuilder a = new AdRequestParamsBuilder();

        public a_2() {
            AdRequestParamsBuilder paramsBuilder = this.a;
            paramsBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        @NonNull
        public a_2 a(@NonNull String str) {
            this.a.addKeyword(str);
            return this;
        }

        /**
         * When extras for AdMobAdapter carry "_emulatorLiveAds" true, the default test device
         * added in the constructor is removed again.
         */
        @NonNull
        public a_2 b(@NonNull Class<Object> cls, @NonNull Bundle bundle) {
            AdRequestParamsBuilder paramsBuilder = this.a;
            paramsBuilder.addNetworkExtras(cls, bundle);
            if (cls.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
                paramsBuilder.removeTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            }
            return this;
        }

        /**
         * Builds from this builder's params; later builder calls may still reach the built object
         * through it.
         */
        @NonNull
        public b_2 c() {
            return new b_2(this);
        }

        /**
         * These deprecated setters only forward to the params builder and return this for
         * chaining.
         */
        @Deprecated
        @NonNull
        public final a_2 d(@NonNull String str) {
            this.a.addTestDevice(str);
            return this;
        }

        @Deprecated
        @NonNull
        public final a_2 e(@NonNull Date date) {
            this.a.setBirthday(date);
            return this;
        }

        @Deprecated
        @NonNull
        public final a_2 f(int i) {
            this.a.setGender(i);
            return this;
        }

        @Deprecated
        @NonNull
        public final a_2 g(boolean z) {
            this.a.setTagForChildDirectedTreatment(z);
            return this;
        }

        @Deprecated
        @NonNull
        public final a_2 h(boolean z) {
            this.a.setTagForUnderAgeOfConsent(z);
            return this;
        }
    }

    /**
     * Wraps the builder's params, passing null as the second argument.
     */
    protected b_2(@NonNull a_2 builder) {
        this.a = new AdRequestParams(builder.a, null);
    }

    public final AdRequestParams a() {
        return this.a;
    }
}
