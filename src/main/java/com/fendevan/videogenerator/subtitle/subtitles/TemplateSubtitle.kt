/*
 * Lays out a single text child in a box whose size can be limited by maxWidth, minWidth, maxHeight
 * and maxLines. Each setter stores its value and calls resetLayout, which passes render-scaled
 * copies to the text child before the parent layout runs. computeSize then clamps the measured
 * text to these limits and shifts the text's centre inside the box to suit its alignment.
 * handleComponentResize turns a resize into one fixed width, choosing a pin point from the text
 * alignment and the anchor alignment. The fitting and splitting helpers forward directly to the
 * text child.
 */
package com.fendevan.videogenerator.subtitle.subtitles

import android.graphics.RectF
import android.text.Layout
import android.text.TextUtils
import android.util.Size
import com.fendevan.core.R
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min
import logging.Logger

open class TemplateSubtitle : VideoSubtitleDrawable() {

    /**
     * The only child drawable: it starts centred, at size 18, without the appended border.
     */
    var textDrawable: VideoTextDrawable =
        VideoTextDrawable(Layout.Alignment.ALIGN_CENTER).apply {
            normalizedCenterX = 0.5f
            normalizedCenterY = 0.5f
            setFontSize(18f)
            setAppendBorder(false)
        }

    /**
     * Stored unscaled; maxWidth, maxHeight and maxLines impose a limit only when above zero, as
     * checked in computeSize and supportMaxLines.
     */
    private var maxWidth = -1f
    private var maxHeight = -1f
    private var minWidth = -1f
    private var minHeight = -1f
    private var maxLines = -1

    init {
        addChildDrawable(textDrawable)
        description = SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text)
        // Default grid position, which onInitPosition applies to subtitles that are not copies.
        gridPosition = 5
    }

    override fun getType(): Int {
        return 26
    }

    override fun onReAddChildren() {
        addChildDrawable(textDrawable)
    }

    override fun getTextCount(): Int {
        return 1
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun computeSize() {
        val size = textDrawable.measureText()
        // The measured text height is capped by maxHeight only when maxHeight is positive; the cap
        // is scaled by renderScale and by the subtitle's scale.
        val defaultHeight = size[1] / containerHeight
        normalizedHeight =
            if (maxHeight > 0) min(
                (SubtitleUtil.scaleIfNonZero(maxHeight, renderScale) / containerHeight) * scale,
                defaultHeight,
            ) else defaultHeight
        // The width the text wants is at least the scaled minWidth, which lets the box stay wider
        // than short text.
        val defaultWidth =
            max(
                size[0] / containerWidth,
                (SubtitleUtil.scaleIfNonZero(minWidth, renderScale) / containerWidth) * scale,
            )
        // A positive maxWidth can make normalizedWidth smaller than defaultWidth, and the
        // alignment cases below place the text for that case.
        normalizedWidth =
            if (maxWidth > 0) min(
                (SubtitleUtil.scaleIfNonZero(maxWidth, renderScale) / containerWidth) * scale,
                defaultWidth,
            ) else defaultWidth
        when (textDrawable.alignment) {
            Layout.Alignment.ALIGN_NORMAL -> {
                // Left-aligned text keeps its left edge on the box's left edge: defaultWidth 0.3
                // and normalizedWidth 0.2 put the centre at 0.15 / 0.2 = 0.75 of the box.
                textDrawable.normalizedCenterX = (defaultWidth / 2f) / normalizedWidth
                textDrawable.normalizedCenterY = 0.5f
            }

            Layout.Alignment.ALIGN_OPPOSITE -> {
                // Mirrors the left case so the text's right edge sits on the box's right edge; the
                // same numbers give (0.2 - 0.15) / 0.2 = 0.25.
                textDrawable.normalizedCenterX = (normalizedWidth - (defaultWidth / 2f)) / normalizedWidth
                textDrawable.normalizedCenterY = 0.5f
            }

            Layout.Alignment.ALIGN_CENTER -> {
                textDrawable.normalizedCenterX = 0.5f
                textDrawable.normalizedCenterY = 0.5f
            }

            else -> {
            }
        }
    }

    override fun getDescription(): String {
        return if (TextUtils.isEmpty(textDrawable.getText())) {
            super.getDescription()
        } else {
            SubtitleUtil.getFirstLineOfString(textDrawable.getText() ?: "")
        }
    }

    /**
     * Unlike the bubble and mask subtitles, the parent sees the input first and the first string
     * is applied afterwards; an empty list stops after the parent call.
     */
    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        super.handleTextInputResult(textInputResults)
        if (textInputResults.isEmpty()) {
            return
        }
        VideoTextDrawable.applyTextInputResult(textInputResults[0], textDrawable)
    }

    override fun supportMaxLines(): Int {
        val maxLines = this.maxLines
        // A maxLines of zero or below falls back to the parent's limit.
        return if (maxLines <= 0) super.supportMaxLines() else maxLines
    }

    override fun supportAlignmentSetting(): Boolean {
        return true
    }

    override fun setFontSizeInternal(fontSize: Float) {
        textDrawable.setFontSize(fontSize)
    }

    override fun supportResizeX(): Boolean {
        return true
    }

    override val resizeXMinSize: Float
        get() = textDrawable.getDrawedSingleCharWidth()

    override fun setMaxWidth(w: Float) {
        // Every limit setter stores the raw value and relayouts at once; only this one logs the
        // new value.
        this.maxWidth = w
        resetLayout()
        Logger.d("setMaxWidth $w")
    }

    override fun setMinWidth(w: Float) {
        this.minWidth = w
        resetLayout()
    }

    override fun setMaxHeight(w: Float) {
        this.maxHeight = w
        resetLayout()
    }

    override fun setMaxLines(lines: Int) {
        this.maxLines = lines
        resetLayout()
    }

    override fun getMaxLines(): Int {
        return maxLines
    }

    override fun getMaxHeight(): Float {
        return maxHeight
    }

    override fun getMaxWidth(): Float {
        return maxWidth
    }

    override fun getMinWidth(): Float {
        return minWidth
    }

    override fun resetLayout() {
        // Sends the limits to the text child in render-scaled form, with maxLines unscaled, before
        // the parent layout runs.
        textDrawable.setMaxWidth(SubtitleUtil.scaleIfNonZero(maxWidth, renderScale))
        textDrawable.setMaxHeight(SubtitleUtil.scaleIfNonZero(maxHeight, renderScale))
        textDrawable.setMinWidth(SubtitleUtil.scaleIfNonZero(minWidth, renderScale))
        textDrawable.setMaxLines(maxLines)
        super.resetLayout()
    }

    override fun onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(gridPosition)
        }
    }

    override fun toString(): String {
        // Prints only the id.
        return id.toString()
    }

    fun fontSizeFitsInSpace(suggestedSize: Float, availableSpace: RectF): Boolean {
        return textDrawable.fontSizeFitsInSpace(suggestedSize, availableSpace)
    }

    fun createSplitText(fontSize: Float, availableSpace: RectF): List<CharSequence> {
        return textDrawable.createSplitText(fontSize, availableSpace)
    }

    fun findLargestTextSizeWhichFits(minFontSize: Float, availableSpace: RectF): Float {
        return textDrawable.findLargestTextSizeWhichFits(minFontSize, availableSpace)
    }

    fun getSizeWithSpecificFontSize(fontSize: Float, availableWidth: Int): Size {
        // Copies the width and height of the text child's layout, at the given font size and
        // width, into an android.util.Size.
        val size = textDrawable.getLayoutWithSpecificFontSize(fontSize, availableWidth)
        return Size(size.width, size.height)
    }

    override fun handleComponentResize(
        scaleXFactor: Float,
        scaleYFactor: Float,
        pinPosition: EditorComponentPinPosition,
    ) {
        // Left-aligned text pins on the left unless the resize pinned the right centre,
        // right-aligned text does the reverse, and centred text pins on the centre line; the
        // anchor alignment picks top, middle or bottom. For example, ALIGN_NORMAL with LEFT_CENTER
        // and ANCHOR_ALIGNMENT_BOTTOM gives LEFT_BOTTOM.
        val newPinPosition =
            when (this.textDrawable.alignment) {
                Layout.Alignment.ALIGN_NORMAL -> {
                    if (pinPosition == EditorComponentPinPosition.RIGHT_CENTER) {
                        when (anchorTextBoxAlignment) {
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP ->
                                EditorComponentPinPosition.RIGHT_TOP

                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE ->
                                EditorComponentPinPosition.RIGHT_CENTER

                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM ->
                                EditorComponentPinPosition.RIGHT_BOTTOM
                        }
                    } else {
                        when (anchorTextBoxAlignment) {
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP -> EditorComponentPinPosition.LEFT_TOP
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE -> EditorComponentPinPosition.LEFT_CENTER
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM -> EditorComponentPinPosition.LEFT_BOTTOM
                        }
                    }
                }

                Layout.Alignment.ALIGN_CENTER -> {
                    when (anchorTextBoxAlignment) {
                        AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP -> EditorComponentPinPosition.TOP_CENTER
                        AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE -> EditorComponentPinPosition.CENTER
                        AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM -> EditorComponentPinPosition.BOTTOM_CENTER
                    }
                }

                Layout.Alignment.ALIGN_OPPOSITE -> {
                    if (pinPosition == EditorComponentPinPosition.LEFT_CENTER) {
                        when (anchorTextBoxAlignment) {
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP -> EditorComponentPinPosition.LEFT_TOP
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE -> EditorComponentPinPosition.LEFT_CENTER
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM -> EditorComponentPinPosition.LEFT_BOTTOM
                        }
                    } else {
                        when (anchorTextBoxAlignment) {
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP -> EditorComponentPinPosition.RIGHT_TOP
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE -> EditorComponentPinPosition.RIGHT_CENTER
                            AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM -> EditorComponentPinPosition.RIGHT_BOTTOM
                        }
                    }
                }

                // Layout.Alignment's hidden LEFT and RIGHT are never set on subtitle text.
                else -> pinPosition
            }

        // The block sets maxWidth and minWidth to the same resized width, so the box takes exactly
        // that width, and its content is then marked as updated.
        val normalizedCenter =
            centerForPinPosition(newPinPosition) {
                val width =
                    normalizedWidth * containerWidth * scaleXFactor / renderScale / scale
                setMaxWidth(width)
                setMinWidth(width)
                notifyContentUpdated()
            }
        // Moves the subtitle to the centre that centerForPinPosition computed for the chosen pin
        // point.
        updateComponentNormalizedCenter(normalizedCenter.x, normalizedCenter.y)
    }
}
