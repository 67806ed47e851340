/*
 * Drawing callback that takes a frame index, source and destination rectangles, a canvas and a
 * paint.
 */
package app.transition;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface FrameRenderer {
    void render(int index, RectF src_r, RectF dst_r, Canvas canvas, Paint contentPaint);
}
