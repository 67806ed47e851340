/*
 * Lets several text ranges share one EffectSpan. Each range is tagged with its own index, which it
 * sets on the shared span before delegating sizing and drawing.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class IndexedSpan extends ReplacementSpan
{
    private final int index;
    private EffectSpan effect;

    public IndexedSpan(EffectSpan effect, int index) {
        this.effect = effect;
        this.index = index;
    }

    public EffectSpan getEffect() {
        return effect;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        // The index must be set right before the draw because the shared span keeps only the last
        // one.
        effect.setEffectIndex(index);
        effect.draw(canvas, text, start, end, x, top, y, bottom, paint);

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return effect.getSize(paint, text, start, end, fm);
    }
}
