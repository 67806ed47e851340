/*
 * Reducer for a single-file share: the success value is the first selected material's file path,
 * so the captured selection must not be empty.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.airbnb.mvrx.Success

internal class MaterialManageDetailViewModelOnShareClicked4(
    private val state: MaterialManageDetailState,
) : (MaterialManageDetailState) -> MaterialManageDetailState {

    override fun invoke(it: MaterialManageDetailState): MaterialManageDetailState = it.copy(
        shareRequest = Success(state.selectMaterials[0].getFilePath()),
    )
}
