/*
 * Lets the user pick a subtitle font size with a seek bar, an editable number field or three
 * preset suggestions, and writes the choice into a SubtitleTextStyle. The user always sees display
 * sizes, while the style stores pixel sizes; FontSizeConverter maps between them using the current
 * canvas argument. setEditingTextAttribute must run after inflation and before any user input,
 * because every listener reads the lateinit style. Each change edits that same style object and
 * hands it to the callback.
 */
package com.fendevan.editorwidget.subtitle.textsize

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.editorwidget.IntRangeInputFilter
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.vlog.base.extensions.dpToPxInt
import editor.binding.FontSizeViewBinding
import app.media2.FontSizeCanvasArgument
import app.media2.FontSizeConverter
import logging.Logger
import kotlin.math.max

@Keep
class TextFontSizeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface TextAttributeCallback {
        fun onAttributeChanged(textAttribute: SubtitleTextStyle)
    }

    private lateinit var viewBind: FontSizeViewBinding

    /**
     * Set only by setEditingTextAttribute; a listener firing before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textAttribute: SubtitleTextStyle

    private var callback: TextAttributeCallback? = null

    /**
     * May be null; it is passed unchanged to every FontSizeConverter call.
     */
    private var canvasArgument: FontSizeCanvasArgument? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBind = FontSizeViewBinding.bind(this)
        initFontSize()
    }

    private fun initFontSize() {
        // The field and the seek bar both cap at 200, the same bound updateFontSize clamps to.
        viewBind.tvFontSize.filters = arrayOf(IntRangeInputFilter(0, 200))
        viewBind.sbFontSize.max = 200
        viewBind.sbFontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Logger.info("onProgressChanged $progress")
                // Programmatic progress changes from updateFontSize arrive with fromUser false, so
                // they do not loop back into the style.
                if (fromUser) {
                    updateFontSize(progress)
                    // Progress 0 only updates the display; the style keeps its previous size.
                    if (progress > 0) {
                        // Progress is a display size, so it is converted to pixels before being
                        // stored.
                        textAttribute.fontSize = FontSizeConverter.toPixelFontSize(progress.toFloat(), canvasArgument)
                        callback?.onAttributeChanged(textAttribute)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        viewBind.tvFontSize.setOnClickListener {
            viewBind.tvFontSize.selectAll()
        }
        viewBind.tvFontSize.setOnEditorActionListener { _, action_id, _ ->
            if (action_id == EditorInfo.IME_ACTION_DONE) {
                // Empty or non-numeric input becomes 0, which shows 0 but leaves the style
                // unchanged.
                val fontSize = viewBind.tvFontSize.text.toString().toIntOrNull() ?: 0
                updateFontSize(fontSize)
                if (fontSize > 0) {
                    val internalFontSize = FontSizeConverter.toPixelFontSize(fontSize.toFloat(), canvasArgument)
                    textAttribute.fontSize = internalFontSize
                    callback?.onAttributeChanged(textAttribute)
                }
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            false
        }
    }

    private fun initSuitableFontSize() {
        // Preset sizes are internal pixel values: 36, 28 and 24, converted for display below.
        formatSuitableFontSize(viewBind.tvSuitableTitle, R.string.editor_subtitle_suitable_title, 36)
        formatSuitableFontSize(viewBind.tvSuitableSubtitle, R.string.editor_subtitle_suitable_subtitle, 28)
        formatSuitableFontSize(viewBind.tvSuitableContent, R.string.editor_subtitle_suitable_content, 24)
    }

    private fun formatSuitableFontSize(view: TextView, titleResId: Int, internalFontSize: Int) {
        // Computed once per rebuild, so the label and the click handler share the same converted
        // value.
        val displaySize = FontSizeConverter.toDisplayFontSize(internalFontSize.toFloat(), canvasArgument)

        val fontSizeSuggest = String.format(getContext().getString(titleResId), displaySize)
        val spanText = SpannableString(fontSizeSuggest)
        val sizeSpan = AbsoluteSizeSpan(16.dpToPxInt())
        val colorSpan = ForegroundColorSpan(Color.parseColor("#80FFFFFF"))
        // Smaller, dimmed style for the last four characters of the suggestion
        val start = fontSizeSuggest.length - 4
        spanText.setSpan(sizeSpan, start, fontSizeSuggest.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spanText.setSpan(colorSpan, start, fontSizeSuggest.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        view.text = spanText
        view.setOnClickListener {
            // When the style forbids resizing, presets do nothing, matching the disabled seek bar
            // and field.
            if (!textAttribute.supportChangeFontSize()) return@setOnClickListener
            updateFontSize(displaySize)
            // The preset stores its internal value directly instead of converting the display
            // value back, which avoids a rounding round trip.
            textAttribute.fontSize = internalFontSize.toFloat()
            callback?.onAttributeChanged(textAttribute)
        }
    }

    fun setCallback(callback: TextAttributeCallback) {
        this.callback = callback
    }

    fun setEditingTextAttribute(textAttribute: SubtitleTextStyle?, canvasArgument: FontSizeCanvasArgument?) {
        if (textAttribute == null) return
        this.textAttribute = textAttribute
        this.canvasArgument = canvasArgument

        val internalFontSize = textAttribute.fontSize
        // The max with 1 keeps the shown size at 1 or more even if the conversion yields 0.
        val displayFontSize = max(FontSizeConverter.toDisplayFontSize(internalFontSize, this.canvasArgument), 1)
        updateFontSizeChangeAvailability()
        updateFontSize(displayFontSize)
        // Presets are rebuilt here because their display values depend on the new canvas argument.
        initSuitableFontSize()
    }

    private fun updateFontSizeChangeAvailability() {
        viewBind.sbFontSize.isEnabled = textAttribute.supportChangeFontSize()
        viewBind.tvFontSize.isEnabled = textAttribute.supportChangeFontSize()
    }

    private fun updateFontSize(fontSize: Int) {
        // Clamps only the text: for example, 250 shows "200" and -5 shows "0".
        val fixedFontSize = when {
            fontSize < 0 -> 0
            fontSize < 200 -> fontSize
            else -> 200
        }

        viewBind.tvFontSize.setText(fixedFontSize.toString())
        // Moves the cursor to the end of the new text.
        viewBind.tvFontSize.setSelection(viewBind.tvFontSize.text.length)
        // The raw value is passed; SeekBar itself limits progress to its 0..200 range.
        viewBind.sbFontSize.progress = fontSize
    }

}
