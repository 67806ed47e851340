/*
 * Toggles the favorite status of all selected materials. It derives the target flag, adds or
 * removes map entries, persists through MaterialManager and commits with one reducer. Inside the
 * favorites folder it then resets the selection.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.airbnb.mvrx.Loading
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.vlog.base.extensions.toHashMap

// Already a favorite: remove it; otherwise add it to the favorites
internal suspend fun MaterialManageDetailViewModel.onFavoriteClickedCoroutine(
    state: MaterialManageDetailState
) {
    // With nothing selected, no loading state is shown and nothing changes.
    if (state.selectMaterials.isEmpty()) return

    updateState { copy(favoriteRequest = Loading()) }

    val currentMaterialFavoriteMap = state.currentMaterialFavoriteMap.toHashMap()
    // The target comes from the pre-click state. For example, isFavorite false gives favorite
    // true, so each selected id gets an entry tagged local_import with the current time.
    val favorite = !state.isFavorite
    state.selectMaterials.forEach {
        if (favorite) {
            currentMaterialFavoriteMap[it.uniqueId] =
                MaterialFavorite(
                    materialId = it.uniqueId,
                    topCategory = "local_import",
                    favoriteTimeMs = System.currentTimeMillis()
                )
        } else {
            currentMaterialFavoriteMap.remove(it.uniqueId)
        }
    }

    // The same flag and category as the map entries are persisted, so stored and displayed
    // favorites agree.
    MaterialManager.getInstance().markFavorites(state.selectMaterials, favorite, "local_import")

    // The reducer receives the original state so it flips the same isFavorite value read above.
    updateState(
        MaterialManageDetailViewModelOnFavoriteClicked3(
            state,
            currentMaterialFavoriteMap = currentMaterialFavoriteMap
        )
    )

    // 如果是收藏文件夹，退出多选
    if (isFavoriteFolder()) {
        // In default select mode only the selection is cleared; otherwise multi-select mode is
        // left entirely.
        if (state.favorateDefaultSelectMode) {
            setSelectMaterials(emptyList())
        } else {
            exitMultiSelect()
        }
    }
}
