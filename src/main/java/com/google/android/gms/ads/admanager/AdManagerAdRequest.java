/*
 * Ad request type whose nested Builder gathers string values through chained calls and then passes
 * itself to the parent AdRequest constructor. self lets inherited builder methods return this same
 * builder.
 */
package com.google.android.gms.ads.admanager;

import androidx.annotation.NonNull;

public final class AdManagerAdRequest extends com.google.android.gms.ads.AdRequest {

    /**
     * Builder whose setters return the builder itself for chaining; build() builds an
     * AdManagerAdRequest from the current builder state.
     */
    public static final class Builder extends com.google.android.gms.ads.AbstractAdRequestBuilder {
        @NonNull
        @Override
        public final com.google.android.gms.ads.AbstractAdRequestBuilder self() {
            // Returning this keeps chained calls from inherited builder methods on the same
            // instance.
            return this;
        }

        @NonNull
        public Builder k(@NonNull String value) {
            // Hands the value to a.q and returns the builder so more calls can follow.
            a.q(value);
            return this;
        }

        @NonNull
        public AdManagerAdRequest build() {
            // Passes null for the byte array; the constructor forwards only the builder to super.
            return new AdManagerAdRequest(this, null);
        }

        @NonNull
        public Builder m(@NonNull String value) {
            a.m(value);
            return this;
        }
    }

    AdManagerAdRequest(Builder builder, byte[] bytes) {
        super(builder);
    }
}
