/*
 * Shows a setting's options as a horizontal, scrollable list of size cards, each carrying a width
 * and height parsed from the option value. bindSetting stores the setting, current value and
 * callback, and picks one separator from the first non-empty option value. It then turns every
 * option into a FrvSizeInfo, asks the inner Epoxy controller to build models and scrolls to the
 * selected card. The controller reads items, selectParmaValue and setting straight from the outer
 * view. A click replaces selectParmaValue, reports it through callback and rebuilds so the
 * highlight moves; binding is only available after onFinishInflate.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevan.ai.R
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import ui.binding.SizeSelectorBinding

/**
 * Size selector with horizontal scroll
 **/
class FrvSizeSelector : ConstraintLayout, SettingWidget {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    private lateinit var binding: SizeSelectorBinding

    private lateinit var setting: AIAppModelSetting
    /**
     * Current selection, set by bindSetting and replaced on each card click; buildModels and
     * scrollToSelected compare every item against it.
     */
    private lateinit var selectParmaValue: Any
    private var callback: ((Any?) -> Unit)? = null

    private val controller = FrvSizeController()
    private var items: List<FrvSizeInfo> = emptyList()

    /**
     * Default split character for option values; bindSetting may switch it to ":", "*" or "_",
     * checked in that order.
     */
    private var separator: String = "x"

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SizeSelectorBinding.bind(this)
    }

    override fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?,
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?
    ): Boolean {
        // A null value leaves the widget unbound and reports false.
        if (selectValue == null) return false
        try {
            this.setting = setting
            this.selectParmaValue = selectValue
            this.callback = callback
            val title = setting.title?.getShowTitle() ?: ""
            binding.title.text = title

            val recyclerView = binding.list
            val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = controller.adapter
            recyclerView.setController(controller)

            // Only the first non-empty option decides the separator for all options, e.g. a first
            // value "16:9" selects ":", and then a later "1024x768" does not split and parses to
            // 0x0.
            val paramValues = setting.options.firstOrNull { it.value.toString().isNotEmpty() }
            paramValues?.let {
                val value = it.value.toString()
                when {
                    value.contains(":") -> separator = ":"
                    value.contains("*") -> separator = "*"
                    value.contains("_") -> separator = "_"
                }
            }
            // Example with separator "*": "1024*768" gives 1024x768, "512" gives width 512 and
            // height 0 because the missing second part is caught, and non-String values stay 0x0.
            items = setting.options.map {
                var width = 0
                var height = 0
                if (it.value is String) {
                    try {
                        val resolutions = (it.value as String).split(separator)
                        width = resolutions[0].toInt()
                        height = try {
                            resolutions[1].toInt()
                        } catch (e: Exception) {
                            0
                        }
                    } catch (e: Exception) {
                        width = 0
                        height = 0
                    }
                }
                // A null value is stored as "Auto"; only an empty-text value gets the auto icon,
                // all others pass null.
                FrvSizeInfo(
                    (it.title?.getShowTitle() ?: ""),
                    width,
                    height,
                    it.value ?: "Auto",
                    if (it.value.toString().isEmpty()) R.drawable.ai_ic_size_audo else null
                )
            }

            controller.requestModelBuild()

            // Runs right after the build request, using the freshly built items list to find the
            // target position.
            scrollToSelected()

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Inner class so buildModels can read the outer items, selection and setting on every rebuild.
     */
    inner class FrvSizeController : BaseEpoxyController() {

        override fun buildModels() {
            items.forEachIndexed { idx, it ->
                add(
                    SizeModel().id(it.valueTitle).index(idx).icon(it.valueTitle)
                        .height(it.height)
                        .width(it.width)
                        .selected(
                            (ParamValueUtils.run { selectParmaValue?.matchesValue(it.value, setting.paramType) } == true)
                        )
                        .titleRes(it.icon).clickListener {
                            // Order matters: update the selection first so the callback and the
                            // following rebuild both see the new value.
                            selectParmaValue = it.value
                            callback?.invoke(selectParmaValue)
                            requestModelBuild()
                        }
                )
            }
        }

        override fun onClear() {

        }
    }

    // Scrolls the list to the first item matching the selected value; failures are ignored
    private fun scrollToSelected() {
        try {
            items.forEachIndexed { indexed, item ->
                if ((ParamValueUtils.run { selectParmaValue?.matchesValue(item.value, setting.paramType) } == true)
                ) {
                    binding.list.smoothScrollToPosition(indexed)
                    // Non-local return from the inline forEachIndexed, so only the first matching
                    // item is scrolled to.
                    return
                }
            }
        } catch (throwable: Throwable) {
        }
    }
}
