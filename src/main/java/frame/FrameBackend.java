package frame;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

/**
 * Draws frames of an image or animation onto a canvas; alpha runs 0 to 255 and index calls take a
 * frame index.
 */
public interface FrameBackend extends FrameMetrics {
	/**
	 * Called back when a frame is rendered to the specific canvas.
	 *
	 * @param parent The drawable used to draw this frame.
	 * @param canvas The canvas where the frame will be rendered on.
	 * @param index  The frame index to be rendered.
	 * @return {@code true} if the frame is successfully rendered, otherwise {@code false}
	 */
	boolean drawFrame(Drawable parent, Canvas canvas, int index);

	/**
	 * bounds of the resource to render to.
	 * 设置高宽
	 *
	 * @param bounds bounds in {@link Rect}
	 */
	void setBounds(Rect bounds);

	/**
	 * 设置调色板;
	 *
	 * @param colorFilter paint colorFilter
	 */
	void setColorFilter(ColorFilter colorFilter);

	/**
	 * 设置透明度
	 *
	 * @param alpha 0~255
	 */
	void setAlpha(@IntRange(from = 0, to = 255) int alpha);

	/**
	 * 清除
	 */
	void clear();

	/**
	 * Declares no methods; implementations receive it only through setListener.
	 */
	interface Listener {

	}

	/**
	 * 现在的正在循环的 frameIndex
	 *
	 * @return Frame index that is being draw
	 */
	int getCurrentFrameIndex();

	/**
	 * 当前正在循环的 loopIndex
	 *
	 * @return Loop index that is being draw
	 */
	int getCurrentLoopIndex();

	/**
	 * 设置动画监听器
	 */
	void setListener(Listener listener);
}
