package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import load.CacheKey;

/** Represents a signature that has no effect on the data during loads. */
public final class EmptySignature implements CacheKey {
    /**
     * Single shared instance; identity equality is enough since no other is made.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {}

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {}

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
