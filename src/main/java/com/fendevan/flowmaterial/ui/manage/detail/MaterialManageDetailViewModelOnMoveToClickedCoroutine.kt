/*
 * Moves the selected materials to another category. It shows loading and lets MaterialManager
 * perform the move and return updated category children. It then drops the moved ids from the
 * favorite map, commits both, and leaves multi-select.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.vlog.base.extensions.toHashMap

internal suspend fun MaterialManageDetailViewModel.onMoveToClickedCoroutine(
    state: MaterialManageDetailState,
    moveToMaterialCategoryChildren: MaterialCategoryChildren,
    moveToExistMaterials: List<Material>,
) {
    // An empty selection exits before any loading state is set.
    if (state.selectMaterials.isEmpty()) return
    updateState(MaterialManageDetailViewModelOnMoveToClicked1)
    val updateNeedMoveMaterialCategoryChildren =
        MaterialManager.getInstance()
            .moveTo(state.selectMaterials, state.materialCategoryChildren, moveToMaterialCategoryChildren, moveToExistMaterials)

    val currentMaterialFavoriteMap = state.currentMaterialFavoriteMap.toHashMap()
    // Every moved material loses its favorite entry, whether or not it had one.
    state.selectMaterials.forEach {
        currentMaterialFavoriteMap.remove(it.uniqueId)
    }
    updateState(
        MaterialManageDetailViewModelOnMoveToClicked3(
            updateNeedMoveMaterialCategoryChildren,
            currentMaterialFavoriteMap
        )
    )
    exitMultiSelect()
}
