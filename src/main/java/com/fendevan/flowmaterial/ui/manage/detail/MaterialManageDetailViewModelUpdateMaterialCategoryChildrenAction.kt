/*
 * Builds an edited copy of the state's folder, saves it through the repository, then writes it
 * back into the state.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.fendevan.flowmaterial.api.repository.MaterialsRepository

/**
 * 收藏夹名字更新
 * 收藏夹颜色修改
 */
internal class MaterialManageDetailViewModelUpdateMaterialCategoryChildrenAction(
    private val state: MaterialManageDetailState,
    private val folderName: String,
    private val folderMask: String?,
    private val folderColor: Int,
    private val materialsRepository: MaterialsRepository,
    private val setState: (MaterialManageDetailState.() -> MaterialManageDetailState) -> Unit
) {

    suspend operator fun invoke() {
        // A null mask is stored as an empty string, so folderMaskId never becomes null.
        val updatedChildren = state.materialCategoryChildren
            .copy(name = folderName, folderMaskId = folderMask ?: "", folderColorId = folderColor)
        materialsRepository.updateMaterialCategoryChildren(updatedChildren)
        // This runs only after the repository call returns. If that call throws, the state keeps
        // the old folder.
        setState { copy(materialCategoryChildren = updatedChildren) }
    }
}
