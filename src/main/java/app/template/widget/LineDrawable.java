/*
 * Draws one horizontal line as thick as its bounds are tall. setBounds rebuilds the path and the
 * stroke width, draw strokes that path, and alpha and color filter go straight to the Paint.
 */
package app.template.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 绘制线条
 */
public class LineDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * Uses stroke style with round caps; setBounds sets the width later from the height.
     */
    public LineDrawable(int color) {
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT because only the stroked line is painted and the rest of the bounds
        // stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        Rect bounds = getBounds();
        // Example: bounds (0, 10, 100, 14) give a stroke width of 4 and a line from (0, 12) to
        // (100, 12), and the round caps reach 2 past each end.
        paint.setStrokeWidth(bounds.height());
        path.reset();
        path.moveTo(0, bounds.centerY());
        path.lineTo(bounds.right, bounds.centerY());
    }
}
