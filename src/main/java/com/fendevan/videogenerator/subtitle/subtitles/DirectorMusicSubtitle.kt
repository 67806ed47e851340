/*
 * A subtitle with four centered text children: a director label and name, and a music label and
 * title, stacked top to bottom. Setting director or music updates the child text and the
 * description. computeSize measures the children and places them vertically inside the box. Font
 * size and color setters change the labels and the values together, and only the music text is
 * offered for user input.
 */
package com.fendevan.videogenerator.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import com.fendevan.core.R
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable

class DirectorMusicSubtitle : VideoSubtitleDrawable() {

    override fun getType(): Int {
        return 17
    }

    var director: String? = null
        set(value) {
            field = value
            mDirectorDrawable.setText("@$value")
            updateDescription()
        }

    var music: String? = null
        set(value) {
            field = value
            mMusicDrawable.setText(value)
            updateDescription()
        }

    /**
     * All four children keep their order whenever they are added, both in init and in
     * onReAddChildren.
     */
    private val mDirectorTitleDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)
    private val mDirectorDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)
    private val mMusicTitleDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)
    private val mMusicDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)

    init {
        mDirectorTitleDrawable.fontSize = 10f
        mDirectorTitleDrawable.textColor = 0x99ffffff.toInt()
        mDirectorTitleDrawable.normalizedCenterX = 0.5f
        mDirectorTitleDrawable.setText(SubtitleUtil.getStringRes(R.string.subtitle_director_title))
        mDirectorTitleDrawable.isProhibitInput = true

        mMusicTitleDrawable.fontSize = 10f
        mMusicTitleDrawable.textColor = 0x99ffffff.toInt()
        mMusicTitleDrawable.normalizedCenterX = 0.5f
        mMusicTitleDrawable.setText(SubtitleUtil.getStringRes(R.string.subtitle_music_title))
        mMusicTitleDrawable.isProhibitInput = true

        mDirectorDrawable.fontSize = 14f
        mDirectorDrawable.normalizedCenterX = 0.5f
        mDirectorDrawable.fontName = "OpenSans-CondensedBold"
        mDirectorDrawable.textColor = 0xffffffff.toInt()
        mDirectorDrawable.isProhibitInput = true

        mMusicDrawable.fontSize = 14f
        mMusicDrawable.textColor = 0xffffffff.toInt()
        mMusicDrawable.normalizedCenterX = 0.5f
        mMusicDrawable.fontName = "OpenSans-CondensedBold"
        val hint = SubtitleUtil.getStringRes(R.string.subtitle_music_input_hint)
        // Only the music child gets a hint, matching getTexts, which exposes only the music text
        // for editing.
        mMusicDrawable.textHint = hint

        addChildDrawable(mDirectorTitleDrawable)
        addChildDrawable(mDirectorDrawable)
        addChildDrawable(mMusicTitleDrawable)
        addChildDrawable(mMusicDrawable)
    }

    private fun updateDescription() {
        // Strips every "@" from the director child text and joins it with the music text by a
        // space.
        description = "${mDirectorDrawable.getText()?.replace("@", "")} ${mMusicDrawable.getText()}"
    }

    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Width is the widest of the director label, director and music; the music label is not
     * measured. Height is five director-label heights plus director and music; with heights 10,
     * 20, 20 it is 90, and the centers come out at 5/90, 25/90, 60/90 and 80/90.
     */
    override fun computeSize() {
        val directorTitleSize = mDirectorTitleDrawable.measureText()
        val directorSize = mDirectorDrawable.measureText()
        val musicSize = mMusicDrawable.measureText()
        val width = maxOf(directorTitleSize[0], directorSize[0], musicSize[0])
        setNormalizedWidth(width / containerWidth.toFloat())

        val height = directorTitleSize[1] * 5f +
            directorSize[1] +
            musicSize[1]
        setNormalizedHeight(height / containerHeight.toFloat())

        mDirectorTitleDrawable.normalizedCenterY =
            directorTitleSize[1] / 2f / height
        mDirectorDrawable.normalizedCenterY =
            (directorTitleSize[1] * 1.5f + directorSize[1] / 2f) / height
        // Uses the director label's height in place of the music label's own, so the two labels
        // are assumed to have the same height.
        mMusicTitleDrawable.normalizedCenterY =
            (directorTitleSize[1] * 4f + directorSize[1]) / height
        mMusicDrawable.normalizedCenterY =
            1 - musicSize[1] / 2f / height
    }

    /**
     * A nonzero label color fills the whole canvas and returns true; 0 draws nothing and returns
     * false.
     */
    override fun drawBeforeClipping(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float): Boolean {
        if (mLabelColor != 0) {
            canvas?.drawColor(mLabelColor)
            return true
        }
        return false
    }

    override fun onReAddChildren() {
        addChildDrawable(mDirectorTitleDrawable)
        addChildDrawable(mDirectorDrawable)
        addChildDrawable(mMusicTitleDrawable)
        addChildDrawable(mMusicDrawable)
    }

    override fun supportLabelCorner(): Boolean {
        return false
    }

    override fun supportAlignmentSetting(): Boolean {
        return true
    }

    /**
     * Labels get the given size and the values 1.4 times it, so 10 gives 10 and 14, the sizes set
     * in init.
     */
    override fun setFontSizeInternal(fontSize: Float) {
        val directorFontSize = fontSize
        val musicFontSize = fontSize * 1.4f

        mDirectorTitleDrawable.fontSize = directorFontSize
        mMusicTitleDrawable.fontSize = directorFontSize

        mDirectorDrawable.fontSize = musicFontSize
        mMusicDrawable.fontSize = musicFontSize
    }

    override fun setTextColor(color: Int) {
        var newColor = color
        // Black is swapped for white before anything is derived from it.
        if (newColor == Color.BLACK) {
            newColor = Color.WHITE
        }
        // Labels get an opaque color at 60% of each channel; white, 255 per channel, gives 153 per
        // channel.
        val titleColor = Color.argb(255, (Color.red(newColor) * 0.6f).toInt(), (Color.green(newColor) * 0.6f).toInt(), (Color.blue(newColor) * 0.6f).toInt())
        mDirectorTitleDrawable.textColor = titleColor
        mMusicTitleDrawable.textColor = titleColor

        mDirectorDrawable.textColor = newColor
        mMusicDrawable.textColor = newColor
    }

    /**
     * Reads the music value color, so a black input reads back as white.
     */
    override fun getTextColor(): Int =
        mMusicDrawable.textColor

    override fun getTextCount(): Int = 1

    override fun onInitPosition() {
        if (!isCopy) {
            // Only drawables that are not copies are snapped to grid position 5 when first placed.
            handleGridPositionChanged(5)
        }
    }

    override fun getTexts(): ArrayList<Array<String?>> =
        arrayListOf(
            arrayOf(mMusicDrawable.getText(), mMusicDrawable.textHint)
        )

    /**
     * Only the first input string is applied, to the music child, before the base class handles
     * the whole list.
     */
    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        if (textInputResults.isNotEmpty()) {
            VideoTextDrawable.applyTextInputResult(textInputResults[0], mMusicDrawable)
        }
        super.handleTextInputResult(textInputResults)
    }

    /**
     * Returns the music text and an empty second entry.
     */
    override fun getTextInputResult(): ArrayList<String?> =
        arrayListOf(mMusicDrawable.getText(), "")
}
