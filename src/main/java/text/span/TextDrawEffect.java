/*
 * Draws the span's own text range as an effect layer, using the paint prepared by
 * TextEffect.draw2. Text, range and position come from a ParamSource; any other ParamHolder draws
 * nothing.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class TextDrawEffect extends TextEffect
{
    public interface ParamSource extends ParamHolder
    {
        TextParam getParams();
    }

    @Override
    public void drawContent(int index, RectF clipBounds, Canvas canvas, ParamHolder drawOp, Paint batch) {
        if (drawOp instanceof ParamSource) {
            final TextParam textParam = ((ParamSource) drawOp).getParams();
            if (textParam != null) {
                // y is the centred baseline computed by EffectSpan; centerY is not used here.
                canvas.drawText(textParam.text, textParam.start, textParam.end, textParam.x, textParam.y, batch);
            }
        }
    }

    /**
     * Filled by EffectSpan on each draw: x is the box's left edge, centerY the box centre, y the
     * baseline, and start and end index into text.
     */
    public static class TextParam
    {
        public float centerY;
        public float x;
        public float y;
        public int start;
        public int end;
        public CharSequence text;

        @Override
        public String toString() {
            return "TxtParam{" +
                    "x=" + x +
                    ", y=" + y +
                    ", centerY=" + centerY +
                    ", start=" + start +
                    ", end=" + end +
                    ", text=" + text +
                    '}';
        }
    }

}
