/*
 * Turns images of type y4.a_2 into h4.a_2 objects. a(...) reports whether an image qualifies, and
 * b(...) passes the image's p() result and the bitmap config of its h() source to
 * createBitmapRenderer. That method wires a frame source, a playback strategy chosen by
 * frameCountSupplier, a g4.b_2 built from both, and an optional prefetcher into d4.a_2, then
 * passes it to c4.c.o with the bitmap factory and scheduled executor. Every supplier is read again
 * for each image, so later images pick up changed values.
 */
package app.animated;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.impl.b_2;
import com.facebook.imagepipeline.cache.i_2;

import f3.h_2;
import f3.j_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import app.bitmappool.d_2;

import y4.c;

public class AnimatedImageFactory implements x4.a_2 {
  private final j_2<Integer> frameCountSupplier;
  private final j_2<Integer> prefetchCountSupplier;
  private final j_2<Boolean> animateSupplier;
  private final i_2<a3.a_2, c> frameCache;
  private final b_2 frameFactory;
  private final ScheduledExecutorService scheduledExecutor;
  private final ExecutorService executor;
  private final l3.b_2 bitmapFactory;
  private final d_2 resourcePool;

  public AnimatedImageFactory(
      b_2 frameFactory,
      ScheduledExecutorService scheduledExecutor,
      ExecutorService executor,
      l3.b_2 bitmapFactory,
      d_2 resourcePool,
      i_2<a3.a_2, c> frameCache,
      j_2<Integer> frameCountSupplier,
      j_2<Integer> prefetchCountSupplier,
      j_2<Boolean> animateSupplier) {
    this.frameFactory = frameFactory;
    this.scheduledExecutor = scheduledExecutor;
    this.executor = executor;
    this.bitmapFactory = bitmapFactory;
    this.resourcePool = resourcePool;
    this.frameCache = frameCache;
    this.frameCountSupplier = frameCountSupplier;
    this.prefetchCountSupplier = prefetchCountSupplier;
    this.animateSupplier = animateSupplier;
  }

  /**
   * Callers should check this before b(...), which casts without checking and throws
   * ClassCastException for any other c.
   */
  @Override
  public boolean a(c image) {
    return image instanceof y4.a_2;
  }


  /**
   * When the image has no h() source the config passed on is null; createPrefetchStrategy then
   * falls back to ARGB_8888.
   */
  @Override
  public h4.a_2 b(c image) {
    y4.a_2 animatedImage = (y4.a_2) image;
    n4.b_2 imageSource = animatedImage.h();

    return
        new h4.a_2(
            createBitmapRenderer(
                h_2.g(animatedImage.p()),
                imageSource != null ? imageSource.h() : null));
  }

  private c4.a_2 createBitmapRenderer(n4.d_2 image, Bitmap.Config config) {
    n4.a_2 frameSource = buildFrameSource(image);
    d4.b_2 playbackStrategy = createPlaybackStrategy(image);
    g4.b_2 frameRenderer = new g4.b_2(playbackStrategy, frameSource);

    f4.d_2 preFetcher = null;
    f4.b_2 preFetchStrategy = null;
    // Zero or a negative count disables prefetching: preFetcher and preFetchStrategy stay null and
    // are handed to d4.a_2 that way.
    int prefetchCount = prefetchCountSupplier.get();
    if (prefetchCount > 0) {
      preFetcher = new f4.d_2(prefetchCount);
      preFetchStrategy = createPrefetchStrategy(frameRenderer, config);
    }

    d4.a_2 frameDrawer = new d4.a_2(
        resourcePool,
        playbackStrategy,
        new g4.a_2(frameSource),
        frameRenderer,
        preFetcher,
        preFetchStrategy);

    return c4.c.o(frameDrawer, bitmapFactory, scheduledExecutor);
  }

  private d4.b_2 createPlaybackStrategy(n4.d_2 animatedImage) {
    // Values 1 and 2 both build a backend over the shared frameCache and differ only in the
    // boolean flag; 3 builds e4.c, and 0 or any other value e4.d_2.
    switch (frameCountSupplier.get()) {
      case 1:
        return new e4.b_2(createAnimationBackend(animatedImage), true);
      case 2:
        return new e4.b_2(createAnimationBackend(animatedImage), false);
      case 3:
        return new e4.c();
      case 0:
      default:
        return new e4.d_2();
    }
  }

  private f4.b_2 createPrefetchStrategy(d4.c frameBounds, Bitmap.Config config) {
    return
        new f4.c(
            resourcePool,
            frameBounds,
            config != null ? config : Bitmap.Config.ARGB_8888,
            executor);
  }

  private n4.a_2 buildFrameSource(n4.d_2 result) {
    final n4.b_2 image = result.d();
    // Bounds start at the origin and cover the full size, e.g. a 320x240 image gives Rect(0, 0,
    // 320, 240).
    Rect bounds = new Rect(0, 0, image.getWidth(), image.getHeight());

    return frameFactory.a(result, bounds);
  }

  private com.facebook.imagepipeline.animated.impl.c createAnimationBackend(
      n4.d_2 result) {
    // animateSupplier's Boolean is unboxed, so a null value throws NullPointerException here.
    return
        new com.facebook.imagepipeline.animated.impl.c(
            new e4.a_2(result.hashCode(), animateSupplier.get().booleanValue()),
            frameCache);
  }
}
