/*
 * Wraps a ready object as a Glide Resource that holds the reference directly. A null value is
 * rejected at construction, the reported size is always 1, recycle releases nothing, and the
 * resource class is the object's runtime class.
 */
package app.glide.decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class DirectResource<T>
        implements Resource<T> {
    protected final T data;

    public DirectResource(@NonNull T data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) data.getClass();
    }

    @NonNull
    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {

    }
}
