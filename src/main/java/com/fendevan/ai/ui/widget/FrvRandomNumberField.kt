/*
 * A settings row holds a numeric text value and can fill it with a random whole number between the
 * setting's min and max. bindSetting needs the binding that onFinishInflate creates, so calling it
 * earlier throws inside the try and returns false. It stores the setting, value and callback,
 * shows the value, and wires the random and help buttons. Only when both bounds exist does it
 * attach a range-limited text watcher, and only that watcher passes edits to the callback.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.editorwidget.UnitTextWatcher
import kotlin.random.Random
import viewbinding.RandomNumberBinding

class FrvRandomNumberField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), SettingWidget {
    private lateinit var binding: RandomNumberBinding
    private var setting: AIAppModelSetting? = null
    private var selectValue: String? = null
    private var callback: ((Any?) -> Unit)? = null

    override fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?,
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?
    ): Boolean {
        try {
            // A non-String value, including null, returns false before any field changes.
            val value: String = selectValue as? String ?: return false
            this.setting = setting
            this.selectValue = value
            this.callback = callback
            binding.tvTitle.text = setting.title?.getShowTitle()
            // The input area is hidden when the bound value is empty.
            binding.clInput.isVisible = !this.selectValue.isNullOrEmpty()
            binding.btnRandom.setOnClickListener {
                val min = setting.min?.toLong() ?: return@setOnClickListener
                val max = setting.max?.toLong() ?: return@setOnClickListener
                // nextLong excludes its upper bound, so min 0 and max 10 give 0 to 9; equal or
                // reversed bounds would make it throw.
                if (min >= max) return@setOnClickListener
                setInputText(Random.nextLong(min, max).toString())
            }
            val editText = binding.etInput
            // The starting text is set before the watcher is attached, so binding does not report
            // it, while later random fills do pass through the watcher.
            setInputText(this.selectValue)
            if (setting.min != null && setting.max != null) {
                val textWatcher = UnitTextWatcher("", editText) {
                    this.callback?.invoke(it)
                }
                textWatcher.setRange(setting.min!!.toFloat(), setting.max!!.toFloat())
                editText.addTextChangedListener(textWatcher)
            }
            binding.ivHelp.isVisible = !setting.title?.getShowTitle().isNullOrEmpty() && !setting.help?.getShowTitle().isNullOrEmpty()
            binding.ivHelp.setOnClickListener {
                helpCallback?.invoke()
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private fun setInputText(content: String?) {
        content ?: return
        binding.etInput.setText(content)
        binding.etInput.setSelection(binding.etInput.text.length)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RandomNumberBinding.bind(this)
    }
}
