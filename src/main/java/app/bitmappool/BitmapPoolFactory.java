/*
 * Builds the app's bitmap pool by taking the provider's bitmap memory pool and wrapping it, with
 * the given reference factory, in a ReusingBitmapPool.
 */
package app.bitmappool;

import core.factory.ReferenceFactory;

import pools.BitmapMemoryPool;
import pools.PoolProvider;

public class BitmapPoolFactory {

    public static BitmapPool create(PoolProvider factory, com.facebook.imagepipeline.platform.d_2 bitmapCreator,
            ReferenceFactory sharedReferenceFactory) {
        final BitmapMemoryPool bitmapPool = factory.getBitmapMemoryPool();
        return new ReusingBitmapPool(bitmapPool, sharedReferenceFactory);
    }
}
