/*
 * Binds a setting to a row with a title, a switch and a text field. The switch shows or hides the
 * field, and the field reports its text through the callback given to bindSetting. bindSetting
 * must run after onFinishInflate has created the binding, and it stores the setting, the initial
 * text and the callback that the listeners read later. The length limits feed an input filter, the
 * character counter and the error state that validateLength and getLabel set. Turning the switch
 * off reports null but keeps the typed text, so turning it on again restores it.
 */
package com.fendevan.ai.ui.widget

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.ai.R
import com.fendevan.ai.ui.dialog.UpdateHeightEvent
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import databinding.SwitchAndTextFieldBinding
import app.permission.KeyboardUtils

class FrvSwitchAndTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SettingWidget, LabelProvider {

    private lateinit var binding: SwitchAndTextFieldBinding
    private lateinit var setting: AIAppModelSetting
    private var inputText: String? = null
    /**
     * Text captured when the switch is turned off and put back when it is turned on; null until
     * the first switch-off.
     */
    private var savedText: String? = null
    private var minLength: Int? = null
    /**
     * Null means no counter and no over-length check.
     */
    private var maxLength: Int? = null
    private var changeCallback: ((Any?) -> Unit)? = null

    /**
     * Does nothing for null, so turning the switch on with nothing saved leaves the field as it
     * is; otherwise moves the cursor to the end.
     */
    private fun setInputText(content: String?) {
        content?. let {
            binding.etInput.setText(content)
            binding.etInput.setSelection(binding.etInput.text.length)
        }
    }

    /**
     * Checks only the maximum, against the trimmed text; the minimum is checked only in getLabel,
     * so a short text shows no error while typing.
     */
    private fun validateLength() {
        val text = binding.etInput.text.toString().trim()
        maxLength?.let { max ->
            if (text.length > max) {
                updateErrorState(true)
                return
            }
        }
        updateErrorState(false)
    }

    private fun updateErrorState(hasError: Boolean) {
        // 边框
        binding.clInput.setBackgroundResource(
            if (hasError) R.drawable.ai_text_field_error_bg
            else R.drawable.ai_text_field_bg
        )
        // 右下角字数
        binding.tvCharLimit.setTextColor(
            Color.parseColor(
                if (hasError) "#B9292C" else "#80FFFFFF"
            )
        )
    }

    /**
     * Returns null for blank text or text within limits, and updates the error state as a side
     * effect. Example: minLength 5 and text " abc " trims to length 3, giving the too-short
     * message with the quoted title and 5.
     */
    override fun getLabel(): String? {
        val text = binding.etInput.text.toString().trim()
        if (text.isEmpty()) {
            return null
        }

        var errorMsg: String? = null
        minLength?.let { min ->
            if (text.length < min) {
                errorMsg = String.format(
                    context.getString(R.string.ai_input_limit_too_short),
                    ParamValueUtils.run { setting.title?.getShowTitle().quoteOrEmpty() },
                    min
                )
            }
        }
        // Runs after the minimum check, so if both fail the too-long message replaces the first
        // one.
        maxLength?.let { max ->
            if (text.length > max) {
                errorMsg = String.format(
                    context.getString(R.string.ai_input_limit_too_long),
                    ParamValueUtils.run { setting.title?.getShowTitle().quoteOrEmpty() },
                    max
                )
            }
        }
        updateErrorState(errorMsg != null)
        return errorMsg
    }

    /**
     * Returns true only when selectValue is a String and nothing throws; a null or non-String
     * value leaves the widget unbound.
     */
    @SuppressLint("SetTextI18n")
    override fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?,
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?,
    ): Boolean {
        selectValue?.let {
            try {
                if (selectValue is String) {
                    this.setting = setting
                    this.inputText = selectValue
                    this.changeCallback = callback
                    // Switch
                    binding.tvTitle.text = setting.title?.getShowTitle()
                    // A non-empty initial value starts with the switch on and the field visible.
                    val showInput = !inputText.isNullOrEmpty()
                    binding.clInput.visibility = if (showInput) View.VISIBLE else View.GONE
                    val switchButton = binding.switchButton
                    switchButton.isChecked = showInput
                    // Attached after isChecked is set, so the initial state posts no event and
                    // triggers no callback; each toggle also writes checked back into the setting.
                    switchButton.setOnCheckedChangeListener { _, isChecked ->
                        setting.checked = isChecked
                        EventBus.getDefault().post(UpdateHeightEvent())
                        if (!isChecked) {
                            // The text stays in the hidden field as well; only the reported value
                            // becomes null.
                            savedText = binding.etInput.text.toString()
                            KeyboardUtils.hideKeyboard(switchButton.context, binding.clInput)
                            // 通知值已清空
                            changeCallback?.invoke(null)
                        } else {
                            // 恢复保存的文本（如果有）
                            setInputText(savedText)
                        }
                        binding.clInput.visibility = if (isChecked) View.VISIBLE else View.GONE
                    }
                    // TextField
                    val editText = binding.etInput
                    editText.hint = setting.placeholder?.getShowTitle()

                    // 长度限制
                    setting.maxLength?.toInt()?.let { max ->
                        editText.filters = arrayOf(InputFilter.LengthFilter(max))
                    }

                    // Runs before the watcher is attached, so the initial text causes no callback,
                    // counter update or validation.
                    setInputText(inputText)
                    // Text changed
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        @SuppressLint("SetTextI18n")
                        override fun afterTextChanged(s: Editable?) {
                            val currentText = s.toString()

                            binding.ivClear.visibility = if (currentText.isNotEmpty()) View.VISIBLE else View.GONE

                            val max = maxLength
                            if (max != null) {
                                // Example: 3 characters with a maximum of 20 show "3/20".
                                binding.tvCharLimit.text = "${currentText.length}/${max}"
                            }

                            validateLength()

                            // Reports the untrimmed text, while validation and getLabel use the
                            // trimmed text.
                            changeCallback?.invoke(currentText)
                        }
                    })

                    // Assigned after the watcher is attached; the watcher reads them only on later
                    // edits.
                    setting.minLength?.let { this.minLength = it.toInt() }
                    setting.maxLength?.let { max ->
                        maxLength = max.toInt()
                        binding.tvCharLimit.visibility = View.VISIBLE
                        binding.tvCharLimit.text = "${binding.etInput.text.length}/${max.toInt()}"
                    }

                    binding.ivClear.setOnClickListener { 
                        // Goes through setText, so the watcher hides this icon, updates the
                        // counter and reports an empty string.
                        binding.etInput.setText("")
                    }

                    val helpIcon = binding.ivHelp
                    // The help icon is shown only when both the title and the help text have
                    // display text.
                    val show =
                        !setting.title?.getShowTitle().isNullOrEmpty() && !setting.help?.getShowTitle()
                            .isNullOrEmpty()
                    helpIcon.visibility = if (show) View.VISIBLE else View.GONE
                    helpIcon.setOnClickListener {
                        helpCallback?.invoke()
                    }

                    return true
                }
            } catch (e: Exception){
                // Any exception during binding is printed and the method returns false.
                e.printStackTrace()
            }
        }
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SwitchAndTextFieldBinding.bind(this)
    }
}
