/*
 * A state reducer that appends a CloudUploadSuccess effect for the given draft path, reading the
 * view model's current and total counts each time it runs.
 */
package com.fendevan.cloud.ui.list

// 追加上传成功的提示
internal class CheckAllUploadFinishUpdate(
    private val taskDraftPath: String,
    private val viewModel: CloudListViewModel
) : (CloudListViewState) -> CloudListViewState {
    override fun invoke(state: CloudListViewState): CloudListViewState =
        state.copy(
            pendingUiEffect = state.pendingUiEffect + CloudUploadSuccess(
                taskDraftPath,
                viewModel.getCurrentCount(),
                viewModel.getTotalCount()
            )
        )
}
