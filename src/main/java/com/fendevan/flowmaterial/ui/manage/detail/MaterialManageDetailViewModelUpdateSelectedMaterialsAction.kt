/*
 * Recomputes the selection-dependent flags from a new selection, checked against a state snapshot
 * taken at construction. It then stores the selection and all flags in one setState.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.fendevan.flowmaterial.api.model.Material

internal class MaterialManageDetailViewModelUpdateSelectedMaterialsAction(
    private val selectMaterials: List<Material>,
    private val state: MaterialManageDetailState,
    private val setState: (MaterialManageDetailState.() -> MaterialManageDetailState) -> Unit
) {
    /**
     * An empty selection makes every flag false.
     */
    suspend operator fun invoke() {
        val isSelectedNotEmpty = selectMaterials.isNotEmpty()
        // Every selected uniqueId must have an entry in currentMaterialFavoriteMap.
        val isFavorite = isSelectedNotEmpty && selectMaterials.all {
            state.currentMaterialFavoriteMap[it.uniqueId] != null
        }
        // Materials of resource library type 2003 cannot be shared
        val isShareEnable =
            isSelectedNotEmpty && selectMaterials.none { it.resourceLibraryType == 2003 }
        // Materials are matched by uniqueId rather than object identity. With A and B loaded,
        // selecting [A] gives false and selecting [B, A] gives true.
        val isSelectedAll = isSelectedNotEmpty && state.materialsRequest.invoke().orEmpty().all {
            selectMaterials.map { material -> material.uniqueId }.contains(it.uniqueId)
        }
        // Inside copy the state's own selectMaterials would shadow this action's, so the new
        // selection is taken into a local first.
        val selected = selectMaterials
        setState {
            copy(
                selectMaterials = selected,
                isFavorite = isFavorite,
                isShareEnable = isShareEnable,
                isMoveToEnable = isSelectedNotEmpty,
                isFavoriteEnable = isSelectedNotEmpty,
                isDeleteEnable = isSelectedNotEmpty,
                isSelectedAll = isSelectedAll
            )
        }
    }
}
