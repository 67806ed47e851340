/*
 * Epoxy controller that lays out a material grid, with full-width loading and empty status rows.
 * Callers set the materials, the selection list, the favorite map and the mode flags, and
 * buildContentModels reads them to add one model per material. Item clicks reach the callback only
 * in multi-select mode, and onClear drops the callback.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import app.epoxy.status.EmptyStatusViewModel
import app.epoxy.status.LoadingStatusViewModel
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationMaterialEpoxyModel
import com.fendevan.vlog.base.epoxy.MultiStatusController

class MaterialManageDetailController(private val context: Context) : MultiStatusController() {

    interface OnMaterialSelectedListener {
        fun onMaterialSelected(material: Material)
    }

    /**
     * Items in display order. Each item's index becomes part of its model id.
     */
    var materials: List<Material> = emptyList()

    var selectMaterials = listOf<Material>()

    /**
     * Keyed by material uniqueId; an entry that is present marks the item as favorited.
     */
    var currentMaterialFavoriteMap : Map<String, MaterialFavorite> = emptyMap()

    /**
     * 收藏页下隐藏收藏标记
     */
    var isFavoritePage : Boolean = false

    var multiSelectMode: Boolean = false

    var callback: OnMaterialSelectedListener? = null

    override fun onClear() {
        callback = null
    }

    override fun buildLoadingView() {
        val colorList = ColorStateList.valueOf(Color.WHITE)
        add(LoadingStatusViewModel().apply {
            id(1)
            loadingTintList(colorList)
            // Returning the total span size makes the spinner fill a whole row.
            spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
        })
    }

    override fun buildEmptyView() {
        add(EmptyStatusViewModel().apply {
            id(2)
            spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            clickListener(retryClickListener)
            emptyTextColor(Color.WHITE)
        })
    }

    override fun buildContentModels() {
        materials.forEachIndexed { index, material ->
            val isMaterialSelected = selectMaterials.contains(material)
            add(AggregationMaterialEpoxyModel().apply {
                // Index plus uniqueId keeps ids distinct even if the same material appears twice.
                id("${index}_${material.uniqueId}")
                width(material.flexboxWidth)
                height(material.flexboxHeight)
                material(material)
                changeRootWH(true)
                // selectMode gets the mode flag and select gets this item's selection.
                selectMode(multiSelectMode)
                select(isMaterialSelected)
                // On the favorite page every image fits whole. Elsewhere, only images more than
                // five times wider than tall fit whole (600x100 gives 6 and fits); the rest crop
                // to fill.
                normalImageScaleType(if (isFavoritePage) ImageView.ScaleType.FIT_CENTER else if (
                        material.width.toFloat() / material.height > 5f
                ) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP)
                // Marks an item only when it is in the favorite map and this is not the favorite
                // page.
                showFavorite(!isFavoritePage && currentMaterialFavoriteMap[material.uniqueId] != null)
                onClickListener {
                    if(multiSelectMode) {
                        callback?.onMaterialSelected(material)
                    }
                }
            })
        }
    }
}
