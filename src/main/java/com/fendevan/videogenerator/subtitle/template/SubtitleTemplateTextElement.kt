/*
 * Wraps a SubtitleTemplateTextDrawable as one text layer of a subtitle template and adds a rounded
 * background label behind it. `parse` reads a TextElement once to seed the drawable's style and
 * this object's size limits and label settings. After that, most style setters follow one pattern:
 * update the drawable, sometimes request a relayout or content refresh, then call `changeElement`
 * to write the same value into the matching title of the root stack container's template metadata.
 * `resetLayout` pushes the scaled limits into the drawable, and `computeSize` turns the drawable's
 * measured pixels into normalized width and height clamped by those limits.
 */
package com.fendevan.videogenerator.subtitle.template

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.TextUtils
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import com.fendevan.data.bean.subtitle.TextAlignment
import com.fendevan.data.bean.subtitle.TextElement
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.data.project.EffectiveRender
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment
import com.fendevan.videogenerator.subtitle.LabelStyled
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.TextListFormat
import com.fendevan.videogenerator.subtitle.template.text.SubtitleTemplateTextDrawable
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.videogenerator.subtitle.text.TextCase
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.vlog.base.extensions.toColorInt
import kotlin.math.max
import kotlin.math.abs
import kotlin.math.min
import logging.Logger
import app.media2.ColorUtils2
import media.FileUtils
import app.canvas.trace.LoggingPaint
import app.subtitle.template.SubtitleTemplateParser

/**
 * Acts as both the template element and the LabelStyled target, so the label (background) getters
 * and setters below operate on the background fields of this class.
 */
class SubtitleTemplateTextElement : BaseSubtitleTemplateElement(), LabelStyled {
    /**
     * Text styling, measuring and drawing are delegated to this drawable. This class keeps its own
     * copies only of the size and line limits, the text type and the background label settings.
     */
    @EffectiveRender
    private val textDrawable = SubtitleTemplateTextDrawable()

    /**
     * Set only through setTextType. It is never read from or written to the TextElement.
     */
    private var textType = 0

    /**
     * Kept in template units before render scaling. A value of -1 means unset: computeSize clamps
     * only when the value is positive, and parse overwrites it only with positive values.
     */
    private var maxWidth = -1f

    /**
     * computeSize always takes the max of the measured width and this scaled value, so a negative
     * scaled value never widens the box.
     */
    private var minWidth = -1f

    //最大高度 -1 代表自适应
    private var maxHeight = -1f

    //默认没有
    private var maxLines = -1
    /**
     * Written only by parse. getFontSize and setFontSize read and write the drawable's size, not
     * this field.
     */
    private var fontSize = 1f

    /**
     * Transient, so it is skipped by serialization. The setter mirrors it into the drawable.
     */
    @Transient
    private var editing = false
    @Transient
    private var adjusting = false

    /**
     * ARGB color. Its alpha both gates drawing in drawBeforeClipping and supplies getLabelOpacity.
     */
    private var backgroundColor = 0
    /**
     * Corner fraction, not pixels. drawBeforeClipping multiplies it by half of the padded box's
     * shorter side.
     */
    private var backgroundRadius = 0f
    /**
     * Despite the name, drawBeforeClipping applies this padding above and below the text, and
     * getNormalizedHeightWithLabel adds it to the height.
     */
    private var backgroundPaddingH = 0f
    /**
     * Applied to the left and right of the text, and added to the width in
     * getNormalizedWidthWithLabel.
     */
    private var backgroundPaddingV = 0f
    /**
     * The offsets are set only through setLabelOffsetX/Y. They are not parsed or persisted, and
     * getRealSize converts them when drawing.
     */
    private var backgroundOffsetX: Float = 0f
    private var backgroundOffsetY: Float = 0f

    /**
     * Transient, so it can be null after deserialization. For that reason, all use goes through
     * assumeBackgroundPaint.
     */
    @Transient
    private var backgroundPaint: LoggingPaint? = LoggingPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Recreates the paint if needed and copies backgroundColor into it on every call. The label
     * setters change only the field, so the paint must be synced right before each draw.
     */
    private fun assumeBackgroundPaint() {
        if (backgroundPaint == null) {
            backgroundPaint = LoggingPaint(Paint.ANTI_ALIAS_FLAG)
        }
        backgroundPaint!!.color = backgroundColor
    }

    /**
     * The drawable gets the same container size, so its measurements share the pixel space that
     * computeSize divides by.
     */
    override fun onSetContainerSize(w: Int, h: Int) {
        super.onSetContainerSize(w, h)
        textDrawable.setContainerSize(w, h)
    }

    /**
     * Returns true only when a visible background was drawn. A fully transparent backgroundColor
     * skips all work and returns false.
     */
    override fun drawBeforeClipping(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Boolean {
        return if (Color.alpha(backgroundColor) > 0) {
            assumeBackgroundPaint()
            val paddingH = getRealSize(backgroundPaddingH)
            val paddingV = getRealSize(backgroundPaddingV)
            val w = right - left
            val h = bottom - top
            // Corner radius is the fraction times half the shorter padded side. For example,
            // w=200, h=50, paddingV=10, paddingH=5 and fraction 0.5 give min(220, 60) / 2 × 0.5 =
            // 15. A fraction of 1 gives fully rounded ends.
            val r = backgroundRadius * min(paddingV * 2 + w, paddingH * 2 + h) / 2
            // Saving and restoring isolates the offset translate, so it does not shift anything
            // drawn after the background.
            val saveCount = canvas.save()
            canvas.translate(getRealSize(backgroundOffsetX), getRealSize(backgroundOffsetY))
            // The rect is built from width and height around the origin, so left and top affect
            // only the size, not the position.
            canvas.drawRoundRect(-paddingV, -paddingH, w + paddingV, h + paddingH, r, r, backgroundPaint!!)
            canvas.restoreToCount(saveCount)
            true
        } else {
            false
        }
    }

    override var isAdjusting: Boolean
        get() = adjusting
        set(value) {
            this.adjusting = value
            textDrawable.isAdjusting = value
        }

    override var isEditing: Boolean
        get() = editing
        set(value) {
            this.editing = value
            textDrawable.isEditing = value
        }

    /**
     * Preview animation is not supported here. The getter is fixed to false, and the setter
     * ignores its argument.
     */
    fun isPreviewAnimation(): Boolean {
        return false
    }

    fun setPreviewAnimation(previewAnimation: Boolean) {}

    /**
     * This element reports no subtitle animation, and setSubtitleAnimation discards its argument.
     */
    override fun getSubtitleAnimation(): SubtitleAnimation? {
        return null
    }

    fun setSubtitleAnimation(animation: SubtitleAnimation) {}

    fun getText(): String? {
        return textDrawable.getText()
    }

    /**
     * Always reports a mismatch, whatever style is passed.
     */
    fun isAttributeEquals(textAttribute: SubtitleTextStyle): Boolean {
        return false
    }

    override fun getTextShadowRadius(): Float {
        return textDrawable.textShadowRadius
    }

    override fun setTextShadowRadius(shadowRadius: Float) {
        textDrawable.setTextShadowRadius(shadowRadius)
        // The shadow blur is persisted unchanged. parse applies it only when shadowColorHex is
        // present.
        changeElement {
            it.shadowBlur = shadowRadius
        }
    }

    override fun setTextStrokeWidthFraction(strokeWidth: Float) {
        textDrawable.setTextStrokeWidthFraction(strokeWidth)
        changeElement {
            // Persisted as a percentage, and parse divides by 100 to reverse it. For example, 0.05
            // is stored as 5.
            it.strokeWidth = strokeWidth * 100
        }
    }

    override fun getTextStrokeWidthFraction(): Float {
        return textDrawable.textStrokeWidthFraction
    }

    override fun setTextShadowColor(shadowColor: Int) {
        textDrawable.setTextShadowColor(shadowColor)
        changeElement {
            // The color is read back from the drawable after setting, so the hex holds whatever
            // color the drawable keeps, including its alpha.
            it.shadowColorHex = ColorUtils2.toRgbaHex(textDrawable.textShadowColor)
        }
    }

    override fun getTextShadowColor(): Int {
        return textDrawable.textShadowColor
    }

    override fun setTextShadowOpacity(opacity: Float) {
        textDrawable.setTextShadowOpacity(opacity)
        // Opacity has no field of its own in the element. It survives only as the alpha of
        // shadowColorHex, which is rebuilt from the drawable's current shadow color.
        changeElement {
            it.shadowColorHex = ColorUtils2.toRgbaHex(textDrawable.textShadowColor)
        }
    }

    override fun getTextShadowOpacity(): Float {
        return textDrawable.textShadowOpacity
    }

    override fun setTextStrokeColor(strokeColor: Int) {
        textDrawable.setTextStrokeColor(strokeColor)
        changeElement {
            // Like the shadow, stroke opacity is persisted only as the alpha inside
            // strokeColorHex.
            it.strokeColorHex = ColorUtils2.toRgbaHex(textDrawable.textStrokeColor)
        }
    }

    override fun getTextStrokeColor(): Int {
        return textDrawable.textStrokeColor
    }

    override fun setTextStrokeColorOpacity(opacity: Float) {
        textDrawable.setTextStrokeColorOpacity(opacity)
        changeElement {
            it.strokeColorHex = ColorUtils2.toRgbaHex(textDrawable.textStrokeColor)
        }
    }

    override fun getStrokeColorOpacity(): Float {
        return textDrawable.strokeColorOpacity
    }

    override fun isTextVertical(): Boolean {
        return textDrawable.isTextVertical
    }

    /**
     * Orientation changes the content but is not written to the TextElement.
     */
    override fun setTextVertical(isVertical: Boolean) {
        textDrawable.isTextVertical = isVertical
        notifyContentUpdated()
    }

    override fun setTextColor(color: Int) {
        textDrawable.textColor = color
        changeElement {
            // The argument is persisted directly, while setTextColorOpacity reads the combined
            // color back from the drawable.
            it.textColorHex = ColorUtils2.toRgbaHex(color)
        }
    }

    override fun setTextColorOpacity(opacity: Float) {
        textDrawable.setTextColorOpacity(opacity)
        changeElement {
            it.textColorHex = ColorUtils2.toRgbaHex(textDrawable.textColor)
        }
    }

    override fun getTextColor(): Int {
        return textDrawable.textColor
    }

    override fun getTextType(): Int {
        return textType
    }

    fun setTextType(textType: Int) {
        this.textType = textType
    }

    override fun setOpacity(opacity: Float) {
        super.setOpacity(opacity)
        // Opacity goes to both the base element and the drawable, so both apply the same value.
        textDrawable.setOpacity(opacity)
    }

    override fun getTextListFormat(): TextListFormat? {
        return textDrawable.textListFormat
    }

    override fun setTextListFormat(textListFormat: TextListFormat) {
        // The list format is kept only in the drawable and is not persisted.
        textDrawable.setTextListFormat(textListFormat)
    }

    override fun getLetterSpacing(): Float {
        return textDrawable.letterSpacing
    }

    override fun setLetterSpacing(letterSpacing: Float) {
        textDrawable.letterSpacing = letterSpacing
        // The layout is reset before the refresh so the new spacing is measured. The value is
        // persisted as kern, which parse feeds back through setLetterSpacing.
        textDrawable.resetLayout()
        notifyContentUpdated()
        changeElement {
            it.kern = letterSpacing
        }
    }

    override fun getLineSpacingScale(): Float {
        return textDrawable.lineSpacingScale
    }

    override fun setLineSpacingScale(lineSpacingScale: Float) {
        textDrawable.lineSpacingScale = lineSpacingScale
        // Same order as letter spacing. parse reads lineSpacingScale back first, before the other
        // line-height fields.
        textDrawable.resetLayout()
        notifyContentUpdated()
        changeElement {
            it.lineSpacingScale = lineSpacingScale
        }
    }

    override fun getBaselineHeight(): Float {
        // Gives the baseline's distance from the vertical centre in normalized height units. For
        // example, baseline 40 with drawn height 50 gives (0.8 − 0.5) × normalizedHeight. The `*
        // 1f` forces floating-point division.
        return (textDrawable.getBaseline() * 1f / textDrawable.getDrawedHeight() - 0.5f) * normalizedHeight
    }

    override fun setDisplayArea(displayArea: Rect) {
        textDrawable.displayArea = displayArea
    }

    override fun resetLayout() {
        // The stored limits stay in template units. Each is scaled by renderScale through
        // scaleIfNonZero every time this runs, and maxLines is passed unscaled.
        textDrawable.setMaxWidth(SubtitleUtil.scaleIfNonZero(maxWidth, renderScale))
        textDrawable.setMaxHeight(SubtitleUtil.scaleIfNonZero(maxHeight, renderScale))
        textDrawable.setMinWidth(SubtitleUtil.scaleIfNonZero(minWidth, renderScale))
        textDrawable.setMaxLines(maxLines)
        textDrawable.resetLayout()
    }

    override fun getFontPrice(): Double {
        return textDrawable.fontPrice
    }

    /**
     * Persisted so the template keeps the price of the chosen font.
     */
    fun setFontPrice(fontPrice: Double) {
        textDrawable.fontPrice = fontPrice
        changeElement {
            it.fontPrice = fontPrice
        }
    }

    override fun getFontSize(): Float {
        return textDrawable.fontSize
    }

    override fun setFontSize(fontSize: Float) {
        // Only the drawable's size changes here. The `fontSize` field keeps its parsed value.
        textDrawable.fontSize = fontSize
        notifyContentUpdated()
        changeElement {
            it.fontPointSize = fontSize
        }
    }

    override fun getFontName(): String? {
        return textDrawable.fontName
    }

    override fun setFontName(fontName: String?) {
        setFontName(fontName, false)
    }

    /**
     * Same as setFontName, except the font price stays unchanged.
     */
    fun setFontNameIgnoreFontPrice(fontName: String?) {
        setFontName(fontName, true)
    }

    private fun setFontName(fontName: String?, ignoreFontPrice: Boolean) {
        textDrawable.setFontName(fontName)
        if (!ignoreFontPrice) {
            // The price comes from FontHelper.getFontScale for the new name and goes through
            // setFontPrice, so it is persisted too.
            setFontPrice(FontHelper.getFontScale(fontName))
        }
        notifyContentUpdated()
        changeElement {
            it.fontName = fontName
            // Both name fields get the same value, matching parse, which also keeps them equal.
            it.fontPostScriptName = fontName
        }
    }

    override fun getFontPath(): String? {
        return textDrawable.fontPath
    }

    override fun setFontPath(fontPath: String) {
        textDrawable.fontPath = fontPath
        notifyContentUpdated()
        changeElement {
            it.fontFilePath = fontPath
        }
    }

    override fun setDurationUs(durationUs: Long) {
        super.setDurationUs(durationUs)
        // The drawable keeps its own copy of the timing, so both setters forward after updating
        // the base.
        textDrawable.durationUs = durationUs
    }

    override fun setStartTimeUs(startTimeUs: Long) {
        super.setStartTimeUs(startTimeUs)
        textDrawable.startTimeUs = startTimeUs
    }

    override fun getDescription(): String? {
        // Falls back to the hint when no text is set. Non-empty text is cut to its first line, and
        // otherwise the hint is returned as is, which may be null or empty.
        var text = getText()
        if (text == null) {
            text = getTextHint()
        }
        return if (!TextUtils.isEmpty(text)) {
            SubtitleUtil.firstLine(text)
        } else {
            getTextHint()
        }
    }

    override fun getAlignment(): Layout.Alignment {
        return textDrawable.alignment
    }

    override fun setAlignment(alignment: Layout.Alignment) {
        textDrawable.alignment = alignment
        changeElement { element ->
            element.alignment = when (alignment) {
                Layout.Alignment.ALIGN_NORMAL -> 0
                Layout.Alignment.ALIGN_OPPOSITE -> 1
                Layout.Alignment.ALIGN_CENTER -> 2
                else -> 0
            }
        }
    }

    fun supportAlignmentSetting(): Boolean {
        return true
    }

    fun getMaxHeight(): Float {
        return maxHeight
    }

    fun setMaxHeight(maxHeight: Float) {
        // The raw template-unit value is stored, and resetLayout applies the render scale. The
        // same order holds for maxLines, maxWidth and minWidth below.
        this.maxHeight = maxHeight
        resetLayout()
        changeElement {
            it.maxHeight = maxHeight
        }
    }

    fun getMaxLines(): Int {
        return maxLines
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        resetLayout()
        changeElement {
            it.maxLines = maxLines
        }
    }

    override fun getMaxWidth(): Float {
        return maxWidth
    }

    override fun setMaxWidth(maxWidth: Float) {
        this.maxWidth = maxWidth
        resetLayout()
        changeElement {
            it.maxWidth = maxWidth
        }
    }

    fun getMinWidth(): Float {
        return minWidth
    }

    override fun setMinWidth(minWidth: Float) {
        this.minWidth = minWidth
        resetLayout()
        changeElement {
            it.minWidth = minWidth
        }
    }

    override fun setTemplateRenderScale(templateRenderScale: Float) {
        super.setTemplateRenderScale(templateRenderScale)
        // The drawable's scale follows templateRenderScale, not the element's own scale. setScale
        // below does the same.
        textDrawable.setScale(this.templateRenderScale)
    }

    override fun getWidth(): Float {
        // Converts the normalized width to container pixels, then divides out renderScale and
        // scale.
        return normalizedWidth * containerWidth / renderScale / scale
    }

    override fun isFlexibleWidth(): Boolean {
        return false
    }

    fun getTextHint(): String? {
        return textDrawable.textHint
    }

    override fun isFlexibleHeight(): Boolean {
        return false
    }

    /**
     * One drawn character's width is the minimum horizontal resize.
     */
    override val resizeXMinSize: Float
        get() = textDrawable.getDrawedSingleCharWidth()

    //计算文字宽高
    override fun computeSize() {
        // measureText returns [width, height] in pixels, and both are divided by the container
        // size to get normalized values.
        val textSize = textDrawable.measureText()
        var width = textSize[0] / containerWidth
        var height = textSize[1] / containerHeight
        // Height is clamped only by maxHeight. minWidth and maxWidth do not affect it.
        if (maxHeight > 0) {
            val realMaxHeight = SubtitleUtil.scaleIfNonZero(maxHeight, renderScale) / containerHeight * templateRenderScale
            height = min(realMaxHeight, height)
        }
        normalizedHeight = height
        // minWidth is applied before maxWidth, so maxWidth wins when the two conflict. For
        // example, with a 1080-wide container, a measured width of 540 gives 0.5, and a scaled
        // maxWidth of 432 with templateRenderScale 1 lowers it to 0.4.
        width = max(width, SubtitleUtil.scaleIfNonZero(minWidth, renderScale) / containerWidth * templateRenderScale)
        if (maxWidth > 0) {
            val realMaxWidth = SubtitleUtil.scaleIfNonZero(maxWidth, renderScale) / containerWidth * templateRenderScale
            width = min(realMaxWidth, width)
        }
        normalizedWidth = width
    }

    override fun supportChangeFontSize(): Boolean {
        // Manual font size is allowed only when auto-size fitting is off.
        return !textDrawable.enableAutoSize
    }

    override fun handleComponentResize(widthScale: Float, heightScale: Float, pinPosition: EditorComponentPinPosition) {
        // Turns the resized normalized width back into container pixels and divides out
        // renderScale and templateRenderScale to get a template-unit width.
        val maxWidth = normalizedWidth * containerWidth * widthScale / renderScale / templateRenderScale
        setMaxWidth(maxWidth)
        // Setting both minWidth and maxWidth to the same value pins the box to that width. Each
        // setter also relayouts and persists.
        setMinWidth(maxWidth)
        notifyContentUpdated()
    }

    override fun onDraw(canvas: Canvas, dalnoRelId: Int): Boolean {
        // This overload passes 0 as the time and forwards dalnoRelId. The pts overload below
        // passes -1 instead.
        return textDrawable.draw(canvas, 0, dalnoRelId)
    }

    override fun setScale(scale: Float): Boolean {
        val update = super.setScale(scale)
        textDrawable.setScale(templateRenderScale)
        return update
    }

    override fun onDraw(canvas: Canvas, pts: Long): Boolean {
        return textDrawable.draw(canvas, pts, -1)
    }

    fun getTextDrawable(): SubtitleTemplateTextDrawable {
        return textDrawable
    }

    override fun parse(layout: com.fendevan.data.bean.subtitle.Layout) {
        super.parse(layout)
        val element = this.element
        if (element is TextElement) {
            fontSize = element.fontPointSize
            textDrawable.fontSize = fontSize
            textDrawable.textHint = element.text
            // The position of this title among the parser's titles, or 0 when there is no parser.
            textDrawable.index = parser?.indexOfTitle(element) ?: 0
            // Colors are stored without the leading "#", so it is prefixed before conversion.
            if (!element.textColorHex.isNullOrEmpty()) {
                textDrawable.textColor = ("#" + element.textColorHex).toColorInt()
            }
            // Blur is applied only together with a shadow color. The same holds for stroke width
            // and stroke color.
            if (!element.shadowColorHex.isNullOrEmpty()) {
                textDrawable.textShadowColor = ("#" + element.shadowColorHex).toColorInt()
                textDrawable.setTextShadowRadius(element.shadowBlur)
            }
            if (!element.strokeColorHex.isNullOrEmpty()) {
                textDrawable.textStrokeColor = ("#" + element.strokeColorHex).toColorInt()
                textDrawable.setTextStrokeWidthFraction(element.strokeWidth / 100f)
            }
            // An existing path is used directly. Otherwise the parser's resolved path is tried,
            // and if neither exists the drawable keeps its current font path.
            if (!element.fontFilePath.isNullOrEmpty()) {
                if (FileUtils.fileExists(element.fontFilePath!!)) {
                    textDrawable.fontPath = element.fontFilePath!!
                } else {
                    parser?.resolvePath(element.fontFilePath!!)?.let {
                        if (FileUtils.fileExists(it)) {
                            textDrawable.fontPath = it
                        }
                    }
                }
            }
            // Falls back to the PostScript name and copies it into fontName, so the next line
            // leaves both fields equal.
            if (!element.fontName.isNullOrEmpty()) {
                textDrawable.fontName = element.fontName
            } else if (!element.fontPostScriptName.isNullOrEmpty()) {
                textDrawable.fontName = element.fontPostScriptName
                element.fontName = element.fontPostScriptName
            }
            element.fontPostScriptName = element.fontName
            // Only positive limits replace the defaults, so 0 or missing values keep -1 (unset).
            // maxLines follows the same rule.
            if (element.maxWidth > 0) {
                maxWidth = element.maxWidth
            }
            if (element.maxHeight > 0) {
                maxHeight = element.maxHeight
            }
            if (element.minWidth > 0) {
                minWidth = element.minWidth
            }
            if (element.maxChars > 0) {
                textDrawable.maxChars = element.maxChars
            }
            if (element.maxLines > 0) {
                maxLines = element.maxLines
            }
            // A missing case falls back to the original-case value.
            textDrawable.setTextCase(element.textCase ?: TextCase.TextCaseOriginal.textCase)

            textDrawable.setAutoSizeTextSize(element.fontPointSize, 1f)
            textDrawable.isUnderLine = element.underline
            textDrawable.enableAutoSize = element.adjustsFontSizeToFit
            // Unrecognized alignments leave the drawable's current alignment unchanged.
            when (TextAlignment.parse(element.alignment)) {
                TextAlignment.LEFT -> {
                    textDrawable.alignment = Layout.Alignment.ALIGN_NORMAL
                }
                TextAlignment.RIGHT -> {
                    textDrawable.alignment = Layout.Alignment.ALIGN_OPPOSITE
                }
                TextAlignment.CENTER -> {
                    textDrawable.alignment = Layout.Alignment.ALIGN_CENTER
                }
                else -> {
                }
            }
            textDrawable.effect = effect
            textDrawable.setLetterSpacing(element.kern)
            textDrawable.setLineSpacingScale(
                when {
                    element.lineSpacingScale != null -> {
                        element.lineSpacingScale!!
                    }
                    element.lineHeightMultipleByFontSize != null && element.lineHeightMultipleByFontSize != 0f -> {
                        element.lineHeightMultipleByFontSize!! - 1f
                    }
                    else -> {
                        0f
                    }
                }
            )
            textDrawable.setFontLineHeightScale(element.fontLineHeightScale)
            // The custom text is set after the hint, so user text is shown in preference to the
            // template text.
            textDrawable.setText(element.customText)
            if (!element.backgroundColorHex.isNullOrEmpty()) {
                // Opacity is scaled to 0–255 and truncated, so 0.5 gives alpha 127. Radius and
                // padding load only when a background color is present.
                backgroundColor = SubtitleUtil.withAlpha(("#" + element.backgroundColorHex).toColorInt(), (element.backgroundColorOpacity * 255).toInt())
                backgroundRadius = element.backgroundRadius
                backgroundPaddingH = element.backgroundPaddingH
                backgroundPaddingV = element.backgroundPaddingV
            }
        }
    }

    fun applyTextInputResult(editedText: String?) {
        // The effect element, when present, is cast to this type and receives the same edited
        // text, so both layers stay in sync.
        textDrawable.applyTextInputResult(editedText)
        (effectElement as SubtitleTemplateTextElement?)?.applyTextInputResult(editedText)
        changeElement {
            it.customText = editedText
        }
    }

    override fun supportMaxLines(): Int {
        val element = this.element
        if (element is TextElement) {
            // Any non-zero value in the element is returned, including negatives. Zero, or a
            // non-text element, means no limit. The local maxLines field is not consulted.
            if (element.maxLines != 0) {
                return element.maxLines
            }
        }
        return Int.MAX_VALUE
    }

    fun getTextMaxChars(): Int {
        val element = this.element
        if (element is TextElement) {
            // Same rule as supportMaxLines, applied to maxChars.
            if (element.maxChars != 0) {
                return element.maxChars
            }
        }
        return Int.MAX_VALUE
    }

    fun getIndex(): Int {
        return textDrawable.index
    }

    override fun supportLabelCorner(): Boolean {
        return true
    }

    override fun getLabelColor(): Int {
        return backgroundColor
    }

    override fun setLabelColor(color: Int) {
        // The full ARGB color is kept locally, but only the RGB hex is persisted. Opacity is
        // stored separately by setLabelOpacity.
        backgroundColor = color
        changeElement {
            it.backgroundColorHex = ColorUtils2.toRgbHex(backgroundColor)
        }
    }

    override fun getLabelOpacity(): Float {
        // Converts the alpha byte to 0–1, so 255 gives 1.0.
        return Color.alpha(backgroundColor) * 1f / 0xff
    }

    override fun setLabelOpacity(opacity: Float) {
        // The RGB is kept and only the alpha changes. For example, 0.5 gives 127.
        backgroundColor = SubtitleUtil.withAlpha(backgroundColor, (0xff * opacity).toInt())
        changeElement {
            it.backgroundColorOpacity = opacity
        }
    }

    override fun getLabelPaddingH(): Float {
        return backgroundPaddingH
    }

    override fun setLabelPaddingH(paddingH: Float) {
        backgroundPaddingH = paddingH
        notifyContentUpdated()
        changeElement {
            it.backgroundPaddingH = paddingH
        }
    }

    override fun setLabelPaddingV(paddingY: Float) {
        backgroundPaddingV = paddingY
        notifyContentUpdated()
        changeElement {
            it.backgroundPaddingV = paddingY
        }
    }

    override fun getLabelPaddingV(): Float {
        return backgroundPaddingV
    }

    override fun getLabelCornerFraction(): Float {
        return backgroundRadius
    }

    override fun setLabelCornerFraction(fraction: Float) {
        backgroundRadius = fraction
        changeElement {
            it.backgroundRadius = fraction
        }
    }

    override fun isUnderLine(): Boolean {
        return textDrawable.isUnderLine
    }

    override fun setUnderLine(isUnderLine: Boolean) {
        textDrawable.isUnderLine = isUnderLine
        notifyContentUpdated()
        changeElement {
            it.underline = isUnderLine
        }
    }

    override fun getTextCase(): Int {
        return textDrawable.textCase
    }

    override fun setTextCase(textCase: Int) {
        textDrawable.setTextCase(textCase)
        notifyContentUpdated()
        changeElement {
            it.textCase = textCase
        }
    }

    override fun getAnchorTextBoxAlignment(): AnchorTextBoxAlignment {
        return AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE
    }

    override fun setAnchorTextBoxAlignment(alignment: AnchorTextBoxAlignment) {
    }

    override fun getNormalizedHeightWithLabel(): Float {
        // Padding is counted on both sides, and the offset is doubled as well. For example,
        // containerHeight 1000 with paddingH 20 and no offset adds 0.04.
        val offset = abs(getRealSize(backgroundOffsetY)) / containerHeight * 2
        return if (backgroundPaddingH > 0) {
            super.getNormalizedHeight() + backgroundPaddingH / containerHeight * 2 + offset
        } else {
            super.getNormalizedHeight() + offset
        }
    }

    override fun getNormalizedWidthWithLabel(): Float {
        val offset = abs(getRealSize(backgroundOffsetX)) / containerWidth * 2
        return if (backgroundPaddingV > 0) {
            // Mirrors the height calculation using paddingV and offsetX. Both padding terms use
            // the raw value, while the offset goes through getRealSize.
            super.getNormalizedWidth() + backgroundPaddingV / containerWidth * 2 + offset
        } else {
            super.getNormalizedWidth() + offset
        }
    }

    override fun setLabelOffsetX(offsetX: Float) {
        // Offsets update only the local fields. They trigger no refresh and are not persisted.
        backgroundOffsetX = offsetX
    }

    override fun getLabelOffsetX(): Float {
        return backgroundOffsetX
    }

    override fun setLabelOffsetY(offsetY: Float) {
        backgroundOffsetY = offsetY
    }

    override fun getLabelOffsetY(): Float {
        return backgroundOffsetY
    }

    override var renderScale: Float
        get() = super.renderScale
        set(scale) {
            super.renderScale = scale
            // The value is read back from the base after setting, so the drawable gets whatever
            // the base stored.
            textDrawable.renderScale = renderScale
        }

    override fun duplicate(): BaseVideoTextureVideoDrawable {
        // No copy is made. Callers receive this same instance and share its state.
        return this
    }

    fun getFontLineHeightScale() = textDrawable.getFontLineHeightScale()

    fun setFontLineHeightScale(fontLineHeightScale: Float?) {
        textDrawable.setFontLineHeightScale(fontLineHeightScale)
    }

    @Synchronized
    private fun changeElement(l: (TextElement) -> Unit) {
        // The elapsed time in milliseconds is logged after every call.
        val c = System.currentTimeMillis()
        (findRootComponent() as? SubtitleTemplateStackContainer)?.apply {
            templateMeta?.titles?.let { titles ->
                titles.find {
                    val element = this@SubtitleTemplateTextElement.element
                    element != null && it.id == element.id
                }.apply {
                    if (this != null) {
                        // The update is applied to the matching title found in the root's
                        // metadata, under this object's lock.
                        l(this)
                    }
                }
            }
        }
        Logger.instance.log("changeElement ${System.currentTimeMillis() - c}")
    }
}
