/*
 * Reducer that marks the move request as loading; it is applied before MaterialManager performs
 * the move.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.airbnb.mvrx.Loading

internal object MaterialManageDetailViewModelOnMoveToClicked1 : (MaterialManageDetailState) -> MaterialManageDetailState {
    override fun invoke(it: MaterialManageDetailState): MaterialManageDetailState = it.copy(
        moveToRequest = Loading(),
    )
}
