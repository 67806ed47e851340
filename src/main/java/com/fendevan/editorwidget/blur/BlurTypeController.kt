/*
 * Shows each blur type as a selectable list item, in the order the entries were inserted into the
 * linked map. Changing the selected type or tint color rebuilds the models. A tap on an item
 * stores that type as the selection, which schedules a rebuild, and then reports it to the
 * callback. onClear drops the callback.
 */
package com.fendevan.editorwidget.blur

import com.fendevan.data.bean.BlurType
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates

class BlurTypeController : BaseEpoxyController() {

    /**
     * A linked map keeps insertion order, so None is listed first, then Gaussian, the two shake
     * types and Radial.
     */
    private val blurTypeConfigs = linkedMapOf<BlurType, BlurTypeUIConfig>()

    init {
        // None is the only entry that passes false for the third flag; every other entry takes the
        // default of true.
        blurTypeConfigs[BlurType.None] = BlurTypeUIConfig(R.drawable.editor_ic_type_none, R.string.editor_zoom_none, false)
        blurTypeConfigs[BlurType.Gaussian] = BlurTypeUIConfig(R.drawable.editor_ic_blur_base, R.string.editor_blur_type_basic)
        blurTypeConfigs[BlurType.ShakeHorizontal] = BlurTypeUIConfig(R.drawable.editor_ic_blur_horizontal, R.string.editor_blur_type_horizontal)
        blurTypeConfigs[BlurType.ShakeVertical] = BlurTypeUIConfig(R.drawable.editor_ic_blur_vertical, R.string.editor_blur_type_vertical)
        blurTypeConfigs[BlurType.Radial] = BlurTypeUIConfig(R.drawable.editor_ic_blur_radioactive, R.string.editor_blur_type_radioactive)
    }

    /**
     * Observable fires on every assignment, even an unchanged value, so each set queues a rebuild.
     */
    var selectedType: BlurType by Delegates.observable(BlurType.None) { _, _, _ ->
        requestModelBuild()
    }

    /**
     * The default of 0 means the item model skips the stroke tint.
     */
    var selectedColor: Int by Delegates.observable(0) { _, _, _ ->
        requestModelBuild()
    }

    var callback: SelectionCallback? = null

    override fun buildModels() {
        blurTypeConfigs.forEach { (type, blurTypeUIConfig) ->
            BlurTypeModel().apply {
                id("type_${type.getType()}")
                // The divider shows only on the None item, which sets it apart from the real blur
                // types.
                dividerVisible = type == BlurType.None
                this.iconRes = blurTypeUIConfig.iconRes
                this.nameRes = blurTypeUIConfig.nameRes
                this.selected = selectedType == type
                this.tintColor = selectedColor
                // The selection is assigned before the callback runs, so the callback sees the new
                // type and a rebuild is already queued.
                this.clickListener = {
                    selectedType = type
                    callback?.onTypeSelected(selectedType)
                }
            }.addTo(this)
        }
    }

    override fun onClear() {
        callback = null
    }

    interface SelectionCallback {
        fun onTypeSelected(type: BlurType)
    }
}
