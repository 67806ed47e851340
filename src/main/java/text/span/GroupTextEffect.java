/*
 * A TextEffect made of child effects. Bounds updates and drawing are forwarded to each child in
 * insertion order, so the group's own offset, rotation, scale and paint effect wrap all of them.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class GroupTextEffect extends TextEffect
{
    private static final Paint sharedPaint2 = new Paint();
    protected ArrayList<SpanEffect> effects;

    @Override
    protected void drawContent(int index, RectF clipBounds, Canvas canvas, ParamHolder drawOp, Paint batch) {
        // The children run TextEffect.draw2, which resets the static TextEffect paint that batch
        // usually is, so the group works from its own copy.
        final Paint workPaint = sharedPaint2;
        workPaint.reset();
        workPaint.set(batch);
        if (effects != null)
            for (SpanEffect effect : effects) {
                effect.draw2(index, clipBounds, canvas, drawOp, sharedPaint2);
            }
    }

    @Override
    protected void onBoundsChanged(RectF bounds, float unit) {
        if (effects != null)
            for (SpanEffect effect : effects) {
                effect.updateBounds(bounds, unit);
            }
    }

    public final void addEffect(SpanEffect effect) {
        if (effects == null) {
            // Created lazily with room for one. Until the first add, both loops skip over the null
            // list.
            effects = new ArrayList<>(1);
        }
        effects.add(effect);
    }
}
