/*
 * Cache key built from one string that serves as its URI, its toString and the sole basis of
 * equality and hashing; the cacheable flag is carried along but plays no part in equals.
 */
package cachekey;

import checks.Preconditions;

public class SimpleCacheKey implements CacheKey {
    final String key;
    final boolean resultCacheable;

    public SimpleCacheKey(String key) {
        this(key, false);
    }

    public SimpleCacheKey(String key, boolean resultCacheable) {
        this.key = Preconditions.checkNotNull(key);
        this.resultCacheable = resultCacheable;
    }

    @Override
    public String getUriString() {
        return key;
    }

    @Override
    public boolean isResultCacheable() {
        return resultCacheable;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (other instanceof SimpleCacheKey) {
            SimpleCacheKey otherKey = (SimpleCacheKey) other;
            // Only the key strings are compared, so new SimpleCacheKey("a", true) equals new
            // SimpleCacheKey("a").
            return this.key.equals(otherKey.key);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Derived from key alone, matching equals so equal keys hash alike.
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
