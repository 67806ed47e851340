/*
 * Builds a speech-bubble subtitle from two child drawables: a BubbleDrawable and a centred
 * VideoTextDrawable. The constructor and onReAddChildren add them in the same order, bubble first
 * and then text. computeSize measures the text and enlarges that size to make room for the bubble.
 * The label colour and opacity setters write straight into the bubble's colour. Text edits arrive
 * through handleTextInputResult or setTextInputResult and reach the single text child.
 */
package com.fendevan.videogenerator.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.TextUtils
import com.fendevan.core.R
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable
import java.util.ArrayList

open class LeftBubbleSubtitle : VideoSubtitleDrawable() {

    /**
     * The only text child; computeSize and every text, font-size and description method read or
     * write it.
     */
    var mTextDrawable: VideoTextDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)

    var mBubbleDrawable: BubbleDrawable = BubbleDrawable()

    init {
        // Centres the text in the box in normalized coordinates, with black text at size 18, and
        // adds the bubble before the text.
        mTextDrawable.normalizedCenterX = 0.5f
        mTextDrawable.normalizedCenterY = 0.5f
        mTextDrawable.setTextColor(Color.BLACK)
        mTextDrawable.setFontSize(18f)
        addChildDrawable(mBubbleDrawable)
        addChildDrawable(mTextDrawable)
        description = SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text)
    }

    override fun getType(): Int {
        return 22
    }

    /**
     * Rebuilds the child list in the same bubble-then-text order as the constructor.
     */
    override fun onReAddChildren() {
        addChildDrawable(mBubbleDrawable)
        addChildDrawable(mTextDrawable)
    }

    override fun getTextCount(): Int {
        return 1
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun computeSize() {
        val size = mTextDrawable.measureText()
        // The box is 20 percent wider than the text, so text 200 px wide in a 1000 px container
        // gives 0.2 * 1.2 = 0.24.
        normalizedWidth = size[0] / containerWidth * 1.2f
        // Counts lines by newline, and null or empty text counts as one line, so the per-line
        // height below never divides by zero.
        val lineCount =
            if (!TextUtils.isEmpty(mTextDrawable.getText())) {
                mTextDrawable.getText()?.split("\n")?.size ?: 1
            } else {
                1
            }
        // Text height plus four thirds of one line for the bubble's padding
        val height = size[1] + size[1] / lineCount * 4f / 3
        // For two lines measuring 60 px in total, the height is 60 + 30 * 4/3 = 100 px, which is
        // 0.1 of a 1000 px container.
        normalizedHeight = (height) / containerHeight
    }

    /**
     * Draws nothing here and returns false, whereas MaskSubtitle fills the canvas at this step and
     * returns true.
     */
    override fun drawBeforeClipping(
        canvas: Canvas?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ): Boolean {
        return false
    }

    /**
     * The non-null assertion only runs after the emptiness check, so null or empty text falls back
     * to the inherited description.
     */
    override fun getDescription(): String {
        return if (TextUtils.isEmpty(mTextDrawable.getText())) {
            super.getDescription()
        } else SubtitleUtil.getFirstLineOfString(mTextDrawable.getText()!!)
    }

    /**
     * Applies only the first input string to the text child, then hands the whole list to the
     * parent; an empty list reaches only the parent.
     */
    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        if (textInputResults.isNotEmpty()) {
            VideoTextDrawable.applyTextInputResult(textInputResults[0], mTextDrawable)
        }
        super.handleTextInputResult(textInputResults)
    }

    /**
     * Sets the first string on the first VideoTextDrawable among the children and stops; a null or
     * empty list, or no text child, changes nothing.
     */
    override fun setTextInputResult(list: ArrayList<String>?) {
        if (list != null && list.size >= 1) {
            for (i in 0 until mChildrenDrawables.size) {
                val drawable = mChildrenDrawables[i]
                if (drawable is VideoTextDrawable) {
                    drawable.setText(list[0])
                    return
                }
            }
        }
    }

    override fun supportLabelCorner(): Boolean {
        return false
    }

    override fun supportAlignmentSetting(): Boolean {
        return true
    }

    override fun setFontSizeInternal(fontSize: Float) {
        mTextDrawable.setFontSize(fontSize)
    }

    override fun getLabelColor(): Int {
        return mBubbleDrawable.mColor
    }

    /**
     * Opacity is the bubble colour's alpha scaled to 0..1, so alpha 128 gives about 0.502.
     */
    override fun getLabelOpacity(): Float {
        return Color.alpha(mBubbleDrawable.mColor) * 1.0f / 255
    }

    override fun setLabelColor(color: Int) {
        mBubbleDrawable.mColor = color
    }

    /**
     * Replaces only the alpha and keeps red, green and blue; opacity 0.5 gives (0.5 * 255).toInt()
     * = 127.
     */
    override fun setLabelOpacity(opacity: Float) {
        mBubbleDrawable.mColor = Color.argb(
            (opacity * 255).toInt(),
            Color.red(mBubbleDrawable.mColor),
            Color.green(mBubbleDrawable.mColor),
            Color.blue(mBubbleDrawable.mColor),
        )
    }

    /**
     * A fresh subtitle moves to grid position 5, while a copy keeps its own position.
     */
    override fun onInitPosition() {
        if (!isCopy) {
            handleGridPositionChanged(5)
        }
    }
}
