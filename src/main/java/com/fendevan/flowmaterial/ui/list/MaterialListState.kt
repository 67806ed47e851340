/*
 * Holds the MvRx state of a material list screen. Display settings are copied from the launch
 * argument. The rest tracks the first-page and next-page request status, the loaded materials,
 * their count and whether another page may exist.
 */
package com.fendevan.flowmaterial.ui.list

import android.widget.ImageView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material

data class MaterialListState(
    val materialCategoryChildren: MaterialCategoryChildren?,
    val isRecentlyUsed: Boolean?,
    val topCategory: String?,
    val isMaterialCategorySquare: Boolean,
    val normalImageScaleType: ImageView.ScaleType,
    val largeMargin: Boolean,
    val firstPageMaterialsRequest: Async<Unit> = Uninitialized,
    val nextPageMaterialsRequest: Async<Unit> = Uninitialized,
    val materials: List<Material> = emptyList(),
    val materialCounts: Int = 0,
    val update: Boolean = true,
    val hasNextPage: Boolean = true,
) : MvRxState {
    /**
     * MvRx builds the initial state through this one-argument constructor from the screen's
     * argument. Every field not passed here takes its default, so both requests start
     * Uninitialized, materials is empty and hasNextPage is true.
     */
    constructor(argument: MaterialListArgument) : this(
        argument.materialCategoryChildren,
        argument.isRecentlyUsed,
        argument.topCategory,
        argument.isMaterialCategorySquare,
        argument.normalImageScaleType,
        argument.largeMargin
    )
}
