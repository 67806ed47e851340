/*
 * Holds the style of one subtitle text item, turns its raw text into display text and paints it
 * onto a video canvas. Each style setter that changes a value calls resetLayout, which, under the
 * layout lock, drops the cached Layout and rebuilds transformedText from the text or the hint by
 * applying case, a character limit and list spans. The Layout is rebuilt lazily by assumeLayout
 * when measuring or drawing, as a BoringLayout for simple single-line text or as a StaticLayout
 * otherwise. onDraw centers the layout at a normalized point of the container and paints it in up
 * to three passes: shadow, stroke, then fill. Subclasses supply the real scale, measured and drawn
 * sizes, gestures and animation.
 */
package com.fendevan.videogenerator.subtitle.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import androidx.annotation.Nullable
import androidx.annotation.RequiresApi
import app.canvas.trace.TracingTextPaint
import app.core.MediaApplication
import app.media.CaseConstants
import com.fendevan.core.R
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.TextListFormat
import com.fendevan.videogenerator.subtitle.text.span.BulletListItemSpan
import com.fendevan.videogenerator.subtitle.text.span.BulletSpanUtils
import com.fendevan.videogenerator.subtitle.text.span.FixedLineHeightSpan
import com.fendevan.videogenerator.subtitle.text.span.NumberedLeadingMarginSpan
import com.fendevan.videogenerator.videocanvas.VideoDrawable
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import com.fendevan.data.project.EffectiveRender
import logging.Logger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

@Suppress("WeakerAccess")
abstract class BaseTextDrawable : VideoDrawable(), SubtitleTextStyle {

    companion object {
        private const val DEBUG = false
        /**
         * isBoring fills in and returns this single metrics object, which is shared by every
         * instance of the class.
         */
        private val UNKNOWN_BORING = BoringLayout.Metrics()
    }

    /**
     * Null after deserialization; getLayoutLock creates it under the instance monitor.
     */
    @Transient
    private var layoutLock: ReentrantLock? = null

    /**
     * Cached layout built from transformedText. Null means it must be rebuilt; only assumeLayout
     * sets it and only resetLayoutInternal clears it.
     */
    @Transient
    private var layout: Layout? = null

    /**
     * Created by assumeTextPaint and reconfigured with size, color, typeface, spacing and
     * underline each time that method runs.
     */
    @Transient
    protected var textPaint: TextPaint? = null

    @EffectiveRender
    private var fontName: String? = null

    @EffectiveRender
    private var fontPath: String? = null

    @EffectiveRender
    private var text: String? = null

    @EffectiveRender
    private var textColor = Color.WHITE

    @EffectiveRender
    private var strokeColor = 0x0001060A

    @EffectiveRender
    private var shadowColor = 0x0001060A

    /**
     * Unscaled size; the paint gets fontSize * scale * renderScale.
     */
    @EffectiveRender
    private var fontSize = 24F

    // 文字中心点相对于容器宽度的比例，可能大于或者小于1
    var normalizedCenterX: Float = 0.5f

    // 文字中心点相对于容器高度的比例，可能大于或者小于1
    var normalizedCenterY: Float = 0.5f

    /**
     * A non-positive value means no line limit, because createStaticLayoutAfter23 maps it to
     * Int.MAX_VALUE. Exactly 1, together with a positive maxWidth, turns on single-line trimming.
     */
    @EffectiveRender
    private var maxLines: Int = -1

    /**
     * A non-positive value means no width cap. A positive value is multiplied by getRealScale to
     * get pixels.
     */
    @EffectiveRender
    private var maxWidth: Float = -1f

    /**
     * Multiplied by getRealScale. The default -1 gives a negative floor, so the measured text
     * width always wins in getMaxWidth.
     */
    @EffectiveRender
    private var minWidth: Float = -1f

    /**
     * Becomes ellipsisHeight = ceil(maxHeight * realScale). A non-positive result turns off the
     * height trimming in makeSingleLayout.
     */
    @EffectiveRender
    private var maxHeight: Float = -1f

    /**
     * Applied in transformText after the case change, so the limit counts characters of the
     * case-converted text.
     */
    var maxChars: Int = -1

    /**
     * Display text recomputed by every resetLayoutInternal call. onDraw draws nothing while it is
     * null or empty.
     */
    @Transient
    private var transformedText: CharSequence? = ""

    /**
     * Compared against the textCase values of the TextCase entries; any value that matches none of
     * them leaves the text unchanged.
     */
    private var textCase: Int = CaseConstants.originalCaseOrdinal

    @EffectiveRender
    private var alignment = Layout.Alignment.ALIGN_NORMAL

    @EffectiveRender
    private var underLine = false

    /**
     * Only read by isTextVertical in this class; changing it resets the layout.
     */
    private var fontVertical = false

    /**
     * May hold null, which getTextListFormat and transformText both treat as NONE.
     */
    @EffectiveRender
    private var textListFormat: TextListFormat? = TextListFormat.NONE

    /**
     * Factor in the render font size. setScale resets the layout even when the value is unchanged.
     */
    @EffectiveRender
    private var scale: Float = 1f

    /**
     * Canvas matrix captured by setMatrixParam after the text has been translated into place and
     * drawn.
     */
    @Transient
    protected var currentMatrix: Matrix? = null

    /**
     * Inverse of currentMatrix. It is reused between draws and reset before each inversion.
     */
    @Transient
    protected var currentInvertMatrix: Matrix? = null

    /**
     * Stroke width is textSize * fraction; for example 48 px text and 0.05 give a 2.4 px stroke.
     * Zero disables the stroke pass.
     */
    @EffectiveRender
    private var strokeWidthFraction: Float = 0f

    /**
     * Scaled to a blur radius of shadowRadius * textSize * 0.125 in drawText.
     */
    @EffectiveRender
    private var shadowRadius: Float = 0f

    /**
     * Given in the same unit as fontSize and converted to ems by dividing by fontSize; for example
     * 2.4 at fontSize 24 gives letterSpacing 0.1.
     */
    @EffectiveRender
    private var letterSpacing: Float = 0f

    /**
     * Extra line spacing, relative to text size, folded into spacingMult by createStaticLayout.
     */
    @EffectiveRender
    private var lineSpacingScale = 0f

    /**
     * Ratio of the font's recommended line spacing to text size. It is cached on the first
     * createStaticLayout call, and later font or size changes keep reusing it until it is set back
     * to null.
     */
    @EffectiveRender
    private var fontLineHeightScale: Float? = null

    // 字体价格
    private var fontPrice: Double = 0.0

    private var lineHeightMultiple: Float = 1f

    /**
     * Recomputed on every createStaticLayout call. BoringLayout.make reads the current value, so a
     * boring layout uses the value from the latest static build (1 before any build).
     */
    @Transient
    private var spacingMult: Float = 1f

    @Transient
    private var spacingAdd: Float = 0f
    
    /**
     * Converts maxWidth, minWidth and maxHeight into pixels when a layout is built.
     */
    abstract fun getRealScale(): Float

    /**
     * Reused by onDraw for every frame to hold the text's bounds in container coordinates.
     */
    @Transient
    private var textRect: RectF? = RectF()

    /**
     * Width of one "a" after the current case is applied, refreshed by measureText.
     */
    @Transient
    protected var singleCharWidth: Float = 0.0f

    /**
     * The order matters: the paint must have its final size and typeface before the layout and the
     * single-character width are measured, and the subclass measures last from both.
     */
    fun measureText(): FloatArray {
        assumeTextPaint()
        assumeLayout()
        measureSingleCharLayout(textPaint)
        return measureTextInternal()
    }

    protected abstract fun measureTextInternal(): FloatArray

    @RequiresApi(Build.VERSION_CODES.M)
    private fun createStaticLayoutAfter23(
        textPaint: TextPaint,
        text: CharSequence,
        alignment: Layout.Alignment,
        availableWidth: Int,
        maxLines: Int,
        spacingMult: Float,
        spacingAdd: Float
    ): StaticLayout {
        // includePad is always on. A maxLines of 0 or -1 becomes Int.MAX_VALUE, so the text wraps
        // without limit.
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, availableWidth)
            .setAlignment(alignment).setLineSpacing(spacingAdd, spacingMult).setIncludePad(true)
            .setMaxLines(if (maxLines > 0) maxLines else Int.MAX_VALUE)
        // setUseLineSpacingFromFallbacks exists only from API 28 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUseLineSpacingFromFallbacks(true)
        }
        return builder.build()
    }

    @Suppress("unused")
    private fun createStaticLayoutPre23(
        textPaint: TextPaint,
        text: CharSequence,
        alignment: Layout.Alignment,
        availableWidth: Int,
        spacingMult: Float,
        spacingAdd: Float
    ): StaticLayout {
        return StaticLayout(
            text,
            0,
            text.length,
            textPaint,
            availableWidth,
            alignment,
            spacingMult,
            spacingAdd,
            true,
            TextUtils.TruncateAt.END,
            availableWidth
        )
    }

    // 行高比例按首次的字体度量缓存，行距倍数由 lineSpacingScale 推出
    protected fun createStaticLayout(
        textPaint: TextPaint,
        text: CharSequence,
        alignment: Layout.Alignment,
        availableWidth: Int,
        maxLines: Int
    ): StaticLayout {
        // getFontMetrics(null) returns the font's recommended line spacing in pixels at the
        // paint's current size.
        val fontMetrics = textPaint.getFontMetrics(null)
        if (fontLineHeightScale == null) {
            fontLineHeightScale = fontMetrics / textPaint.textSize
        }
        // For example, a cached ratio of 1.17 at a text size of 48 gives a fixed line height of
        // about 56 px, which FixedLineHeightSpan enforces.
        val lineHeight = textPaint.textSize * fontLineHeightScale!!
        spacingAdd = 0f
        // For example, textSize 48, lineSpacingScale 0.2 and 56 px font spacing give 48 * 0.2 / 56
        // + 1 ≈ 1.171. A scale of 0 gives exactly 1.
        spacingMult = textPaint.textSize * lineSpacingScale / fontMetrics + 1f
        val layoutText: CharSequence = if (lineHeight > 0f) {
            // SpannableString copies the spans already on the text, so list spans from
            // transformText survive next to the line-height span, which covers the whole text.
            val spannable = SpannableString(text)
            spannable.setSpan(
                FixedLineHeightSpan(lineHeight.toInt()),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable
        } else {
            text
        }
        return createStaticLayoutAfter23(
            textPaint,
            layoutText,
            alignment,
            availableWidth,
            maxLines,
            spacingMult,
            spacingAdd
        )
    }

    /**
     * Clamps the text's natural width. For example, a natural width of 400, maxWidth 200 and
     * realScale 1.5 give min(400, 300) = 300, and then max with minWidth * 1.5.
     */
    private fun getMaxWidth(showText: CharSequence): Float {
        return if (maxWidth > 0f) {
            max(
                min(
                    getTextMaxLineWidth(showText),
                    maxWidth * getRealScale()
                ),
                minWidth * getRealScale()
            )
        } else {
            // With no width cap only the minWidth floor applies; with the default -1 this is just
            // the natural width.
            max(getTextMaxLineWidth(showText), minWidth * getRealScale())
        }
    }

    private fun getTextMaxLineWidth(text: CharSequence): Float {
        return if (!TextUtils.isEmpty(text)) {
            // The width of the widest line when the text is not wrapped, measured with the
            // textPaint field.
            Layout.getDesiredWidth(text, textPaint)
        } else {
            0f
        }
    }

    /**
     * Returns null only when paint is null. Single-line "boring" text that fits becomes a
     * BoringLayout. Boring text that is too wide is either trimmed, when ellipsize is set, or left
     * to the StaticLayout path, which wraps it.
     */
    private fun makeSingleLayout(
        text: CharSequence,
        paint: TextPaint?,
        width: Int,
        alignment: Layout.Alignment,
        desiredWidth: Int,
        ellipsize: Boolean,
        ellipsisHeight: Int
    ): Layout? {
        var result: Layout? = null
        if (paint != null) {
            val boring = BoringLayout.isBoring(text, textPaint, UNKNOWN_BORING)
            if (boring != null) {
                val outerWidth = boring.width
                // A non-positive desiredWidth means no cap, so only the available width is
                // checked.
                if (outerWidth <= width && (desiredWidth <= 0 || outerWidth <= desiredWidth)) {
                    result = BoringLayout.make(
                        text,
                        paint,
                        width,
                        alignment,
                        spacingMult,
                        spacingAdd,
                        boring,
                        true
                    )
                } else if (ellipsize && outerWidth > width) {
                    // Characters are removed from the end one at a time, and at least one
                    // character is always kept; the boring metrics from the untrimmed text are
                    // reused.
                    var endText = text
                    // 1. Trim the text until its measured line width fits the wanted width.
                    while (getTextMaxLineWidth(endText) > width && endText.length > 1) {
                        endText = endText.subSequence(0, endText.length - 1)
                    }
                    // 2. Single-line layout, ellipsized at the desired width.
                    result = BoringLayout.make(
                        endText, paint, width, alignment, spacingMult, spacingAdd,
                        boring, true, null, desiredWidth
                    )
                }
            }
            if (result == null) {
                var sublayout: Layout
                // Height trimming removes one trailing character per pass and rebuilds the layout
                // each time. It stops at a single line or at a height no more than 10 px above
                // ellipsisHeight; for example, with a limit of 100 a 168 px three-line layout is
                // cut until it is 110 px or less.
                if (ellipsisHeight > 0 && text.isNotEmpty()) {
                    sublayout = createStaticLayout(paint, text, alignment, width, maxLines)
                    var lineCount = sublayout.lineCount
                    var subHeight = sublayout.height
                    var ellipsisText = text
                    while (lineCount > 1 && subHeight > ellipsisHeight + 10) {
                        ellipsisText = ellipsisText.subSequence(0, ellipsisText.length - 1)
                        sublayout = createStaticLayout(
                            paint,
                            ellipsisText,
                            alignment,
                            width,
                            maxLines
                        )
                        lineCount = sublayout.lineCount
                        subHeight = sublayout.height
                    }
                    // The layout is rebuilt from the final trimmed text.
                    sublayout = createStaticLayout(paint, ellipsisText, alignment, width, maxLines)
                } else {
                    sublayout = createStaticLayout(paint, text, alignment, width, maxLines)
                }
                result = sublayout
            }
        }
        return result
    }

    private fun measureSingleCharLayout(textPaint: TextPaint?) {
        textPaint ?: return
        // The probe character follows the current text case, so singleCharWidth matches the width
        // of the drawn glyphs.
        val text = when (TextCase.fromOrdinal(textCase)) {
            TextCase.TextCaseOriginal -> "a"
            TextCase.TextCaseUpper -> "a".uppercase()
            TextCase.TextCaseLower -> "a".lowercase()
            TextCase.TextCaseTitle -> TitleCaseUtils.toTitleCase("a")
        }
        singleCharWidth = textPaint.measureText(text)
    }

    protected abstract fun getDrawedWidthInternal(layout: Layout?): Float

    protected abstract fun getDrawedHeightInternal(layout: Layout?): Float

    fun getDrawedWidth(): Float {
        // Uses the cached layout as it is, which may be null before the first build; callers such
        // as onDraw run assumeLayout first.
        return getDrawedWidthInternal(layout)
    }

    fun getDrawedHeight(): Float {
        return getDrawedHeightInternal(layout)
    }

    open fun applyTextInputResult(textInputResult: String?) {
        setText(textInputResult)
    }

    open fun setText(textInputResult: String?) {
        // TextUtils.equals handles nulls, so setting null twice, or the same string again, does
        // not rebuild the layout.
        if (TextUtils.equals(textInputResult, text)) {
            return
        }
        text = textInputResult
        resetLayout("setTextInternal")
    }

    override fun onContainerSizeChanged() {
    }

    /**
     * Font choice order: the named font's typeface, unless it is missing or the default font; then
     * the typeface at fontPath; then the cached "Inter-Regular". Color and underline are reapplied
     * here on each call, so their setters do not reset the layout.
     */
    protected open fun assumeTextPaint() {
        if (textPaint == null) {
            textPaint = TracingTextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
        }
        assumeTextSize()
        textPaint?.color = textColor

        val font = FontHelper.getFontDetail(fontName)
        var typeface = font?.typeface
        if (typeface == null || (font != null && font.isDefault)) {
            if (!TextUtils.isEmpty(fontPath)) {
                typeface = FontHelper.getTypeface(fontPath!!)
            }
        }
        if (typeface == null) {
            typeface = FontHelper.getCachedTypeface("Inter-Regular")
        }
        textPaint?.typeface = typeface
        if (letterSpacing != 0f) {
            textPaint?.letterSpacing = letterSpacing / fontSize
        } else {
            textPaint?.letterSpacing = 0f
        }
        textPaint?.isUnderlineText = underLine
    }

    /**
     * Open so that subclasses can size the paint another way.
     */
    protected open fun assumeTextSize() {
        textPaint?.textSize = getRenderFontSize()
    }

    protected fun getRenderFontSize(fontSize: Float): Float {
        // For example, fontSize 24, scale 2 and renderScale 1.5 give 72.
        return fontSize * scale * renderScale
    }

    protected fun getRenderFontSize(): Float {
        return getRenderFontSize(fontSize)
    }

    @Synchronized
    protected fun getLayoutLock(): ReentrantLock {
        if (layoutLock == null) {
            layoutLock = ReentrantLock()
        }
        return layoutLock!!
    }

    fun resetLayout() {
        resetLayout("default")
    }

    // 持有布局锁时重置，避免与绘制并发
    fun resetLayout(source: String = "") {
        getLayoutLock().withLock {
            resetLayoutInternal()
        }
    }

    protected open fun resetLayoutInternal() {
        // transformText calls assumeTextPaint, so after any reset the paint exists and the next
        // assumeLayout can build. The hint is used whenever the text is null or empty.
        layout = null
        transformedText = transformText(if (!text.isNullOrEmpty()) text!! else textHint)
    }

    internal open fun transformText(showText: String): CharSequence {
        var text: CharSequence = showText
        // The paint must exist first because the list spans below are built from it.
        assumeTextPaint()

        val locale = MediaApplication.getApplication().resources.configuration.locale
        if (textCase != TextCase.TextCaseOriginal.textCase) {
            if (textCase == TextCase.TextCaseUpper.textCase) {
                // Case conversion uses the app's configured locale. Title case lowercases the text
                // first, so an all-caps input is title-cased too.
                text = showText.uppercase(locale)
            } else if (textCase == TextCase.TextCaseLower.textCase) {
                text = showText.lowercase(locale)
            } else if (textCase == TextCase.TextCaseTitle.textCase) {
                text = TitleCaseUtils.toTitleCase(showText.lowercase(locale))
            }
        }

        // Truncation comes after the case change and can shift the count; for example, "straße"
        // becomes the 7-character "STRASSE", which maxChars 6 cuts to "STRASS".
        if (maxChars > 0 && text.length > maxChars) {
            text = text.subSequence(0, maxChars)
        }

        if (textPaint != null && textListFormat != null && textListFormat != TextListFormat.NONE) {
            // Lines are split on "\n". For numbered lists the label is index + 1, so index 0 gets
            // "1. ".
            text = BulletSpanUtils.buildBulletText(text, "\n") { index: Int ->
                if (textListFormat == TextListFormat.NUMBER) {
                    NumberedLeadingMarginSpan(textPaint!!, "${index + 1}. ")
                } else {
                    BulletListItemSpan(textPaint!!)
                }
            }
        }
        return text
    }

    protected fun assumeLayout() {
        // The lock is reentrant, so onDraw can call this while it already holds the lock. The
        // layout is built only when the paint exists and the cache has been cleared.
        getLayoutLock().withLock {
            if (textPaint != null && transformedText != null && layout == null) {
                layout = makeNewLayout(transformedText!!)
            }
        }
    }

    open fun supportAlignmentSetting(): Boolean {
        return true
    }

    override fun getTextType(): Int {
        return 0
    }

    open fun setTextType(textType: Int) {

    }

    override fun supportMaxLines(): Int {
        return maxLines
    }

    override fun supportChangeFontSize(): Boolean {
        return true
    }

    override fun getAnchorTextBoxAlignment(): AnchorTextBoxAlignment {
        return AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE
    }

    override fun setAnchorTextBoxAlignment(alignment: AnchorTextBoxAlignment?) {
    }

    /**
     * With the default maxWidth of -1 and a realScale of 2, desiredWidth is ceil(-2) = -2, which
     * makeSingleLayout treats as no cap; maxHeight's default turns off height trimming in the same
     * way.
     */
    protected fun makeNewLayout(text: CharSequence): Layout? {
        return makeNewLayout(
            text,
            ceil(getMaxWidth(text)).toInt(),
            ceil(maxWidth * getRealScale()).toInt(),
            ceil(maxHeight * getRealScale()).toInt()
        )
    }

    private fun makeNewLayout(
        text: CharSequence,
        wantWidth: Int,
        desiredWidth: Int,
        ellipsisHeight: Int
    ): Layout? {
        // Trimming to the width applies only to single-line text that has a width cap.
        val ellipsize = maxLines == 1 && maxWidth > 0f
        return makeSingleLayout(
            text,
            textPaint,
            wantWidth,
            alignment,
            desiredWidth,
            ellipsize,
            ellipsisHeight
        )
    }

    open fun isAttributeEquals(textAttribute: SubtitleTextStyle?): Boolean {
        return true
    }

    abstract fun onDrawPre(canvas: Canvas, ptsUs: Long)

    abstract fun onDrawAfter(canvas: Canvas, ptsUs: Long)

    /**
     * Subclasses that return false skip the shadow and stroke passes, so only the fill pass is
     * drawn.
     */
    protected open fun drawShadowAndStroke(): Boolean {
        return true
    }

    protected open fun drawText(
        paint: TextPaint,
        canvas: Canvas,
        ptsUs: Long,
        text: CharSequence,
        textRect: RectF
    ) {
        if (textPaint == null) return
        // Everything, including onDrawPre's changes, is undone by restoreToCount at the end, so
        // the canvas leaves in the state it arrived in.
        val saveCount: Int = canvas.save()
        onDrawPre(canvas, ptsUs)
        canvas.translate(textRect.left, textRect.top)
        // Saved because the color assignments below overwrite the paint's alpha; it is restored
        // just before the fill pass.
        val textAlpha = paint.alpha
        textPaint?.set(paint)
        val textSize = textPaint!!.textSize

        val originalTextColor = textColor

        if (drawShadowAndStroke()) {
            var needDrawStroke = false
            if (Color.alpha(strokeColor) > 0 && strokeWidthFraction > 0f) {
                needDrawStroke = true
            }
            // Shadow alpha is capped at 0xFE, so a fully opaque shadow color is drawn with alpha
            // 254.
            val shadowAlpha = min(Color.alpha(shadowColor), 0xFE)
            if (shadowAlpha > 0) {
                // The glyph color is transparent in this pass, while the shadow layer uses
                // applyShadowColor.
                textPaint?.color = Color.TRANSPARENT
                val applyShadowColor = SubtitleUtil.withAlpha(shadowColor, shadowAlpha)
                // setShadowLayer removes the shadow when the radius is 0, so 0 is replaced by
                // 0.0001. For example, a radius of 1 at 48 px text blurs by 6 px, and the downward
                // offset is about 3.2 px.
                val radio = if (shadowRadius == 0f) 0.0001f else shadowRadius *
                        textSize * 0.125f
                textPaint?.setShadowLayer(
                    radio,
                    0f,
                    textSize * 0.066667f,
                    applyShadowColor
                )
                if (needDrawStroke) {
                    // With a stroke, the shadow pass also strokes the outline, so the shadow
                    // extends under the stroke's width.
                    textPaint?.style = Paint.Style.FILL_AND_STROKE
                    textPaint?.strokeWidth = textSize * strokeWidthFraction
                } else {
                    textPaint?.style = Paint.Style.FILL
                }
                layout?.draw(canvas)
            }

            if (needDrawStroke) {
                // The stroke pass has no shadow and draws only the outline in strokeColor.
                textPaint?.clearShadowLayer()
                textPaint?.strokeWidth = textSize * strokeWidthFraction
                textPaint?.style = Paint.Style.STROKE
                textPaint?.color = strokeColor
                layout?.draw(canvas)
            }
        }
        // The fill pass always runs, with the shadow cleared, the style set to FILL and the saved
        // alpha restored.
        textPaint?.clearShadowLayer()
        textPaint?.style = Paint.Style.FILL
        textPaint?.color = originalTextColor
        textPaint?.alpha = textAlpha
        System.nanoTime()
        layout?.draw(canvas)
        // Captured after the translation to textRect and after onDrawPre, so the matrix maps the
        // layout's own coordinates to the canvas.
        setMatrixParam(canvas)
        onDrawAfter(canvas, ptsUs)
        canvas.restoreToCount(saveCount)
    }

    override fun onDraw(canvas: Canvas, ptsUs: Long): Boolean {
        // Read once before the lock, so this frame's empty check and drawing use the same text
        // reference.
        val transformedText = this.transformedText
        if (transformedText.isNullOrEmpty()) {
            return false
        }

        getLayoutLock().withLock {
            try {
                assumeTextPaint()
                assumeLayout()

                val drawedWidth = getDrawedWidth()
                val drawedHeight = getDrawedHeight()
                if (drawedWidth == 0f || drawedHeight == 0f) {
                    return false
                }
                if (textRect == null) {
                    textRect = RectF()
                }
                // For example, a 1080x1920 container, a center of (0.5, 0.8) and a 400x100 text
                // give left = 540 - 200 = 340 and top = 1536 - 50 = 1486.
                val left = containerWidth * normalizedCenterX - drawedWidth / 2f
                val top = containerHeight * normalizedCenterY - drawedHeight / 2f
                textRect!!.set(left, top, left + drawedWidth, top + drawedHeight)
                drawText(textPaint!!, canvas, ptsUs, transformedText, textRect!!)
            } catch (e: Exception) {
                Logger.e(e, "error while draw text")
                return false
            }
        }

        return true
    }

    /**
     * Ignores its Int argument and draws at time 0.
     */
    override fun onDraw(canvas: Canvas, dalnoRelId: Int): Boolean {
        return onDraw(canvas, 0L)
    }

    override fun getFontName(): String? {
        return fontName
    }

    override fun setFontName(fontName: String?) {
        setFontName(fontName, false)
    }

    open fun setFontNameIgnoreFontPrice(fontName: String?) {
        setFontName(fontName, true)
    }

    /**
     * The price is updated only when the name actually changes and ignoreFontPrice is false;
     * setFontNameIgnoreFontPrice keeps the old price.
     */
    private fun setFontName(fontName: String?, ignoreFontPrice: Boolean) {
        if (this.fontName != fontName) {
            this.fontName = fontName
            if (!ignoreFontPrice) {
                fontPrice = FontHelper.getFontScale(fontName)
            }
            resetLayout("setFontName")
        }
    }

    override fun getFontPath(): String? {
        return fontPath
    }

    override fun setFontPath(fontPath: String?) {
        if (this.fontPath != fontPath) {
            this.fontPath = fontPath
            resetLayout("setFontPath")
        }
    }

    override fun getFontPrice(): Double {
        return fontPrice
    }

    /**
     * Only stores the value; the layout is not reset.
     */
    open fun setFontPrice(fontPrice: Double) {
        this.fontPrice = fontPrice
    }

    override fun getFontSize(): Float {
        return fontSize
    }

    override fun setFontSize(fontSize: Float) {
        // Exact float equality, so even a tiny difference triggers a rebuild.
        if (this.fontSize == fontSize) {
            return
        }
        this.fontSize = fontSize
        resetLayout("setFontSize")
    }

    fun getText(): String? {
        return text
    }

    /**
     * Shown through transformText whenever text is null or empty; changing it does not reset the
     * layout.
     */
    var textHint: String = MediaApplication.getApplication().getString(R.string.subtitle_hint_input_title)

    override fun getTextColor(): Int {
        return textColor
    }

    override fun setTextColor(color: Int) {
        // No reset is needed: assumeTextPaint reapplies the color on the next draw.
        textColor = color
    }

    override fun setTextColorOpacity(opacity: Float) {
        // Opacity 0..1 maps to alpha by truncation; for example, 0.5 gives 127.
        textColor = SubtitleUtil.withAlpha(textColor, (opacity * 255).toInt())
    }

    override fun getTextStrokeColor(): Int {
        return strokeColor
    }

    override fun getStrokeColorOpacity(): Float {
        // For example, alpha 51 gives 0.2.
        return Color.alpha(getTextStrokeColor()) * 1f / 255
    }

    override fun setTextStrokeColor(color: Int) {
        // Unlike setTextColor, stroke and shadow color changes reset the layout.
        if (strokeColor != color) {
            strokeColor = color
            resetLayout("setTextStrokeColor")
        }
    }

    override fun setTextStrokeColorOpacity(opacity: Float) {
        setTextStrokeColor(SubtitleUtil.withAlpha(strokeColor, (opacity * 255).toInt()))
    }

    override fun getTextShadowColor(): Int {
        return shadowColor
    }

    override fun setTextShadowColor(color: Int) {
        if (shadowColor != color) {
            shadowColor = color
            resetLayout("setTextShadowColor")
        }
    }

    override fun setTextShadowOpacity(opacity: Float) {
        setTextShadowColor(SubtitleUtil.withAlpha(shadowColor, (opacity * 255).toInt()))
    }

    override fun getTextShadowOpacity(): Float {
        return Color.alpha(shadowColor) * 1f / 255
    }

    override fun getMaxWidth(): Float {
        return maxWidth
    }

    override fun setMaxWidth(maxWidth: Float) {
        if (this.maxWidth == maxWidth) {
            return
        }
        this.maxWidth = maxWidth
        resetLayout("setMaxWidth")
    }

    open fun getMinWidth(): Float {
        return minWidth
    }

    override fun setMinWidth(minWidth: Float) {
        if (this.minWidth == minWidth) {
            return
        }
        this.minWidth = minWidth
        resetLayout("setMinWidth")
    }

    open fun getMaxHeight(): Float {
        return maxHeight
    }

    open fun setMaxHeight(maxHeight: Float) {
        if (this.maxHeight == maxHeight) {
            return
        }
        this.maxHeight = maxHeight
        resetLayout("setMaxHeight")
    }

    open fun getMaxLines(): Int {
        return maxLines
    }

    open fun setMaxLines(maxLines: Int) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines
            resetLayout("setMaxLines")
        }
    }

    override fun isUnderLine(): Boolean {
        return underLine
    }

    override fun setUnderLine(isUnderLine: Boolean) {
        // Applied to the paint by the next assumeTextPaint; the cached layout is kept.
        underLine = isUnderLine
    }

    override fun isTextVertical(): Boolean {
        return fontVertical
    }

    override fun setTextVertical(textVertical: Boolean) {
        if (isTextVertical() != textVertical) {
            fontVertical = textVertical
            resetLayout("setTextVertical")
        }
    }

    override fun getTextCase(): Int {
        return textCase
    }

    override fun setTextCase(textCase: Int) {
        if (this.textCase != textCase) {
            this.textCase = textCase
            resetLayout("setTextCase")
        }
    }

    override fun getAlignment(): Layout.Alignment {
        return alignment
    }

    override fun setAlignment(alignment: Layout.Alignment) {
        if (this.alignment != alignment) {
            this.alignment = alignment
            resetLayout("setAlignment")
        }
    }

    override fun getTextListFormat(): TextListFormat {
        return textListFormat ?: TextListFormat.NONE
    }

    override fun setTextListFormat(textListFormat: TextListFormat?) {
        if (this.textListFormat != textListFormat) {
            this.textListFormat = textListFormat
            resetLayout("setTextListFormat")
        }
    }

    fun getScale(): Float {
        return scale
    }

    fun setScale(value: Float) {
        // Always resets, with no equality check, unlike the other setters.
        scale = value
        resetLayout()
    }

    override fun getWidth(): Float {
        return 0f
    }

    /**
     * canvas.matrix returns a copy. If that copy cannot be inverted, Matrix.invert leaves the
     * freshly reset inverse unchanged. When displayArea is set, both matrices are pre-translated
     * by its top-left offset, in opposite directions.
     */
    protected open fun setMatrixParam(canvas: Canvas) {
        currentMatrix = canvas.matrix
        if (currentInvertMatrix == null) {
            currentInvertMatrix = Matrix()
        } else {
            currentInvertMatrix?.reset()
        }
        currentMatrix?.invert(currentInvertMatrix)
        displayArea?.let {
            currentMatrix?.preTranslate(it.left.toFloat(), it.top.toFloat())
            currentInvertMatrix?.preTranslate(-it.left.toFloat(), -it.top.toFloat())
        }
    }

    override fun getTextStrokeWidthFraction(): Float {
        return strokeWidthFraction
    }

    override fun setTextStrokeWidthFraction(strokeWidth: Float) {
        // Changes reset the layout even though the stroke width is applied only at draw time.
        if (strokeWidthFraction == strokeWidth) {
            return
        }
        strokeWidthFraction = strokeWidth
        resetLayout("setTextStrokeWidthFraction")
    }

    override fun setTextShadowRadius(shadowRadius: Float) {
        if (this.shadowRadius == shadowRadius) {
            return
        }
        this.shadowRadius = shadowRadius
        resetLayout("setTextShadowRadius")
    }

    override fun getTextShadowRadius(): Float {
        return shadowRadius
    }

    override fun getLetterSpacing(): Float {
        return letterSpacing
    }

    override fun setLetterSpacing(letterSpacing: Float) {
        if (this.letterSpacing == letterSpacing) {
            return
        }
        this.letterSpacing = letterSpacing
        resetLayout("setLetterSpacing")
    }

    override fun getLineSpacingScale(): Float {
        return lineSpacingScale
    }

    override fun setLineSpacingScale(lineSpacingScale: Float) {
        if (this.lineSpacingScale == lineSpacingScale) {
            return
        }
        this.lineSpacingScale = lineSpacingScale
        resetLayout("setLineSpacingScale")
    }

    open fun getFontLineHeightScale(): Float? {
        return fontLineHeightScale
    }

    open fun setFontLineHeightScale(fontLineHeightScale: Float?) {
        // Setting null makes the next createStaticLayout measure the ratio again from the current
        // font.
        if (this.fontLineHeightScale != fontLineHeightScale) {
            this.fontLineHeightScale = fontLineHeightScale
            resetLayout("setFontLineHeightScale")
        }
    }

    /**
     * Gesture callbacks that subclasses implement for touch interaction with the text.
     */
    abstract fun onSingleTapUp(event: MotionEvent): Boolean

    abstract fun onDown(event: MotionEvent): Boolean

    abstract fun onScroll(startEvent: MotionEvent?, currentEvent: MotionEvent?): Boolean

    abstract fun onActionCancelOrUp(event: MotionEvent): Boolean

    /**
     * When set, its top-left shifts the matrices captured in setMatrixParam.
     */
    @Transient
    var displayArea: Rect? = null

    abstract fun setSubtitleAnimation(subtitleAnimation: SubtitleAnimation)

    @Nullable
    abstract override fun getSubtitleAnimation(): SubtitleAnimation?

    abstract fun setPreviewAnimation(preview: Boolean)

    abstract fun isPreviewAnimation(): Boolean

    /**
     * 获取文本布局，必要时先创建
     */
    fun getLayout(): Layout? {
        // May still return null if no paint has been created yet, because assumeLayout builds only
        // once textPaint exists.
        assumeLayout()
        return layout
    }

    /**
     * 获取经过大小写、列表格式转换后的文本
     */
    fun getTransformedText(): CharSequence? {
        // Returns the current reference without taking the layout lock.
        return transformedText
    }

    abstract fun getDrawedSingleCharWidth(): Float

    var id: Int = 0
    var index: Int = 0
}
