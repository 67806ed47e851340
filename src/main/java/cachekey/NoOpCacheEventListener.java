/*
 * Lazily created shared CacheEventListener whose every callback has an empty body, so each cache
 * event it receives is ignored without side effects.
 */
package cachekey;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;

public class NoOpCacheEventListener implements CacheEventListener {
    private static NoOpCacheEventListener instance;

    /**
     * Synchronized so concurrent first calls cannot each create an instance; after the first call
     * the stored instance is returned.
     */
    public static synchronized NoOpCacheEventListener getInstance() {
        if (instance == null) {
            instance = new NoOpCacheEventListener();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private NoOpCacheEventListener() {

    }

    @Override
    public void a(CacheEvent cacheEvent) {
    }

    @Override
    public void b(CacheEvent cacheEvent) {
    }

    @Override
    public void c(CacheEvent cacheEvent) {
    }

    @Override
    public void d(CacheEvent cacheEvent) {
    }

    @Override
    public void e(CacheEvent cacheEvent) {
    }

    @Override
    public void f(CacheEvent cacheEvent) {
    }

    @Override
    public void g(CacheEvent cacheEvent) {
    }
}
