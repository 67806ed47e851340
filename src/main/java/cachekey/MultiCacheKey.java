/*
 * Abstract CacheKey adding a component-key list accessor; subclasses implement the CacheKey
 * methods.
 */
package cachekey;

import java.util.List;

/**
 * 多key联合
 */
public abstract class MultiCacheKey implements CacheKey {

    public List<CacheKey> getCacheKeys() {
        throw null;
    }

}
