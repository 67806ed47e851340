/*
 * An LruCache that maps keys of any type to Drawable values.
 */
package app.compat;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class DrawableLruCache extends LruCache<Object, Drawable> {
    protected DrawableLruCache() {
        super(0);
    }
}
