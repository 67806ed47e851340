/*
 * Turns an animated image result into a Drawable: a casts the input, builds a renderer through
 * createRenderer and wraps it in one of two drawable classes chosen by a fixed flag.
 * createRenderer takes animation info from the full image bounds and picks a playback strategy
 * from the animation mode. It can add a frame cache with a bitmap frame renderer and an on-demand
 * preparation delegate, then hands everything to a2.c_2.p. The configuration fields are read with
 * get() during each build, so the values current at that moment decide the mode, cache size and
 * on-demand parts. b tells callers which inputs a accepts.
 */
package app.animated;

import D1.h;
import D1.j;
import D1.k;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.animated.impl.b_2;
import com.facebook.imagepipeline.animated.impl.c_2;
import com.facebook.imagepipeline.cache.m;

import d2.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import y2.a_2;

import z2.e;

public class AnimatedDrawableFactory implements a_2 {

  private final b_2 frameFactory;
  private final ScheduledExecutorService scheduledExecutor;
  private final ExecutorService executor;
  private final J1.b_2 bitmapFactory;
  private final s2.d bitmapPool;
  private final m<y1.a_2, e> bitmapCache;
  private final j<Integer> animationMode;
  private final j<Integer> frameCacheSize;
  private final j<Boolean> prefetchEnabled;
  private final j<Boolean> useOnDemand;
  private final j<Integer> onDemandLimit;
  private final j<Boolean> prepareFrames;
  private final j<Integer> onDemandThreshold;
  /**
   * Set to k.b here instead of coming from the constructor like the other flags, so callers cannot
   * choose which drawable class a returns.
   */
  private final j<Boolean> useFrameDrawable =
      k.b;

  /**
   * Arguments are stored as given; prepareFrames comes before onDemandLimit in the parameter list
   * even though the fields are declared the other way round, so keep call sites in parameter
   * order.
   */
  public AnimatedDrawableFactory(
      b_2 frameFactory,
      ScheduledExecutorService scheduledExecutor,
      ExecutorService executor,
      J1.b_2 bitmapFactory,
      s2.d bitmapPool,
      m<y1.a_2, e> bitmapCache,
      j<Integer> animationMode,
      j<Integer> frameCacheSize,
      j<Boolean> prefetchEnabled,
      j<Boolean> useOnDemand,
      j<Boolean> prepareFrames,
      j<Integer> onDemandLimit,
      j<Integer> onDemandThreshold) {
    this.frameFactory = frameFactory;
    this.scheduledExecutor = scheduledExecutor;
    this.executor = executor;
    this.bitmapFactory = bitmapFactory;
    this.bitmapPool = bitmapPool;
    this.bitmapCache = bitmapCache;
    this.animationMode = animationMode;
    this.frameCacheSize = frameCacheSize;
    this.prefetchEnabled = prefetchEnabled;
    this.useOnDemand = useOnDemand;
    this.onDemandLimit = onDemandLimit;
    this.prepareFrames = prepareFrames;
    this.onDemandThreshold = onDemandThreshold;
  }

  /**
   * @return the Drawable constructed by the factory
   */
  @Override
  public Drawable a(e animatedImage) {
    // Unchecked cast: a expects an input for which b returns true, and any other e type throws
    // ClassCastException here.
    z2.c_2 animatedImageResult = (z2.c_2) animatedImage;
    o2.b_2 animatedImage2 = animatedImageResult.M();
    // When M() returns null no bitmap config is passed, and createBitmapFrameRenderer then falls
    // back to ARGB_8888; no bitmap transformation is ever passed from here.
    a2.a_2 frameRenderer =
        createRenderer(
            h.g(animatedImageResult.N()),
            animatedImage2 != null ? animatedImage2.q() : null,
            null);

    // Read on every call, so h2.f is chosen when it yields true and h2.b_2 otherwise, both
    // wrapping the same renderer.
    if (useFrameDrawable.get()) {
      return new h2.f(frameRenderer);
    } else {
      return new h2.b_2(frameRenderer);
    }
  }

  /**
   * @return true if the factory can create a drawable for the supplied image
   */
  @Override
  public boolean b(e animatedImage) {
    // Accepts exactly the type that a casts to, so a true result here means a will not fail on the
    // cast.
    return animatedImage instanceof z2.c_2;
  }

  private o2.a_2 createAnimationInfo(o2.d animatedImage) {
    o2.b_2 image = animatedImage.d();
    // The rect covers the whole image from d(), e.g. a 320 by 240 image gives Rect(0, 0, 320,
    // 240).
    Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
    return this.frameFactory.a(animatedImage, rect);
  }

  private c_2 createFrameCache(o2.d animatedImage) {
    // Built from the image's hashCode and the prefetchEnabled value at this moment, then combined
    // with the shared bitmapCache.
    c2.a_2 strategy =
        new c2.a_2(animatedImage.hashCode(), prefetchEnabled.get());
    return new c_2(strategy, bitmapCache);
  }

  private b2.b_2 createPlaybackStrategy(o2.d animatedImage) {
    // Mode 3 uses c2.c_2 with no frame cache; modes 2 and 1 both use c2.b_2 over a new frame cache
    // and differ only in the boolean (false for 2, true for 1); any other value, including 0,
    // falls to c2.d.
    switch (animationMode.get()) {
      case 3:
        return new c2.c_2();
      case 2:
        return new c2.b_2(createFrameCache(animatedImage), false);
      case 1:
        return new c2.b_2(createFrameCache(animatedImage), true);
      default:
        return new c2.d();
    }
  }

  private a2.a_2 createRenderer(
      o2.d animatedImage, Bitmap.Config bitmapConfig, m2.c_2 bitmapTransformation) {
    o2.a_2 animationInfo = createAnimationInfo(animatedImage);
    // The informer and the backend wrap the same animationInfo, and the strategy built next is
    // shared by the backend and b2.a_2.
    g2.a_2 animationInformer = new g2.a_2(animationInfo);
    b2.b_2 strategy = createPlaybackStrategy(animatedImage);
    g2.b_2 animationBackend =
        new g2.b_2(strategy, animationInfo, useOnDemand.get());
    int cacheSize = frameCacheSize.get();
    // Both stay null unless the branches below set them, and b2.a_2 receives them as they end up.
    d2.a_2 animationBackendDelegate = null;
    d2.b_2 bitmapFrameRenderer = null;

    // A frame cache and frame renderer are only used for a positive cache size.
    if (cacheSize > 0) {
      animationBackendDelegate =
          new d2.d(cacheSize);
      bitmapFrameRenderer = createBitmapFrameRenderer(animationBackend, bitmapConfig);
    }

    // When on-demand is on, f replaces any d2.d built above, but the frame renderer is kept. E.g.
    // cache size 3 with on-demand gives delegate f and renderer d2.c_2; cache size 0 without
    // on-demand leaves both null.
    if (useOnDemand.get()) {
      animationBackendDelegate =
          new f(
              animatedImage.e(),
              animationInformer,
              animationBackend,
              new com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.d(
                  this.bitmapPool,
                  onDemandLimit.get(),
                  onDemandThreshold.get()),
              prepareFrames.get());
    }

    // useOnDemand is read again here instead of from a local, so each part sees the value current
    // at its own read.
    b2.a_2 animationBackendImpl =
        new b2.a_2(
                bitmapPool, strategy,
                animationInformer, animationBackend, useOnDemand.get(),
				animationBackendDelegate, bitmapFrameRenderer,
                null
            );

    // The assembled backend, the bitmap factory and the scheduled executor go to a2.c_2.p, whose
    // result is the renderer that a wraps.
    return a2.c_2.p(
        animationBackendImpl, bitmapFactory, scheduledExecutor);
  }

  private d2.b_2 createBitmapFrameRenderer(
      final b2.c_2 animationBackend, final Bitmap.Config bitmapConfig) {
    // A null config falls back to ARGB_8888, and frame work gets the plain executor, not the
    // scheduled one.
    return new d2.c_2(
        this.bitmapPool,
        animationBackend,
        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig,
        this.executor);
  }
}
