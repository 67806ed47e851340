package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/** Represents a signature that has no effect on the data during loads. */
public final class EmptySignature implements Key {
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
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {}

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
