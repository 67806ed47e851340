package com.fendevan.core.subtitle.subtitles

import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout.Alignment
import android.text.TextUtils
import android.util.Size
import com.fendevan.core.R
import com.fendevan.core.subtitle.AnchorTextBoxAlignment
import com.fendevan.core.subtitle.SubtitleColorUtils
import com.fendevan.core.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.text.VideoTextDrawable
import com.fendevan.data.bean.EditorComponentPinPosition
import si.Logger
import kotlin.math.max
import kotlin.math.min

/**
 * Subtitle with one VideoTextDrawable child. The size limits below are kept unscaled and are
 * multiplied by renderScale only when they are used.
 */
open class TemplateSubtitle : VideoSubtitleDrawable() {
    var textDrawable: VideoTextDrawable = VideoTextDrawable(Alignment.ALIGN_CENTER).apply {
        normalizedCenterX = 0.5f
        normalizedCenterY = 0.5f
        fontSize = 18f
        appendBorder = false
    }
    /**
     * -1 means the limit is unset. computeSize and supportMaxLines apply a limit only when it is
     * above zero.
     */
    private var maxWidthValue = -1f
    private var maxHeightValue = -1f
    private var minWidthValue = -1f
    private var minHeight = -1f
    private var maxLinesValue = -1
    init {
        addChildDrawable(textDrawable)
        description = SubtitleColorUtils.getString(R.string.editor_subtitle_description_text)
        gridPosition = 5
    }

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Height is capped by maxHeight. Width is at least minWidth and capped by maxWidth. x keeps
     * the uncapped width so the alignment branches can offset the text inside a narrower box.
     */
    override fun computeSize() {
        val textSize = textDrawable.measureText()
        var y = textSize[1] / containerHeight
        if (maxHeightValue > 0) {
            y = min(
                SubtitleColorUtils.applyRenderScale(maxHeightValue, renderScale) / containerHeight * scale,
                y
            )
        }
        normalizedHeight = y
        val x = max(
            textSize[0] / containerWidth,
            SubtitleColorUtils.applyRenderScale(minWidthValue, renderScale) / containerWidth * scale
        )
        var width = x
        if (maxWidthValue > 0) {
            width = min(
                SubtitleColorUtils.applyRenderScale(maxWidthValue, renderScale) / containerWidth * scale,
                x
            )
        }
        normalizedWidth = width
        when (textDrawable.alignment) {
            Alignment.ALIGN_NORMAL -> {
                // Example: x=0.6 and normalizedWidth=0.4 give 0.3/0.4=0.75. When the width is not
                // capped, x equals normalizedWidth and the result is 0.5.
                textDrawable.normalizedCenterX = (x / 2.0f) / normalizedWidth
                textDrawable.normalizedCenterY = 0.5f
            }
            Alignment.ALIGN_OPPOSITE -> {
                // Mirror of ALIGN_NORMAL. With the same numbers, (0.4-0.3)/0.4=0.25.
                textDrawable.normalizedCenterX = (normalizedWidth - (x / 2.0f)) / normalizedWidth
                textDrawable.normalizedCenterY = 0.5f
            }
            Alignment.ALIGN_CENTER -> {
                textDrawable.normalizedCenterX = 0.5f
                textDrawable.normalizedCenterY = 0.5f
            }
        }
    }

    fun createSplitText(fontSize: Float, availableSpace: RectF): List<CharSequence> {
        return textDrawable.createSplitText(fontSize, availableSpace)
    }

    fun findLargestTextSizeWhichFits(minFontSize: Float, availableSpace: RectF): Float {
        return textDrawable.findLargestTextSizeWhichFits(minFontSize, availableSpace)
    }

    fun fontSizeFitsInSpace(suggestedSize: Float, availableSpace: RectF): Boolean {
        return textDrawable.fontSizeFitsInSpace(suggestedSize, availableSpace)
    }

    override fun getDescription(): String {
        // When the text is empty, this falls back to the description set in init.
        return if (!TextUtils.isEmpty(textDrawable.text)) {
            SubtitleColorUtils.toDescription(textDrawable.text.orEmpty())
        } else {
            super.getDescription()
        }
    }

    override fun getMaxHeight(): Float {
        return maxHeightValue
    }

    override fun getMaxLines(): Int {
        return maxLinesValue
    }

    override fun getMaxWidth(): Float {
        return maxWidthValue
    }

    override fun getMinWidth(): Float {
        return minWidthValue
    }

    override fun getResizeXMinSize(): Float {
        // Horizontal resize cannot go narrower than one drawn character.
        return textDrawable.drawedSingleCharWidth
    }

    fun getSizeWithSpecificFontSize(fontSize: Float, availableWidth: Int): Size {
        val staticLayout = textDrawable.getLayoutWithSpecificFontSize(fontSize, availableWidth)
        return Size(staticLayout.width, staticLayout.height)
    }

    override fun getTextCount(): Int {
        return 1
    }

    override fun getType(): Int = 26

    override fun handleComponentResize(
        scaleXFactor: Float,
        scaleYFactor: Float,
        pinPosition: EditorComponentPinPosition
    ) {
        // The horizontal side of the pin follows the text alignment, and the vertical side follows
        // anchorTextBoxAlignment. Centered text ignores pinPosition.
        val adjustCenterPosition = when (textDrawable.alignment) {
            Alignment.ALIGN_NORMAL -> if (pinPosition == EditorComponentPinPosition.RIGHT_CENTER) {
                when (anchorTextBoxAlignment) {
                    AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP -> EditorComponentPinPosition.RIGHT_TOP
                    AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE -> EditorComponentPinPosition.RIGHT_CENTER
                    AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM -> EditorComponentPinPosition.RIGHT_BOTTOM
                }
            } else {
                when (anchorTextBoxAlignment) {
                    AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP -> EditorComponentPinPosition.LEFT_TOP
                    AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE -> EditorComponentPinPosition.LEFT_CENTER
                    AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM -> EditorComponentPinPosition.LEFT_BOTTOM
                }
            }
            Alignment.ALIGN_OPPOSITE -> if (pinPosition == EditorComponentPinPosition.LEFT_CENTER) {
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
            Alignment.ALIGN_CENTER -> when (anchorTextBoxAlignment) {
                AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP -> EditorComponentPinPosition.TOP_CENTER
                AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE -> EditorComponentPinPosition.CENTER
                AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM -> EditorComponentPinPosition.BOTTOM_CENTER
            }
        }
        val pointF: PointF = centerForPinPosition(adjustCenterPosition) {
            // Fix the text box width to the resized width
            val width = normalizedWidth * containerWidth * scaleXFactor / renderScale / scale
            setMaxWidth(width)
            setMinWidth(width)
            notifyContentUpdated()
        }
        // The new center comes from centerForPinPosition after the width change in the block
        // above.
        updateComponentNormalizedCenter(pointF.x, pointF.y)
    }

    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        super.handleTextInputResult(textInputResults)
        // super runs first in every case. An empty list leaves the text unchanged, and only the
        // first entry is applied.
        if (textInputResults.isEmpty()) {
            return
        }
        VideoTextDrawable.applyTextInputResult(textInputResults[0], textDrawable)
    }

    override fun onInitPosition() {
        // Copies keep the position they already have. Only non-copies snap to gridPosition.
        if (!isCopy) {
            handleGridPositionChanged(gridPosition)
        }
    }

    override fun onReAddChildren() {
        addChildDrawable(textDrawable)
    }

    override fun resetLayout() {
        // The limits are pushed to the child before super.resetLayout() so that call sees the
        // current values.
        textDrawable.maxWidth = SubtitleColorUtils.applyRenderScale(maxWidthValue, renderScale)
        textDrawable.maxHeight = SubtitleColorUtils.applyRenderScale(maxHeightValue, renderScale)
        textDrawable.minWidth = SubtitleColorUtils.applyRenderScale(minWidthValue, renderScale)
        textDrawable.maxLines = maxLinesValue
        super.resetLayout()
    }

    override fun setFontSizeInternal(fontSize: Float) {
        textDrawable.fontSize = fontSize
    }

    override fun setMaxHeight(maxHeight: Float) {
        // Every setter stores the raw value and re-lays out immediately.
        this.maxHeightValue = maxHeight
        resetLayout()
    }

    override fun setMaxLines(maxLines: Int) {
        this.maxLinesValue = maxLines
        resetLayout()
    }

    override fun setMaxWidth(maxWidth: Float) {
        this.maxWidthValue = maxWidth
        resetLayout()
        Logger.instance.log("setMaxWidth $maxWidth")
    }

    override fun setMinWidth(minWidth: Float) {
        this.minWidthValue = minWidth
        resetLayout()
    }

    override fun supportAlignmentSetting(): Boolean {
        return true
    }

    override fun supportMaxLines(): Int {
        // A non-positive value means no own limit, so the base class value is used.
        return if (maxLinesValue <= 0) super.supportMaxLines() else maxLinesValue
    }

    override fun supportResizeX(): Boolean {
        return true
    }

    override fun toString(): String {
        return id.toString()
    }
}
