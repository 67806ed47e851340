package frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

import com.facebook.common.references.CloseableReference;

/**
 * Frame Drawer Logic
 */
public class FrameRenderer implements c4.a_2, c4.c.b_2 {
    /**
     * Class object rather than a string, passed as the log tag to g3.a_2.w.
     */
    private static final Class<?> TAG = FrameRenderer.class;
    private final c4.d_2 frameListener;
    private final Paint paint;
    private final r4.d_2 backend;
    private final FrameCache frameCache;
    private final FrameBounds frameBounds;
    private final f4.a_2 listener;
    private final f4.b_2 target;
    private int width;
    private int height;
    // if we are given bounds, store it here
    private Rect bounds;
    /**
     * Config handed to backend.a when strategy 2 creates a new bitmap.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;


    /**
     * @param backend the backend to get bitmaps from
     * @param frameCache the cache to get frames from
     * @param frameListener the animation information that a(), b() and i(int) delegate to
     * @param frameBounds the bounds of the frames
     */
    public FrameRenderer(r4.d_2 backend,
                         FrameCache frameCache,
                         c4.d_2 frameListener,
                         FrameBounds frameBounds,
                         f4.a_2 listener,
                         f4.b_2 target) {
        this.backend = backend;
        this.frameCache = frameCache;
        this.frameListener = frameListener;
        this.frameBounds = frameBounds;
        this.listener = listener;
        this.target = target;
        // Dithering and bitmap filtering matter when a frame is scaled into bounds.
        this.paint = new Paint(
                Paint.DITHER_FLAG |
                Paint.FILTER_BITMAP_FLAG);
        // At this point bounds is null, so any size frameBounds reports as -1 stays -1.
        updateDimensions();
    }

    /**
     * Returns false without drawing when isValid rejects frameBytes, which lets the caller move
     * on to the next strategy.
     */
    private boolean drawFrame(int frameNumber, CloseableReference<Bitmap> frameBytes, Canvas canvas, int strategyId) {
        if (!CloseableReference.isValid(frameBytes)) {
            return false;
        }
        // draw the bitmap, respecting the frame bounds
        if (bounds == null) {
            final Bitmap bitmap = frameBytes.get();
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
        } else {
            final Bitmap bitmap = frameBytes.get();
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
        // PostProcess: report the frame to the cache unless it is the fallback frame
        if (strategyId != 3) {
            frameCache.onFrameRendered(frameNumber, frameBytes, strategyId);
        }
        return true;
    }


    // Tries the given strategy and falls back to the next one until a frame is drawn:
    // 0 cached frame, 1 scaled frame, 2 new bitmap, 3 fallback frame.
    private boolean drawWithFallback(Canvas canvas, int frameNumber, int strategyId) {
        CloseableReference<Bitmap> bitmap = null;
        boolean rendered = false;
        int nextStrategy = -1;
        try {
            switch (strategyId) {
                case 0:
                    bitmap = frameCache.getFrame(frameNumber);
                    rendered = drawFrame(frameNumber, bitmap, canvas, 0);
                    nextStrategy = 1;
                    break;
                case 1:
                    bitmap = frameCache.getScaledFrame(frameNumber, width, height);
                    if (acceptOrRelease(frameNumber, bitmap)) {
                        rendered = drawFrame(frameNumber, bitmap, canvas, 1);
                    }
                    nextStrategy = 2;
                    break;
                case 2:
                    bitmap = null;
                    try {
                        bitmap = backend.a(width, height, bitmapConfig);
                    } catch (RuntimeException re) {
                        g3.a_2.w(TAG, "Failed to create frame bitmap", re);
                        return false;
                    }
                    if (acceptOrRelease(frameNumber, bitmap)) {
                        rendered = drawFrame(frameNumber, bitmap, canvas, 2);
                    }
                    nextStrategy = 3;
                    break;
                case 3:
                    bitmap = frameCache.getFallbackFrame(frameNumber);
                    rendered = drawFrame(frameNumber, bitmap, canvas, 3);
                    break;
                default:
                    return false;
            }
        } finally {
            CloseableReference.closeSafely(bitmap);
        }
        if (!rendered && nextStrategy != -1) {
            return drawWithFallback(canvas, frameNumber, nextStrategy);
        } else {
            return rendered;
        }
    }

    /**
     * Returns true only when the bitmap passes isValid and frameBounds accepts it. A rejected
     * bitmap is handed to closeSafely here.
     */
    private boolean acceptOrRelease(int frameNumber, CloseableReference<Bitmap> bitmap) {
        if (!CloseableReference.isValid(bitmap)) {
            return false;
        }
        boolean ok = frameBounds.acceptFrame(frameNumber, bitmap.get());
        if (!ok) {
            CloseableReference.closeSafely(bitmap);
        }
        return ok;
    }

    /**
     * A size of -1 from frameBounds falls back to the bounds. For example, getWidth() of -1 and
     * bounds of (0,0,200,100) give width 200. Without bounds the value stays -1.
     */
    private void updateDimensions() {
        width = frameBounds.getWidth();
        if (width == -1) {
            width =  bounds != null ?  bounds.width() : -1 ;
        }
        height = frameBounds.getHeight();
        if (height ==-1) {
            height =  bounds != null ?  bounds.height() : -1 ;
        }
    }

    @Override
    public int a() {
        return frameListener.a();
    }

    @Override
    public int b() {
        return frameListener.b();
    }

    @Override
    public int i(int frameNumber) {
        return frameListener.i(frameNumber);
    }

    /**
     * {@inheritDoc}
     **/
    @Override
    public int c() {
        return height;
    }

    @Override
    public boolean g(
            Drawable parent,
            Canvas canvas,
            int frameNumber) {
        // The chain always starts at strategy 0, the cached frame.
        boolean result = drawWithFallback(canvas, frameNumber, 0);
        // The listener runs after every draw attempt, whether or not it succeeded, but only when
        // both listener and target are set.
        if (listener != null && target != null) {
            listener.a(target, frameCache, this, frameNumber);
        }
        return result;
    }

    @Override
    public void h() {
        clear();
    }

    /** {@inheritDoc} **/
    @Override
    public void j(@IntRange(from = 0, to = 255) int alpha) {
        paint.setAlpha(alpha);
    }

    /** {@inheritDoc} **/
    @Override
    public void f(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void d(Rect bounds) {
        // Store the bounds and pass them to frameBounds before recomputing, so updateDimensions
        // sees the new values.
        this.bounds = bounds;
        this.frameBounds.setBounds(bounds);
        updateDimensions();
    }

    @Override
    public int e() {
        return width;
    }

    @Override
    public void clear() {
        frameCache.clear();
    }
}
