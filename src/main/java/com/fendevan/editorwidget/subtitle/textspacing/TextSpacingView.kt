/*
 * A settings panel that edits one SubtitleTextStyle in place: anchor alignment, text box width
 * mode, letter spacing and line spacing. setEditingTextAttribute must run before any control is
 * used, because every handler writes into the lateinit editingTextAttribute. Each seek bar and its
 * text field mirror each other through FontResolver conversions. Every change mutates the shared
 * style object and then passes that same object to the optional callback.
 */
package com.fendevan.editorwidget.subtitle.textspacing

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import editor.binding.TextSpacingBinding
import com.fendevan.editorwidget.UnitEditorActionListener
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import app.ixvaza.FontResolver

@Keep
class TextSpacingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound in onFinishInflate, so initView and every setter depend on the view having been
     * inflated from a layout.
     */
    private lateinit var viewBind: TextSpacingBinding

    private var mCallback: TextAttributeCallback? = null

    /**
     * Holds the caller's own object, not a copy, so every edit here is immediately visible to
     * whoever supplied it.
     */
    private lateinit var editingTextAttribute: SubtitleTextStyle

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBind = TextSpacingBinding.bind(this)
        initView()
    }

    /**
     * Compares by identity against the enum constants, so at most one of the three anchor rows
     * ends up selected.
     */
    private fun initAnchorAlignment(textBoxAlignment: AnchorTextBoxAlignment) {
        viewBind.anchorTopLayout.isSelected =
            textBoxAlignment === AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP
        viewBind.anchorMiddleLayout.isSelected =
            textBoxAlignment === AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE
        viewBind.anchorBottomLayout.isSelected =
            textBoxAlignment === AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM
    }

    /**
     * The seek bar position comes from unscaleLetterSpacing, while the text field shows the
     * formatted float. The two controls are therefore set from the same value in different units.
     */
    private fun initLetterSpacing(letterSpacing: Float) {
        val progress = FontResolver.unscaleLetterSpacing(letterSpacing)
        viewBind.letterSpacingSeekBar.setProgress(progress)
        setText(viewBind.letterSpacingEdit, FontResolver.formatLetterSpacing(letterSpacing))
    }

    private fun initLineSpacing(lineSpacing: Float) {
        val progress = FontResolver.fromSpacingRatio(lineSpacing)
        viewBind.lineSpacingSeekBar.setProgress(progress)
        setText(viewBind.lineSpacingEdit, FontResolver.formatLineSpacing(lineSpacing))
    }

    private fun initTextBoxSetting(isCustomize: Boolean) {
        viewBind.textBoxDefaultLayout.isSelected = !isCustomize
        viewBind.textBoxCustomizeLayout.isSelected = isCustomize
    }

    private fun initView() {
        viewBind.anchorTopLayout.setOnClickListener {
            onAnchorAlignmentClick(
                AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP
            )
        }
        viewBind.anchorMiddleLayout.setOnClickListener {
            onAnchorAlignmentClick(
                AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE
            )
        }
        viewBind.anchorBottomLayout.setOnClickListener {
            onAnchorAlignmentClick(
                AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_BOTTOM
            )
        }

        viewBind.textBoxDefaultLayout.setOnClickListener { onTextBoxClick(TEXT_BOX_SETTING_DEFAULT) }
        viewBind.textBoxCustomizeLayout.setOnClickListener { onTextBoxClick(TEXT_BOX_SETTING_CUSTOMIZE) }
        // Converts the seek bar progress to a spacing value, echoes it in the text field, stores
        // it on the style, and then notifies the callback. The text update happens first, so the
        // field is current when the listener reacts.
        viewBind.letterSpacingSeekBar.setOnProgressCallBackListener {
            val fontSpacing = FontResolver.scaleProgress(it)

            setText(viewBind.letterSpacingEdit, FontResolver.formatLetterSpacing(fontSpacing))
            editingTextAttribute.letterSpacing = fontSpacing
            mCallback?.onAttributeChanged(editingTextAttribute)
        }
        viewBind.lineSpacingSeekBar.setOnProgressCallBackListener {
            val lineSpacingScale = FontResolver.toSpacingRatio(it)
            setText(viewBind.lineSpacingEdit, FontResolver.formatLineSpacing(lineSpacingScale))
            editingTextAttribute.lineSpacingScale = lineSpacingScale
            mCallback?.onAttributeChanged(editingTextAttribute)
        }
        viewBind.letterSpacingEdit.setOnClickListener {
            viewBind.letterSpacingEdit.selectAll()
        }
        viewBind.lineSpacingEdit.setOnClickListener {
            viewBind.lineSpacingEdit.selectAll()
        }

        // Handles a typed letter spacing with no unit suffix. It gets the bounds -10 to 100, moves
        // the seek bar to match, and then stores the value and notifies the callback.
        viewBind.letterSpacingEdit.setOnEditorActionListener(
            UnitEditorActionListener("") {
                viewBind.letterSpacingSeekBar.setProgress(FontResolver.unscaleLetterSpacing(it))
                editingTextAttribute.letterSpacing = it
                mCallback?.onAttributeChanged(editingTextAttribute)
            }.apply { setRange(-10F, 100F) }
        )

        // Handles line spacing the same way, but with a "%" suffix and bounds of -50 to 200.
        viewBind.lineSpacingEdit.setOnEditorActionListener(
            UnitEditorActionListener("%") {
                viewBind.lineSpacingSeekBar.setProgress(FontResolver.fromSpacingRatio(it))
                editingTextAttribute.lineSpacingScale = it
                mCallback?.onAttributeChanged(editingTextAttribute)
            }.apply { setRange(-50F, 200F) }
        )
    }

    private fun onAnchorAlignmentClick(textBoxAlignment: AnchorTextBoxAlignment) {
        editingTextAttribute.anchorTextBoxAlignment = textBoxAlignment
        initAnchorAlignment(textBoxAlignment)
        mCallback?.onAttributeChanged(editingTextAttribute)
    }

    /**
     * In default mode, both width limits are cleared to 0. In customize mode, both are pinned to
     * the current width. If width is 0, customize also writes maxWidth 0, so a later
     * setEditingTextAttribute shows default again. Any other int leaves the widths untouched, but
     * still selects the default row.
     */
    private fun onTextBoxClick(textBoxSetting: Int) {
        when (textBoxSetting) {
            TEXT_BOX_SETTING_DEFAULT -> {
                editingTextAttribute.maxWidth = 0F
                editingTextAttribute.setMinWidth(0F)
            }
            TEXT_BOX_SETTING_CUSTOMIZE -> {
                editingTextAttribute.maxWidth = editingTextAttribute.width
                editingTextAttribute.setMinWidth(editingTextAttribute.width)
            }
        }
        initTextBoxSetting(textBoxSetting == TEXT_BOX_SETTING_CUSTOMIZE)
        mCallback?.onAttributeChanged(editingTextAttribute)
    }

    fun setCallback(callback: TextAttributeCallback) {
        mCallback = callback
    }

    fun setEditingTextAttribute(subtitle: SubtitleTextStyle) {
        editingTextAttribute = subtitle

        initAnchorAlignment(subtitle.anchorTextBoxAlignment)

        // Custom mode is inferred only from a positive maxWidth. For example, maxWidth 0 or -1
        // both show default.
        val isCustomize = subtitle.maxWidth > 0F
        initTextBoxSetting(isCustomize)

        initLetterSpacing(subtitle.letterSpacing)
        initLineSpacing(subtitle.lineSpacingScale)
    }

    /**
     * Moves the cursor to the end after replacing the text, so further typing appends to the shown
     * value.
     */
    private fun setText(text: EditText, content: String) {
        text.setText(content)
        text.setSelection(text.text.length)
    }

    companion object {
        /**
         * Passed to onTextBoxClick by the two text box rows.
         */
        const val TEXT_BOX_SETTING_DEFAULT = 0
        const val TEXT_BOX_SETTING_CUSTOMIZE = 1
    }

    /**
     * Receives the same mutable style instance on every change, not a snapshot.
     */
    interface TextAttributeCallback {
        fun onAttributeChanged(textAttribute: SubtitleTextStyle)
    }
}
