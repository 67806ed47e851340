package Ub;

import androidx.annotation.NonNull;

public final class a_2 extends com.google.android.gms.ads.c_2 {

    /**
     * Builder whose setters return the builder itself for chaining; l() builds an a_2 from the
     * current builder state.
     */
    public static final class a_3 extends com.google.android.gms.ads.a_2 {
        @NonNull
        @Override
        public final com.google.android.gms.ads.a_2 d() {
            return this;
        }

        @NonNull
        public a_3 k(@NonNull String value) {
            a.q(value);
            return this;
        }

        @NonNull
        public a_2 l() {
            return new a_2(this, null);
        }

        @NonNull
        public a_3 m(@NonNull String value) {
            a.m(value);
            return this;
        }
    }

    a_2(a_3 builder, byte[] bytes) {
        super(builder);
    }
}
