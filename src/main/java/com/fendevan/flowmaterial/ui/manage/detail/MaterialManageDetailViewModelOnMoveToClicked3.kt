/*
 * Reducer applied once a move finishes: it marks the move request successful, installs the
 * category children returned by the move, and sets the favorite map with the moved ids removed.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.airbnb.mvrx.Success
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.MaterialFavorite

internal class MaterialManageDetailViewModelOnMoveToClicked3(
    private val updateNeedMoveMaterialCategoryChildren: MaterialCategoryChildren,
    private val currentMaterialFavoriteMap: HashMap<String, MaterialFavorite>
) : (MaterialManageDetailState) -> MaterialManageDetailState {
    override fun invoke(it: MaterialManageDetailState): MaterialManageDetailState = it.copy(
        moveToRequest = Success(Unit),
        materialCategoryChildren = updateNeedMoveMaterialCategoryChildren,
        currentMaterialFavoriteMap = currentMaterialFavoriteMap,
    )
}
