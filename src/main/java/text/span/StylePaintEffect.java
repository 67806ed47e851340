/*
 * Applies a LayerNode.LayerStyle to a Paint: colour, paint style, stroke, text size, typeface
 * style, shadow, mask filter and shader. Stroke width and shadow radius are given relative to the
 * base text size. The incoming paint's opacity scales both the new colour's alpha and the shadow's
 * alpha.
 */
package text.span;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;

import app.timeline.model.LayerNode;

import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.core.layer.FontStyle;

import app.color.ColorParser;

public class StylePaintEffect implements SpanEffect.PaintEffect
{
    public static final RectF referenceBounds = new RectF(0, 0, 300, 300);

    private Matrix shaderMatrix;
    private LayerNode.LayerStyle style;

    private Shader shader;
    private RectF shaderBounds;

    private BlurMaskFilter blurFilter;

    public StylePaintEffect(LayerNode.LayerStyle style) {
        this(style, null, null);
    }

    @Override
    public void applyPaint(int index, Paint paint, RectF bounds) {
        final float baseTextSizePx = paint.getTextSize();
        // Opacity as a fraction, for example 128 gives about 0.5.
        final float layerAlpha = paint.getAlpha() / 255f;
        final LayerNode.LayerStyle layerStyle = style;
        if (!TextUtils.isEmpty(layerStyle.label)) {
            paint.setColor(ColorParser.parse(layerStyle.label));
            // Combines the parsed colour's alpha with the layer opacity. A colour with alpha 255
            // on a paint at 128 ends at 128.
            paint.setAlpha((int) (paint.getAlpha() * layerAlpha));
        }
        if (!TextUtils.isEmpty(layerStyle.path))
            paint.setStyle(Paint.Style.valueOf(layerStyle.path));
        if (layerStyle.filter != null) {
            if (layerAlpha > 0) {
                // A strength of 0.1 at 40 px text gives a 4 px stroke. A fully transparent paint
                // gets width 0.
                paint.setStrokeWidth(layerStyle.filter.strength * baseTextSizePx);
                if (!TextUtils.isEmpty(layerStyle.filter.kind))
                    paint.setStrokeJoin(Paint.Join.valueOf(layerStyle.filter.kind));
            } else paint.setStrokeWidth(0);
        }
        if (layerStyle.alpha != null)
            paint.setTextSize(baseTextSizePx * layerStyle.alpha);
        if (!TextUtils.isEmpty(layerStyle.fontName)) {
            String fontName = layerStyle.fontName;
            // Named fonts are not supported.
            throw new NullPointerException();
        }
        if (!TextUtils.isEmpty(layerStyle.color)) {
            // The FontStyle ordinal is used as the Typeface style int (NORMAL 0, BOLD 1, ITALIC 2,
            // BOLD_ITALIC 3), so the order of FontStyle's constants decides the result.
            paint.setTypeface(Typeface.create(paint.getTypeface(), FontStyle.valueOf(layerStyle.color).ordinal()));
        }
        if (layerStyle.transform != null) {
            final int c = ColorParser.parse(layerStyle.transform.mask);
            final int a = (int) (Color.alpha(c) * layerAlpha);
            // The radius scales with text size and is kept above zero, because a zero radius makes
            // setShadowLayer remove the shadow. The two offsets are passed unscaled.
            paint.setShadowLayer(
                    Math.max(layerStyle.transform.offsetX * baseTextSizePx, 0.0001f),
                    layerStyle.transform.offsetY,
                    layerStyle.transform.rotation,
                    SubtitleUtil.withAlpha(c, a)
            );
        }
        if (blurFilter != null) {
            paint.setMaskFilter(blurFilter);
        }
        if (shader != null) {
            shaderMatrix.reset();
            // FILL stretches the shader's source rectangle onto the current span box, changing the
            // aspect ratio when needed.
            shaderMatrix.setRectToRect(shaderBounds, bounds, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
            paint.setShader(shader);
        }
    }

    public StylePaintEffect(LayerNode.LayerStyle style, Holder<Bitmap> patterns, Holder<Typeface> typefaces) {
        this.style = style;
        if (style != null) {
            if (shader != null)
                shaderMatrix = new Matrix();
        }
    }
}
