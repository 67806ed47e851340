package com.fendevan.core.subtitle.subtitles

import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import com.fendevan.core.R
import com.fendevan.core.subtitle.SubtitleColorUtils
import com.fendevan.core.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.text.VideoTextDrawable
import java.util.ArrayList
import kotlin.math.max

/**
 * Stacks two fixed title lines, an "@"-prefixed director name and a music line, all centred. Only
 * the music line takes text input.
 */
class DirectorMusicSubtitle : VideoSubtitleDrawable() {
    var director:String? = null
        set(value) {
            field = value
            mDirectorDrawable.setText("@" + value)
            updateDescription()
        }

    var music:String? = null
        set(value) {
            field = value
            mMusicDrawable.setText(value)
            updateDescription()
        }

    private val mDirectorTitleDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)
    private val mDirectorDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)
    private val mMusicTitleDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)
    private val mMusicDrawable = VideoTextDrawable(Layout.Alignment.ALIGN_CENTER)

    init {
        mDirectorTitleDrawable.apply {
            fontSize = 10f
            textColor = 0x99FFFFFF.toInt()
            normalizedCenterX = 0.5f
            setText(SubtitleColorUtils.getString(R.string.subtitle_director_title))
            isProhibitInput = true
        }

        mMusicTitleDrawable.apply {
            fontSize = 10f
            textColor = 0x99FFFFFF.toInt()
            normalizedCenterX = 0.5f
            setText(SubtitleColorUtils.getString(R.string.subtitle_music_title))
            isProhibitInput = true
        }

        mDirectorDrawable.apply {
            fontSize = 14f
            normalizedCenterX = 0.5f
            fontName = "OpenSans-CondensedBold"
            textColor = 0xFFFFFFFF.toInt()
            isProhibitInput = true
        }

        mMusicDrawable.apply {
            fontSize = 14f
            textColor = 0xFFFFFFFF.toInt()
            normalizedCenterX = 0.5f
            fontName = "OpenSans-CondensedBold"
            textHint = SubtitleColorUtils.getString(R.string.subtitle_music_input_hint)
        }

        addChildDrawable(mDirectorTitleDrawable)
        addChildDrawable(mDirectorDrawable)
        addChildDrawable(mMusicTitleDrawable)
        addChildDrawable(mMusicDrawable)
    }

    /**
     * Re-adds the same four children, in the same order as init.
     */
    override fun onReAddChildren() {
        addChildDrawable(mDirectorTitleDrawable)
        addChildDrawable(mDirectorDrawable)
        addChildDrawable(mMusicTitleDrawable)
        addChildDrawable(mMusicDrawable)
    }

    override fun setFontSizeInternal(fontSize: Float) {
        // Director and music text are 1.4 times the title size: a title size of 10 gives 14,
        // matching the init defaults.
        val musicFontSize = 1.4f * fontSize
        mDirectorTitleDrawable.fontSize = fontSize
        mMusicTitleDrawable.fontSize = fontSize
        mDirectorDrawable.fontSize = musicFontSize
        mMusicDrawable.fontSize = musicFontSize
    }

    override fun setTextColor(color: Int) {
        var textColor = color
        // Black text is drawn as white instead.
        if (textColor == Color.BLACK) {
            textColor = Color.WHITE
        }
        // Titles scale each channel to 60 percent at full opacity, so white (255) becomes 153 per
        // channel.
        val alpha = 0.6f
        val titleColor = Color.argb(
            255,
            (Color.red(textColor) * alpha).toInt(),
            (Color.green(textColor) * alpha).toInt(),
            (Color.blue(textColor) * alpha).toInt()
        )
        mDirectorTitleDrawable.textColor = titleColor
        mMusicTitleDrawable.textColor = titleColor
        mDirectorDrawable.textColor = textColor
        mMusicDrawable.textColor = textColor
    }

    override fun getTextColor(): Int {
        // The music line holds the unscaled colour, so it stands for the whole subtitle.
        return mMusicDrawable.textColor
    }

    /**
     * Only the music line is editable; getTextInputResult and getTexts report just that one.
     */
    override fun getTextCount(): Int {
        return 1
    }

    override fun getTextInputResult(): ArrayList<String> {
        return arrayListOf(mMusicDrawable.text, "")
    }

    override fun getTexts(): ArrayList<Array<String>> {
        return arrayListOf(arrayOf(mMusicDrawable.text, mMusicDrawable.textHint))
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun onInitPosition() {
        // Copies keep their source position; only a new instance calls
        // handleGridPositionChanged(5).
        if (!isCopy) {
            handleGridPositionChanged(5)
        }
    }

    override fun drawBeforeClipping(
        canvas: Canvas?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Boolean {
        // A non-transparent label colour fills the whole canvas and reports that it drew;
        // otherwise nothing is drawn here.
        if (mLabelColor != Color.TRANSPARENT) {
            canvas?.drawColor(mLabelColor)
            return true
        }
        return false
    }

    override fun getType(): Int {
        return 17
    }

    private fun updateDescription() {
        // Every "@" is stripped, including any inside the name itself.
        val director = mDirectorDrawable.text?.replace("@", "")
        val music = mMusicDrawable.text
        description = "$director $music"
    }

    override fun computeSize() {
        val spaceSizes = mDirectorTitleDrawable.measureText()
        val directorSizes = mDirectorDrawable.measureText()
        val musicSizes = mMusicDrawable.measureText()
        // Width is the widest of director title, director and music lines, normalised by container
        // width.
        normalizedWidth =
            max(spaceSizes[0], max(directorSizes[0], musicSizes[0])) / getContainerWidth()
        // Vertical layout in title-line heights s: director title 0..s, director from 1.5s, music
        // title centred at 4s plus director height, music at the bottom. With s=20, director 28,
        // music 28, total is 156 and centres are 10, 44, 108 and 142.
        val totalHeight = spaceSizes[1] * 5 + directorSizes[1] + musicSizes[1]
        normalizedHeight = totalHeight / getContainerHeight()

        mDirectorTitleDrawable.normalizedCenterY = (spaceSizes[1] / 2) / totalHeight
        mDirectorDrawable.normalizedCenterY = (spaceSizes[1] * 1.5f + directorSizes[1] / 2) / totalHeight
        mMusicTitleDrawable.normalizedCenterY =
            (spaceSizes[1] * 4 + directorSizes[1]) / totalHeight
        mMusicDrawable.normalizedCenterY =
            1 - musicSizes[1] / 2 / totalHeight
    }

    override fun supportLabelCorner(): Boolean {
        return false
    }

    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        if (textInputResults.isNotEmpty()) {
            // Only the first result is applied, to the music line; super still receives the full
            // list.
            VideoTextDrawable.applyTextInputResult(textInputResults[0], mMusicDrawable)
        }
        super.handleTextInputResult(textInputResults)
    }

    override fun supportAlignmentSetting(): Boolean {
        return true;
    }
}
