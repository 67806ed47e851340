/*
 * Forwards every AnimationBackend call to an optional delegate, so subclasses can override a
 * single call and still reach the wrapped backend through super. A null delegate is allowed
 * everywhere: queries return fallback values and commands do nothing. The setters also record the
 * last bounds, alpha and color filter in fields, whether or not a delegate exists.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

public class DelegatingBackend<T extends AnimationBackend> implements AnimationBackend {

    /**
     * the backend to delegate to
     */
    private T delegate;
    /**
     * alpha value set by {@link #setAlpha(int)}
     */
    @IntRange(from = -1, to = 255)
    private int alpha = -1;
    /**
     * color filter set by {@link #setColorFilter}
     */
    private ColorFilter colorFilter;
    /**
     * bounds set by {@link #setBounds}
     */
    private Rect bounds;

    /**
     * Giao quyền xử lý cho 1 backend
     *
     * @param delegate the backend to delegate the frame drawing
     */
    public DelegatingBackend(T delegate) {
        this.delegate = delegate;
    }
@Override
    public int width() {
        // With no delegate, width and height both report 0.
        return delegate == null ? 0 : delegate.width();
    }

@Override
    public int height() {
        return delegate == null ? 0 : delegate.height();
    }

@Override
    public int frameCount() {
        // Uses -1 rather than 0 when there is no delegate; loopCount uses the same fallback.
        return delegate == null ? -1 : delegate.frameCount();
    }

@Override
    public void clear() {
        if (delegate != null) {
            delegate.clear();
        }
    }

@Override
    public void setBounds(Rect bounds) {
        if (delegate != null) {
            delegate.setBounds(bounds);
        }
        this.bounds = bounds;
    }

@Override
    public int loopCount() {
        return delegate == null ? -1 : delegate.loopCount();
    }

@Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (delegate != null) {
            delegate.setColorFilter(colorFilter);
        }
        this.colorFilter = colorFilter;
    }

@Override
    public boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber) {
        // Short-circuits to false with no delegate, so nothing is drawn and failure is reported.
        return delegate != null && delegate.drawFrame(parent, canvas, frameNumber);
    }

@Override
    public int frameDuration(int frameNumber) {
        return delegate == null ? 0 : delegate.frameDuration(frameNumber);
    }

@Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (delegate != null) {
            delegate.setAlpha(alpha);
        }
        this.alpha = alpha;
    }

}
