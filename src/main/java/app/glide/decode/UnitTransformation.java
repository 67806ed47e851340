/*
 * Identity Glide transformation that returns the resource it is given. It adds nothing to the disk
 * cache key, so its results are cached the same as untransformed ones.
 */
package app.glide.decode;

import com.bumptech.glide.load.Transformation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class UnitTransformation<T> implements Transformation<T> {
    /**
     * One shared instance is cast to any T, which works because the class keeps no state and never
     * inspects the resource.
     */
    private static final Transformation<?> EMPTY_INSTANCE = new UnitTransformation<>();

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> UnitTransformation<T> getInstance() {
        return (UnitTransformation<T>) EMPTY_INSTANCE;
    }

    private UnitTransformation() {
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
