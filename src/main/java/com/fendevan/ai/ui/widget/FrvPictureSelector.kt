/*
 * Shows a setting's options as a horizontal row of titled pictures and lets the user pick one,
 * with an extra style dialog when the setting is the Style parameter. bindSetting stores the
 * setting, the current value and the callback, and converts each option with toPictureInfo. The
 * Epoxy controller then builds a PictureModel per entry, marking the one whose value matches the
 * current value under the setting's paramType. A tap on a picture and a pick in the dialog both
 * replace the current value, send it to the callback and rebuild the list. The dialog receives the
 * same options and current value, so both show the same choice.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.ui.dialog.AIChooseStyleDialog
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import ui.binding.PictureSelectorBinding

class FrvPictureSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SettingWidget {

    private val controller = FrvPictureController()
    private lateinit var binding: ui.binding.PictureSelectorBinding
    private var options: List<PictureInfo> = listOf()
    private lateinit var selectParmaValue: Any
    private lateinit var setting: AIAppModelSetting

    private var callback: ((Any?) -> Unit)? = null

    inner class FrvPictureController : BaseEpoxyController() {
        override fun buildModels() {
            options.forEachIndexed { index, pictureInfo ->
                PictureModel()
                    .id(index)
                    .index(index)
                    .valueTitle(pictureInfo.valueTitle)
                    .url(pictureInfo.url)
                    .isSelected(ParamValueUtils.run { selectParmaValue?.matchesValue(pictureInfo.value, setting.paramType) } == true)
                    .clickListener {
                        // The option's value, not its title or url, becomes the current value sent
                        // to the callback.
                        selectParmaValue = pictureInfo.value
                        callback?.invoke(selectParmaValue)
                        // The rebuild is called on this controller itself and moves the selection
                        // highlight to the tapped picture.
                        requestModelBuild()
                    }
                    .addTo(this)
            }
        }

        override fun onClear() {}
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ui.binding.PictureSelectorBinding.bind(this)
    }

    override fun bindSetting(setting: AIAppModelSetting, selectValue: Any?, callback: ((Any?) -> Unit)?, helpCallback: (() -> Unit)?): Boolean {
        // The elvis return rejects a null value before any field is set.
        selectValue ?: return false

        try {
            this.setting = setting
            this.selectParmaValue = selectValue
            this.callback = callback

            binding.titleText.text = setting.title?.getShowTitle() ?: ""
            binding.listView.layoutManager =
                LinearLayoutManager(
                    binding.listView.context,
                    LinearLayoutManager.HORIZONTAL, false
                )
            binding.listView.adapter = controller.adapter
            binding.listView.setController(controller)

            // options is filled before requestModelBuild because buildModels iterates it.
            options = setting.options.map {
                it.toPictureInfo()
            }

            controller.requestModelBuild()
            scrollToSelected()

            // Only the Style parameter gets the more arrow; for every other setting the arrow is
            // hidden and opens no dialog.
            if (setting.paramName == AIParamName.Style.paramName) {
                binding.ivMoreArrow.visibility = View.VISIBLE
                binding.ivMoreArrow.setOnClickListener {
                    openStyleDialog(setting, it)
                }
            } else {
                binding.ivMoreArrow.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    // Scrolls to the first picture matching the current value.
    private fun scrollToSelected() {
        runCatching {
            options.forEachIndexed { index, pictureInfo ->
                if (ParamValueUtils.run { selectParmaValue?.matchesValue(pictureInfo.value, setting.paramType) } == true) {
                    binding.listView.smoothScrollToPosition(index)
                    return@runCatching
                }
            }
        }
    }

    private fun openStyleDialog(setting: AIAppModelSetting, it: View) {
        val ctx = context
        // The dialog needs a fragment manager, so when the context is not a BaseActivity the arrow
        // tap does nothing.
        if (ctx is BaseActivity) {
            AIChooseStyleDialog.show(ctx.supportFragmentManager, options, selectParmaValue, setting) { value, index ->
                onStyleSelected(value, index)
            }
        }
    }

    /**
     * The dialog's index is used directly as the list position to scroll to, since the dialog was
     * given this same options list.
     */
    private fun onStyleSelected(value: Any, index: Int) {
        // runCatching swallows any exception from the callback, the rebuild or the scroll, so a
        // failure skips the remaining steps without crashing.
        runCatching {
            selectParmaValue = value
            callback?.invoke(selectParmaValue)
            controller.requestModelBuild()
            binding.listView.smoothScrollToPosition(index)
        }
    }
}
