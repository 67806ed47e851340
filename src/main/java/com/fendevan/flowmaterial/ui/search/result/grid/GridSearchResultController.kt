/*
 * Builds the Epoxy models for grid search results. It emits one grid model per entry in
 * gridContainers, or an empty-state model whose filter visibility comes from the debug
 * preferences. Clicks on either model are forwarded to the optional GridCallback, which onClear
 * drops.
 */
package com.fendevan.flowmaterial.ui.search.result.grid

import android.content.Context
import app.callback.NoArgFunction
import material.search.SearchResultEmptyModel
import app.lanrezo.MaterialDebugPrefs
import com.fendevan.data.bean.GridContainer
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationGridMaterialModel
import com.fendevan.vlog.base.epoxy.MultiStatusController

class GridSearchResultController(
    val context: Context,
    private val materialDebugPreference: MaterialDebugPrefs
) : MultiStatusController() {

    var gridCallback: GridCallback? = null

    var gridContainers: List<GridContainer> = emptyList()

    override fun buildContentModels() {
        gridContainers.forEachIndexed { index, gridContainer ->
            add(AggregationGridMaterialModel().apply {
                // The index prefix keeps ids distinct even if two containers share a uuid, e.g.
                // 0_abc and 1_abc.
                id("${index}_${gridContainer.uuid}")
                gridContainer(gridContainer)
                onLongClickListener {
                }
                onClickListener {
                    // Does nothing when no callback is set, including after onClear.
                    gridCallback?.onContainerClick(gridContainer)
                }
            })
        }
    }

    override fun buildEmptyView() {
        add(SearchResultEmptyModel().apply {
            id("empty")
            // Returns a span size of 2 for this model, whatever the arguments.
            setSpanSizeLookup { _, _, _ -> 2 }
            setShowFilter(materialDebugPreference.getShowSearchFilter())
            setOnClickListener(object : NoArgFunction<Unit> {
                override fun invoke() {
                    gridCallback?.onEmptyClick()
                }
            })
        })
    }

    override fun onClear() {
        super.onClear()
        // Clears the reference, so clicks after clearing reach no callback.
        gridCallback = null
    }

    interface GridCallback {
        fun onContainerClick(gridContainer: GridContainer)

        fun onEmptyClick()
    }
}
