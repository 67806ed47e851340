/*
 * Passes each FrameBackend call on to a wrapped delegate, so a subclass can override single calls
 * and inherit the rest. When the delegate is null, queries return fixed values: 0 for size, counts
 * and durations, -1 for the current frame and loop index, and false for drawFrame. In that case
 * the setters forward nothing. Bounds, alpha and color filter are also kept in fields here after
 * being forwarded.
 */
package frame;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

/**
 * 继承 FrameBackend, 但却持有对另一个对象的引用( delegate ), 并且由这个 delegate 自己来决定真正做者什么
 *
 */
public class ForwardingFrameBackend<T extends FrameBackend> implements FrameBackend {
	private T delegate;
	/**
	 * -1 is the starting value until setAlpha is called, since setAlpha itself takes only 0 to
	 * 255.
	 */
	@IntRange(from = -1, to = 255)
	private int alpha = -1;
	private ColorFilter colorFilter;
	private Rect bounds;

	public ForwardingFrameBackend(T delegate) {
		this.delegate = delegate;
	}

	@Override
	public int width() {
		if (delegate == null) return 0;
		return delegate.width();
	}

	@Override
	public int height() {
		if (delegate == null) return 0;
		return delegate.height();
	}

	@Override
	public int getLoopCount() {
		if (delegate == null) return 0;
		return delegate.getLoopCount();
	}

	@Override
	public int getFrameCount() {
		if (delegate == null) return 0;
		return delegate.getFrameCount();
	}

	@Override
	public int getFrameDurationMs(int index) {
		if (delegate == null) return 0;
		return delegate.getFrameDurationMs(index);
	}

	@Override
	public int getDuration() {
		if (delegate == null) return 0;
		return delegate.getDuration();
	}

	@Override
	public int getCurrentFrameIndex() {
		// -1 rather than 0, because 0 is a real frame index; without a delegate there is no
		// current frame.
		if (delegate == null) return -1;
		return delegate.getCurrentFrameIndex();
	}

	@Override
	public int getCurrentLoopIndex() {
		if (delegate == null) return -1;
		return delegate.getCurrentLoopIndex();
	}

	@Override
	public boolean drawFrame(Drawable parent, Canvas canvas, int index) {
		if (delegate == null) return false;
		return delegate.drawFrame(parent, canvas, index);
	}

	@Override
	public void setBounds(Rect bounds) {
		if (delegate != null) {
			delegate.setBounds(bounds);
		}
		// Stored whether or not a delegate exists, so this wrapper always holds the last bounds it
		// was given.
		this.bounds = bounds;
	}

	@Override
	public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
		if (delegate != null) {
			delegate.setAlpha(alpha);
		}
		this.alpha = alpha;
	}

	@Override
	public void setColorFilter(ColorFilter color) {
		if (delegate != null) {
			delegate.setColorFilter(color);
		}
		this.colorFilter = color;
	}

	@Override
	public void clear() {
		if (delegate != null) {
			delegate.clear();
		}
	}

	@Override
	public void setListener(Listener listener) {
		if (delegate != null) {
			delegate.setListener(listener);
		}
	}
}
