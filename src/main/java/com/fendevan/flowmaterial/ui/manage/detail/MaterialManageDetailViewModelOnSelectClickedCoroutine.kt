/*
 * Toggles one material in the selection by uniqueId. An id already present is filtered out, and an
 * absent material is appended. The resulting list goes to setSelectMaterials.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.fendevan.flowmaterial.api.model.Material

internal suspend fun MaterialManageDetailViewModel.onSelectClickedCoroutine(
    state: MaterialManageDetailState,
    material: Material
) {
    val selectMaterials = state.selectMaterials
    val newState = if (selectMaterials.map { it.uniqueId }.contains(material.uniqueId)) {
        selectMaterials.filter { it.uniqueId != material.uniqueId }
    } else {
        selectMaterials + material
    }
    setSelectMaterials(newState)

}
