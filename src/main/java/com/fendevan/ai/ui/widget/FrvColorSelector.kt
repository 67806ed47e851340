/*
 * Shows a setting's options as a horizontal row of color swatches and tracks which one is
 * selected. bindSetting stores the setting, the current value and the callback, and turns each
 * option into a color entry. It then asks the Epoxy controller to build one ColorModel per entry.
 * On every build, the selected flag is recomputed by comparing the current value with each color
 * through ParamValueUtils, using the setting's paramType. Tapping a swatch replaces the current
 * value, reports it and rebuilds so the highlight moves. The binding comes from onFinishInflate,
 * so binding a setting must follow inflation.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import ui.binding.ColorSelectorBinding

class FrvColorSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SettingWidget {

    private val controller = FrvColorController()
    private lateinit var binding: ui.binding.ColorSelectorBinding
    private var colors = listOf<FrvColorInfo>()
    private lateinit var selectParmaValue: Any
    private lateinit var setting: AIAppModelSetting

    private var callback: ((Any?) -> Unit)? = null

    data class FrvColorInfo(
        val colorString: String = "",
    )

    inner class FrvColorController : BaseEpoxyController() {
        override fun buildModels() {
            // The index doubles as the model id, so ids stay stable only while the option order is
            // unchanged.
            colors.forEachIndexed { index, colorInfo ->
                ColorModel()
                    .id(index)
                    .index(index)
                    .colorString(colorInfo.colorString)
                    .isSelected(ParamValueUtils.run { selectParmaValue?.matchesValue(colorInfo.colorString, setting.paramType) } == true)
                    .clickListener {
                        // The stored value becomes the tapped color string, whatever type the
                        // bound value had.
                        selectParmaValue = colorInfo.colorString
                        callback?.invoke(selectParmaValue)
                        // Rebuilding reruns isSelected for every swatch, which moves the highlight
                        // off the old choice.
                        controller.requestModelBuild()
                    }
                    .addTo(this)
            }
        }

        override fun onClear() {}
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ui.binding.ColorSelectorBinding.bind(this)
    }

    override fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?,
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?
    ): Boolean {
        if (selectValue == null) {
            return false
        }

        try {
            // These assignments come before requestModelBuild because buildModels reads setting
            // and selectParmaValue, which are lateinit and would throw if unset.
            this.setting = setting
            this.selectParmaValue = selectValue
            this.callback = callback

            binding.titleText.text = setting.title?.getShowTitle() ?: ""
            binding.listView.layoutManager =
                LinearLayoutManager(
                    binding.listView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            binding.listView.adapter = controller.adapter
            binding.listView.setController(controller)

            colors = setting.options.map {
                // Only String option values carry a color. Any other value yields a default
                // FrvColorInfo, which keeps colors aligned index for index with setting.options.
                if (it.value is String) {
                    FrvColorInfo(colorString = it.value as String)
                } else {
                    FrvColorInfo()
                }
            }

            controller.requestModelBuild()
            scrollToSelected()

        } catch (e: Exception) {
            // Any failure while binding is printed and reported as false, and fields assigned
            // before the failure stay set.
            e.printStackTrace()
            return false
        }

        return true
    }

    // Scrolls to the first color matching the current value.
    private fun scrollToSelected() {
        runCatching {
            colors.forEachIndexed { index, colorInfo ->
                if (ParamValueUtils.run { selectParmaValue?.matchesValue(colorInfo.colorString, setting.paramType) } == true) {
                    binding.listView.smoothScrollToPosition(index)
                    return@runCatching
                }
            }
        }
    }
}
