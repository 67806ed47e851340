package com.fendevan.core.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.TextUtils
import com.fendevan.core.R
import com.fendevan.core.subtitle.SubtitleColorUtils
import com.fendevan.core.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.text.VideoTextDrawable

class MaskSubtitle : VideoSubtitleDrawable() {
    var mTextDrawable: VideoTextDrawable
    var mBackgroundColor: Int

    init {
        mBackgroundColor = 0xFF000000.toInt()

        mTextDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)
        mTextDrawable.normalizedCenterX = 0.5f
        mTextDrawable.normalizedCenterY = 0.5f
        mTextDrawable.setFontName("Inter-Regular")

        // The text stays transparent because the setTextColor override below ignores every color.
        mTextDrawable.setTextColor(Color.TRANSPARENT)
        mTextDrawable.fontSize = 50f
        mTextDrawable.hollowout = true

        addChildDrawable(mTextDrawable)
        description = SubtitleColorUtils.getString(R.string.editor_subtitle_description_text)
    }

    override fun onReAddChildren() {
        addChildDrawable(mTextDrawable)
    }

    override fun computeSize() {
        val sizeArray = mTextDrawable.measureText()
        // Size matches the measured text exactly, with no padding, unlike the bubble subtitles.
        normalizedWidth = sizeArray[0] / getContainerWidth()
        normalizedHeight = sizeArray[1] / getContainerHeight()
    }

    override fun onInitPosition() {
        if (!isCopy) {
            // Only a subtitle that is not a copy snaps to grid position 5.
            handleGridPositionChanged(5)
        }
    }

    override fun getType(): Int {
        return 18
    }

    override fun getTextCount(): Int {
        return 1
    }

    override fun supportLabelCorner(): Boolean {
        return false
    }

    override fun supportAlignmentSetting(): Boolean {
        return true
    }

    /**
     * Fills the entire canvas with mBackgroundColor before clipping. The bubble subtitles draw
     * nothing at this stage.
     */
    override fun drawBeforeClipping(
        canvas: Canvas?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Boolean {
        // 绘制背景颜色
        canvas?.drawColor(mBackgroundColor)

        return true
    }

    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        if (textInputResults.isNotEmpty()) {
            VideoTextDrawable.applyTextInputResult(textInputResults[0], mTextDrawable)
        }
        super.handleTextInputResult(textInputResults)
    }

    /**
     * Left empty, so outside color changes never reach the text.
     */
    override fun setTextColor(color: Int) {
    }

    override fun getDescription(): String {
        return if (!TextUtils.isEmpty(mTextDrawable.text)) {
            SubtitleColorUtils.toDescription(mTextDrawable.text!!)
        } else {
            super.getDescription()
        }
    }

    override fun getLabelColor(): Int {
        return mBackgroundColor
    }

    override fun setLabelColor(labelColor: Int) {
        mBackgroundColor = labelColor
        // hollowout follows the background alpha. Alpha 0 turns it off, and any visible alpha
        // turns it on.
        mTextDrawable.hollowout = Color.alpha(mBackgroundColor) > 0
    }

    override fun getLabelOpacity(): Float {
        return Color.alpha(mBackgroundColor) * 1f / 255
    }

    override fun setLabelOpacity(opacity: Float) {
        mBackgroundColor = Color.argb(
            (opacity * 255).toInt(),
            Color.red(mBackgroundColor),
            Color.green(mBackgroundColor),
            Color.blue(mBackgroundColor)
        )
        // Same rule as setLabelColor. Opacity 0.003 truncates to alpha 0 and so turns hollowout
        // off.
        mTextDrawable.hollowout = Color.alpha(mBackgroundColor) > 0
    }

    override fun setFontSizeInternal(fontSize: Float) {
        mTextDrawable.fontSize = fontSize
    }

    override fun clone(): Any {
        return super.clone()
    }
}
