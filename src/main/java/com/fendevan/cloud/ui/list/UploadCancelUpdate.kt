/*
 * A stateless reducer that queues one RefreshUiEffect2 on any state.
 */
package com.fendevan.cloud.ui.list

internal object UploadCancelUpdate : (CloudListViewState) -> CloudListViewState {
    override fun invoke(state: CloudListViewState): CloudListViewState =
        state.copy(
            pendingUiEffect = state.pendingUiEffect + RefreshUiEffect2
        )
}
