/*
 * Shows an AI model setting as a titled on/off switch. bindSetting stores the setting and
 * callback, turns the incoming value into a checked state and wires the switch listener. Each
 * toggle then writes the new state into the setting and reports "1" or "0" through the callback.
 * The view binding is created in onFinishInflate, so bindSetting must only be called after
 * inflation.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import ui.binding.AiSwitchBinding

class FrvAISwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    SettingWidget,
    LabelProvider {

    private var setting: AIAppModelSetting? = null
    private var checked: Boolean? = null
    private var callback: ((Any?) -> Unit)? = null

    private lateinit var binding: ui.binding.AiSwitchBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ui.binding.AiSwitchBinding.bind(this)
    }

    override fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?,
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?
    ): Boolean {
        // A null value leaves the switch unbound and tells the caller false.
        if (selectValue == null) return false

        try {
            this.setting = setting
            // Only the string "0" gives an unchecked switch; any other non-null value turns it on.
            this.checked = (selectValue != "0")
            this.callback = callback

            binding.tvTitle.text = setting.title?.getShowTitle()
            binding.switchButton.setChecked(checked ?: false)
            binding.switchButton.setOnCheckedChangeListener { _, newChecked ->
                onSwitchChanged(setting, this, newChecked)
            }
        } catch (e: Exception) {
            return false
        }

        return true
    }

    override fun getLabel(): String? {
        return null
    }

    private fun onSwitchChanged(
        setting: AIAppModelSetting,
        fais: FrvAISwitch,
        newValue: Boolean
    ) {
        // The passed-in setting object is updated in place before the callback receives the string
        // form of the new state.
        setting.checked = newValue
        fais.callback?.invoke(if (newValue) "1" else "0")
    }
}
