package app.glide.decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.s_2;

import s0.k;

/**
 * Wraps an already-available object as a resource without any pooling.
 */
public class DirectResource<T>
        implements s_2<T> {
    protected final T data;

    public DirectResource(@NonNull T data) {
        this.data = k.d(data);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Class<T> a() {
        // Reports the runtime class, which may be a subclass of T.
        return (Class<T>) data.getClass();
    }

    @NonNull
    @Override
    public final T get() {
        return data;
    }

    /**
     * Fixed size of 1 regardless of the object held.
     */
    @Override
    public final int getSize() {
        return 1;
    }

    /**
     * Nothing is released, since the wrapped object is not owned.
     */
    @Override
    public void recycle() {

    }
}
