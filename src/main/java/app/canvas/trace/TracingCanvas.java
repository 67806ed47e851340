package app.canvas.trace;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Canvas that records each overridden call with its arguments in CanvasTrace, then delegates to
 * Canvas, like LoggingPaint and TracingPath. The renderers compare CanvasTrace.runningHash between
 * frames to tell whether a bitmap's drawing changed.
 */
public class TracingCanvas extends Canvas {
    public TracingCanvas(@NonNull Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public int save() {
        CanvasTrace.accumulate("save");
        return super.save();
    }

    @Override
    public void restoreToCount(int saveCount) {
        CanvasTrace.accumulateWithArgs("restoreToCount", saveCount);
        super.restoreToCount(saveCount);
    }

    @Override
    public void concat(@Nullable Matrix matrix) {
        CanvasTrace.accumulateWithArgs("concat", matrix);
        super.concat(matrix);
    }

    @Override
    public void drawRoundRect(@NonNull RectF rect, float rx, float ry, @NonNull Paint paint) {
        CanvasTrace.accumulateWithArgs("drawRoundRect", rect, rx, ry, paint);
        super.drawRoundRect(rect, rx, ry, paint);
    }

    @Override
    public void drawColor(int color, @NonNull PorterDuff.Mode mode) {
        CanvasTrace.accumulateWithArgs("drawColor", color, mode);
        super.drawColor(color, mode);
    }
}
