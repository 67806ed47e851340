package com.fendevan.core.subtitle.template

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.TextUtils
import com.fendevan.core.font.FontHelper
import com.fendevan.core.subtitle.AnchorTextBoxAlignment
import com.fendevan.core.subtitle.SubtitleLabelStyle
import com.fendevan.core.subtitle.TextListFormat
import com.fendevan.core.subtitle.formatText
import com.fendevan.core.subtitle.scaleForRender
import com.fendevan.core.subtitle.template.text.SubtitleTemplateTextDrawable
import com.fendevan.core.subtitle.text.SubtitleTextStyle
import com.fendevan.core.subtitle.text.TextCase
import com.fendevan.core.subtitle.withAlpha
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.util.toRgbHex
import com.fendevan.core.util.toRgbaHex
import com.fendevan.core.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import com.fendevan.data.bean.subtitle.TextAlignment
import com.fendevan.data.bean.subtitle.TextElement
import com.fendevan.data.project.EffectiveRender
import ext.toColorInt
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import logging.Logger
import paint.AppPaint

/**
 * A text layer of a subtitle template. Rendering goes through textDrawable, and most setters also
 * write the change into the matching TextElement of the root container's template data through
 * changeElement, so the saved template stays in step with what is drawn.
 */
class SubtitleTemplateTextElement : BaseSubtitleTemplateElement(), SubtitleLabelStyle {
    private var textType: Int = 0

    @EffectiveRender
    private val textDrawable = SubtitleTemplateTextDrawable()
    /**
     * -1 means unset. resetLayout scales these by renderScale before passing them to textDrawable.
     */
    private var maxWidth: Float = -1f
    private var minWidth: Float = -1f
    private var maxHeight: Float = -1f
    private var maxLines: Int = -1

    private var backgroundColor: Int = 67082
    private var backgroundRadius: Float = 0f
    private var backgroundOffsetX: Float = 0f
    private var backgroundOffsetY: Float = 0f
    private var backgroundPaddingH: Float = 0f
    private var backgroundPaddingV: Float = 0f
    private var fontSize: Float = 1f

    @Transient
    private var isEditing: Boolean = false

    @Transient
    private var isAdjusting: Boolean = false

    @Transient
    private var backgroundPaint: AppPaint? = AppPaint(Paint.ANTI_ALIAS_FLAG)

    private fun assumeBackgroundPaint() {
        if (backgroundPaint == null) {
            backgroundPaint = AppPaint(Paint.ANTI_ALIAS_FLAG)
        }
        backgroundPaint?.color = backgroundColor
    }

    fun getTextDrawable(): SubtitleTemplateTextDrawable {
        return textDrawable
    }

    fun getText(): String? {
        return textDrawable.getText()
    }

    fun getTextHint(): String? {
        return textDrawable.getTextHint()
    }

    fun getMinWidth(): Float {
        return minWidth
    }

    fun setMaxHeight(maxHeight: Float) {
        this.maxHeight = maxHeight
        resetLayout()
        changeElement {
            it.setMaxHeight(maxHeight)
        }
    }

    fun getMaxHeight(): Float {
        return maxHeight
    }

    override fun getMaxWidth(): Float {
        return maxWidth
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        resetLayout()
        changeElement {
            it.setMaxLines(maxLines)
        }
    }

    fun getMaxLines(): Int {
        return maxLines
    }

    override fun getResizeXMinSize(): Float {
        return textDrawable.getDrawedSingleCharWidth(); // 文字至少保持一个字符的大小
    }

    /**
     * Uses the hint when the text is null. If both are empty, the hint is returned unformatted and
     * may be null.
     */
    override fun getDescription(): String? {
        val text = getText() ?: getTextHint()
        return if (!TextUtils.isEmpty(text)) {
            text.formatText()!!
        } else getTextHint()
    }

    /**
     * Must run after any size limit or renderScale change, or the drawable keeps laying out
     * against the old limits.
     */
    override fun resetLayout() {
        textDrawable.setMaxWidth(maxWidth.scaleForRender(renderScale))
        textDrawable.setMaxHeight(maxHeight.scaleForRender(renderScale))
        textDrawable.setMinWidth(minWidth.scaleForRender(renderScale))
        textDrawable.setMaxLines(maxLines)
        textDrawable.resetLayout()
    }

    /**
     * Normalizes the measured text size by the container size. For example, 540x120 px in a
     * 1080x1920 container gives a width of 0.5 and a height of 0.0625. Min width is applied before
     * max width, so max width wins if the two conflict. Height is capped only when maxHeight is
     * positive.
     */
    override fun computeSize() {
        val textSize = textDrawable.measureText()
        var normalizedHeight = textSize[1] / containerHeight
        var normalizedWidth = textSize[0] / containerWidth
        if (maxHeight > 0) {
            normalizedHeight = min(maxHeight.scaleForRender(renderScale) / containerHeight * templateRenderScale, normalizedHeight)
        }
        normalizedWidth = max(normalizedWidth, minWidth.scaleForRender(renderScale) / containerWidth * templateRenderScale)
        if (maxWidth > 0) {
            normalizedWidth =
                    min(maxWidth.scaleForRender(renderScale) / containerWidth * templateRenderScale, normalizedWidth)
        }
        this.normalizedHeight = normalizedHeight
        this.normalizedWidth = normalizedWidth
    }

    /**
     * Stored alignment codes: 0 is normal, 1 is opposite, 2 is centre.
     */
    override fun setAlignment(alignment: Layout.Alignment) {
        textDrawable.setAlignment(alignment)
        changeElement {
            it.setAlignment(
                when (alignment) {
                    Layout.Alignment.ALIGN_NORMAL -> 0
                    Layout.Alignment.ALIGN_OPPOSITE -> 1
                    Layout.Alignment.ALIGN_CENTER -> 2
                }
            )
        }
    }

    override fun getAlignment(): Layout.Alignment? {
        return textDrawable.getAlignment()
    }

    /**
     * This element always reports middle anchoring and ignores the setter.
     */
    override fun setAnchorTextBoxAlignment(alignment: AnchorTextBoxAlignment?) {
        //nothing
    }

    override fun getAnchorTextBoxAlignment(): AnchorTextBoxAlignment {
        return AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE
    }

    override fun setMinWidth(minWidth: Float) {
        this.minWidth = minWidth
        resetLayout()
        changeElement {
            it.setMinWidth(minWidth)
        }
    }

    override fun setMaxWidth(maxWidth: Float) {
        this.maxWidth = maxWidth
        resetLayout()
        changeElement {
            it.setMaxWidth(maxWidth)
        }
    }

    override fun setOpacity(opacity: Float) {
        super.setOpacity(opacity)
        textDrawable.setOpacity(opacity)
    }

    override fun setDisplayArea(displayArea: Rect) {
        textDrawable.setDisplayArea(displayArea)
    }

    override fun setDurationUs(durationUs: Long) {
        super.setDurationUs(durationUs)
        textDrawable.setDurationUs(durationUs)
    }

    override fun onSetContainerSize(actualWidth: Int, actualHeight: Int) {
        super.onSetContainerSize(actualWidth, actualHeight)
        textDrawable.setContainerSize(actualWidth, actualHeight)
    }

    override fun setStartTimeUs(startTimeUs: Long) {
        super.setStartTimeUs(startTimeUs)
        textDrawable.setStartTimeUs(startTimeUs)
    }

    /**
     * Passes the renderScale stored by super, not the raw argument.
     */
    override fun setRenderScale(scale: Float) {
        super.setRenderScale(scale)
        textDrawable.setRenderScale(renderScale)
    }

    override fun setFontName(fontName: String?) {

        setFontName(fontName, false)
    }

    /**
     * With ignoreFontPrice set, the existing price is kept instead of being looked up from the
     * font name.
     */
    private fun setFontName(fontName: String?, ignoreFontPrice: Boolean) {
        textDrawable.setFontName(fontName)
        if (!ignoreFontPrice) {
            setFontPrice(FontHelper.getFontPrice(fontName))
        }
        notifyContentUpdated()
        changeElement {
            it.setFontName(fontName)
            it.setFontPostScriptName(fontName)

        }
    }

    fun setFontNameIgnoreFontPrice(fontName: String?) {
        setFontName(fontName, true)
    }

    override fun setFontSize(fontSize: Float) {
        textDrawable.setFontSize(fontSize)
        notifyContentUpdated()
        changeElement {
            it.setFontPointSize(fontSize)
        }
    }

    override fun getFontSize(): Float {
        return textDrawable.getFontSize()
    }

    fun setFontLineHeightScale(fontLineHeightScale: Float?) {
        textDrawable.setFontLineHeightScale(fontLineHeightScale)
    }

    fun getFontLineHeightScale(): Float? {
        return textDrawable.getFontLineHeightScale()
    }

    override fun setFontPath(fontPath: String?) {
        textDrawable.setFontPath(fontPath)
        notifyContentUpdated()
        changeElement {
            it.setFontFilePath(fontPath)
        }
    }

    override fun getFontPath(): String {
        return textDrawable.getFontPath()
    }

    override fun getFontName(): String {
        return textDrawable.getFontName()
    }

    fun setFontPrice(fontPrice: Double) {
        textDrawable.setFontPrice(fontPrice)
        changeElement {
            it.setFontPrice(fontPrice)
        }
    }

    override fun getFontPrice(): Double {
        return textDrawable.getFontPrice()
    }

    /**
     * Colour, shadow, stroke and background settings are applied only when their hex is non-empty;
     * otherwise the current values stay. Limits are taken only when positive, so zero or negative
     * template values leave the -1 defaults.
     */
    override fun parse(layout: com.fendevan.data.bean.subtitle.Layout) {
        super.parse(layout)
        if (element is TextElement) {
            val meta = element as TextElement
            fontSize = meta.fontPointSize
            textDrawable.setFontSize(fontSize)
            textDrawable.setTextHint(meta.text)
            textDrawable.setIndex(parser?.indexOfTitle(element) ?: 0)
            if (!meta.textColorHex.isNullOrEmpty()) {
                textDrawable.setTextColor(("#" + meta.textColorHex).toColorInt())
            }
            if (!meta.shadowColorHex.isNullOrEmpty()) {
                textDrawable.setTextShadowColor(("#" + meta.shadowColorHex).toColorInt())
                textDrawable.setTextShadowOpacity(meta.shadowColorOpacity ?: 1f)
                textDrawable.setTextShadowRadius(meta.shadowBlur)
            }
            if (!meta.strokeColorHex.isNullOrEmpty()) {
                textDrawable.setTextStrokeColor(("#" + meta.strokeColorHex).toColorInt())
                textDrawable.setTextStrokeColorOpacity(meta.strokeColorOpacity ?: 1f)
                // The template stores stroke width as a percentage: 5 becomes 0.05.
                // setTextStrokeWidthFraction multiplies by 100 when writing it back.
                textDrawable.setTextStrokeWidthFraction(meta.strokeWidth / 100)
            }
            // A font path that already exists on disk is kept. Otherwise the template path is
            // resolved through parser. If neither file exists, no path is set.
            if (!meta.fontFilePath.isNullOrEmpty()) {
                if (StoragePathUtils.fileExists(fontPath)) {
                    textDrawable.setFontPath(fontPath)
                } else {
                    val localPath = parser?.resolvePath(meta.fontFilePath!!)
                    if (localPath != null && StoragePathUtils.fileExists(localPath)) {
                        textDrawable.setFontPath(localPath)
                    }
                }
            }
            // Falls back to the PostScript name. fontPostScriptName is then made equal to
            // fontName, matching what setFontName writes.
            if (!meta.fontName.isNullOrEmpty()) {
                textDrawable.setFontName(meta.fontName)
            } else if (!meta.fontPostScriptName.isNullOrEmpty()) {
                textDrawable.setFontName(meta.fontPostScriptName)
                //兼容以前的模板, 因为以前没有fontName字段
                meta.fontName = meta.fontPostScriptName
            }
            meta.fontPostScriptName = meta.fontName

            if (meta.maxWidth > 0) {
                maxWidth = meta.maxWidth
            }

            if (meta.maxHeight > 0) {
                maxHeight = meta.maxHeight
            }

            if (meta.minWidth > 0) {
                minWidth = meta.minWidth
            }

            if (meta.maxChars > 0) {
                textDrawable.setMaxChars(meta.maxChars)
            }

            if (meta.maxLines > 0) {
                maxLines = meta.maxLines
            }
            textDrawable.setTextCase(meta.textCase ?: TextCase.TextCaseOriginal.textCase)
            textDrawable.setAutoSizeTextSize(meta.fontPointSize, 1.0f)
            textDrawable.setUnderLine(meta.underline)
            textDrawable.setEnableAutoSize(meta.adjustsFontSizeToFit)

            when (TextAlignment.parse(meta.alignment)) {
                TextAlignment.LEFT -> textDrawable.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                TextAlignment.RIGHT -> textDrawable.setAlignment(Layout.Alignment.ALIGN_OPPOSITE)
                TextAlignment.CENTER -> textDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER)
            }
            textDrawable.setEffect(effect)
            textDrawable.setLetterSpacing(meta.kern)
            // An explicit lineSpacingScale wins. Otherwise the height multiple minus 1 gives the
            // extra spacing, so 1.2 becomes 0.2. A null or zero multiple gives 0.
            textDrawable.setLineSpacingScale(if (meta.lineSpacingScale != null) meta.lineSpacingScale!! else if (meta.lineHeightMultipleByFontSize != null && meta.lineHeightMultipleByFontSize != 0f) meta.lineHeightMultipleByFontSize!! - 1f else 0f)
            textDrawable.setFontLineHeightScale(meta.fontLineHeightScale)

            textDrawable.setText(meta.customText)

            if (!meta.backgroundColorHex.isNullOrEmpty()) {
                val backgroundAlpha = meta.backgroundColorOpacity ?: 1f
                // Opacity becomes alpha, so 0.5 gives (255 * 0.5).toInt() = 127. A missing opacity
                // means fully opaque.
                this.backgroundColor = ("#" + meta.backgroundColorHex).toColorInt().withAlpha((0xff * backgroundAlpha).toInt())
                this.backgroundRadius = meta.backgroundRadius ?: 0f
                this.backgroundPaddingH = meta.getBackgroundPaddingH() ?: 0f
                this.backgroundPaddingV = meta.getBackgroundPaddingV() ?: 0f
                this.backgroundOffsetX = meta.getBackgroundOffsetX() ?: 0f
                this.backgroundOffsetY = meta.getBackgroundOffsetY() ?: 0f
            }
        }

    }

    override fun isTextVertical(): Boolean {
        return textDrawable.isTextVertical()
    }

    override fun setTextVertical(textVertical: Boolean) {
        textDrawable.setTextVertical(textVertical)
        notifyContentUpdated()
    }

    override fun isUnderLine(): Boolean {
        return textDrawable.isUnderLine()
    }

    override fun setUnderLine(isUnderLine: Boolean) {
        textDrawable.setUnderLine(isUnderLine)
        notifyContentUpdated()
        changeElement {
            it.setUnderline(isUnderLine)
        }
    }

    override fun getTextType(): Int {
        return textType;
    }

    fun setTextType(textType: Int) {
        this.textType = textType;
    }

    override fun getTextStrokeWidthFraction(): Float {
        return textDrawable.getTextStrokeWidthFraction()
    }

    override fun getStrokeColorOpacity(): Float {
        return textDrawable.getStrokeColorOpacity()
    }

    override fun setTextStrokeWidthFraction(strokeWidth: Float) {
        textDrawable.setTextStrokeWidthFraction(strokeWidth)
        changeElement {
            it.setStrokeWidth(strokeWidth * 100)
        }
    }

    override fun getTextStrokeColor(): Int {
        return textDrawable.getTextStrokeColor()
    }

    override fun setTextStrokeColor(color: Int) {
        textDrawable.setTextStrokeColor(color)
        changeElement {
            // Stroke opacity is saved inside the RGBA hex read back from the drawable, not as a
            // separate value.
            it.setStrokeColorHex(textDrawable.getTextStrokeColor().toRgbaHex())
        }
    }

    override fun setTextStrokeColorOpacity(opacity: Float) {
        textDrawable.setTextStrokeColorOpacity(opacity)
        changeElement {
            it.setStrokeColorHex(textDrawable.getTextStrokeColor().toRgbaHex())
        }
    }

    override fun setTextColor(color: Int) {
        textDrawable.setTextColor(color)
        changeElement {
            it.setTextColorHex(color.toRgbaHex())
        }
    }


    fun getIndex(): Int {
        return textDrawable.getIndex()
    }


    override fun getTextColor(): Int {
        return textDrawable.getTextColor()
    }

    fun isAttributeEquals(textAttribute: SubtitleTextStyle?): Boolean {
        return false
    }

    override fun setTextColorOpacity(opacity: Float) {
        textDrawable.setTextColorOpacity(opacity)
        changeElement {
            it.setTextColorHex(textDrawable.getTextColor().toRgbaHex())
        }
    }

    fun applyTextInputResult(textInputResult: String?) {
        textDrawable.applyTextInputResult(textInputResult)
        (effectElement as SubtitleTemplateTextElement?)?.applyTextInputResult(textInputResult)
        changeElement {
            it.setCustomText(textInputResult)
        }
    }

    override fun setTextShadowColor(color: Int) {
        textDrawable.setTextShadowColor(color)
        changeElement {
            it.setShadowColorHex(textDrawable.getTextShadowColor().toRgbaHex())
        }
    }

    override fun setTextShadowOpacity(opacity: Float) {
        textDrawable.setTextShadowOpacity(opacity)
        changeElement {
            it.setShadowColorHex(textDrawable.getTextShadowColor().toRgbaHex())
        }
    }

    override fun getTextShadowColor(): Int {
        return textDrawable.getTextShadowColor()
    }

    override fun getTextShadowOpacity(): Float {
        return textDrawable.getTextShadowOpacity()
    }

    override fun getTextShadowRadius(): Float {
        return textDrawable.getTextShadowRadius()
    }

    override fun setTextShadowRadius(shadowRadius: Float) {
        textDrawable.setTextShadowRadius(shadowRadius)
        changeElement {
            it.setShadowBlur(shadowRadius)
        }
    }

    override fun setLetterSpacing(letterSpacing: Float) {
        textDrawable.setLetterSpacing(letterSpacing)
        textDrawable.resetLayout()
        notifyContentUpdated()
        changeElement {
            it.setKern(letterSpacing)
        }
    }

    override fun setLineSpacingScale(lineSpacingScale: Float) {
        textDrawable.setLineSpacingScale(lineSpacingScale)
        textDrawable.resetLayout()
        notifyContentUpdated()
        changeElement {
            it.setLineSpacingScale(lineSpacingScale)
        }
    }

    override fun getLetterSpacing():Float{
        return textDrawable.getLetterSpacing()
    }

    override fun getLineSpacingScale():Float{
        return textDrawable.getLineSpacingScale()
    }


    override fun setTextCase(textCase: Int) {
        textDrawable.setTextCase(textCase)
        notifyContentUpdated()
        changeElement {
            it.setTextCase(textCase)
        }
    }

    override fun getTextCase(): Int {
        return textDrawable.getTextCase()
    }


    override fun getLabelColor(): Int {
        return backgroundColor
    }

    /**
     * Only the RGB hex is saved here; opacity is saved separately by setLabelOpacity.
     */
    override fun setLabelColor(labelColor: Int) {
        backgroundColor = labelColor
        changeElement {
            it.setBackgroundColorHex(backgroundColor.toRgbHex())
        }
    }

    override fun setLabelOpacity(opacity: Float) {
        // The round trip is not exact: 0.5 becomes alpha 127, and getLabelOpacity then returns
        // 127/255, about 0.498.
        backgroundColor = backgroundColor.withAlpha((0xff * opacity).toInt())
        changeElement {
            it.setBackgroundColorOpacity(opacity)
        }
    }

    override fun getLabelOpacity(): Float {
        return Color.alpha(backgroundColor) * 1.0f / 0xFF
    }

    override fun setLabelCornerFraction(labelCornerFraction: Float) {
        backgroundRadius = labelCornerFraction
        changeElement {
            it.setBackgroundRadius(backgroundRadius)
        }
    }

    override fun getLabelCornerFraction(): Float {
        return backgroundRadius
    }

    override fun setLabelPaddingH(paddingH: Float) {
        backgroundPaddingH = paddingH
        notifyContentUpdated()
        changeElement {
            it.setBackgroundPaddingH(paddingH)
        }
    }

    override fun getLabelPaddingH(): Float {
        return backgroundPaddingH
    }

    override fun setLabelPaddingV(paddingV: Float) {
        backgroundPaddingV = paddingV
        notifyContentUpdated()
        changeElement {
            it.setBackgroundPaddingV(paddingV)
        }
    }

    override fun getLabelPaddingV(): Float {
        return backgroundPaddingV
    }

    override fun setLabelOffsetX(offsetX: Float) {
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


    override fun duplicate(): BaseVideoTextureVideoDrawable {
        return this
    }

    /**
     * Draws the label background only when its alpha is above zero, and returns whether it drew.
     * save/restoreToCount keeps the offset translate from leaking into later drawing. The
     * rectangle is drawn from the origin, so left and top only matter through width and height.
     */
    override fun drawBeforeClipping(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Boolean {
        if (Color.alpha(backgroundColor) > 0) {
            assumeBackgroundPaint()
            val saveCount = canvas.save()
            val absPaddingH = backgroundPaddingH.getRealSize()
            val absPaddingV = backgroundPaddingV.getRealSize()
            canvas.translate(backgroundOffsetX.getRealSize(), backgroundOffsetY.getRealSize())
            val width = right - left
            val height = bottom - top
            // backgroundRadius is a fraction of half the shorter padded side. For example, a
            // 200x100 box with no padding and a fraction of 1 gives a radius of 50, which draws a
            // pill shape.
            val cornerRadius =
                min(absPaddingH * 2 + width, absPaddingV * 2 + height) * backgroundRadius / 2
            canvas.drawRoundRect(
                -absPaddingV,
                -absPaddingH,
                width + absPaddingV,
                height + absPaddingH,
                cornerRadius,
                cornerRadius,
                backgroundPaint
            )
            canvas.restoreToCount(saveCount)
            return true
        }
        return false
    }

    /**
     * Synchronized because every setter mutates the shared template data. The title is matched by
     * element id. Nothing changes when the root is not a SubtitleTemplateStackContainer or when no
     * title matches.
     */
    @Synchronized
    private fun changeElement(change: (TextElement) -> Unit) {
        val startTime = System.currentTimeMillis()
        findRootComponent().let {
            if (it is SubtitleTemplateStackContainer) {
                it.getTemplateMeta()?.titles?.find {
                    it.id == element?.id
                }?.let {
                    change(it)
                }
            }
        }
        Logger.logger.log("changeElement ${System.currentTimeMillis() - startTime}")
    }

    /**
     * -1 means no video slice. The slice-based onDraw instead passes a timestamp of 0.
     */
    override fun onDraw(canvas: Canvas, ptsUs: Long): Boolean {
        return textDrawable.draw(canvas, ptsUs, -1)
    }

    override fun setEditing(value: Boolean) {
        isEditing = value
        textDrawable.setEditing(value)
    }

    override fun setAdjusting(value: Boolean) {
        isAdjusting = value
        textDrawable.setAdjusting(value)
    }

    /**
     * Padding and the offset magnitude each count twice, once per side, in container-normalized
     * units.
     */
    override fun getNormalizedWidthWithLabel(): Float {
        return super.getNormalizedWidth()+
                backgroundPaddingV.getRealSize() / containerWidth * 2 +
                abs(backgroundOffsetX.getRealSize()) / containerWidth * 2;
    }


    override fun getNormalizedHeightWithLabel(): Float {
        return super.getNormalizedHeight()+
                backgroundPaddingH.getRealSize() / containerHeight * 2 +
                abs(backgroundOffsetY.getRealSize()) / containerHeight * 2;
    }

    override fun supportLabelCorner(): Boolean {
        return true
    }

    /**
     * Gives the baseline's offset from the vertical centre in normalized height. A baseline at 80
     * of a drawn height of 100 gives 0.3 * normalizedHeight.
     */
    override fun getBaselineHeight(): Float {
        return (textDrawable.getBaseline() * 1.0f / textDrawable.getDrawedHeight() - 0.5f) * normalizedHeight
    }

    /**
     * A maxLines of 0, or an element that is not text, means unlimited.
     */
    override fun supportMaxLines(): Int {
        return element.takeIf { it is TextElement }?.let {
            (it as TextElement).maxLines.takeIf { it != 0 }
        } ?: Int.MAX_VALUE
    }

    override fun onDraw(canvas: Canvas?, dalnoRelId: Int): Boolean {
        return textDrawable.draw(canvas, 0, dalnoRelId)
    }

    override fun supportAlignmentSetting(): Boolean {
        return true
    }

    /**
     * Manual font size is unavailable while auto-size is on.
     */
    override fun supportChangeFontSize(): Boolean {
        return !textDrawable.getEnableAutoSize()
    }

    /**
     * Undoes the normalization to get back to unscaled template units.
     */
    override fun getWidth(): Float {
        return normalizedWidth * containerWidth / renderScale / scale
    }

    override fun handleComponentResize(
        scaleXFactor: Float,
        scaleYFactor: Float,
        pinPosition: EditorComponentPinPosition
    ) {
        // Converts the resized width back to template units. Setting min and max to the same value
        // pins the width exactly. scaleYFactor and pinPosition are not used.
        val maxWidth = normalizedWidth * containerWidth * scaleXFactor / renderScale / templateRenderScale
        setMaxWidth(maxWidth)
        setMinWidth(maxWidth)
        notifyContentUpdated()
    }

    override fun isFlexibleHeight(): Boolean {
        return false
    }

    override fun isFlexibleWidth(): Boolean {
        return false
    }

    override fun setTextListFormat(textListFormat: TextListFormat) {
        textDrawable.setTextListFormat(textListFormat)
    }

    override fun getTextListFormat(): TextListFormat {
        return textDrawable.getTextListFormat()
    }

    /**
     * A maxChars of 0, or an element that is not text, means unlimited.
     */
    fun getTextMaxChars(): Int {
        return element.takeIf { it is TextElement }?.let {
            (it as TextElement).maxChars.takeIf { it != 0 }
        } ?: Int.MAX_VALUE
    }

    override fun isEditing(): Boolean {
        return isEditing
    }

    override fun isPreviewAnimation(): Boolean {
        return false
    }

    override fun setPreviewAnimation(isPreviewAnimation: Boolean) {
    }

    override fun isAdjusting(): Boolean {
        return isAdjusting
    }

    override fun getSubtitleAnimation(): SubtitleAnimation? {
        return null
    }

    override fun setSubtitleAnimation(subtitleAnimation: SubtitleAnimation?) {
    }

    override fun setTemplateRenderScale(scale: Float) {
        super.setTemplateRenderScale(scale)
        // The drawable's scale always follows templateRenderScale, not the element's own scale
        // argument.
        textDrawable.setScale(templateRenderScale)
    }

    override fun setScale(scale: Float): Boolean {
        val result = super.setScale(scale)
        textDrawable.setScale(this.templateRenderScale)
        return result
    }
}
