/*
 * Wraps android.graphics.Paint so that each overridden call is first reported to CanvasTrace and
 * then handed unchanged to the superclass, whose result is returned as is. Calls without
 * parameters go through CanvasTrace.accumulate with only the method name; calls with parameters go
 * through accumulateWithArgs with the name followed by the arguments in declaration order. The
 * trace step always runs before super, so a call that then throws has already been reported.
 * Overloads share one trace name, and the class keeps no state of its own: all paint state lives
 * in Paint.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Paint that reports every call (and its arguments, if any) to CanvasTrace before delegating to Paint.
 */
public class LoggingPaint extends Paint {
    /**
     * Builds the paint through Paint's no-argument constructor; unlike the overrides, construction
     * itself sends nothing to CanvasTrace.
     */
    public LoggingPaint() {}

    /**
     * Parameterless getters such as this one reach CanvasTrace.accumulate once per call with the
     * name alone, so repeated queries carry no distinguishing data.
     */
    @Override
    public float ascent() {
        CanvasTrace.accumulate("ascent");
        return super.ascent();
    }

    /**
     * measuredWidth is an output array that super fills; because the trace call comes first, the
     * array still holds the caller's earlier contents at the moment it is handed to
     * accumulateWithArgs.
     */
    @Override
    public int breakText(char[] text, int index, int count, float maxWidth, float[] measuredWidth) {
        CanvasTrace.accumulateWithArgs("breakText", text, index, count, maxWidth, measuredWidth);
        return super.breakText(text, index, count, maxWidth, measuredWidth);
    }

    /**
     * Void methods keep the same order as the rest: report, then delegate, with nothing returned.
     */
    @Override
    public void clearShadowLayer() {
        CanvasTrace.accumulate("clearShadowLayer");
        super.clearShadowLayer();
    }

    @Override
    public float descent() {
        CanvasTrace.accumulate("descent");
        return super.descent();
    }

    /**
     * other may itself be a LoggingPaint; if super reads it through overridden getters, those
     * reads on other are traced as well, after this entry.
     */
    @Override
    public boolean equalsForTextMeasurement(@NonNull Paint other) {
        CanvasTrace.accumulateWithArgs("equalsForTextMeasurement", other);
        return super.equalsForTextMeasurement(other);
    }

    @Override
    public int getAlpha() {
        CanvasTrace.accumulate("getAlpha");
        return super.getAlpha();
    }

    /**
     * The nullable result from super is passed straight through with no check, matching the
     * superclass contract.
     */
    @Nullable
    @Override
    public BlendMode getBlendMode() {
        CanvasTrace.accumulate("getBlendMode");
        return super.getBlendMode();
    }

    @Override
    public int getColor() {
        CanvasTrace.accumulate("getColor");
        return super.getColor();
    }

    @Override
    public ColorFilter getColorFilter() {
        CanvasTrace.accumulate("getColorFilter");
        return super.getColorFilter();
    }

    /**
     * Reported under its own name, separate from getColor, so the int and long color reads can be
     * told apart in the trace.
     */
    @Override
    public long getColorLong() {
        CanvasTrace.accumulate("getColorLong");
        return super.getColorLong();
    }

    @Override
    public int getEndHyphenEdit() {
        CanvasTrace.accumulate("getEndHyphenEdit");
        return super.getEndHyphenEdit();
    }

    /**
     * src is read and dst is written by super only after the trace call, so the trace receives the
     * caller's two Path references before dst is filled.
     */
    @Override
    public boolean getFillPath(Path src, Path dst) {
        CanvasTrace.accumulateWithArgs("getFillPath", src, dst);
        return super.getFillPath(src, dst);
    }

    @Override
    public int getFlags() {
        CanvasTrace.accumulate("getFlags");
        return super.getFlags();
    }

    @Override
    public String getFontFeatureSettings() {
        CanvasTrace.accumulate("getFontFeatureSettings");
        return super.getFontFeatureSettings();
    }

    /**
     * Shares the trace name with the parameterless getFontMetrics further down; whether fm appears
     * among the arguments is what separates the two entries.
     */
    @Override
    public float getFontMetrics(FontMetrics fm) {
        CanvasTrace.accumulateWithArgs("getFontMetrics", fm);
        return super.getFontMetrics(fm);
    }

    @Override
    public int getFontMetricsInt(FontMetricsInt fmi) {
        CanvasTrace.accumulateWithArgs("getFontMetricsInt", fmi);
        return super.getFontMetricsInt(fmi);
    }

    @Override
    public float getFontSpacing() {
        CanvasTrace.accumulate("getFontSpacing");
        return super.getFontSpacing();
    }

    @Override
    public String getFontVariationSettings() {
        CanvasTrace.accumulate("getFontVariationSettings");
        return super.getFontVariationSettings();
    }

    @Override
    public int getHinting() {
        CanvasTrace.accumulate("getHinting");
        return super.getHinting();
    }

    @Override
    public float getLetterSpacing() {
        CanvasTrace.accumulate("getLetterSpacing");
        return super.getLetterSpacing();
    }

    @Override
    public MaskFilter getMaskFilter() {
        CanvasTrace.accumulate("getMaskFilter");
        return super.getMaskFilter();
    }

    /**
     * The char[] form and the CharSequence form near the end both report "getOffsetForAdvance";
     * the type of the first argument is what distinguishes them.
     */
    @Override
    public int getOffsetForAdvance(char[] text, int index, int count, int contextIndex, int contextCount, boolean rtl, float advance) {
        CanvasTrace.accumulateWithArgs("getOffsetForAdvance", text, index, count, contextIndex, contextCount, rtl, advance);
        return super.getOffsetForAdvance(text, index, count, contextIndex, contextCount, rtl, advance);
    }

    @Override
    public PathEffect getPathEffect() {
        CanvasTrace.accumulate("getPathEffect");
        return super.getPathEffect();
    }

    /**
     * The argument list passed to the trace matches the delegation exactly, with offset last in
     * both, so a reported entry can be matched parameter by parameter to this signature.
     */
    @Override
    public float getRunAdvance(char[] text, int start, int end, int contextStart, int contextEnd, boolean isRtl, int offset) {
        CanvasTrace.accumulateWithArgs("getRunAdvance", text, start, end, contextStart, contextEnd, isRtl, offset);
        return super.getRunAdvance(text, start, end, contextStart, contextEnd, isRtl, offset);
    }

    @Override
    public Shader getShader() {
        CanvasTrace.accumulate("getShader");
        return super.getShader();
    }

    @Override
    public int getShadowLayerColor() {
        CanvasTrace.accumulate("getShadowLayerColor");
        return super.getShadowLayerColor();
    }

    /**
     * Long-color counterpart of getShadowLayerColor, reported under a separate name.
     */
    @Override
    public long getShadowLayerColorLong() {
        CanvasTrace.accumulate("getShadowLayerColorLong");
        return super.getShadowLayerColorLong();
    }

    @Override
    public float getShadowLayerDx() {
        CanvasTrace.accumulate("getShadowLayerDx");
        return super.getShadowLayerDx();
    }

    @Override
    public float getShadowLayerDy() {
        CanvasTrace.accumulate("getShadowLayerDy");
        return super.getShadowLayerDy();
    }

    @Override
    public float getShadowLayerRadius() {
        CanvasTrace.accumulate("getShadowLayerRadius");
        return super.getShadowLayerRadius();
    }

    @Override
    public int getStartHyphenEdit() {
        CanvasTrace.accumulate("getStartHyphenEdit");
        return super.getStartHyphenEdit();
    }

    @Override
    public float getStrikeThruPosition() {
        CanvasTrace.accumulate("getStrikeThruPosition");
        return super.getStrikeThruPosition();
    }

    @Override
    public float getStrikeThruThickness() {
        CanvasTrace.accumulate("getStrikeThruThickness");
        return super.getStrikeThruThickness();
    }

    @Override
    public Cap getStrokeCap() {
        CanvasTrace.accumulate("getStrokeCap");
        return super.getStrokeCap();
    }

    @Override
    public Join getStrokeJoin() {
        CanvasTrace.accumulate("getStrokeJoin");
        return super.getStrokeJoin();
    }

    @Override
    public float getStrokeMiter() {
        CanvasTrace.accumulate("getStrokeMiter");
        return super.getStrokeMiter();
    }

    @Override
    public float getStrokeWidth() {
        CanvasTrace.accumulate("getStrokeWidth");
        return super.getStrokeWidth();
    }

    @Override
    public Style getStyle() {
        CanvasTrace.accumulate("getStyle");
        return super.getStyle();
    }

    @Override
    public Align getTextAlign() {
        CanvasTrace.accumulate("getTextAlign");
        return super.getTextAlign();
    }

    /**
     * Java picks this overload over the CharSequence one whenever the static argument type is
     * String: getTextBounds("ab", 0, 2, r) lands here, while a StringBuilder lands in the
     * CharSequence version. All three getTextBounds forms report the same name.
     */
    @Override
    public void getTextBounds(String text, int start, int end, Rect bounds) {
        CanvasTrace.accumulateWithArgs("getTextBounds", text, start, end, bounds);
        super.getTextBounds(text, start, end, bounds);
    }

    /**
     * Reports the read, then returns super's value under the same non-null contract.
     */
    @NonNull
    @Override
    public Locale getTextLocale() {
        CanvasTrace.accumulate("getTextLocale");
        return super.getTextLocale();
    }

    @NonNull
    @Override
    public LocaleList getTextLocales() {
        CanvasTrace.accumulate("getTextLocales");
        return super.getTextLocales();
    }

    /**
     * path receives the text outline from super after the trace call, so the reported Path is the
     * caller's object as it stood before this call added to it.
     */
    @Override
    public void getTextPath(char[] text, int index, int count, float x, float y, Path path) {
        CanvasTrace.accumulateWithArgs("getTextPath", text, index, count, x, y, path);
        super.getTextPath(text, index, count, x, y, path);
    }

    /**
     * advances is nullable and is reported as given, null included, together with advancesIndex,
     * before super writes any advances into it.
     */
    @Override
    public float getTextRunAdvances(@NonNull char[] chars, int index, int count, int contextIndex, int contextCount, boolean isRtl, @Nullable float[] advances, int advancesIndex) {
        CanvasTrace.accumulateWithArgs("getTextRunAdvances", chars, index, count, contextIndex, contextCount, isRtl, advances, advancesIndex);
        return super.getTextRunAdvances(chars, index, count, contextIndex, contextCount, isRtl, advances, advancesIndex);
    }

    /**
     * cursorOpt and offset are reported as raw ints, in the same order super receives them.
     */
    @Override
    public int getTextRunCursor(@NonNull char[] text, int contextStart, int contextEnd, boolean isRtl, int offset, int cursorOpt) {
        CanvasTrace.accumulateWithArgs("getTextRunCursor", text, contextStart, contextEnd, isRtl, offset, cursorOpt);
        return super.getTextRunCursor(text, contextStart, contextEnd, isRtl, offset, cursorOpt);
    }

    @Override
    public float getTextScaleX() {
        CanvasTrace.accumulate("getTextScaleX");
        return super.getTextScaleX();
    }

    @Override
    public float getTextSize() {
        CanvasTrace.accumulate("getTextSize");
        return super.getTextSize();
    }

    @Override
    public float getTextSkewX() {
        CanvasTrace.accumulate("getTextSkewX");
        return super.getTextSkewX();
    }

    /**
     * widths is written by super after tracing; the trace is handed the array while it still holds
     * its earlier contents.
     */
    @Override
    public int getTextWidths(char[] text, int index, int count, float[] widths) {
        CanvasTrace.accumulateWithArgs("getTextWidths", text, index, count, widths);
        return super.getTextWidths(text, index, count, widths);
    }

    @Override
    public Typeface getTypeface() {
        CanvasTrace.accumulate("getTypeface");
        return super.getTypeface();
    }

    @Override
    public float getUnderlinePosition() {
        CanvasTrace.accumulate("getUnderlinePosition");
        return super.getUnderlinePosition();
    }

    @Override
    public float getUnderlineThickness() {
        CanvasTrace.accumulate("getUnderlineThickness");
        return super.getUnderlineThickness();
    }

    @Override
    public float getWordSpacing() {
        CanvasTrace.accumulate("getWordSpacing");
        return super.getWordSpacing();
    }

    @Override
    public Xfermode getXfermode() {
        CanvasTrace.accumulate("getXfermode");
        return super.getXfermode();
    }

    /**
     * The queried string is the only argument, so each glyph check appears as its own entry.
     */
    @Override
    public boolean hasGlyph(String string) {
        CanvasTrace.accumulateWithArgs("hasGlyph", string);
        return super.hasGlyph(string);
    }

    @Override
    public boolean isElegantTextHeight() {
        CanvasTrace.accumulate("isElegantTextHeight");
        return super.isElegantTextHeight();
    }

    /**
     * One of four measureText overloads here, all reported as "measureText"; this array form is
     * told apart by its char[] argument followed by index and count.
     */
    @Override
    public float measureText(char[] text, int index, int count) {
        CanvasTrace.accumulateWithArgs("measureText", text, index, count);
        return super.measureText(text, index, count);
    }

    /**
     * Reported before super restores defaults, so the entry marks the point where earlier traced
     * settings stop applying.
     */
    @Override
    public void reset() {
        CanvasTrace.accumulate("reset");
        super.reset();
    }

    /**
     * If src is also a LoggingPaint and super reads it through overridden getters, those reads add
     * their own entries after this one.
     */
    @Override
    public void set(Paint src) {
        CanvasTrace.accumulateWithArgs("set", src);
        super.set(src);
    }

    /**
     * The four channel values are reported exactly as given, before super combines them; if super
     * routes through an overridden setter such as setColor, that call is traced too.
     */
    @Override
    public void setARGB(int a, int r, int g, int b) {
        CanvasTrace.accumulateWithArgs("setARGB", a, r, g, b);
        super.setARGB(a, r, g, b);
    }

    @Override
    public void setAlpha(int a) {
        CanvasTrace.accumulateWithArgs("setAlpha", a);
        super.setAlpha(a);
    }

    @Override
    public void setAntiAlias(boolean aa) {
        CanvasTrace.accumulateWithArgs("setAntiAlias", aa);
        super.setAntiAlias(aa);
    }

    @Override
    public void setBlendMode(@Nullable BlendMode blendmode) {
        CanvasTrace.accumulateWithArgs("setBlendMode", blendmode);
        super.setBlendMode(blendmode);
    }

    /**
     * Packed int form; the long overload further down reports the same name, so the argument's
     * type, int or long, shows which one ran.
     */
    @Override
    public void setColor(int color) {
        CanvasTrace.accumulateWithArgs("setColor", color);
        super.setColor(color);
    }

    /**
     * Setters that return a value hand back whatever super returns, unchanged.
     */
    @Override
    public ColorFilter setColorFilter(ColorFilter colorFilter) {
        CanvasTrace.accumulateWithArgs("setColorFilter", colorFilter);
        return super.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean dither) {
        CanvasTrace.accumulateWithArgs("setDither", dither);
        super.setDither(dither);
    }

    @Override
    public void setElegantTextHeight(boolean elegant) {
        CanvasTrace.accumulateWithArgs("setElegantTextHeight", elegant);
        super.setElegantTextHeight(elegant);
    }

    @Override
    public void setEndHyphenEdit(int endHyphen) {
        CanvasTrace.accumulateWithArgs("setEndHyphenEdit", endHyphen);
        super.setEndHyphenEdit(endHyphen);
    }

    @Override
    public void setFakeBoldText(boolean fakeBoldText) {
        CanvasTrace.accumulateWithArgs("setFakeBoldText", fakeBoldText);
        super.setFakeBoldText(fakeBoldText);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        CanvasTrace.accumulateWithArgs("setFilterBitmap", filter);
        super.setFilterBitmap(filter);
    }

    /**
     * The whole bit mask is reported as one int; single-bit setters such as setAntiAlias or
     * setDither are reported under their own names.
     */
    @Override
    public void setFlags(int flags) {
        CanvasTrace.accumulateWithArgs("setFlags", flags);
        super.setFlags(flags);
    }

    @Override
    public void setFontFeatureSettings(String settings) {
        CanvasTrace.accumulateWithArgs("setFontFeatureSettings", settings);
        super.setFontFeatureSettings(settings);
    }

    /**
     * The trace entry is written whether or not super then accepts the settings string, since
     * reporting happens before the boolean result is known.
     */
    @Override
    public boolean setFontVariationSettings(String fontVariationSettings) {
        CanvasTrace.accumulateWithArgs("setFontVariationSettings", fontVariationSettings);
        return super.setFontVariationSettings(fontVariationSettings);
    }

    @Override
    public void setHinting(int mode) {
        CanvasTrace.accumulateWithArgs("setHinting", mode);
        super.setHinting(mode);
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        CanvasTrace.accumulateWithArgs("setLetterSpacing", letterSpacing);
        super.setLetterSpacing(letterSpacing);
    }

    @Override
    public void setLinearText(boolean linearText) {
        CanvasTrace.accumulateWithArgs("setLinearText", linearText);
        super.setLinearText(linearText);
    }

    @Override
    public MaskFilter setMaskFilter(MaskFilter maskFilter) {
        CanvasTrace.accumulateWithArgs("setMaskFilter", maskFilter);
        return super.setMaskFilter(maskFilter);
    }

    @Override
    public PathEffect setPathEffect(PathEffect effect) {
        CanvasTrace.accumulateWithArgs("setPathEffect", effect);
        return super.setPathEffect(effect);
    }

    @Override
    public Shader setShader(Shader shader) {
        CanvasTrace.accumulateWithArgs("setShader", shader);
        return super.setShader(shader);
    }

    /**
     * Int-color form; the long-color overload near the end reports the same name with the same
     * four-argument layout.
     */
    @Override
    public void setShadowLayer(float radius, float dx, float dy, int shadowColor) {
        CanvasTrace.accumulateWithArgs("setShadowLayer", radius, dx, dy, shadowColor);
        super.setShadowLayer(radius, dx, dy, shadowColor);
    }

    @Override
    public void setStartHyphenEdit(int startHyphen) {
        CanvasTrace.accumulateWithArgs("setStartHyphenEdit", startHyphen);
        super.setStartHyphenEdit(startHyphen);
    }

    @Override
    public void setStrikeThruText(boolean strikeThruText) {
        CanvasTrace.accumulateWithArgs("setStrikeThruText", strikeThruText);
        super.setStrikeThruText(strikeThruText);
    }

    @Override
    public void setStrokeCap(Cap cap) {
        CanvasTrace.accumulateWithArgs("setStrokeCap", cap);
        super.setStrokeCap(cap);
    }

    @Override
    public void setStrokeJoin(Join join) {
        CanvasTrace.accumulateWithArgs("setStrokeJoin", join);
        super.setStrokeJoin(join);
    }

    @Override
    public void setStrokeMiter(float miter) {
        CanvasTrace.accumulateWithArgs("setStrokeMiter", miter);
        super.setStrokeMiter(miter);
    }

    @Override
    public void setStrokeWidth(float width) {
        CanvasTrace.accumulateWithArgs("setStrokeWidth", width);
        super.setStrokeWidth(width);
    }

    @Override
    public void setStyle(Style style) {
        CanvasTrace.accumulateWithArgs("setStyle", style);
        super.setStyle(style);
    }

    @Override
    public void setSubpixelText(boolean subpixelText) {
        CanvasTrace.accumulateWithArgs("setSubpixelText", subpixelText);
        super.setSubpixelText(subpixelText);
    }

    @Override
    public void setTextAlign(Align align) {
        CanvasTrace.accumulateWithArgs("setTextAlign", align);
        super.setTextAlign(align);
    }

    /**
     * The locale is reported before super applies it.
     */
    @Override
    public void setTextLocale(@NonNull Locale locale) {
        CanvasTrace.accumulateWithArgs("setTextLocale", locale);
        super.setTextLocale(locale);
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        CanvasTrace.accumulateWithArgs("setTextLocales", locales);
        super.setTextLocales(locales);
    }

    @Override
    public void setTextScaleX(float scaleX) {
        CanvasTrace.accumulateWithArgs("setTextScaleX", scaleX);
        super.setTextScaleX(scaleX);
    }

    @Override
    public void setTextSize(float textSize) {
        CanvasTrace.accumulateWithArgs("setTextSize", textSize);
        super.setTextSize(textSize);
    }

    @Override
    public void setTextSkewX(float skewX) {
        CanvasTrace.accumulateWithArgs("setTextSkewX", skewX);
        super.setTextSkewX(skewX);
    }

    @Override
    public Typeface setTypeface(Typeface typeface) {
        CanvasTrace.accumulateWithArgs("setTypeface", typeface);
        return super.setTypeface(typeface);
    }

    @Override
    public void setUnderlineText(boolean underlineText) {
        CanvasTrace.accumulateWithArgs("setUnderlineText", underlineText);
        super.setUnderlineText(underlineText);
    }

    @Override
    public void setWordSpacing(float wordSpacing) {
        CanvasTrace.accumulateWithArgs("setWordSpacing", wordSpacing);
        super.setWordSpacing(wordSpacing);
    }

    @Override
    public Xfermode setXfermode(Xfermode xfermode) {
        CanvasTrace.accumulateWithArgs("setXfermode", xfermode);
        return super.setXfermode(xfermode);
    }

    /**
     * Passes flags to Paint's constructor without tracing; any overridable method Paint's
     * constructor invokes on this object would still dispatch to the traced override.
     */
    public LoggingPaint(int flags) {
        super(flags);
    }

    /**
     * Parameterless form reported with plain accumulate, unlike the fm overload earlier, which
     * goes through accumulateWithArgs.
     */
    @Override
    public FontMetrics getFontMetrics() {
        CanvasTrace.accumulate("getFontMetrics");
        return super.getFontMetrics();
    }

    @Override
    public FontMetricsInt getFontMetricsInt() {
        CanvasTrace.accumulate("getFontMetricsInt");
        return super.getFontMetricsInt();
    }

    /**
     * Reached for non-String CharSequence arguments; a String resolves to the String overload
     * above at compile time.
     */
    @Override
    public void getTextBounds(@NonNull CharSequence text, int start, int end, @NonNull Rect bounds) {
        CanvasTrace.accumulateWithArgs("getTextBounds", text, start, end, bounds);
        super.getTextBounds(text, start, end, bounds);
    }

    /**
     * This String form takes start and end, while the char[] form earlier takes index and count,
     * yet both report "getTextPath". Numbers must be read against the argument types: (2, 3) here
     * means the single char at 2, but index 2 with count 3 there means chars 2 to 4.
     */
    @Override
    public void getTextPath(String text, int start, int end, float x, float y, Path path) {
        CanvasTrace.accumulateWithArgs("getTextPath", text, start, end, x, y, path);
        super.getTextPath(text, start, end, x, y, path);
    }

    @Override
    public int getTextWidths(CharSequence text, int start, int end, float[] widths) {
        CanvasTrace.accumulateWithArgs("getTextWidths", text, start, end, widths);
        return super.getTextWidths(text, start, end, widths);
    }

    @Override
    public float measureText(String text, int start, int end) {
        CanvasTrace.accumulateWithArgs("measureText", text, start, end);
        return super.measureText(text, start, end);
    }

    /**
     * Long color form; it shares the "setColor" name with the int overload, so only the argument's
     * type separates their entries.
     */
    @Override
    public void setColor(long color) {
        CanvasTrace.accumulateWithArgs("setColor", color);
        super.setColor(color);
    }

    /**
     * Long-color shadow form, reported under the same name as the int-color overload.
     */
    @Override
    public void setShadowLayer(float radius, float dx, float dy, long shadowColor) {
        CanvasTrace.accumulateWithArgs("setShadowLayer", radius, dx, dy, shadowColor);
        super.setShadowLayer(radius, dx, dy, shadowColor);
    }

    /**
     * measureForwards is reported alongside the range so that forward and backward breaks leave
     * distinct entries.
     */
    @Override
    public int breakText(CharSequence text, int start, int end, boolean measureForwards, float maxWidth, float[] measuredWidth) {
        CanvasTrace.accumulateWithArgs("breakText", text, start, end, measureForwards, maxWidth, measuredWidth);
        return super.breakText(text, start, end, measureForwards, maxWidth, measuredWidth);
    }

    /**
     * CharSequence counterpart of the char[] getOffsetForAdvance; here start and end bound the
     * text instead of index and count.
     */
    @Override
    public int getOffsetForAdvance(CharSequence text, int start, int end, int contextStart, int contextEnd, boolean rtl, float advance) {
        CanvasTrace.accumulateWithArgs("getOffsetForAdvance", text, start, end, contextStart, contextEnd, rtl, advance);
        return super.getOffsetForAdvance(text, start, end, contextStart, contextEnd, rtl, advance);
    }

    /**
     * CharSequence counterpart of the char[] getRunAdvance, reporting the same seven-argument
     * layout.
     */
    @Override
    public float getRunAdvance(CharSequence text, int start, int end, int contextStart, int contextEnd, boolean isRtl, int offset) {
        CanvasTrace.accumulateWithArgs("getRunAdvance", text, start, end, contextStart, contextEnd, isRtl, offset);
        return super.getRunAdvance(text, start, end, contextStart, contextEnd, isRtl, offset);
    }

    /**
     * CharSequence counterpart of the char[] getTextRunCursor; the range arguments are reported in
     * the same order.
     */
    @Override
    public int getTextRunCursor(@NonNull CharSequence text, int contextStart, int contextEnd, boolean isRtl, int offset, int cursorOpt) {
        CanvasTrace.accumulateWithArgs("getTextRunCursor", text, contextStart, contextEnd, isRtl, offset, cursorOpt);
        return super.getTextRunCursor(text, contextStart, contextEnd, isRtl, offset, cursorOpt);
    }

    /**
     * Third getTextBounds overload: the char[] with index and count tells it apart in the trace
     * from the String and CharSequence forms.
     */
    @Override
    public void getTextBounds(char[] text, int index, int count, Rect bounds) {
        CanvasTrace.accumulateWithArgs("getTextBounds", text, index, count, bounds);
        super.getTextBounds(text, index, count, bounds);
    }

    /**
     * widths is filled by super after the trace call, as in the other getTextWidths overloads.
     */
    @Override
    public int getTextWidths(String text, int start, int end, float[] measuredWidths) {
        CanvasTrace.accumulateWithArgs("getTextWidths", text, start, end, measuredWidths);
        return super.getTextWidths(text, start, end, measuredWidths);
    }

    /**
     * Only the text is reported; no range is passed, so the entry covers the whole string.
     */
    @Override
    public float measureText(String text) {
        CanvasTrace.accumulateWithArgs("measureText", text);
        return super.measureText(text);
    }

    /**
     * Whole-string breakText: the entry carries no range, only the string, direction flag, limit
     * and output array.
     */
    @Override
    public int breakText(String text, boolean measureForwards, float maxWidth,float[] measuredWidth) {
        CanvasTrace.accumulateWithArgs("breakText", text, measureForwards, maxWidth, measuredWidth);
        return super.breakText(text, measureForwards, maxWidth, measuredWidth);
    }

    /**
     * Two-argument form: the entry has only the string and the output array, which super fills
     * afterwards.
     */
    @Override
    public int getTextWidths(String text, float[] widths) {
        CanvasTrace.accumulateWithArgs("getTextWidths", text, widths);
        return super.getTextWidths(text, widths);
    }

    /**
     * A String argument with start and end resolves to the String overload above, so only other
     * CharSequence types, such as a StringBuilder, arrive here.
     */
    @Override
    public float measureText(CharSequence text, int start, int end) {
        CanvasTrace.accumulateWithArgs("measureText", text, start, end);
        return super.measureText(text, start, end);
    }
}
