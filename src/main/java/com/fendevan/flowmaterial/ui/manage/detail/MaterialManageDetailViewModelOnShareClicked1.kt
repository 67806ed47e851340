/*
 * Reducer that marks the share request as loading before the shared file path is produced.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import com.airbnb.mvrx.Loading

internal object MaterialManageDetailViewModelOnShareClicked1 : (MaterialManageDetailState) -> MaterialManageDetailState {
    override fun invoke(it: MaterialManageDetailState): MaterialManageDetailState = it.copy(
        shareRequest = Loading(),
    )
}
