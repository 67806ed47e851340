/*
 * A settings row lists a setting's options as tappable text items in a horizontal container and
 * highlights the one that matches the current value. bindSetting rejects an empty option list or a
 * null value, then renders the items and marks the selection. renderOptions and updateSelection
 * share optionViews, whose positions line up with setting.options. Tapping an item stores its
 * value, reports it through the callback, and refreshes the selected state of every item.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fendevan.ai.R
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import app.ext.dpToPixelsInt
import ui.binding.SelectTextListBinding

class FrvSelectTextList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), SettingWidget {

    companion object

    private lateinit var binding: SelectTextListBinding
    private lateinit var setting: AIAppModelSetting
    private lateinit var selectParamValue: Any
    private var callback: ((Any?) -> Unit)? = null
    /**
     * renderOptions fills this in option order, so index i holds the view for option i.
     */
    private val optionViews = mutableListOf<TextView>()

    override fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?,
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?
    ): Boolean {
        try {
            this.setting = setting
            if (setting.options.isEmpty()) {
                return false
            }
            selectValue ?: return false
            this.selectParamValue = selectValue
            this.callback = callback
            binding.tvTitle.text = setting.title?.getShowTitle() ?: ""
            binding.ivHelp.isVisible = !setting.title?.getShowTitle().isNullOrEmpty() && !setting.help?.getShowTitle().isNullOrEmpty()
            binding.ivHelp.setOnClickListener {
                helpCallback?.invoke()
            }
            renderOptions()
            updateSelection()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SelectTextListBinding.bind(this)
    }

    private fun renderOptions() {
        // Clearing first means a repeated bind rebuilds the list instead of adding a second copy.
        binding.llOptions.removeAllViews()
        optionViews.clear()
        setting.options.forEachIndexed { index, option ->
            val itemView = TextView(context).apply {
                text = option.title?.getShowTitle() ?: ""
                setTextColor(resources.getColor(R.color.white, null))
                textSize = 16f
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.ai_select_text_list_item_bg)
                setOnClickListener {
                    // An option with no value is stored and reported as an empty string.
                    selectParamValue = option.value ?: ""
                    callback?.invoke(selectParamValue)
                    updateSelection()
                }
            }
            // Each item is a fixed 100 by 40 dp, and every item after the first gets an 8 dp start
            // gap.
            val lp = LinearLayout.LayoutParams(100.dpToPixelsInt(), 40.dpToPixelsInt()).apply {
                if (index > 0) {
                    marginStart = 8.dpToPixelsInt()
                }
            }
            binding.llOptions.addView(itemView, lp)
            optionViews.add(itemView)
        }
    }

    private fun updateSelection() {
        setting.options.forEachIndexed { index, option ->
            val selected = (ParamValueUtils.run { selectParamValue?.matchesValue(option.value ?: "", setting.paramType) } == true)
            optionViews.getOrNull(index)?.isSelected = selected
        }
    }
}
