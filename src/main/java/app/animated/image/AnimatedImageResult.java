/*
 * Pairs an AnimatedImageSource with an optional preview bitmap, a list of frame bitmaps and a loop
 * count. It is made either by of(), which sets only the source and a loop count of 0, or by the
 * builder through the package-private constructor, which copies all four values from its getters.
 */
package app.animated.image;

import android.graphics.Bitmap;

import f3.h_2;

import java.util.List;

/**
 * The result of an animated image creation. It holds references to the preview bitmap
 * and the decoded frames until {@link #release()} is called.
 */
public class AnimatedImageResult {
    private final AnimatedImageSource image;
    private List<j3.a_2<Bitmap>> frames;
    private j3.a_2<Bitmap> previewBitmap;
    private final int loopCount;

    public static AnimatedImageResult of(AnimatedImageSource image) {
        return new AnimatedImageResult(image);
    }

    public static AnimatedImageResultBuilder builder(AnimatedImageSource image) {
        return new AnimatedImageResultBuilder(image);
    }

    /**
     * Synchronized, so concurrent calls run one at a time. Each field is set to null right after
     * it is passed to its helper, so the second of two calls sees null fields.
     */
    public synchronized void release() {
        j3.a_2.w(this.previewBitmap);
        this.previewBitmap = null;
        j3.a_2.x(this.frames);
        this.frames = null;
    }

    public f5.a_2 getPreview() {
        return null;
    }

    public AnimatedImageSource getImage() {
        return this.image;
    }

    AnimatedImageResult(AnimatedImageResultBuilder builder) {
        this.image = h_2.g(builder.getImage());
        builder.getOptions();
        this.previewBitmap = builder.getPreviewBitmap();
        this.frames = builder.getFrames();
        this.loopCount = builder.getLoopCount();
    }

    private AnimatedImageResult(AnimatedImageSource image) {
        this.image = h_2.g(image);
        this.loopCount = 0;
    }
}
