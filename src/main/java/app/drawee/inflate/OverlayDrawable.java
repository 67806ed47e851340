/*
 * The listener is set through d and the overlay through setOverlayDrawable; both may stay null,
 * and draw skips whichever is missing. Both intrinsic sizes report -1, so the drawable claims no
 * natural size and takes whatever bounds its host sets.
 */
package app.drawee.inflate;

import V1.G_2;
import V1.H_2;
import V1.g;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.VisibleForTesting;

/**
 * Wraps a drawable, reports draws and visibility changes to a listener and
 * draws an optional overlay drawable on top.
 */
public class OverlayDrawable extends g implements G_2 {

    private H_2 listener;

    @VisibleForTesting
    Drawable overlayDrawable = null;

    public OverlayDrawable(Drawable d) {
        super(d);
    }

    @Override
    public void d(H_2 listener) {
        this.listener = listener;
    }

    @SuppressLint("WrongCall")
    @Override
    public void draw(Canvas canvas) {
        // A hidden drawable returns before the listener is told, so onDraw is reported only for
        // visible draws.
        final boolean isVisible = this.isVisible();
        if (!isVisible) {
            return;
        }

        if (listener != null) {
            listener.onDraw();
        }
        super.draw(canvas);
        if (overlayDrawable != null) {
            // Bounds are copied on every draw, so the overlay follows any bounds change without a
            // separate callback.
            overlayDrawable.setBounds(getBounds());
            overlayDrawable.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    public void setOverlayDrawable(Drawable drawable) {
        this.overlayDrawable = drawable;
        // Requests a redraw so that a newly set or cleared overlay appears on the next frame.
        invalidateSelf();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The listener hears every visibility request, repeats included, before the base class
        // decides whether anything changed.
        if (listener != null) {
            listener.e(visible);
        }
        return super.setVisible(visible, restart);
    }
}
