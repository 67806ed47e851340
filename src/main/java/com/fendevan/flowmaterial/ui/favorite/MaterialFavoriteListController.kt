/*
 * Builds the Epoxy models for a grid of favorite materials, sizing every cell to a square computed
 * once from screen width, padding, spacing and column count. The host assigns materials and
 * callback, and each content build then emits one model per material, while buildEmptyView
 * supplies a single model with id empty. Assigning selectMaterialUniqueId rebuilds at once and
 * marks the matching cell as selected. Clicks on cells are forwarded through
 * MaterialClickListener.
 */
package com.fendevan.flowmaterial.ui.favorite

import android.content.Context
import android.widget.ImageView
import app.permission.DeviceUtils
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationMaterialEpoxyModel
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import kotlin.properties.Delegates

class MaterialFavoriteListController(private val context: Context) : MultiStatusController() {

    private val size: Int

    init {
        val padding = context.resources.getDimension(R.dimen.material_manage_list_padding)
        val division = context.resources.getDimension(R.dimen.material_manage_list_division) +
                1.dpToFloatPxInt()
        // Column Count
        val columnCount =
            EditorLayoutConfig.resolveColumnCount(context)
        // Decoration left + right
        val wrapper = padding * 2
        // Decoration middle
        val divisionWrapper = division * (columnCount - 1)
        // Square cell side is the screen width minus both outer paddings and the gaps between
        // columns, split evenly. For example, width 1080, padding 24, division 12 and 3 columns
        // give (1080 - 48 - 24) / 3 = 336, truncated by toInt.
        size = ((DeviceUtils.getScreenWidth(context) - wrapper - divisionWrapper) / columnCount)
            .toInt()
    }

    /**
     * Setting this does not rebuild by itself, so a model build must be requested after assigning
     * it.
     */
    var materials: List<Material> = emptyList()

    var callback: MaterialClickListener? = null

    /**
     * Every assignment, even of an unchanged value, calls requestModelBuild so the selected cell
     * is redrawn.
     */
    var selectMaterialUniqueId: String? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    override fun buildContentModels() {
        // Ids pair the index with uniqueId, so repeated uniqueIds still yield distinct model ids.
        materials.forEachIndexed { idx, material ->
            AggregationMaterialEpoxyModel()
                .id("${idx}_${material.uniqueId}")
                .height(size)
                .width(size)
                .material(material)
                .changeRootWH(true)
                .selectMode(selectMaterialUniqueId == material.uniqueId)
                .normalImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .onLongClickListener {
                    callback?.onMaterialClick(material)
                }
                .onClickListener {
                    callback?.onMaterialLongClick(material)
                }
                .addTo(this)
        }
    }

    override fun buildEmptyView() {
        MaterialFavoriteListEmptyModel()
            .id("empty")
            .addTo(this)
    }

    override fun onClear() {
        super.onClear()
        // Drops the listener so the controller no longer references the host after clearing.
        callback = null
    }

    interface MaterialClickListener {

        fun onMaterialClick(material: Material)

        fun onMaterialLongClick(material: Material)
    }
}
