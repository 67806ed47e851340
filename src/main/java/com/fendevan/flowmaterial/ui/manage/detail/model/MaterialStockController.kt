/*
 * Builds the Epoxy models for a grid of materials, with an empty view and a loading view for
 * MultiStatusController's other states. Assigning materialList requests a model rebuild through
 * MaterialListDelegate. The favorite map, selection and page flags are only read during building,
 * so changing them alone requests no rebuild. Clicks on an item go to the optional callback.
 */
package com.fendevan.flowmaterial.ui.manage.detail.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import com.fendevan.editorwidget.simpleEmptyPageView
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailController
import com.fendevan.vlog.base.epoxy.MultiStatusController
import status.loadingStatus

class MaterialStockController constructor(
    val context: Context
) : MultiStatusController() {
    var currentMaterialFavoriteMap: Map<String, MaterialFavorite> = mapOf()
    var callback: MaterialManageDetailController.MaterialManageCallback? = null
    /**
     * Each assignment requests a rebuild, so replace the whole list to refresh the grid.
     */
    var materialList: List<Material> by MaterialListDelegate(listOf(), this)
    var multiSelectMode: Boolean = false
    var selectMaterials: List<Material> = listOf()
    var isStockPage: Boolean = false
    var isFavoritePage: Boolean = false

    override fun buildContentModels() {
        materialList.forEachIndexed { index, item ->
            val selectMode = selectMaterials.contains(item)
            materialStockItem {
                id(item.uniqueId)
                media(item)
                checkEnabled(multiSelectMode)
                checked(selectMode)
                // Marks favorites: always false on the favorite page, otherwise true only when the
                // item's uniqueId is a key in currentMaterialFavoriteMap.
                selectionMode(
                    when {
                        isFavoritePage -> false
                        currentMaterialFavoriteMap[item.uniqueId] != null -> true
                        else -> false
                    }
                )
                // Check clicks reach the callback only in multi-select mode and are otherwise
                // ignored.
                clickListener {
                    if (multiSelectMode) {
                        callback?.onMaterialSelected(item)
                    }
                }
                thumbnailClickListener {
                    // Passes the full current list and the item's index along with the item.
                    callback?.onMaterialClick(materialList, item, index)
                }
            }
        }
    }

    override fun buildEmptyView() {
        // The favorite flag and the stock flag pick one of four tips; a page with neither flag
        // shows the sticker tip.
        val emptyTip = when {
            isFavoritePage -> when {
                isStockPage -> context.getString(R.string.material_stocks_favorite_empty)
                else -> context.getString(R.string.material_favorite_list_empty_tip)
            }
            else -> when {
                isStockPage -> context.getString(R.string.material_stocks_empty)
                else -> context.getString(R.string.material_sticker_empty)
            }
        }
        val emptyIcon = if (isStockPage) {
            R.drawable.ic_stock_emplty
        } else {
            R.drawable.material_ic_favorite_list_empty
        }
        simpleEmptyPageView {
            // Fixed ids 1 and 2 keep the loading and empty models distinct.
            id(2)
            iconRes(emptyIcon)
            title(emptyTip)
            // Spans every column so the empty view fills a whole row.
            spanSizeOverride { _, _, _ -> getTotalSpanSize() }
            clickListener { }
        }
    }

    override fun buildLoadingView() {
        val loadingTintList = ColorStateList.valueOf(Color.WHITE)
        loadingStatus {
            id(1)
            loadingTintList(loadingTintList)
            spanSizeOverride { _, _, _ -> getTotalSpanSize() }
        }
    }
}
