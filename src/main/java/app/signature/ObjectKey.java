package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import load.CacheKey;
import util.Checks;

/** A {@link CacheKey} wrapping any {@link Object}; its string form feeds the digest. */
public final class ObjectKey implements CacheKey {
    private final Object object;

    /** @param object Any object whose hashCode() is based on the value of the object. */
    public ObjectKey(@NonNull Object object) {
        this.object = Checks.notNull(object);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The digest uses toString() while equals and hashCode use the object's own; objects equal
        // by equals must also print alike or their digests differ.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
