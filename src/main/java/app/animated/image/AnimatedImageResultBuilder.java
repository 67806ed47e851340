/*
 * Collects the source, preview bitmap, frame list and loop count through chained with-methods,
 * which may be called in any order. build() then hands the builder to the AnimatedImageResult
 * constructor, which reads the values back through the getters; afterwards the preview and frame
 * fields are null.
 */
package app.animated.image;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Builder for {@link AnimatedImageResult}.
 */
public class AnimatedImageResultBuilder {
    private final AnimatedImageSource image;
    private j3.a_2<Bitmap> previewBitmap;
    private List<j3.a_2<Bitmap>> frames;
    private int loopCount;

    AnimatedImageResultBuilder(AnimatedImageSource image) {
        this.image = image;
    }

    /**
     * The finally block runs whether or not the constructor throws. So the builder's own preview
     * and frames are passed to j3.a_2.w and x and then cleared in every case, after the result has
     * taken its copies through the getters.
     */
    public AnimatedImageResult build() {
        try {
            return new AnimatedImageResult(this);
        } finally {
            j3.a_2.w(this.previewBitmap);
            this.previewBitmap = null;
            j3.a_2.x(this.frames);
            this.frames = null;
        }
    }

    public f5.a_2 getOptions() {
        return null;
    }

    public List<j3.a_2<Bitmap>> getFrames() {
        return j3.a_2.p(this.frames);
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public AnimatedImageSource getImage() {
        return this.image;
    }

    public j3.a_2<Bitmap> getPreviewBitmap() {
        return j3.a_2.g(previewBitmap);
    }

    public AnimatedImageResultBuilder withOptions(f5.a_2 options) {
        return this;
    }

    public AnimatedImageResultBuilder withFrames(List<j3.a_2<Bitmap>> frames) {
        this.frames = j3.a_2.p(frames);
        return this;
    }

    public AnimatedImageResultBuilder withLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return this;
    }

    public AnimatedImageResultBuilder withPreviewBitmap(j3.a_2<Bitmap> previewBitmap) {
        this.previewBitmap = j3.a_2.g(previewBitmap);
        return this;
    }
}
