package com.fendevan.core.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.TextUtils
import com.fendevan.core.R
import com.fendevan.core.subtitle.SubtitleColorUtils
import com.fendevan.core.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.text.VideoTextDrawable

/**
 * 气泡字幕
 */
open class LeftBubbleSubtitle : VideoSubtitleDrawable() {
    var mTextDrawable: VideoTextDrawable
    var mBubbleDrawable: BubbleDrawable = BubbleDrawable()

    init {
        mTextDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)
        mTextDrawable.normalizedCenterX = 0.5f
        mTextDrawable.normalizedCenterY = 0.5f
        mTextDrawable.setTextColor(0xFF000000.toInt())
        mTextDrawable.fontSize = 18f

        // onReAddChildren repeats this order. setTextInputResult writes to the first
        // VideoTextDrawable child it finds.
        addChildDrawable(mBubbleDrawable)
        addChildDrawable(mTextDrawable)
        description = SubtitleColorUtils.getString(R.string.editor_subtitle_description_text)
    }

    override fun onReAddChildren() {
        addChildDrawable(mBubbleDrawable)
        addChildDrawable(mTextDrawable)
    }

    override fun computeSize() {
        val sizeArray = mTextDrawable.measureText()
        // Width is the measured text width plus 20%, taken as a fraction of the container width.
        normalizedWidth = (sizeArray[0] / getContainerWidth()) * 1.2f

        val text = mTextDrawable.text
        // Empty text still counts as one line, so the division below never divides by zero.
        val lineNumber = if (TextUtils.isEmpty(text)) 1 else text?.split("\n")?.size ?: 1
        // Adds four thirds of one line's height. Example: two lines measuring 60 px give 60 + 30 *
        // 4 / 3 = 100 px, divided by the container height.
        normalizedHeight =
            ((sizeArray[1] + sizeArray[1] / lineNumber * 4.0f / 3) / getContainerHeight())
    }

    override fun onInitPosition() {
        if (!isCopy) {
            // Only a subtitle that is not a copy snaps to grid position 5. A copy keeps its
            // current position.
            handleGridPositionChanged(5)
        }
    }

    override fun getType(): Int {
        return 22
    }

    override fun drawBeforeClipping(
        canvas: Canvas?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Boolean {
        // Nothing is drawn before clipping here. The bubble child is the only background.
        return false
    }

    override fun getTextCount(): Int {
        return 1
    }

    /**
     * Only the first entry is used. Null or empty input leaves the text unchanged.
     */
    override fun setTextInputResult(textInputResult: java.util.ArrayList<String>?) {
        if (textInputResult != null && textInputResult.size >= 1) {
            for (i in 0 until mChildrenDrawables.size) {
                val drawable = mChildrenDrawables[i]
                if (drawable is VideoTextDrawable) {
                    drawable.text = textInputResult[0]
                    break
                }
            }
        }
    }

    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        if (textInputResults.isNotEmpty()) {
            VideoTextDrawable.applyTextInputResult(textInputResults[0], mTextDrawable)
        }
        super.handleTextInputResult(textInputResults)
    }

    override fun getDescription(): String {
        return if (!TextUtils.isEmpty(mTextDrawable.text)) {
            SubtitleColorUtils.toDescription(mTextDrawable.text!!)
        } else {
            super.getDescription()
        }
    }

    override fun supportLabelCorner(): Boolean {
        return false
    }

    override fun getLabelColor(): Int {
        return mBubbleDrawable.mColor
    }

    override fun setLabelColor(labelColor: Int) {
        mBubbleDrawable.mColor = labelColor
    }

    override fun getLabelOpacity(): Float {
        // Alpha is scaled to the range 0 to 1, so alpha 128 gives about 0.502.
        return Color.alpha(mBubbleDrawable.mColor) * 1f / 255
    }

    override fun setLabelOpacity(opacity: Float) {
        // Keeps RGB and replaces only alpha. toInt truncates, so opacity 0.5 becomes alpha 127.
        mBubbleDrawable.mColor =
            Color.argb(
                (opacity * 255).toInt(),
                Color.red(mBubbleDrawable.mColor),
                Color.green(mBubbleDrawable.mColor),
                Color.blue(mBubbleDrawable.mColor)
            )
    }

    override fun setFontSizeInternal(fontSize: Float) {
        mTextDrawable.fontSize = fontSize
    }

    override fun supportAlignmentSetting(): Boolean {
        return true
    }

    override fun clone(): Any {
        return super.clone()
    }
}
