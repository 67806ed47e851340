/*
 * Draws a subtitle whose text is cut out of a solid background. Before clipping, the canvas is
 * filled with mBackgroundColor, and the single text child is drawn hollow in a transparent colour.
 * The label colour and opacity setters change that background and turn hollowing on only while the
 * background has some alpha. setTextColor ignores its argument, so the text stays transparent. The
 * box size comes straight from the measured text, with no padding.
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

class MaskSubtitle : VideoSubtitleDrawable() {

    var mTextDrawable: VideoTextDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)
    /**
     * The fill that drawBeforeClipping paints over the canvas; it also acts as the label colour.
     */
    var mBackgroundColor: Int = Color.BLACK

    init {
        mTextDrawable.normalizedCenterX = 0.5f
        mTextDrawable.normalizedCenterY = 0.5f
        mTextDrawable.setFontName("Inter-Regular")
        // Transparent text colour, which the overridden setTextColor below never changes.
        mTextDrawable.setTextColor(Color.TRANSPARENT)
        mTextDrawable.setFontSize(50f)
        // The text is cut out of the background colour
        mTextDrawable.hollowout = true
        addChildDrawable(mTextDrawable)
        description =
            SubtitleUtil.getStringRes(R.string.editor_subtitle_description_text)
    }

    override fun getType(): Int {
        return 18
    }

    override fun onReAddChildren() {
        addChildDrawable(mTextDrawable)
    }

    override fun getTextCount(): Int {
        return 1
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    @Suppress("MagicNumber")
    override fun computeSize() {
        val size = mTextDrawable.measureText()
        // The box matches the text exactly: 300 by 60 px text in a 1000 by 500 px container gives
        // 0.3 by 0.12.
        normalizedWidth = size[0] / containerWidth
        normalizedHeight = size[1] / containerHeight
    }

    override fun drawBeforeClipping(
        canvas: Canvas?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ): Boolean {
        // Fills the canvas with the background before the hollow text child is drawn, and returns
        // true where the bubble subtitles return false.
        canvas?.drawColor(mBackgroundColor)
        return true
    }

    /**
     * Uses the first line of the text, or the inherited description when the text is null or
     * empty.
     */
    override fun getDescription(): String {
        return if (TextUtils.isEmpty(mTextDrawable.getText())) {
            super.getDescription()
        } else {
            SubtitleUtil.getFirstLineOfString(mTextDrawable.getText()!!)
        }
    }

    /**
     * Ignores any text colour so the transparent colour set in init is kept.
     */
    override fun setTextColor(textColor: Int) {
        // disable
    }

    /**
     * Applies only the first input string to the text child before the list goes to the parent.
     */
    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        if (textInputResults.isNotEmpty()) {
            VideoTextDrawable.applyTextInputResult(textInputResults[0], mTextDrawable)
        }
        super.handleTextInputResult(textInputResults)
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
        return mBackgroundColor
    }

    override fun getLabelOpacity(): Float {
        return Color.alpha(mBackgroundColor) * 1.0f / 255
    }

    override fun setLabelColor(color: Int) {
        mBackgroundColor = color
        // Hollowing stays on only while the background has some alpha, so a fully transparent
        // colour turns it off.
        mTextDrawable.hollowout = Color.alpha(mBackgroundColor) > 0
    }

    override fun setLabelOpacity(opacity: Float) {
        // Keeps red, green and blue and replaces the alpha; opacity 0 gives alpha 0, which
        // switches hollowing off below.
        mBackgroundColor = Color.argb(
            (opacity * 255).toInt(),
            Color.red(mBackgroundColor),
            Color.green(mBackgroundColor),
            Color.blue(mBackgroundColor),
        )
        mTextDrawable.hollowout = Color.alpha(mBackgroundColor) > 0
    }

    override fun onInitPosition() {
        // Fresh subtitles go to grid position 5, while copies keep their own position.
        if (!isCopy) {
            handleGridPositionChanged(5)
        }
    }
}
