/*
 * Reducer applied after favorites are toggled: marks the favorite request successful, installs the
 * rebuilt favorite map and flips the favorite flag.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.airbnb.mvrx.Success
import com.fendevan.flowmaterial.api.model.MaterialFavorite

internal class MaterialManageDetailViewModelOnFavoriteClicked3(
    private val state: MaterialManageDetailState,
    private val currentMaterialFavoriteMap: HashMap<String, MaterialFavorite>
) : (MaterialManageDetailState) -> MaterialManageDetailState {
    /**
     * isFavorite is negated from the captured pre-click state rather than from it, so the result
     * does not depend on the incoming state's flag.
     */
    override fun invoke(it: MaterialManageDetailState): MaterialManageDetailState = it.copy(
        favoriteRequest = Success(Unit),
        currentMaterialFavoriteMap = currentMaterialFavoriteMap,
        isFavorite = !state.isFavorite
    )
}
