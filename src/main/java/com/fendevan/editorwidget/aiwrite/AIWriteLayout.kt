/*
 * Shows an AI writing panel where the user edits text in tvInput and picks expand, summary or
 * rewrite, and the host receives the text and type through onGenerate. A status moves between
 * UnAvailable, Available, Start and Success, and updateStatus turns each status into which
 * controls are shown or enabled and what height is reported to the host. The host answers a
 * generation with showResult, which shows the type label in place of the input, or with resetState
 * or restoreOriginalText after a cancel. View access relies on the binding made in
 * onFinishInflate, and keyboard height is tracked only while the panel is attached.
 */
package com.fendevan.editorwidget.aiwrite

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.Shimmer
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.utils.keyboardheight.KeyboardHeightPopup
import editor.binding.AIWriteBinding
import logging.Logger

class AIWriteLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class AIWriteStatus {
        UnAvailable,
        Available,
        Start,
        Success
    }

    enum class AIWriteType {
        Expand,
        Summary,
        Rewrite
    }

    /**
     * These are the host hooks; onHeightChanged is sent on every status change and on every
     * keyboard height change.
     */
    interface AIWriteCallback {
        fun onDiscard()

        fun onGenerateCancel()

        fun onHeightChanged(height: Int)

        fun onGenerate(content: String, type: AIWriteType)

        fun onSave(content: String)
    }

    companion object
    /**
     * The binding is made in onFinishInflate, and any method that touches views before then
     * throws.
     */
    private lateinit var viewBinding: AIWriteBinding
    private var keyboardHeightHelper: KeyboardHeightPopup? = null
    private var callback: AIWriteCallback? = null
    private var isKeyboardShown: Boolean = false
    private var keyboardHeight: Int = 0
    private var status: AIWriteStatus = AIWriteStatus.UnAvailable
    private var type: AIWriteType = AIWriteType.Expand
    /**
     * Mirrors the trimmed input text through the tvInput watcher, so any setText on tvInput
     * overwrites it.
     */
    private var originalText: String = ""
    /**
     * These hold the text and result of the latest showResult; lastOutputText is cleared on save
     * or on a confirmed discard.
     */
    private var lastInputText = ""
    private var lastOutputText: String = ""

    private fun discardGeneration() {
        // With a result present and an activity context, the reset waits for the discard dialog's
        // confirmation; otherwise the panel returns to Available at once.
        if (lastOutputText.isNotEmpty()) {
            val activity = context
            if (activity is BaseActivity) {
                AiWriteDiscardDialog.show(activity.supportFragmentManager) {
                    updateStatus(AIWriteStatus.Available)
                    lastOutputText = ""
                    callback?.onDiscard()
                }
                return
            }
        }
        updateStatus(AIWriteStatus.Available)
        callback?.onDiscard()
    }

    private fun setGenerateType(newType: AIWriteType) {
        type = newType
    }

    private fun submitGeneration(useOriginalText: Boolean) {
        val text: String = when {
            // After showResult, tvInput holds the type label. A retry therefore resends the input
            // that produced the result.
            status == AIWriteStatus.Success -> {
                lastInputText
            }

            // All callers pass true, so outside Success the trimmed input text is sent.
            useOriginalText -> {
                originalText
            }

            status == AIWriteStatus.Success -> {
                lastOutputText
            }

            else -> {
                originalText
            }
        }
        callback?.onGenerate(text, type)
        // Start is applied after onGenerate returns, so the host must deliver showResult later,
        // not from inside that call.
        updateStatus(AIWriteStatus.Start)
    }

    /**
     * The height is reported before the views change, using the new status. Buttons are disabled
     * in UnAvailable and Start, and tvInput is disabled only in Success.
     */
    private fun updateStatus(newStatus: AIWriteStatus) {
        status = newStatus
        callback?.onHeightChanged(getCurrentLayoutHeight())
        if (status == AIWriteStatus.Start) {
            viewBinding.sflWait.startShimmer()
        } else {
            viewBinding.sflWait.stopShimmer()
        }
        setViewEnabled(viewBinding.flExpand, status != AIWriteStatus.UnAvailable && status != AIWriteStatus.Start)
        setViewEnabled(viewBinding.flSummary, status != AIWriteStatus.UnAvailable && status != AIWriteStatus.Start)
        setViewEnabled(viewBinding.flRewrite, status != AIWriteStatus.UnAvailable && status != AIWriteStatus.Start)
        viewBinding.tvInput.visibility = if (status != AIWriteStatus.Start) View.VISIBLE else View.GONE
        viewBinding.sflWait.visibility = if (status != AIWriteStatus.Start) View.GONE else View.VISIBLE
        viewBinding.tvAIWriteWaiting.visibility = if (status != AIWriteStatus.Start) View.GONE else View.VISIBLE
        viewBinding.tvAIWriteCancel.visibility = if (status != AIWriteStatus.Start) View.GONE else View.VISIBLE
        viewBinding.ivRestart.visibility = if (status != AIWriteStatus.Success) View.GONE else View.VISIBLE
        viewBinding.tvSave.visibility = if (status != AIWriteStatus.Success) View.GONE else View.VISIBLE
        viewBinding.tvInput.isEnabled = status != AIWriteStatus.Success
    }

    private fun setViewEnabled(view: View, enabled: Boolean) {
        // Disabled views fade to 30% opacity and stop taking clicks.
        view.alpha = if (enabled) 1f else 0.3f
        view.isEnabled = enabled
        view.isClickable = enabled
    }

    /**
     * For example, three input lines give 120dp, which is capped at 100dp, and adding 195dp gives
     * 295dp; with the keyboard up, its height is added less 50dp.
     */
    private fun getCurrentLayoutHeight(): Int {
        //input view height
        var height = Math.min(viewBinding.tvInput.lineCount * 40.dpToPxInt(), 100.dpToPxInt())
        //root view height
        height += if (status == AIWriteStatus.Success) {
            250.dpToPxInt()
        } else {
            195.dpToPxInt()
        }
        if (isKeyboardShown) {
            height += keyboardHeight
            height -= 50.dpToPxInt()
        }
        return height
    }

    private fun initView() {
        viewBinding.ivClose.setOnClickListener {
            discardGeneration()
        }
        viewBinding.ivRestart.setOnClickListener { submitGeneration(true) }
        viewBinding.flExpand.setOnClickListener {
            setGenerateType(AIWriteType.Expand)
            submitGeneration(true)
        }
        viewBinding.flSummary.setOnClickListener {
            setGenerateType(AIWriteType.Summary)
            submitGeneration(true)
        }
        viewBinding.flRewrite.setOnClickListener {
            setGenerateType(AIWriteType.Rewrite)
            submitGeneration(true)
        }
        viewBinding.tvInput.setOnFocusChangeListener { v, hasFocus ->
            viewBinding.tvInput.setBackgroundResource(if (hasFocus) R.drawable.bg_ai_write_selected else R.drawable.bg_ai_write_normal)
        }
        viewBinding.tvInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // This runs for programmatic setText as well as for typing, so every text change
                // resets the status to Available or UnAvailable.
                originalText = editable.toString().trim()
                updateStatus(
                    if (originalText.isEmpty()) {
                        AIWriteStatus.UnAvailable
                    } else {
                        AIWriteStatus.Available
                    }
                )
            }
        })
        // Shimmer Wait
        val shimmer =
            Shimmer.AlphaHighlightBuilder()
                .setBaseAlpha(0.6f)
                .setHighlightAlpha(0.8f)
                .setDuration(1500)
                .setRepeatMode(1)
                .build()
        viewBinding.sflWait.setShimmer(shimmer)
        // This only informs the host; the status stays Start until the host calls resetState,
        // restoreOriginalText or showResult.
        viewBinding.sflWait.setOnClickListener {
            callback?.onGenerateCancel()
        }

        viewBinding.tvSave.setOnClickListener {
            updateStatus(AIWriteStatus.Available)
            // The result goes to the host before lastOutputText is cleared.
            callback?.onSave(lastOutputText)
            lastOutputText = ""
        }
    }

    /**
     * Returns to Available even if the input is empty.
     */
    fun resetState() {
        updateStatus(AIWriteStatus.Available)
    }

    fun restoreOriginalText() {
        // setText fires the watcher, which sets originalText from the restored text; the caret
        // then moves to the end.
        viewBinding.tvInput.setText(originalText)
        viewBinding.tvInput.setSelection(viewBinding.tvInput.text.toString().length)
        updateStatus(
            if (originalText.isEmpty()) {
                AIWriteStatus.UnAvailable
            } else {
                AIWriteStatus.Available
            }
        )
    }

    fun showResult(inputText: String, outputText: String) {
        lastInputText = inputText
        lastOutputText = outputText
        val textRes = when (type) {
            AIWriteType.Expand -> context.getString(R.string.editor_menu_ai_write_expand)
            AIWriteType.Summary -> context.getString(R.string.editor_menu_ai_write_summary)
            AIWriteType.Rewrite -> context.getString(R.string.editor_menu_ai_write_rewrite)
        }
        // Setting the label fires the watcher, which would replace originalText with the label and
        // set Available; the saved text undoes the first, and the Success status below undoes the
        // second.
        val savedOriginalText = originalText
        viewBinding.tvInput.setText(textRes)
        originalText = savedOriginalText
        viewBinding.tvInput.setSelection(viewBinding.tvInput.text.toString().length)
        updateStatus(AIWriteStatus.Success)
    }

    override fun onAttachedToWindow() {
        Logger.instance.log("onAttachedToWindow")
        super.onAttachedToWindow()
        val activity = context
        // Keyboard tracking exists only for BaseActivity contexts; each report updates the stored
        // height and re-sends the layout height.
        if (activity is BaseActivity) {
            keyboardHeightHelper = KeyboardHeightPopup(activity)
            keyboardHeightHelper?.setListener { height, _ ->
                keyboardHeight = height
                isKeyboardShown = height > 0
                callback?.onHeightChanged(getCurrentLayoutHeight())
            }
            keyboardHeightHelper?.checkAndShow()
        }
    }

    override fun onDetachedFromWindow() {
        Logger.instance.log("onDetachedFromWindow")
        super.onDetachedFromWindow()
        // The helper is released and dropped so that a later attach builds a new one.
        keyboardHeightHelper?.release()
        keyboardHeightHelper = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = AIWriteBinding.bind(this)
        initView()
    }

    fun setCallback(callback: AIWriteCallback) {
        this.callback = callback
    }

    fun setOriginalDescription(description: String) {
        // Ignored while a generation runs or a result is shown, so the host cannot overwrite that
        // state.
        if (status != AIWriteStatus.Start && status != AIWriteStatus.Success) {
            originalText = description
            // The watcher replaces originalText with its trimmed form, which the status choice
            // below then uses.
            viewBinding.tvInput.setText(description)
            viewBinding.tvInput.setSelection(viewBinding.tvInput.text.toString().length)
            updateStatus(
                if (originalText.isEmpty()) {
                    AIWriteStatus.UnAvailable
                } else {
                    AIWriteStatus.Available
                }
            )
        }
    }
}
