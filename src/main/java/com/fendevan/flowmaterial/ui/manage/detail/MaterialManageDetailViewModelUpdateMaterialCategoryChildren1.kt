/*
 * Reducer that replaces only the category children in the state and leaves every other field as it
 * was.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.fendevan.data.bean.material.MaterialCategoryChildren

private class MaterialManageDetailViewModelUpdateMaterialCategoryChildren1(
    private val updateMaterialCategoryChildren: MaterialCategoryChildren,
) : (MaterialManageDetailState) -> MaterialManageDetailState {
    override fun invoke(it: MaterialManageDetailState): MaterialManageDetailState {
        return it.copy(
            materialCategoryChildren = updateMaterialCategoryChildren,
        )
    }
}
