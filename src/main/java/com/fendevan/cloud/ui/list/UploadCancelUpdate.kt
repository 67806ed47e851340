package com.fendevan.cloud.ui.list

/**
 * Reducer that only appends RefreshUiEffect2, the effect upload callbacks use to redraw.
 */
internal object UploadCancelUpdate : (CloudListState) -> CloudListState {
    override fun invoke(state: CloudListState): CloudListState =
        state.copy(
            pendingUiEffect = state.pendingUiEffect + RefreshUiEffect2
        )
}
