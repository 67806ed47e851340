/*
 * Lays out the grid materials list as Epoxy models: a recently used section (a title plus a
 * horizontal carousel) when there are recent grids, then an "all" title and one model per grid. It
 * draws only once the grid request in state yields a list, and it always finishes with the base
 * controller's models. Taps on any grid, recent or listed, go to the same gridCallback.
 */
package com.fendevan.flowmaterial.ui.aggregation.element.grid

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.fendevan.data.bean.GridContainer
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationController
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCarouselModel
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCategoryTitleModel
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationGridMaterialModel

class GridMaterialAggregationController constructor(
    context: Context
) : MaterialAggregationController(
    context,
    MaterialElementType.GRID.type
) {

    interface GridCallback {
        fun onGridSelected(gridContainer: GridContainer)
    }

    /**
     * Nullable and cleared in onClear; because calls use ?., taps made before it is set or after
     * clearing do nothing.
     */
    var gridCallback: GridCallback? = null

    /**
     * Read from state only while empty. Once filled, it stays the same across rebuilds even if
     * state.gridRecentlyUsed changes.
     */
    var gridRecentUsedList: List<GridContainer> = emptyList()

    override fun buildContentModels() {
        // When this is null, no grid models are added and only super's models are built.
        val gridList = state?.gridLayoutInfoRequest?.invoke()

        if (gridList != null) {
            if (gridRecentUsedList.isEmpty()) {
                gridRecentUsedList = state?.gridRecentlyUsed ?: emptyList()
            }

            if (gridRecentUsedList.isNotEmpty()) {
                add(AggregationCategoryTitleModel().apply {
                    id("title_grid_recently_used")
                    title(context.getString(R.string.material_recently_used))
                    count(gridRecentUsedList.size)
                    showSeeAll(false)
                    marginStart(0)
                    // Returning spanCount makes the title fill a whole row of the grid.
                    spanSizeOverride { _, _, _ -> spanCount }
                    onSeeAllClickListener {

                    }
                })

                add(AggregationCarouselModel().apply {
                    id("carousel_grid_recently_used")
                    // The carousel height comes from the first recent item's flexboxHeigth. Index
                    // 0 exists because of the isNotEmpty check above.
                    height(gridRecentUsedList[0].flexboxHeigth)
                    padding(Carousel.Padding(0, 0, 0, 0, defaultItemSpacingPx))
                    spanSizeOverride { _, _, _ -> spanCount }
                    // Example ids: index 0 with uuid "u1" becomes "recent_used0_u1" here and
                    // "0_u1" in the main list, so a grid shown in both places gets distinct ids.
                    models(
                        gridRecentUsedList.mapIndexed { index, container ->
                            AggregationGridMaterialModel()
                                .id("recent_used${index}_${container.uuid}")
                                .gridContainer(container)
                                .onLongClickListener { }
                                .onClickListener {
                                    gridCallback?.onGridSelected(container)
                                }
                        }
                    )
                })
            }

            add(AggregationCategoryTitleModel().apply {
                id("title_grid_all")
                title(context.getString(R.string.material_home_tab_name_element_grid))
                count(0)
                showSeeAll(false)
                marginStart(0)
                spanSizeOverride { _, _, _ -> spanCount }
                onSeeAllClickListener {

                }
            })

            // Each grid is added straight to this controller as its own item, not inside a
            // carousel.
            gridList.forEachIndexed { index, gridContainer ->
                AggregationGridMaterialModel()
                    .id("${index}_${gridContainer.uuid}")
                    .gridContainer(gridContainer)
                    .onLongClickListener {}
                    .onClickListener {
                        gridCallback?.onGridSelected(gridContainer)
                    }
                    .addTo(this)
            }
        }

        // Runs last, so the base models follow the grid sections. It also runs when gridList is
        // null.
        super.buildContentModels()
    }

    override fun onClear() {
        super.onClear()
        // Drops the listener so the controller no longer holds the fragment's callback object.
        gridCallback = null
    }

}
