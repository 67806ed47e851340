package app.glide.decode;

import a0.h;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.s_2;

import java.security.MessageDigest;

/**
 * Identity transformation.
 */
public final class UnitTransformation<T> implements h<T> {
    private static final h<?> EMPTY_INSTANCE = new UnitTransformation<>();

    /**
     * One instance serves every T because it never reads or changes the value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> UnitTransformation<T> getInstance() {
        return (UnitTransformation<T>) EMPTY_INSTANCE;
    }

    private UnitTransformation() {
    }

    @NonNull
    @Override
    public s_2<T> a(@NonNull Context context, @NonNull s_2<T> resource, int outWidth, int outHeight) {
        // The input resource is returned as is, and the output size is ignored.
        return resource;
    }

    /**
     * Adds nothing to the digest, so cache keys are unaffected.
     */
    @Override
    public void b(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
