/*
 * Builds the list of cutout stroke types as Epoxy models from a fixed map of type keys to UI
 * configs. Setting selectType or selectedColor rebuilds the models, and the entry whose key equals
 * selectType is marked selected. A tap on an entry only reports that entry's stroke to callback;
 * the highlight moves only when selectType is assigned afterwards. getCutoutStrokeUIConfig lets
 * callers read the slider ranges and flags for a type.
 */
package com.fendevan.common.ui.bgremove.widget.cutoutstroke

import android.graphics.Color
import com.fendevan.common.R
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates

class CutoutStrokeTypeController : BaseEpoxyController() {

    /**
     * Assigning this rebuilds the models even when the value is unchanged.
     */
    var selectType: Int = 0
        set(value) {
            field = value
            requestModelBuild()
        }

    private val defaultSize = 30F
    private val defaultDistance = 20F

    /**
     * linkedMapOf keeps insertion order, so the list shows the types as 0, 1, 3, 5, 8, 6, 7, 9,
     * not in numeric order. Each key equals the type number inside its CutoutStroke.
     */
    private val cutoutStrokeUIConfigMap: MutableMap<Int, CutoutStrokeUIConfig> = linkedMapOf(
        0 to CutoutStrokeUIConfig(R.drawable.ic_cutout_stroke_type_none, false, CutoutStroke(0, 0F, 0F, 67082)),
        1 to CutoutStrokeUIConfig(R.drawable.ic_cutout_stroke_type_single_layer, false, CutoutStroke(1, 0F, defaultSize, Color.parseColor("#FE6F6F"))),
        3 to CutoutStrokeUIConfig(R.drawable.ic_cutout_stroke_type_solid, true, CutoutStroke(3, defaultDistance, defaultSize, Color.parseColor("#7BEDBD"))),
        5 to CutoutStrokeUIConfig(R.drawable.ic_cutout_stroke_type_offset, true, CutoutStroke(5, 0F, defaultDistance, Color.parseColor("#6F7DFE"))),
        8 to CutoutStrokeUIConfig(R.drawable.ic_cutout_stroke_type_glowing, false, CutoutStroke(8, 0F, defaultSize, Color.parseColor("#299395"))),
        6 to CutoutStrokeUIConfig(R.drawable.ic_cutout_stroke_type_solid_glowing, true, CutoutStroke(6, 0F, defaultSize, Color.parseColor("#F8861D"))),
        7 to CutoutStrokeUIConfig(R.drawable.ic_cutout_stroke_type_single_layer_glowing, false, CutoutStroke(7, 0F, defaultSize, Color.parseColor("#FA00FF"))),
        9 to CutoutStrokeUIConfig(R.drawable.ic_cutout_stroke_type_shadow, false, CutoutStroke(9, 0F, 0F, Color.parseColor("#FFFFFF")), showSize = false),
    )

    /**
     * Delegates.observable runs its handler on every assignment, so each set triggers a rebuild
     * even when the colour is the same.
     */
    public var selectedColor: Int by Delegates.observable(0) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        cutoutStrokeUIConfigMap.forEach {
            add(
                CutoutStrokeTypeModel_()
                    .setText("type_" + it.key)
                    .setTypeIconRes(it.value.iconRes)
                    .setSelect(selectType == it.key)
                    .setSelectColor(selectedColor)
                    .setClickListener {
                        // Key 0 is the "none" entry, so selecting it reports null instead of its
                        // CutoutStroke.
                        if (it.key == 0) {
                            callback?.onStrokeSelected(null)
                        } else {
                            callback?.onStrokeSelected(it.value.cutoutStroke)
                        }
                    }
            )
        }
    }

    fun getCutoutStrokeUIConfig(type: Int = selectType): CutoutStrokeUIConfig {
        // An unknown type falls back to the key 0 entry; for example, type 2 returns the "none"
        // config.
        return cutoutStrokeUIConfigMap[type] ?: cutoutStrokeUIConfigMap[0]!!
    }


    public var callback: StrokeSelectionListener? = null

    interface StrokeSelectionListener {
        fun onStrokeSelected(cutoutStroke: CutoutStroke?)
    }

    /**
     * Drops the listener when the controller is cleared, so later taps report nothing.
     */
    override fun onClear() {
        callback = null
    }
}
