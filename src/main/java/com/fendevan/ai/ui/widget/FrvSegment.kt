/*
 * A settings row shows each option as an equal-width radio button and reports the value of the
 * checked one. bindSetting needs at least two options and a non-null current value. It builds the
 * buttons, installs the check listener, and then checks the button that matches the current value.
 * The listener turns the checked view id back into a position through indexOfChildId and reads the
 * option at that position, so buttons and options must stay in the same order.
 */
package com.fendevan.ai.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.fendevan.ai.R
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import app.ext.dpToPixelsInt
import ui.binding.SegmentBinding

class FrvSegment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), SettingWidget {
    private lateinit var binding: SegmentBinding
    private lateinit var setting: AIAppModelSetting
    private lateinit var selectParmaValue: Any
    private var callback: ((Any?) -> Unit)? = null

    /**
     * Returns the position of the child with this id, or 0 when no child matches; the labelled
     * return leaves the whole runCatching block at the first match.
     */
    private fun indexOfChildId(viewID: Int): Int {
        var index = 0
        kotlin.runCatching {
            binding.radioGroup.children.forEachIndexed { i, view ->
                if (viewID == view.id) {
                    index = i
                    return@runCatching
                }
            }
        }
        return index
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?,
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?
    ): Boolean {
        try {
            this.setting = setting
            if (setting.options.size < 2) {
                return false
            }
            selectValue ?: return false
            setting.options.forEach { option ->
                val params = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).also {
                    it.weight = 1f
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                // This pads the whole row by 11 dp on each side, not the button.
                setPadding(11.dpToPixelsInt(), 0, 11.dpToPixelsInt(), 0)
                binding.radioGroup.addView(RadioButton(context).also {
                    it.buttonDrawable = null
                    it.background = it.context.getDrawable(R.drawable.ai_photo_generate_option_radio_button_bg)
                    it.gravity = Gravity.CENTER
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    it.setTextColor(Color.WHITE)
                    it.text = option.title?.getShowTitle() ?: ""
                }, params)
            }
            this.selectParmaValue = selectValue
            this.callback = callback
            binding.tvTitle.text = setting.title?.getShowTitle() ?: ""
            binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val index = indexOfChildId(checkedId)
                // An option with no value is sent as an empty string.
                val value = setting.options[index].value ?: ""
                this.selectParmaValue = value
                this.callback?.invoke(value)
            }
            binding.ivHelp.isVisible = !setting.title?.getShowTitle().isNullOrEmpty() && !setting.help?.getShowTitle().isNullOrEmpty()
            binding.ivHelp.setOnClickListener {
                helpCallback?.invoke()
            }
            // This runs after the listener is installed, so checking the matched button also fires
            // the callback with that option's value during binding; if nothing matches, no button
            // is checked.
            checkSelectedOption()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SegmentBinding.bind(this)
    }

    private fun checkSelectedOption() {
        kotlin.runCatching {
            setting.options.forEachIndexed { index, option ->
                val value = option.value ?: ""
                // ParamValueUtils.matchesValue decides the match using the setting's paramType,
                // and the first matching option wins.
                val matched = (ParamValueUtils.run { selectParmaValue?.matchesValue(value, setting.paramType) } == true)
                if (matched) {
                    binding.radioGroup.check(binding.radioGroup.getChildAt(index).id)
                    return@runCatching
                }
            }
        }
    }
}
