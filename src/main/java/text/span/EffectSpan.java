/*
 * Draws a replacement span's text through a list of SpanEffect layers, optionally under an
 * IndicatorAnimation. getSize measures the width and caches the paint's font metrics. draw uses
 * those metrics to build the text box, fills a ParamProvider with the text position, and passes
 * the box, text size and paint to each effect in insertion order. When an animation is set and
 * enabled, it renders first on a saved canvas with a copy of the paint. getSize must run with a
 * non-null metrics object before draw, or the box has zero height.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import app.transition.IndicatorAnimation;

import java.util.ArrayList;

public class EffectSpan extends ReplacementSpan
{
    /**
     * Written only by getSize. It stays zeroed until then, which collapses the box onto the
     * baseline.
     */
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Static, so every EffectSpan reuses one Paint. It is reset and refilled from the incoming
     * paint on each animated draw.
     */
    private static final Paint sharedPaint = new Paint();

    private int measureText(Paint p, CharSequence text, int start, int end) {
        return (int) p.measureText(text, start, end);
    }

    public void addEffect(SpanEffect effect) {
        effects.add(effect);
    }

    /**
     * Refreshed from the paint on every draw and used only to centre the baseline vertically.
     */
    private final Paint.FontMetricsInt cachedMetrics = new Paint.FontMetricsInt();
    private IndicatorAnimation effect;
    private final RectF clipBounds = new RectF();
    private boolean useEffect = false;
    private final ArrayList<SpanEffect> effects = new ArrayList<>();

    public void setEffect(IndicatorAnimation effect) {
        this.effect = effect;
    }

    public void seekTo(long time) {
        if (effect != null) effect.setCurrentPlayTime(time);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        RectF b = new RectF();
        final int spanVisibleWidth = measureText(paint, text, start, end);
        Paint.FontMetricsInt m = fontMetrics;
        // Width comes from the measured text, height from baseline+ascent to baseline+descent
        // (ascent is negative). With y 100, ascent −40 and descent 10, the box runs from 60 to
        // 110.
        b.set(x, y + m.ascent, x + spanVisibleWidth, y + m.descent);
        paint.getFontMetricsInt(cachedMetrics);
        ParamProvider drawOp = new ParamProvider();
        drawOp.params.text = text;
        drawOp.params.x = b.left;
        drawOp.params.centerY = b.centerY();
        // Puts the glyphs' vertical centre on the box centre. With centerY 85, ascent −40 and
        // descent 10: 85 − (−30/2) = 100.
        drawOp.params.y = b.centerY() - (cachedMetrics.ascent + cachedMetrics.descent) / 2f;
        drawOp.params.start = start;
        drawOp.params.end = end;
        // Without an active animation, effects draw straight onto the caller's paint and canvas.
        if (effect == null || !useEffect) {
            for (final SpanEffect span : effects) {
                span.updateBounds(b, paint.getTextSize());
                span.draw2(start, clipBounds, canvas, drawOp, paint);
            }
        } else {
            final Paint spanPaint = sharedPaint;
            spanPaint.reset();
            // The copy keeps changes made by the animation and effects out of the caller's paint.
            spanPaint.set(paint);
            canvas.save();
            effect.render(effectIndex, clipBounds, b, canvas, spanPaint);
            for (final SpanEffect span : effects) {
                span.updateBounds(b, spanPaint.getTextSize());
                span.draw2(start, clipBounds, canvas, drawOp, spanPaint);
            }
            // Undoes whatever transform or clip the animation render applied, so later spans are
            // unaffected.
            canvas.restore();
        }
    }

    /**
     * Set by IndexedSpan just before each draw and passed to the animation's render call.
     */
    private int effectIndex;

    public void setEffectIndex(int effectIndex) {
        this.effectIndex = effectIndex;
    }

    public void setUseEffect(boolean useEffect) {
        this.useEffect = useEffect;
    }

    public void setClipBounds(RectF bounds) {
        // Copied into the span's own rectangle, so later edits to the caller's RectF do not reach
        // it.
        this.clipBounds.set(bounds);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is null when only the width is requested; the cached metrics are then left unchanged.
        if (fm != null) {
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            fm.ascent = metricsInt.ascent;
            fm.descent = metricsInt.descent;
            fm.top = metricsInt.top;
            fm.bottom = metricsInt.bottom;
            //使用缓存的
            final Paint.FontMetricsInt cachedFm = fontMetrics;
            cachedFm.ascent = metricsInt.ascent;
            cachedFm.descent = metricsInt.descent;
            cachedFm.top = metricsInt.top;
            cachedFm.bottom = metricsInt.bottom;
        }
        return measureText(paint, text, start, end);
    }

    private class ParamProvider implements TextDrawEffect.ParamSource
    {
        public TextDrawEffect.TextParam params = new TextDrawEffect.TextParam();

        @Override
        public TextDrawEffect.TextParam getParams() {
            return params;
        }
    }
}
