package cachekey;

/**
 * 一个唯一标识
 */
public interface CacheKey {
    /**
     * Gets the uri string which uniquely identifies the cached item.
     *
     * @return the uri string
     */
    String getUriString();

    boolean isResultCacheable();

    /**
     * Keys identify cached items, so implementations must keep equals and hashCode consistent with
     * each other.
     */
    @Override
    boolean equals(Object other);

    @Override
    int hashCode();
}
