/*
 * Builds an AnimatedFactory by reflectively calling an AnimatedFactoryV2Impl constructor with the
 * given pipeline dependencies, and keeps the result in singleton state. The loaded flag and
 * factory field are shared by every call. Loaded becomes true only after a non-null factory is
 * obtained, so a failed attempt is retried on the next call. After a success, the arguments of
 * later calls are ignored.
 */
package app.animation5

import B1.g
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.cache.m
import com.facebook.imagepipeline.core.ExecutorSupplier
import java.util.concurrent.ExecutorService
import cachekey.a_2
import z2.e

object AnimatedFactoryLoader {
    /**
     * Stays false while construction keeps failing, which is what lets the next call try again.
     */
    private var loaded = false

    private var factory: AnimatedFactory? = null

    // Creates the animated factory by reflection once; later calls return the cached instance.
    @JvmStatic
    fun loadAnimatedFactory(
        platformBitmapFactory: PlatformBitmapFactory?,
        executorSupplier: ExecutorSupplier?,
        backingCache: m<a_2?, e?>?,
        downscaleFrameToDrawableDimensions: Boolean,
        useBalancedAnimationStrategy: Boolean,
        animationFpsLimit: Int,
        bufferLengthMilliseconds: Int,
        serialExecutorService: ExecutorService?
    ): AnimatedFactory? {
        if (!loaded) {
            // Any Throwable, such as a missing constructor or a failed cast, is swallowed, so the
            // factory stays null.
            try {
                factory = AnimatedFactoryV2Impl::class.java.getConstructor(
                    PlatformBitmapFactory::class.java,
                    ExecutorSupplier::class.java,
                    m::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    g::class.java,
                ).newInstance(
                    platformBitmapFactory,
                    executorSupplier,
                    backingCache,
                    downscaleFrameToDrawableDimensions,
                    useBalancedAnimationStrategy,
                    animationFpsLimit,
                    bufferLengthMilliseconds,
                    serialExecutorService,
                ) as AnimatedFactory
            } catch (t: Throwable) {
            }
            if (factory != null) {
                loaded = true
            }
        }
        // Null when no construction has succeeded yet.
        return factory
    }
}
