/*
 * Lets the user tune a subtitle font preset (size, line, letter and paragraph spacing, bold,
 * italic, underline, vertical and text case) against a live preview, then returns the chosen
 * preset to the caller. Each control writes its value into FontPresetsViewModel and, for most
 * controls, also updates the preview directly. The view model queues UI effects in
 * pendingUiEffect. onCreate observes that list, refreshes widgets from the current state and
 * removes each handled effect. Every exit goes through finishWithPreset, which sets RESULT_OK with
 * a SelectFontArgument under "EXTRA_FONT_PRESET_DATA".
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.flowmaterial.R
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.subtitle.text.TextCase
import com.fendevan.videogenerator.subtitle.text.TitleCaseUtils
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.ixvaza.FontResolver
import viewbinding.FontPresetsBinding
import logging.Logger

@Router(path = "/material/brand_kit/font/presets")
internal class FontPresetsActivity :
    BaseMvRxViewBindingActivity<FontPresetsBinding>() {

    /**
     * Scoped to the activity, so listeners, the effect handler and finishWithPreset all read and
     * write one shared state.
     */
    private val viewModel: FontPresetsViewModel by activityViewModel()

    override fun inflateBinding(inflater: LayoutInflater): FontPresetsBinding {
        return FontPresetsBinding.inflate(inflater)
    }

    override fun isTransparentStatusBar(): Boolean = true

    override fun isFullscreen(): Boolean = false

    override fun onBackPressed() {
        // Passes true, so the result carries a fresh attribute built from the font item rather
        // than the edited state (see finishWithPreset).
        finishWithPreset(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
        // With uniqueOnly the block runs only when the pending list changes to a distinct value.
        // Each effect in the list is handled in turn, then removed.
        viewModel.onEach(FontPresetsViewState::pendingUiEffect, uniqueOnly()) { uiEffectList ->
            for (uiEffect in uiEffectList) {
                when (uiEffect) {
                    is FontPresetsEffectThree, FontLoadedEffect -> withState(viewModel
                    ) {
                        // A loaded font refreshes every control: style buttons, text-case
                        // selection, typeface, and then size and spacing through bindFontPreview.
                        it.fontAttribute.run {
                            // Bold shows as selected for both plain bold and bold-italic. Whether
                            // the button is enabled comes from isBoldEnable.
                            requireBinding().itemBold.updateEnabledAndSelected(isBoldEnable, isBold || isBoldItalic)
                            requireBinding().itemItalic.updateEnabledAndSelected(
                                isItalicEnable,
                                isItalic || isBoldItalic
                            )
                            // Underline and vertical are always enabled, unlike bold and italic,
                            // which depend on the font.
                            requireBinding().itemUnderLine.updateEnabledAndSelected(true, isUnderLine)
                            requireBinding().itemVertical.updateEnabledAndSelected(true, isVertical)
                            // 检查当前内容，即排列方式
                            updateTextCase(textCase)
                            // 检查Typeface
                            requireBinding().textPreviews.typeface = FontHelper.getCachedTypeface(fontName)
                            // 检查字体大小
                            bindFontPreview(requireBinding(), it.subtitleFontsItem, it.fontAttribute)
                        }
                    }

                    is FontPresetsEffectTwo, FontChangedEffect -> withState(viewModel
                    ) {
                        // A font change swaps only the preview typeface. Size and spacing controls
                        // keep their values.
                        requireBinding().textPreviews.typeface = FontHelper.getCachedTypeface(it.fontAttribute.fontName)
                    }

                    is FontPresetsEffectOne, TextCaseChangedEffect -> withState(viewModel
                    ) {
                        updateTextCase(it.fontAttribute.textCase)
                    }
                }
                // Removing the effect after handling keeps it from being handled again when the
                // list is emitted next.
                viewModel.removePendingUiEffect(uiEffect)
            }
        }
    }

    /**
     * Only logs the current attribute. Widgets are updated by the effect handler and the
     * listeners, not here.
     */
    override fun renderBinding(binding: FontPresetsBinding) {
        withState(viewModel
        ) {
            Logger.log("Current Font Preset Data ===> ${it.fontAttribute}")
        }
    }

    // 设定监听器
    private fun setupListeners() = requireBinding().run {
        seekTextSize.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Runs for both user and programmatic progress changes because fromUser is
                // ignored. So the text box sync below and bindFontPreview also push the size into
                // the preview and the view model.
                override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                    etTextSize.setText(viewModel.toProgressText(value))
                    textPreviews.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
                    viewModel.updateTextSize(value.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Hides the cursor again while dragging, after configureEditText showed it on
                    // touch.
                    etTextSize.isCursorVisible = false
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            }
        )
        etTextSize.configureEditText()
        etTextSize.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.isNotEmpty()) {
                        // Text that does not parse, such as a number too large for Int, becomes
                        // Int.MAX_VALUE. SeekBar clamps that to its maximum, so the bar and text
                        // box settle on the largest size.
                        val progress = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                        seekTextSize.progress = progress
                        // 将光标重新移动到最后
                        etTextSize.setSelection(etTextSize.text.length)
                    }
                }
            }
        )

        seekLineSpacing.setNeedRealTimeRefresh(false)
        // The raw bar progress is converted to a ratio first. The label, the preview and the view
        // model then all receive that same ratio.
        seekLineSpacing.setOnProgressCallBackListener { progress ->
            val ratio = FontResolver.toSpacingRatio(progress)
            etLineSpacing.setText(FontResolver.formatLineSpacing(ratio))
            textPreviews.applyLineSpacing(ratio)
            viewModel.updateLineSpacing(ratio)
        }
        // letter spacing
        seekLetterSpacing.setOnProgressCallBackListener { progress ->
            val scaled = FontResolver.scaleProgress(progress)
            etLetterSpacing.setText(FontResolver.formatLetterSpacing(scaled))
            // TextView.letterSpacing is in ems, so the scaled value is divided by the current text
            // size. For example, 4 at size 20 gives 0.2 em.
            textPreviews.letterSpacing = scaled / seekTextSize.progress
            viewModel.updateLetterSpacing(scaled)
        }

        // paragraph spacing
        etParagraphSpacing.configureEditText()
        seekParagraphSpacing.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                    // Paragraph spacing goes only to the text box and the view model. The preview
                    // has no paragraph setting.
                    etParagraphSpacing.setText(viewModel.toProgressText(value))
                    viewModel.updateParagraph(value.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    etParagraphSpacing.isCursorVisible = false
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            }
        )
        etParagraphSpacing.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.isNotEmpty()) {
                        val progress = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                        seekParagraphSpacing.progress = progress
                        // 将光标重新移动到最后
                        etParagraphSpacing.setSelection(etParagraphSpacing.text.length)
                    }
                }
            }
        )

        // text style
        itemBold.setOnClickListener { view ->
            withState(viewModel
            ) {
                // The pair's first value is the family name to store, with null stored as an empty
                // string. The second value decides whether the bold button shows as selected.
                val fontsStylePair = FontResolver.resolveFontFamily(
                    it.fontAttribute.fontName,
                    it.fontAttribute.fontPath
                )
                viewModel.updateTextTypefaceName(fontsStylePair.first.orEmpty())
                view.setViewSelected(fontsStylePair.second)
            }
        }
        itemItalic.setOnClickListener { view ->
            withState(viewModel
            ) {
                // Same flow as bold, but resolved through resolveSubtitleFontFamily.
                val fontsStylePair = FontResolver.resolveSubtitleFontFamily(
                    it.fontAttribute.fontName,
                    it.fontAttribute.fontPath
                )
                viewModel.updateTextTypefaceName(fontsStylePair.first.orEmpty())
                view.setViewSelected(fontsStylePair.second)
            }
        }
        itemUnderLine.setOnClickListener { view ->
            withState(viewModel
            ) {
                // The toggle is read from state rather than from the view's selection, so the
                // button always follows the stored value.
                val newState = !it.fontAttribute.isUnderLine
                viewModel.updateTextUnderline(newState)
                view.setViewSelected(newState)
                // Only the underline bit is changed, so anti-aliasing and other flags are kept.
                textPreviews.paint.flags =
                    if (newState) textPreviews.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    else textPreviews.paint.flags and Paint.UNDERLINE_TEXT_FLAG.inv()
                // Changing paint flags does not redraw on its own, so invalidate is needed to show
                // the underline change.
                textPreviews.invalidate()
            }
        }
        itemVertical.setOnClickListener { view ->
            withState(viewModel
            ) {
                val newState = !it.fontAttribute.isVertical
                // Only the state and the button change here. The preview is not laid out
                // vertically.
                viewModel.updateTextVertical(newState)
                view.setViewSelected(newState)
            }
        }

        // text case
        itemOriginal.setOnClickListener {
            // Only the state is updated here. Button selection and preview text change in
            // updateTextCase when the text-case effect is handled.
            viewModel.updateTextCase(TextCase.TextCaseOriginal)
        }
        itemUpper.setOnClickListener {
            viewModel.updateTextCase(TextCase.TextCaseUpper)
        }
        itemTitle.setOnClickListener {
            viewModel.updateTextCase(TextCase.TextCaseTitle)
        }
        itemLower.setOnClickListener {
            viewModel.updateTextCase(TextCase.TextCaseLower)
        }

        // Back and done share one path, so both return the result of finishWithPreset(true).
        ibBack.setOnClickListener {
            onBackPressed()
        }
        textSkip.setOnClickListener {
            // Skip passes false, so the edited attribute from state is returned.
            finishWithPreset(false)
        }
        ibDone.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * When shouldSkip is true, the result carries a new SubTitleFontAttribute with only fontPath
     * set, from the item's postScriptName2. Otherwise it carries the attribute from state. In both
     * cases the font item is included.
     */
    private fun finishWithPreset(shouldSkip: Boolean) {
        withState(viewModel
        ) {
            val fontAttribute =
                if (shouldSkip) {
                    SubTitleFontAttribute(
                        fontPath = it.subtitleFontsItem.postScriptName2,
                    )
                } else {
                    it.fontAttribute
                }
            val resultIntent = Intent()
            resultIntent.putExtra(
                "EXTRA_FONT_PRESET_DATA",
                SelectFontArgument(it.subtitleFontsItem, fontAttribute)
            )
            // RESULT_OK is set on every path, so the caller tells the cases apart only by the
            // attribute's contents.
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Order matters: the typeface and text size are set before applyLineSpacing, because that
     * function reads textSize and the font metrics.
     */
    private fun bindFontPreview(
        binding: FontPresetsBinding,
        item: SubtitleFontsItem,
        attribute: SubTitleFontAttribute
    ) = binding.run {
        textName.text = item.displayName
        textPreviews.typeface = FontHelper.getCachedTypeface(attribute.fontName)
        textPreviews.setTextSize(TypedValue.COMPLEX_UNIT_SP, attribute.fontSize)
        textPreviews.applyLineSpacing(attribute.lineSpacing)
        // Converts stored letter spacing to ems against the stored font size, matching the
        // letter-spacing listener.
        textPreviews.letterSpacing = attribute.letterSpacing / attribute.fontSize
        // The Float size is truncated, so 18.7 shows as 18. Setting progress also fires
        // onProgressChanged, which writes the truncated size back to the view model.
        seekTextSize.progress = attribute.fontSize.toInt()
        seekLineSpacing.setProgress(FontResolver.fromSpacingRatio(attribute.lineSpacing))
        etLineSpacing.setText(FontResolver.formatLineSpacing(attribute.lineSpacing))
        seekLetterSpacing.setProgress(FontResolver.unscaleLetterSpacing(attribute.letterSpacing))
        etLetterSpacing.setText(FontResolver.formatLetterSpacing(attribute.letterSpacing))
        // Also fires the paragraph listener, which syncs the text box and writes the value back to
        // the view model.
        seekParagraphSpacing.progress = attribute.paragraphSpacing.toInt()
    }

    // 行距
    private fun TextView.applyLineSpacing(value: Float) {
        var spacingMultiplier = 1f
        if (value > 0) {
            // The target line height is value times the text size, expressed relative to the
            // font's natural line height, e.g. 1.5 × 40px / 48px = 1.25. A value of zero or below
            // keeps the multiplier at 1.
            spacingMultiplier = value * textSize / paint.getFontMetricsInt(null)
        }
        // Extra spacing is zero, so line height comes only from the multiplier. The result depends
        // on the current text size and typeface.
        setLineSpacing(0f, spacingMultiplier)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun EditText.configureEditText() {
        // The cursor stays hidden until the field is touched, so the box reads as a label while
        // the bar drives it.
        isCursorVisible = false
        // Returning false lets the normal touch handling (focus, keyboard) continue after the
        // cursor is shown and moved to the end.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isCursorVisible = true
                setSelection(text.length)
            }
            false
        }
    }

    private fun View.updateEnabledAndSelected(isEnabled: Boolean, isSelected: Boolean) {
        setViewEnabled(isEnabled)
        setViewSelected(isSelected)
    }

    private fun View.setViewEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        // Disabled buttons are dimmed to half opacity as well as ignoring clicks.
        this.alpha = if (isEnabled) 1F else 0.5F
    }

    private fun View.setViewSelected(newSelected: Boolean) {
        isSelected = newSelected
    }

    /**
     * The mode is a TextCase ordinal. Exactly the button whose ordinal matches is selected. For
     * example, the Upper ordinal selects only itemUpper and uppercases the preview.
     */
    private fun updateTextCase(mode: Int) {
        requireBinding().itemOriginal.isSelected = mode == TextCase.TextCaseOriginal.ordinal
        requireBinding().itemUpper.isSelected = mode == TextCase.TextCaseUpper.ordinal
        requireBinding().itemLower.isSelected = mode == TextCase.TextCaseLower.ordinal
        requireBinding().itemTitle.isSelected = mode == TextCase.TextCaseTitle.ordinal
        // The preview always starts from the resource string, so switching case never builds on a
        // previous transformation.
        val originText = getString(R.string.material_lanrezo_font_effect_previews)
        val modifyText: String =
            when (TextCase.fromOrdinal(mode)) {
                TextCase.TextCaseOriginal -> originText
                TextCase.TextCaseUpper -> originText.uppercase()
                TextCase.TextCaseLower -> originText.lowercase()
                TextCase.TextCaseTitle -> TitleCaseUtils.toTitleCase(originText)
            }
        requireBinding().textPreviews.text = modifyText
    }

    companion object {

    }
}
