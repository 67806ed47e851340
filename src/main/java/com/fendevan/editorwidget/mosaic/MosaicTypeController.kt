/*
 * Epoxy controller that lists four mosaic shape types using magnifier item models and highlights
 * the selected type in the chosen color. Tapping an item sets selectType, which requests a
 * rebuild, and then reports that type with the default size to the callback. Setting selectType or
 * selectedColor from outside also requests a model rebuild.
 */
package com.fendevan.editorwidget.mosaic

import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.magnifier.MagnifierTypeModel
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates

class MosaicTypeController : BaseEpoxyController() {
    companion object {
        /**
         * Size passed to the callback on every type tap.
         */
        const val DEFAULT_MOSAIC_SIZE = 20f
    }

    interface MosaicTypeCallback {
        fun onTypeSelected(type: Int, size: Float)
    }

    private data class MosaicTypeUIConfig(
        val iconRes: Int,
        val nameRes: Int,
        val type: Int,
    )

    private val typeUIConfigs = mutableListOf<MosaicTypeUIConfig>()

    /**
     * -1 matches no configured type, so nothing is highlighted until a type is set.
     */
    var selectType: Int = -1
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Requests a rebuild on every assignment, even when the value is unchanged.
     */
    var selectedColor by Delegates.observable(0) { _, _, _ ->
        requestModelBuild()
    }

    var callback: MosaicTypeCallback? = null

    init {
        typeUIConfigs.add(
            MosaicTypeUIConfig(
                R.drawable.editor_ic_mosaic_type_square,
                R.string.editor_magnifier_type_square,
                1
            )
        )
        typeUIConfigs.add(
            MosaicTypeUIConfig(
                R.drawable.editor_ic_mosaic_type_triangle,
                R.string.editor_magnifier_type_triangle,
                2
            )
        )
        typeUIConfigs.add(
            MosaicTypeUIConfig(
                R.drawable.editor_ic_mosaic_type_hexagon,
                R.string.editor_magnifier_type_hexagon,
                3
            )
        )
        typeUIConfigs.add(
            MosaicTypeUIConfig(
                R.drawable.editor_ic_mosaic_type_blur,
                R.string.editor_magnifier_type_blur,
                4
            )
        )
    }

    override fun buildModels() {
        typeUIConfigs.forEach { config ->
            MagnifierTypeModel()
                .apply {
                    // Ids are built from the type number, so each config's type must stay unique.
                    id("type_${config.type}")
                    typeIconRes(config.iconRes)
                    nameRes(config.nameRes)
                    select(selectType == config.type)
                    selectColor(selectedColor)
                    onClick {
                        // Assigned before the callback runs, so the highlight rebuild is requested
                        // even when no callback is attached.
                        selectType = config.type
                        callback?.onTypeSelected(config.type, DEFAULT_MOSAIC_SIZE)
                    }
                }
                .let { add(it) }
        }
    }

    override fun onClear() {
        // Drops the callback so a cleared controller no longer reports selections.
        callback = null
    }
}
