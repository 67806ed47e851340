/*
 * Wraps the platform TextPaint so that every overridden call first hands its method name to
 * CanvasTrace, then delegates to the superclass and returns its result unchanged. Parameterless
 * methods go through accumulate; methods with parameters go through accumulateWithArgs, with their
 * arguments in declaration order. The class declares no fields: all paint state stays in
 * TextPaint, and results come straight from the platform. Recording happens before delegation, so
 * a call that the platform rejects by throwing still leaves its entry. Overloads share one trace
 * name, so entries from, say, the four measureText overloads differ only in the arguments
 * recorded.
 */
package app.canvas.trace;

import android.graphics.BlendMode;
import android.graphics.ColorFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.os.LocaleList;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * TextPaint that reports every call, with its arguments, to CanvasTrace before delegating to the platform.
 */
public class TracingTextPaint extends TextPaint {
    /**
     * Neither constructor records anything itself. If the TextPaint constructor calls one of the
     * methods overridden below, virtual dispatch routes that call through the traced version, so
     * an entry may appear before the constructor returns.
     */
    public TracingTextPaint() {
    }

    /**
     * flags is passed unchanged to TextPaint(int), which treats it as a set of Paint flag bits,
     * for example Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG. It is not recorded as an argument.
     */
    public TracingTextPaint(int flags) {
        super(flags);
    }

    @Override // android.graphics.Paint
    public float ascent() {
        // Only the name is recorded. The value that super returns is never given to CanvasTrace,
        // here or in any other getter, so the trace shows which properties were read but not what
        // they held.
        CanvasTrace.accumulate("ascent");
        return super.ascent();
    }

    /**
     * index and count select text[index, index + count). The platform measures backwards when
     * count is negative. measuredWidth is recorded before super writes the measured width into its
     * first slot, so at recording time it still holds whatever the caller left there.
     */
    @Override // android.graphics.Paint
    public int breakText(char[] text, int index, int count, float maxWidth, float[] measuredWidth) {
        CanvasTrace.accumulateWithArgs("breakText", text, index, count, maxWidth, measuredWidth);
        return super.breakText(text, index, count, maxWidth, measuredWidth);
    }

    @Override // android.graphics.Paint
    public void clearShadowLayer() {
        // Shares no trace name with setShadowLayer. Anyone rebuilding paint state from the trace
        // must treat this entry as removing the shadow that the latest setShadowLayer entry set.
        CanvasTrace.accumulate("clearShadowLayer");
        super.clearShadowLayer();
    }

    @Override // android.graphics.Paint
    public float descent() {
        CanvasTrace.accumulate("descent");
        return super.descent();
    }

    @Override // android.graphics.Paint
    public boolean equalsForTextMeasurement(@NonNull Paint other) {
        CanvasTrace.accumulateWithArgs("equalsForTextMeasurement", other);
        return super.equalsForTextMeasurement(other);
    }

    /**
     * Getters are traced like setters. Any code that reads this paint through them adds entries,
     * including code that only inspects the paint to describe it.
     */
    @Override // android.graphics.Paint
    public int getAlpha() {
        CanvasTrace.accumulate("getAlpha");
        return super.getAlpha();
    }

    @Override // android.graphics.Paint
    @Nullable
    public BlendMode getBlendMode() {
        CanvasTrace.accumulate("getBlendMode");
        return super.getBlendMode();
    }

    /**
     * Returns the color as an sRGB int. getColorLong below reads the same color as a packed long
     * carrying a color space, and each read is recorded under its own name.
     */
    @Override // android.graphics.Paint
    public int getColor() {
        CanvasTrace.accumulate("getColor");
        return super.getColor();
    }

    @Override // android.graphics.Paint
    public ColorFilter getColorFilter() {
        CanvasTrace.accumulate("getColorFilter");
        return super.getColorFilter();
    }

    @Override // android.graphics.Paint
    public long getColorLong() {
        CanvasTrace.accumulate("getColorLong");
        return super.getColorLong();
    }

    @Override // android.graphics.Paint
    public int getEndHyphenEdit() {
        CanvasTrace.accumulate("getEndHyphenEdit");
        return super.getEndHyphenEdit();
    }

    /**
     * super reads src and overwrites dst with the filled outline. Both Path objects are recorded
     * before that write, so dst at recording time still holds its previous contents.
     */
    @Override // android.graphics.Paint
    public boolean getFillPath(Path src, Path dst) {
        CanvasTrace.accumulateWithArgs("getFillPath", src, dst);
        return super.getFillPath(src, dst);
    }

    @Override // android.graphics.Paint
    public int getFlags() {
        CanvasTrace.accumulate("getFlags");
        return super.getFlags();
    }

    @Override // android.graphics.Paint
    public String getFontFeatureSettings() {
        CanvasTrace.accumulate("getFontFeatureSettings");
        return super.getFontFeatureSettings();
    }

    /**
     * metrics is an out-parameter that super fills when it is non-null; either way the recommended
     * line spacing is returned. The no-argument getFontMetrics further down records the same name
     * through accumulate, so the two forms show up with and without an argument.
     */
    @Override // android.graphics.Paint
    public float getFontMetrics(Paint.FontMetrics metrics) {
        CanvasTrace.accumulateWithArgs("getFontMetrics", metrics);
        return super.getFontMetrics(metrics);
    }

    /**
     * Integer counterpart of the float form above. fmi is filled when non-null, and it is recorded
     * before that fill.
     */
    @Override // android.graphics.Paint
    public int getFontMetricsInt(Paint.FontMetricsInt fmi) {
        CanvasTrace.accumulateWithArgs("getFontMetricsInt", fmi);
        return super.getFontMetricsInt(fmi);
    }

    @Override // android.graphics.Paint
    public float getFontSpacing() {
        CanvasTrace.accumulate("getFontSpacing");
        return super.getFontSpacing();
    }

    @Override // android.graphics.Paint
    public String getFontVariationSettings() {
        CanvasTrace.accumulate("getFontVariationSettings");
        return super.getFontVariationSettings();
    }

    @Override // android.graphics.Paint
    public int getHinting() {
        CanvasTrace.accumulate("getHinting");
        return super.getHinting();
    }

    @Override // android.graphics.Paint
    public float getLetterSpacing() {
        CanvasTrace.accumulate("getLetterSpacing");
        return super.getLetterSpacing();
    }

    @Override // android.graphics.Paint
    public MaskFilter getMaskFilter() {
        CanvasTrace.accumulate("getMaskFilter");
        return super.getMaskFilter();
    }

    /**
     * Records the same name as the CharSequence overload further down. The two are told apart only
     * by whether the first recorded argument is a char[] or a CharSequence.
     */
    @Override // android.graphics.Paint
    public int getOffsetForAdvance(char[] text, int index, int count, int contextIndex, int contextCount, boolean isRtl, float advance) {
        CanvasTrace.accumulateWithArgs("getOffsetForAdvance", text, index, count, contextIndex, contextCount, isRtl, advance);
        return super.getOffsetForAdvance(text, index, count, contextIndex, contextCount, isRtl, advance);
    }

    @Override // android.graphics.Paint
    public PathEffect getPathEffect() {
        CanvasTrace.accumulate("getPathEffect");
        return super.getPathEffect();
    }

    /**
     * start, end, contextStart and contextEnd are all indices into text. offset is the position
     * whose advance is wanted: with start 0, end 5 and offset 3, the result is the advance of the
     * first three characters, shaped using the context range.
     */
    @Override // android.graphics.Paint
    public float getRunAdvance(char[] text, int start, int end, int contextStart, int contextEnd, boolean isRtl, int offset) {
        CanvasTrace.accumulateWithArgs("getRunAdvance", text, start, end, contextStart, contextEnd, isRtl, offset);
        return super.getRunAdvance(text, start, end, contextStart, contextEnd, isRtl, offset);
    }

    @Override // android.graphics.Paint
    public Shader getShader() {
        CanvasTrace.accumulate("getShader");
        return super.getShader();
    }

    /**
     * Shadow getters mirror the two setShadowLayer overloads. This one reads the color as an sRGB
     * int, and getShadowLayerColorLong reads the packed long form.
     */
    @Override // android.graphics.Paint
    public int getShadowLayerColor() {
        CanvasTrace.accumulate("getShadowLayerColor");
        return super.getShadowLayerColor();
    }

    @Override // android.graphics.Paint
    public long getShadowLayerColorLong() {
        CanvasTrace.accumulate("getShadowLayerColorLong");
        return super.getShadowLayerColorLong();
    }

    @Override // android.graphics.Paint
    public float getShadowLayerDx() {
        CanvasTrace.accumulate("getShadowLayerDx");
        return super.getShadowLayerDx();
    }

    @Override // android.graphics.Paint
    public float getShadowLayerDy() {
        CanvasTrace.accumulate("getShadowLayerDy");
        return super.getShadowLayerDy();
    }

    @Override // android.graphics.Paint
    public float getShadowLayerRadius() {
        CanvasTrace.accumulate("getShadowLayerRadius");
        return super.getShadowLayerRadius();
    }

    @Override // android.graphics.Paint
    public int getStartHyphenEdit() {
        CanvasTrace.accumulate("getStartHyphenEdit");
        return super.getStartHyphenEdit();
    }

    @Override // android.graphics.Paint
    public float getStrikeThruPosition() {
        CanvasTrace.accumulate("getStrikeThruPosition");
        return super.getStrikeThruPosition();
    }

    @Override // android.graphics.Paint
    public float getStrikeThruThickness() {
        CanvasTrace.accumulate("getStrikeThruThickness");
        return super.getStrikeThruThickness();
    }

    @Override // android.graphics.Paint
    public Paint.Cap getStrokeCap() {
        CanvasTrace.accumulate("getStrokeCap");
        return super.getStrokeCap();
    }

    @Override // android.graphics.Paint
    public Paint.Join getStrokeJoin() {
        CanvasTrace.accumulate("getStrokeJoin");
        return super.getStrokeJoin();
    }

    @Override // android.graphics.Paint
    public float getStrokeMiter() {
        CanvasTrace.accumulate("getStrokeMiter");
        return super.getStrokeMiter();
    }

    @Override // android.graphics.Paint
    public float getStrokeWidth() {
        CanvasTrace.accumulate("getStrokeWidth");
        return super.getStrokeWidth();
    }

    @Override // android.graphics.Paint
    public Paint.Style getStyle() {
        CanvasTrace.accumulate("getStyle");
        return super.getStyle();
    }

    @Override // android.graphics.Paint
    public Paint.Align getTextAlign() {
        CanvasTrace.accumulate("getTextAlign");
        return super.getTextAlign();
    }

    /**
     * super fills bounds with the smallest rectangle enclosing the glyphs of text[start, end),
     * measured from an origin at (0, 0). The Rect is recorded before that fill.
     */
    @Override // android.graphics.Paint
    public void getTextBounds(String text, int start, int end, Rect bounds) {
        CanvasTrace.accumulateWithArgs("getTextBounds", text, start, end, bounds);
        super.getTextBounds(text, start, end, bounds);
    }

    /**
     * Reads the first locale. getTextLocales below returns the full list, and setTextLocale and
     * setTextLocales further down are the matching traced writes.
     */
    @Override // android.graphics.Paint
    @NonNull
    public Locale getTextLocale() {
        CanvasTrace.accumulate("getTextLocale");
        return super.getTextLocale();
    }

    @Override // android.graphics.Paint
    @NonNull
    public LocaleList getTextLocales() {
        CanvasTrace.accumulate("getTextLocales");
        return super.getTextLocales();
    }

    /**
     * Writes the outline of text[index, index + count) into path, with x, y as the drawing origin.
     * path is recorded before it is written.
     */
    @Override // android.graphics.Paint
    public void getTextPath(char[] text, int index, int count, float x, float y, Path path) {
        CanvasTrace.accumulateWithArgs("getTextPath", text, index, count, x, y, path);
        super.getTextPath(text, index, count, x, y, path);
    }

    /**
     * When advances is non-null, per-character advances are written starting at advancesIndex; for
     * example, count 4 with advancesIndex 2 fills advances[2] through advances[5]. The total
     * advance is returned either way.
     */
    @Override // android.graphics.Paint
    public float getTextRunAdvances(@NonNull char[] chars, int index, int count, int contextIndex, int contextCount, boolean isRtl, @Nullable float[] advances, int advancesIndex) {
        CanvasTrace.accumulateWithArgs("getTextRunAdvances", chars, index, count, contextIndex, contextCount, isRtl, advances, advancesIndex);
        return super.getTextRunAdvances(chars, index, count, contextIndex, contextCount, isRtl, advances, advancesIndex);
    }

    /**
     * In this char[] form the second int is a length, while the CharSequence overload further down
     * takes an end index. For context start 2 over "hello", this form records 2, 3 where the other
     * records 2, 5.
     */
    @Override // android.graphics.Paint
    public int getTextRunCursor(@NonNull char[] text, int contextStart, int contextLength, boolean isRtl, int offset, int cursorOpt) {
        CanvasTrace.accumulateWithArgs("getTextRunCursor", text, contextStart, contextLength, isRtl, offset, cursorOpt);
        return super.getTextRunCursor(text, contextStart, contextLength, isRtl, offset, cursorOpt);
    }

    @Override // android.graphics.Paint
    public float getTextScaleX() {
        CanvasTrace.accumulate("getTextScaleX");
        return super.getTextScaleX();
    }

    @Override // android.graphics.Paint
    public float getTextSize() {
        CanvasTrace.accumulate("getTextSize");
        return super.getTextSize();
    }

    @Override // android.graphics.Paint
    public float getTextSkewX() {
        CanvasTrace.accumulate("getTextSkewX");
        return super.getTextSkewX();
    }

    /**
     * widths needs at least count slots. The returned int is how many widths were written.
     */
    @Override // android.graphics.Paint
    public int getTextWidths(char[] text, int index, int count, float[] widths) {
        CanvasTrace.accumulateWithArgs("getTextWidths", text, index, count, widths);
        return super.getTextWidths(text, index, count, widths);
    }

    @Override // android.graphics.Paint
    public Typeface getTypeface() {
        CanvasTrace.accumulate("getTypeface");
        return super.getTypeface();
    }

    @Override // android.graphics.Paint
    public float getUnderlinePosition() {
        CanvasTrace.accumulate("getUnderlinePosition");
        return super.getUnderlinePosition();
    }

    @Override // android.graphics.Paint
    public float getUnderlineThickness() {
        CanvasTrace.accumulate("getUnderlineThickness");
        return super.getUnderlineThickness();
    }

    @Override // android.graphics.Paint
    public float getWordSpacing() {
        CanvasTrace.accumulate("getWordSpacing");
        return super.getWordSpacing();
    }

    @Override // android.graphics.Paint
    public android.graphics.Xfermode getXfermode() {
        CanvasTrace.accumulate("getXfermode");
        return super.getXfermode();
    }

    /**
     * glyphString is recorded as passed. The answer depends on the current typeface and locale,
     * whose changes appear as earlier setTypeface and setTextLocale entries.
     */
    @Override // android.graphics.Paint
    public boolean hasGlyph(String glyphString) {
        CanvasTrace.accumulateWithArgs("hasGlyph", glyphString);
        return super.hasGlyph(glyphString);
    }

    @Override // android.graphics.Paint
    public boolean isElegantTextHeight() {
        CanvasTrace.accumulate("isElegantTextHeight");
        return super.isElegantTextHeight();
    }

    /**
     * index and count here are an offset and a length, unlike the String and CharSequence
     * overloads, which take start and end indices. Measuring "cde" within "abcdef" records 2, 3
     * here but 2, 5 there.
     */
    @Override // android.graphics.Paint
    public float measureText(char[] text, int index, int count) {
        CanvasTrace.accumulateWithArgs("measureText", text, index, count);
        return super.measureText(text, index, count);
    }

    @Override // android.graphics.Paint
    public void reset() {
        // The entry precedes the reset itself. Every setter entry recorded before it no longer
        // describes the paint, so a replay of the trace has to discard the state it built up.
        CanvasTrace.accumulate("reset");
        super.reset();
    }

    /**
     * Java picks this overload whenever the argument's static type is TextPaint, and set(Paint)
     * further down otherwise. Both record the name "set" with the source paint. TextPaint's public
     * fields, such as bgColor or linkColor, are plain fields, so direct writes to them never reach
     * the trace.
     */
    @Override // android.text.TextPaint
    public void set(TextPaint src) {
        CanvasTrace.accumulateWithArgs("set", src);
        super.set(src);
    }

    @Override // android.graphics.Paint
    public void setARGB(int a, int r, int g, int b) {
        // Each component is boxed explicitly and recorded in call order a, r, g, b, each expected
        // in 0..255. setARGB(255, 255, 0, 0) records 255, 255, 0, 0 and sets opaque red, which a
        // later getColor reads as 0xFFFF0000.
        CanvasTrace.accumulateWithArgs("setARGB", Integer.valueOf(a), Integer.valueOf(r), Integer.valueOf(g), Integer.valueOf(b));
        super.setARGB(a, r, g, b);
    }

    @Override // android.graphics.Paint
    public void setAlpha(int a) {
        // a is expected in 0..255 and replaces only the alpha of the current color; the RGB part
        // is kept.
        CanvasTrace.accumulateWithArgs("setAlpha", Integer.valueOf(a));
        super.setAlpha(a);
    }

    @Override // android.graphics.Paint
    public void setAntiAlias(boolean aa) {
        // Toggles a single flag bit. A later setFlags entry overwrites it along with every other
        // flag.
        CanvasTrace.accumulateWithArgs("setAntiAlias", Boolean.valueOf(aa));
        super.setAntiAlias(aa);
    }

    @Override // android.graphics.Paint
    public void setBlendMode(@Nullable BlendMode blendmode) {
        CanvasTrace.accumulateWithArgs("setBlendMode", blendmode);
        super.setBlendMode(blendmode);
    }

    @Override // android.graphics.Paint
    public void setColor(int color) {
        // Boxed as Integer, while setColor(long) further down is boxed as Long. Because both share
        // the name "setColor", the boxed type is what separates a packed sRGB int from a
        // color-space long in the trace.
        CanvasTrace.accumulateWithArgs("setColor", Integer.valueOf(color));
        super.setColor(color);
    }

    @Override // android.graphics.Paint
    public ColorFilter setColorFilter(ColorFilter filter) {
        // super returns the filter argument itself, not the previous filter. Passing null removes
        // any filter.
        CanvasTrace.accumulateWithArgs("setColorFilter", filter);
        return super.setColorFilter(filter);
    }

    @Override // android.graphics.Paint
    public void setDither(boolean dither) {
        CanvasTrace.accumulateWithArgs("setDither", Boolean.valueOf(dither));
        super.setDither(dither);
    }

    @Override // android.graphics.Paint
    public void setElegantTextHeight(boolean elegant) {
        CanvasTrace.accumulateWithArgs("setElegantTextHeight", Boolean.valueOf(elegant));
        super.setElegantTextHeight(elegant);
    }

    @Override // android.graphics.Paint
    public void setEndHyphenEdit(int hyphen) {
        CanvasTrace.accumulateWithArgs("setEndHyphenEdit", Integer.valueOf(hyphen));
        super.setEndHyphenEdit(hyphen);
    }

    @Override // android.graphics.Paint
    public void setFakeBoldText(boolean fakeBoldText) {
        CanvasTrace.accumulateWithArgs("setFakeBoldText", Boolean.valueOf(fakeBoldText));
        super.setFakeBoldText(fakeBoldText);
    }

    @Override // android.graphics.Paint
    public void setFilterBitmap(boolean filter) {
        CanvasTrace.accumulateWithArgs("setFilterBitmap", Boolean.valueOf(filter));
        super.setFilterBitmap(filter);
    }

    @Override // android.graphics.Paint
    public void setFlags(int flags) {
        // Replaces the whole flag set, so it cancels earlier setAntiAlias, setDither,
        // setFakeBoldText and similar entries. setFlags(Paint.ANTI_ALIAS_FLAG) leaves only
        // anti-aliasing on.
        CanvasTrace.accumulateWithArgs("setFlags", Integer.valueOf(flags));
        super.setFlags(flags);
    }

    @Override // android.graphics.Paint
    public void setFontFeatureSettings(String fontFeatureSettings) {
        CanvasTrace.accumulateWithArgs("setFontFeatureSettings", fontFeatureSettings);
        super.setFontFeatureSettings(fontFeatureSettings);
    }

    @Override // android.graphics.Paint
    public boolean setFontVariationSettings(String fontVariationSettings) {
        // The entry is recorded before super reports success. When super returns false because the
        // settings could not be applied, the entry is still there, so the trace alone does not
        // prove the settings took effect.
        CanvasTrace.accumulateWithArgs("setFontVariationSettings", fontVariationSettings);
        return super.setFontVariationSettings(fontVariationSettings);
    }

    @Override // android.graphics.Paint
    public void setHinting(int mode) {
        CanvasTrace.accumulateWithArgs("setHinting", Integer.valueOf(mode));
        super.setHinting(mode);
    }

    @Override // android.graphics.Paint
    public void setLetterSpacing(float letterSpacing) {
        CanvasTrace.accumulateWithArgs("setLetterSpacing", Float.valueOf(letterSpacing));
        super.setLetterSpacing(letterSpacing);
    }

    @Override // android.graphics.Paint
    public void setLinearText(boolean linearText) {
        CanvasTrace.accumulateWithArgs("setLinearText", Boolean.valueOf(linearText));
        super.setLinearText(linearText);
    }

    @Override // android.graphics.Paint
    public MaskFilter setMaskFilter(MaskFilter maskfilter) {
        // Like the other object setters here, super returns the argument that was passed in. null
        // clears the mask filter.
        CanvasTrace.accumulateWithArgs("setMaskFilter", maskfilter);
        return super.setMaskFilter(maskfilter);
    }

    @Override // android.graphics.Paint
    public PathEffect setPathEffect(PathEffect effect) {
        CanvasTrace.accumulateWithArgs("setPathEffect", effect);
        return super.setPathEffect(effect);
    }

    @Override // android.graphics.Paint
    public Shader setShader(Shader shader) {
        CanvasTrace.accumulateWithArgs("setShader", shader);
        return super.setShader(shader);
    }

    @Override // android.graphics.Paint
    public void setShadowLayer(float radius, float dx, float dy, int shadowColor) {
        // The color is boxed as Integer, matching setColor(int). A radius of 0 removes the shadow
        // layer, so that entry means the same as a clearShadowLayer entry.
        CanvasTrace.accumulateWithArgs("setShadowLayer", Float.valueOf(radius), Float.valueOf(dx), Float.valueOf(dy), Integer.valueOf(shadowColor));
        super.setShadowLayer(radius, dx, dy, shadowColor);
    }

    @Override // android.graphics.Paint
    public void setStartHyphenEdit(int hyphen) {
        CanvasTrace.accumulateWithArgs("setStartHyphenEdit", Integer.valueOf(hyphen));
        super.setStartHyphenEdit(hyphen);
    }

    @Override // android.graphics.Paint
    public void setStrikeThruText(boolean strikeThruText) {
        CanvasTrace.accumulateWithArgs("setStrikeThruText", Boolean.valueOf(strikeThruText));
        super.setStrikeThruText(strikeThruText);
    }

    @Override // android.graphics.Paint
    public void setStrokeCap(Paint.Cap cap) {
        CanvasTrace.accumulateWithArgs("setStrokeCap", cap);
        super.setStrokeCap(cap);
    }

    @Override // android.graphics.Paint
    public void setStrokeJoin(Paint.Join join) {
        CanvasTrace.accumulateWithArgs("setStrokeJoin", join);
        super.setStrokeJoin(join);
    }

    @Override // android.graphics.Paint
    public void setStrokeMiter(float miter) {
        CanvasTrace.accumulateWithArgs("setStrokeMiter", Float.valueOf(miter));
        super.setStrokeMiter(miter);
    }

    @Override // android.graphics.Paint
    public void setStrokeWidth(float width) {
        // A width of 0 selects hairline strokes, one pixel wide whatever the canvas transform.
        CanvasTrace.accumulateWithArgs("setStrokeWidth", Float.valueOf(width));
        super.setStrokeWidth(width);
    }

    @Override // android.graphics.Paint
    public void setStyle(Paint.Style style) {
        CanvasTrace.accumulateWithArgs("setStyle", style);
        super.setStyle(style);
    }

    @Override // android.graphics.Paint
    public void setSubpixelText(boolean subpixelText) {
        CanvasTrace.accumulateWithArgs("setSubpixelText", Boolean.valueOf(subpixelText));
        super.setSubpixelText(subpixelText);
    }

    @Override // android.graphics.Paint
    public void setTextAlign(Paint.Align align) {
        CanvasTrace.accumulateWithArgs("setTextAlign", align);
        super.setTextAlign(align);
    }

    @Override // android.graphics.Paint
    public void setTextLocale(@NonNull Locale locale) {
        // setTextLocale replaces the whole locale list with a single-element one, so any earlier
        // setTextLocales entry no longer applies.
        CanvasTrace.accumulateWithArgs("setTextLocale", locale);
        super.setTextLocale(locale);
    }

    @Override // android.graphics.Paint
    public void setTextLocales(@NonNull LocaleList locales) {
        CanvasTrace.accumulateWithArgs("setTextLocales", locales);
        super.setTextLocales(locales);
    }

    @Override // android.graphics.Paint
    public void setTextScaleX(float scaleX) {
        CanvasTrace.accumulateWithArgs("setTextScaleX", Float.valueOf(scaleX));
        super.setTextScaleX(scaleX);
    }

    @Override // android.graphics.Paint
    public void setTextSize(float textSize) {
        // textSize is in pixels and is recorded as a boxed Float exactly as passed.
        CanvasTrace.accumulateWithArgs("setTextSize", Float.valueOf(textSize));
        super.setTextSize(textSize);
    }

    @Override // android.graphics.Paint
    public void setTextSkewX(float skewX) {
        CanvasTrace.accumulateWithArgs("setTextSkewX", Float.valueOf(skewX));
        super.setTextSkewX(skewX);
    }

    @Override // android.graphics.Paint
    public Typeface setTypeface(Typeface typeface) {
        // super returns the typeface argument. null selects the default typeface.
        CanvasTrace.accumulateWithArgs("setTypeface", typeface);
        return super.setTypeface(typeface);
    }

    @Override // android.graphics.Paint
    public void setUnderlineText(boolean underlineText) {
        CanvasTrace.accumulateWithArgs("setUnderlineText", Boolean.valueOf(underlineText));
        super.setUnderlineText(underlineText);
    }

    @Override // android.graphics.Paint
    public void setWordSpacing(float wordSpacing) {
        CanvasTrace.accumulateWithArgs("setWordSpacing", Float.valueOf(wordSpacing));
        super.setWordSpacing(wordSpacing);
    }

    @Override // android.graphics.Paint
    public android.graphics.Xfermode setXfermode(android.graphics.Xfermode xfermode) {
        CanvasTrace.accumulateWithArgs("setXfermode", xfermode);
        return super.setXfermode(xfermode);
    }

    @Override // android.graphics.Paint
    public Paint.FontMetrics getFontMetrics() {
        // Recorded with accumulate, so it appears as a bare name next to the one-argument
        // getFontMetrics, which always carries an argument.
        CanvasTrace.accumulate("getFontMetrics");
        return super.getFontMetrics();
    }

    @Override // android.graphics.Paint
    public Paint.FontMetricsInt getFontMetricsInt() {
        CanvasTrace.accumulate("getFontMetricsInt");
        return super.getFontMetricsInt();
    }

    @Override // android.graphics.Paint
    public void getTextBounds(@NonNull CharSequence text, int start, int end, @NonNull Rect bounds) {
        // One of three getTextBounds overloads sharing a name. This one and the String form record
        // start and end indices, while the char[] form further down records index and count.
        CanvasTrace.accumulateWithArgs("getTextBounds", text, Integer.valueOf(start), Integer.valueOf(end), bounds);
        super.getTextBounds(text, start, end, bounds);
    }

    @Override // android.graphics.Paint
    public void getTextPath(String text, int start, int end, float x, float y, Path path) {
        // start and end are indices into text, and x, y is the origin of the outline. The recorded
        // arguments therefore differ from the char[] overload's index and count for the same
        // glyphs.
        CanvasTrace.accumulateWithArgs("getTextPath", text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Float.valueOf(y), path);
        super.getTextPath(text, start, end, x, y, path);
    }

    @Override // android.graphics.Paint
    public int getTextWidths(CharSequence text, int start, int end, float[] widths) {
        // widths needs at least end - start slots; for start 1 and end 4, three widths are written
        // at widths[0] to widths[2].
        CanvasTrace.accumulateWithArgs("getTextWidths", text, Integer.valueOf(start), Integer.valueOf(end), widths);
        return super.getTextWidths(text, start, end, widths);
    }

    @Override // android.graphics.Paint
    public float measureText(String text, int start, int end) {
        CanvasTrace.accumulateWithArgs("measureText", text, Integer.valueOf(start), Integer.valueOf(end));
        return super.measureText(text, start, end);
    }

    @Override // android.graphics.Paint
    public void set(Paint src) {
        // Copies every Paint property from src. A TextPaint passed under a Paint static type lands
        // here, so TextPaint's own fields are not copied by this overload.
        CanvasTrace.accumulateWithArgs("set", src);
        super.set(src);
    }

    @Override // android.graphics.Paint
    public void setColor(long color) {
        // The long carries a color space as well as the components. It is recorded as a boxed
        // Long, which keeps it distinguishable from setColor(int) entries.
        CanvasTrace.accumulateWithArgs("setColor", Long.valueOf(color));
        super.setColor(color);
    }

    @Override // android.graphics.Paint
    public void setShadowLayer(float radius, float dx, float dy, long shadowColor) {
        // Same trace name as the int-color overload above. Only the boxed type of the fourth
        // argument, Long here, tells the two apart.
        CanvasTrace.accumulateWithArgs("setShadowLayer", Float.valueOf(radius), Float.valueOf(dx), Float.valueOf(dy), Long.valueOf(shadowColor));
        super.setShadowLayer(radius, dx, dy, shadowColor);
    }

    @Override // android.graphics.Paint
    public int breakText(CharSequence text, int start, int end, boolean measureForwards, float maxWidth, float[] measuredWidth) {
        // Counts how many characters of [start, end) fit in maxWidth, measuring from start when
        // measureForwards is true and from end otherwise. With glyphs 10 wide and maxWidth 35,
        // forwards gives 3 and measuredWidth[0] becomes 30.
        CanvasTrace.accumulateWithArgs("breakText", text, Integer.valueOf(start), Integer.valueOf(end), Boolean.valueOf(measureForwards), Float.valueOf(maxWidth), measuredWidth);
        return super.breakText(text, start, end, measureForwards, maxWidth, measuredWidth);
    }

    @Override // android.graphics.Paint
    public int getOffsetForAdvance(CharSequence text, int start, int end, int contextStart, int contextEnd, boolean isRtl, float advance) {
        // start..end is the run being measured, and contextStart..contextEnd must enclose it. The
        // result is an offset into text, not into the run.
        CanvasTrace.accumulateWithArgs("getOffsetForAdvance", text, Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(contextStart), Integer.valueOf(contextEnd), Boolean.valueOf(isRtl), Float.valueOf(advance));
        return super.getOffsetForAdvance(text, start, end, contextStart, contextEnd, isRtl, advance);
    }

    @Override // android.graphics.Paint
    public float getRunAdvance(CharSequence text, int start, int end, int contextStart, int contextEnd, boolean isRtl, int offset) {
        CanvasTrace.accumulateWithArgs("getRunAdvance", text, Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(contextStart), Integer.valueOf(contextEnd), Boolean.valueOf(isRtl), Integer.valueOf(offset));
        return super.getRunAdvance(text, start, end, contextStart, contextEnd, isRtl, offset);
    }

    @Override // android.graphics.Paint
    public int getTextRunCursor(@NonNull CharSequence text, int contextStart, int contextEnd, boolean isRtl, int offset, int cursorOpt) {
        // contextEnd is an index here. A context covering "llo" in "hello" is recorded as 2, 5,
        // against 2, 3 in the char[] overload.
        CanvasTrace.accumulateWithArgs("getTextRunCursor", text, Integer.valueOf(contextStart), Integer.valueOf(contextEnd), Boolean.valueOf(isRtl), Integer.valueOf(offset), Integer.valueOf(cursorOpt));
        return super.getTextRunCursor(text, contextStart, contextEnd, isRtl, offset, cursorOpt);
    }

    @Override // android.graphics.Paint
    public void getTextBounds(char[] text, int index, int count, Rect bounds) {
        // index and count are an offset and a length. Bounds for "cde" within "abcdef" are
        // requested with 2, 3, not the 2, 5 the String and CharSequence forms would record.
        CanvasTrace.accumulateWithArgs("getTextBounds", text, Integer.valueOf(index), Integer.valueOf(count), bounds);
        super.getTextBounds(text, index, count, bounds);
    }

    @Override // android.graphics.Paint
    public int getTextWidths(String text, int start, int end, float[] widths) {
        // Same trace name as the other three getTextWidths overloads. Only the first argument's
        // type, String here, separates this entry from the CharSequence form, which records
        // identical numbers.
        CanvasTrace.accumulateWithArgs("getTextWidths", text, Integer.valueOf(start), Integer.valueOf(end), widths);
        return super.getTextWidths(text, start, end, widths);
    }

    @Override // android.graphics.Paint
    public float measureText(String text) {
        // Measures the whole string, so only the text itself is recorded, with no range arguments.
        CanvasTrace.accumulateWithArgs("measureText", text);
        return super.measureText(text);
    }

    @Override // android.graphics.Paint
    public int breakText(String text, boolean measureForwards, float maxWidth, float[] measuredWidth) {
        // Works over the whole string with no range. The entry therefore has four arguments,
        // against six for the other breakText overloads.
        CanvasTrace.accumulateWithArgs("breakText", text, Boolean.valueOf(measureForwards), Float.valueOf(maxWidth), measuredWidth);
        return super.breakText(text, measureForwards, maxWidth, measuredWidth);
    }

    @Override // android.graphics.Paint
    public int getTextWidths(String text, float[] widths) {
        // widths needs at least text.length() slots. The returned count is also recorded nowhere,
        // since the trace is taken before super runs.
        CanvasTrace.accumulateWithArgs("getTextWidths", text, widths);
        return super.getTextWidths(text, widths);
    }

    @Override // android.graphics.Paint
    public float measureText(CharSequence text, int start, int end) {
        // A call with a String static type binds to measureText(String, int, int) above, so this
        // overload only sees other CharSequence types. Both record the same name and the same
        // start and end values.
        CanvasTrace.accumulateWithArgs("measureText", text, Integer.valueOf(start), Integer.valueOf(end));
        return super.measureText(text, start, end);
    }
}
