/*
 * Hosts the subtitle text editor panel and chooses one of three input modes for each bound
 * subtitle: a single expandable text field, a list layout, or a pair of plain text fields.
 * bindSubtitle picks the mode from the subtitle, its text style and a stored preference, then
 * fills the matching views with text and hints while change reporting is muted, and unmutes it
 * afterwards. Later edits flow from the shared text watcher or the list layout's callback into the
 * outer Callback. updateVisibility shows the view for the current mode and either focuses an input
 * or hides the keyboard, so it relies on bindSubtitle having run first.
 */
package com.fendevan.editorwidget.subtitle.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.core.MediaApplication
import com.fendevan.editorwidget.R
import editor.binding.SubtitleInputBinding
import com.fendevan.editorwidget.subtitle.input.list.SubtitleInputListLayout
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.subtitle.TextListFormat
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import app.base3.MustardAlertDialog
import app.permission.KeyboardUtils
import logging.Logger
import app.settings.VideoEditorPrefs
import app.media2.AnimatorHelper
import com.fendevan.core.util.StatusBarUtils

/**
 * Listeners are attached only in onFinishInflate, which Android calls when the view is inflated
 * from XML, so an instance built in code gets no click or text listeners.
 */
class SubtitleInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives edits and panel events from the host side; the single-line field and the list
     * layout both report through onSingleTextChanged, and the plain-field mode reports through
     * onTwoTextsChanged.
     */
    interface Callback {
        fun onSingleTextChanged(text: String?)
        fun onTwoTextsChanged(text1: String?, text2: String?)
        fun onTextListChanged(multiTexts: ArrayList<Array<String>>)
        fun onClearRequested()
        fun onEditTextFocused(editText: EditText)
        fun onDismissed()
    }

    lateinit var subtitleInputManager: SubtitleInputManager

    var callback: Callback? = null

    /**
     * Preferences are fetched from the application only on first use, which happens in
     * resolveInputType.
     */
    private val preferencesLazy = lazy {
        MediaApplication.getApplication().getVideoEditorPrefs()
    }

    private val editorPreferences: VideoEditorPrefs
        get() = preferencesLazy.value

    /**
     * Created once and kept so the same instance can later be removed in observeInputHeight.
     */
    private var layoutChangeListener: OnLayoutChangeListener? = null

    private var inputHeightCallback: (() -> Unit)? = null

    /**
     * Inflated with attachToParent set to true, so the bound views are children of this layout as
     * soon as the object is constructed.
     */
    private val viewBinding = SubtitleInputBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Starts as TYPE_NONE and changes only in setInputType; every mode-dependent branch below
     * reads it.
     */
    private var inputType: Int = TYPE_NONE

    /**
     * Starts true so that text changes before the first bindSubtitle are not reported;
     * bindSubtitle sets it to true while loading text and back to false afterwards.
     */
    private var suppressTextWatcher: Boolean = true
    private var isExpanded = false
    /**
     * Holds -1 until observeInputHeight records the field height; the layout listener compares
     * against it, and setExpanded uses it to size the placeholder.
     */
    private var lastLayoutHeight = -1

    private fun dispatchEditText(it: EditText) {
        callback?.onEditTextFocused(it)
    }

    /**
     * Reports the whole content of the active fields rather than the changed span; every mode
     * other than single-line, the list mode included, reports both plain fields.
     */
    private fun notifyTextChanged() {
        if (inputType == TYPE_SINGLE_LINE) {
            callback?.onSingleTextChanged(viewBinding.simpleLayout.etTextNewInput.text?.toString())
        } else {
            callback?.onTwoTextsChanged(
                viewBinding.etTextInput1.text?.toString(),
                viewBinding.etTextInput2.text?.toString()
            )
        }
    }

    /**
     * One instance watches all three fields, so it branches on inputType rather than on which
     * field changed.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // The clear-button state is refreshed even while reporting is muted, because it runs
            // before the suppress check; loading empty text, for example, disables the button and
            // sets its alpha to 0.5.
            if (inputType == TYPE_SINGLE_LINE) {
                val enabled = !s.isNullOrEmpty()
                viewBinding.simpleLayout.clearButton.isEnabled = enabled
                viewBinding.simpleLayout.clearButton.alpha = if (enabled) 1.0f else 0.5f

                val lineCount = viewBinding.simpleLayout.etTextNewInput.lineCount
                val show = lineCount >= 3 || isExpanded
                updateLayoutForLines(show)
            }
            // Programmatic setText calls made during bindSubtitle reach this point while muted, so
            // the host does not get its own loaded text back as an edit.
            if (suppressTextWatcher) {
                return
            }
            notifyTextChanged()
        }
    }

    /**
     * Stays -1 until setMaxInputHeight receives a height; it is used only to skip repeated calls
     * with the same value.
     */
    private var maxInputHeight = -1

    /**
     * Forwards the list layout's events unchanged, so single-text edits inside the list reach the
     * host as onSingleTextChanged.
     */
    private fun bindListCallback(listLayout: SubtitleInputListLayout) {
        listLayout.callback = object : SubtitleInputListLayout.LayoutCallback {
            override fun onTextArraysChanged(textArray: ArrayList<Array<String>>) {
                callback?.onTextListChanged(textArray)
            }

            override fun onSubtitleTextChanged(text: String) {
                callback?.onSingleTextChanged(text)
            }

            override fun onEditTextFocused(editText: EditText) {
                callback?.onEditTextFocused(editText)
            }
        }
    }

    private fun setupSimpleInput(
        subtitle: TextInputHost,
        textAttribute: SubtitleTextStyle,
        layoutIndex: Int
    ) {
        // Each entry of getTexts() holds the text at index 0 and the hint at index 1. An index
        // outside the list clears both, while a null list leaves the field's current text and hint
        // untouched.
        subtitle.getTexts()?.let { multiLines ->
            if (layoutIndex in 0..multiLines.lastIndex) {
                val layoutFields = multiLines[layoutIndex]
                viewBinding.simpleLayout.etTextNewInput.setText(layoutFields[0])
                viewBinding.simpleLayout.etTextNewInput.hint = layoutFields[1]
            } else {
                viewBinding.simpleLayout.etTextNewInput.setText("")
                viewBinding.simpleLayout.etTextNewInput.hint = ""
            }
        }
        // A maxLines value above 1 adds the multi-line flag so the keyboard can enter line breaks;
        // with 1 the field gets plain TYPE_CLASS_TEXT.
        val maxLines = textAttribute.supportMaxLines()
        viewBinding.simpleLayout.etTextNewInput.maxLines = maxLines
        viewBinding.simpleLayout.etTextNewInput.inputType = InputType.TYPE_CLASS_TEXT or
            (if (maxLines > 1) InputType.TYPE_TEXT_FLAG_MULTI_LINE else 0)
    }

    /**
     * The checks run in priority order: subtitles that SubtitleUtil marks as special are decided
     * by text count alone, then the stored preference applies, then the style's list format and
     * text type.
     */
    private fun resolveInputType(
        textAttribute: SubtitleTextStyle,
        subtitleAttribute: TextInputHost
    ): Int {
        val preferredMethod = editorPreferences.textInputMethod
        // True only above API level N; without it the plain-field mode is never chosen.
        val canUseEmoji = Build.VERSION.SDK_INT > Build.VERSION_CODES.N

        if (SubtitleUtil.isSpecialType(subtitleAttribute)) {
            // For example, a textCount of 4 gives the single-line mode and 5 gives the list mode.
            return if (subtitleAttribute.textCount < 5) TYPE_SINGLE_LINE else TYPE_LIST
        }

        return when {
            // Preference 2 applies only when the SDK check passes, otherwise evaluation falls
            // through to the format checks; preference 1 always gives the single-line mode.
            preferredMethod == 2 && canUseEmoji -> TYPE_NONE
            preferredMethod == 1 -> TYPE_SINGLE_LINE

            // With no list format, text type 0 or an older SDK gives the single-line field and any
            // other text type gives the plain fields; any other list format falls to the list
            // mode.
            textAttribute.textListFormat == TextListFormat.NONE -> {
                if (textAttribute.textType == 0 || !canUseEmoji) {
                    TYPE_SINGLE_LINE
                } else {
                    TYPE_NONE
                }
            }

            textAttribute.textListFormat == TextListFormat.NONE ->
                TYPE_SINGLE_LINE

            else ->
                TYPE_LIST
        }
    }

    private fun updateLayoutForLines(expand: Boolean) {
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun setExpanded(expanded: Boolean) {
        // Passing true, or false while expanded, collapses the panel: it restores the background
        // and the fill-screen icon and animates the placeholder height to 0. Passing false while
        // collapsed expands it, so each tap on the toggle button switches the state.
        if (!expanded && this.isExpanded || expanded) {
            this.isExpanded = false
            viewBinding.simpleLayout.inputContainer.setBackgroundResource(R.drawable.editor_text_input_bg)
            viewBinding.simpleLayout.toggleImage.setImageResource(R.drawable.editor_text_input_fill_screen)
            AnimatorHelper.animateIntProperty(viewBinding.simpleLayout.placeholderView, "height", 0)
            updateLayoutForLines(viewBinding.simpleLayout.etTextNewInput.lineCount >= 3)
        } else {
            this.isExpanded = true
            viewBinding.simpleLayout.inputContainer.background = null
            viewBinding.simpleLayout.toggleImage.setImageResource(R.drawable.editor_text_input_adaptive)
            // The expanded height is lastLayoutHeight plus the placeholder's on-screen top minus
            // the status bar height; for example, 300 + 900 - 60 animates it to 1140 pixels.
            val rect = Rect()
            viewBinding.simpleLayout.placeholderView.getGlobalVisibleRect(rect)
            AnimatorHelper.animateIntProperty(
                viewBinding.simpleLayout.placeholderView,
                "height",
                lastLayoutHeight + rect.top - StatusBarUtils.getStatusBarHeight(context)
            )
        }
    }

    private fun initListener() {
        viewBinding.etTextInput1.addTextChangedListener(textWatcher)
        viewBinding.etTextInput2.addTextChangedListener(textWatcher)
        viewBinding.simpleLayout.etTextNewInput.addTextChangedListener(textWatcher)

        // The button reports onClearRequested and collapses before asking for confirmation.
        // Confirming empties the field, which passes through the text watcher and is reported like
        // any other edit. The dismiss listener runs after either choice and hands focus back to
        // the single-line field.
        viewBinding.simpleLayout.clearButton.setOnClickListener {
            callback?.onClearRequested()

            hideKeyboardAndCollapse()

            MustardAlertDialog(context).apply {
                setContent(
                    context.getString(R.string.editor_clear_text_tips),
                    "",
                    context.getString(R.string.editor_common_clear),
                    {
                        // confirm
                        viewBinding.simpleLayout.etTextNewInput.setText("")
                    },
                    context.getString(android.R.string.cancel),
                    {
                        // cancel
                    }
                )
                setOnDismissListener {
                    callback?.onDismissed()

                    dispatchEditText(viewBinding.simpleLayout.etTextNewInput)
                }
                show()
            }
        }
        viewBinding.simpleLayout.toggleImage.setOnClickListener {
            setExpanded(false)
        }

        bindListCallback(viewBinding.listLayout)
    }

    /**
     * Tells subtitleInputManager whether this panel is in use, so that property must be assigned
     * before this runs; the line-count check passes true only in single-line mode.
     */
    private fun setInputType(inputType: Int) {
        this.inputType = inputType
        subtitleInputManager.setInInputPanel(inputType != TYPE_NONE)

        val lineCount = viewBinding.simpleLayout.etTextNewInput.lineCount
        updateLayoutForLines((lineCount >= 3 || isExpanded) && inputType == TYPE_SINGLE_LINE)
    }

    /**
     * The single-line field ignores the index; the list layout shows the keyboard for its own row,
     * and the plain-field mode asks subtitleInputManager for the field at that index.
     */
    private fun focusInput(inputIndex: Int) {
        when (inputType) {
            TYPE_SINGLE_LINE -> {
                dispatchEditText(viewBinding.simpleLayout.etTextNewInput)
            }
            TYPE_LIST -> {
                viewBinding.listLayout.requestSoftInputAt(inputIndex)
            }
            else -> {
                subtitleInputManager.getEditText(inputIndex).let {
                    dispatchEditText(it)
                }
            }
        }
    }

    /**
     * Hides the keyboard for all three fields whatever the mode, then always collapses the
     * expanded single-line panel.
     */
    fun hideKeyboardAndCollapse() {
        KeyboardUtils.hideKeyboard(context, viewBinding.etTextInput1)
        KeyboardUtils.hideKeyboard(context, viewBinding.etTextInput2)
        KeyboardUtils.hideKeyboard(context, viewBinding.simpleLayout.etTextNewInput)
        setExpanded(true)
    }

    fun isInputNone(): Boolean = inputType == TYPE_NONE

    /**
     * Sub-layout visibility follows the mode from the last bindSubtitle; layoutIndex is used only
     * when the panel is being shown.
     */
    fun updateVisibility(visible: Boolean, layoutIndex: Int) {
        viewBinding.root.visibility = if (visible) VISIBLE else GONE
        viewBinding.simpleLayout.root.isVisible = inputType == TYPE_SINGLE_LINE
        viewBinding.listLayout.isVisible = inputType == TYPE_LIST
        if (!visible) {
            hideKeyboardAndCollapse()
        } else {
            focusInput(layoutIndex)
        }
    }

    fun bindSubtitle(
        subtitle: TextInputHost,
        textAttribute: SubtitleTextStyle,
        layoutIndex: Int
    ) {
        // The mode must be set before the nested function runs, because that function branches on
        // inputType.
        setInputType(resolveInputType(textAttribute, subtitle))
        fun bindSubtitleTexts() {
            suppressTextWatcher = true
            if (inputType == TYPE_SINGLE_LINE) {
                setupSimpleInput(subtitle, textAttribute, layoutIndex)
            } else if (inputType == TYPE_LIST) {
                viewBinding.listLayout.bind(subtitle, textAttribute, layoutIndex)
            } else {
                subtitle.getTexts()?.let { multiLines ->
                    val maxLines = textAttribute.supportMaxLines()
                    viewBinding.etTextInput1.maxLines = maxLines
                    viewBinding.etTextInput2.maxLines = maxLines
                    viewBinding.etTextInput1.inputType =
                        InputType.TYPE_CLASS_TEXT or
                        (if (maxLines > 1) InputType.TYPE_TEXT_FLAG_MULTI_LINE else 0)
                    viewBinding.etTextInput2.inputType =
                        InputType.TYPE_CLASS_TEXT or
                        (if (maxLines > 1) InputType.TYPE_TEXT_FLAG_MULTI_LINE else 0)
                    // Each entry holds the text at index 0 and the hint at index 1; the second
                    // field is shown only for two entries, and sizes above 2 match no branch,
                    // leaving the fields unchanged.
                    when (multiLines.size) {
                        2 -> {
                            viewBinding.etTextInput1.visibility = VISIBLE
                            viewBinding.etTextInput2.visibility = VISIBLE
                            viewBinding.etTextInput1.setText(multiLines[0][0])
                            viewBinding.etTextInput1.hint = multiLines[0][1]
                            viewBinding.etTextInput2.setText(multiLines[1][0])
                            viewBinding.etTextInput2.hint = multiLines[1][1]
                        }
                        1 -> {
                            viewBinding.etTextInput1.visibility = VISIBLE
                            viewBinding.etTextInput2.visibility = GONE
                            viewBinding.etTextInput1.setText(multiLines[0][0])
                            viewBinding.etTextInput1.hint = multiLines[0][1]
                            viewBinding.etTextInput2.setText("")
                            viewBinding.etTextInput2.hint = ""
                        }
                        0 -> {
                            viewBinding.etTextInput1.visibility = GONE
                            viewBinding.etTextInput2.visibility = GONE
                        }
                    }
                }
            }
            // Unmuted only after all fields are filled, so user edits made afterwards are
            // reported.
            suppressTextWatcher = false
        }
        bindSubtitleTexts()
    }

    /**
     * Drops the host reference on detach; a reattached view reports nothing until callback is set
     * again.
     */
    override fun onDetachedFromWindow() {
        callback = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initListener()
    }

    /**
     * Only a changed height is applied. The list gets a fixed height, while the single-line layout
     * gets only a ceiling, which requires its layout params to be ConstraintLayout params;
     * reassigning the params makes both views lay out again.
     */
    fun setMaxInputHeight(height: Int) {
        if (maxInputHeight != height) {
            maxInputHeight = height

            run {
                val layoutParams = viewBinding.listLayout.layoutParams
                layoutParams.height = height
                viewBinding.listLayout.layoutParams = layoutParams
            }

            run {
                val layoutParams = viewBinding.simpleLayout.root.layoutParams
                (layoutParams as LayoutParams).matchConstraintMaxHeight = height
                viewBinding.simpleLayout.root.layoutParams = layoutParams
            }
        }
    }

    fun observeInputHeight(
        global: Boolean,
        isHiddenPanelMinHeight: Boolean,
        callback: (() -> Unit)?
    ) {
        // The listener is installed only for a global request in single-line mode with the panel
        // at its minimum height; any other call removes it.
        if (global && inputType == TYPE_SINGLE_LINE && isHiddenPanelMinHeight) {

            // Seeds the baseline so that a layout pass at the current height does not fire the
            // callback.
            lastLayoutHeight = viewBinding.simpleLayout.etTextNewInput.height

            // The listener is built once and invokes the callback passed on the latest call.
            inputHeightCallback = callback
            val layoutChangeListener = this.layoutChangeListener ?: OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                if (lastLayoutHeight == v.height) return@OnLayoutChangeListener
                lastLayoutHeight = v.height
                Logger.d("addLayoutChangeListenerForInput $lastLayoutHeight $isExpanded")
                inputHeightCallback?.invoke()
            }.also {
                this.layoutChangeListener = it
            }

            viewBinding.simpleLayout.etTextNewInput.addOnLayoutChangeListener(layoutChangeListener)

        } else {
            this.layoutChangeListener?.let {
                viewBinding.simpleLayout.etTextNewInput.removeOnLayoutChangeListener(it)
            }
        }
    }

    /**
     * The values are 0, 2 and 4; the code here only compares them for equality.
     */
    companion object {
        private const val TYPE_NONE = 0
        private const val TYPE_SINGLE_LINE = 1 shl 1
        private const val TYPE_LIST = 1 shl 2
    }
}
