/*
 * Reducer for a multi-file share: the success value carries the path of the zip built from the
 * selection.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.airbnb.mvrx.Success

internal class MaterialManageDetailViewModelOnShareClicked3(
    private val zipPath: String,
) : (MaterialManageDetailState) -> MaterialManageDetailState {
    override fun invoke(it: MaterialManageDetailState): MaterialManageDetailState = it.copy(
        shareRequest = Success(zipPath),
    )

}
