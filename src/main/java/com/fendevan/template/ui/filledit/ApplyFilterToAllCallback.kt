/*
 * Copies the current slice's filter onto the other edited slices when invoked with the view state,
 * skipping any slice the view model rejects, then redraws the edit view once.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.VideoSlice
import app.permission.ParcelUtils

internal class ApplyFilterToAllCallback(
    private val activity: AbstractTemplateFillEditActivity
) : (TemplateFillEditViewState) -> Unit {
    override fun invoke(state: TemplateFillEditViewState) {
        val currentVideoSlice = state.currentVideoSlice ?: return
        state.editVideoSlices.forEach { videoSlice ->
            if (videoSlice == currentVideoSlice) return@forEach

            // The original slice is looked up by uuid and may be null; the view model decides with
            // it.
            if (!activity.viewModel.shouldApplyFilter(videoSlice, state.originalVideoSliceMap[videoSlice.uuid])) return@forEach

            videoSlice.filter = ParcelUtils.copyParcelableOrNull<FilterInfo>(currentVideoSlice.filter)
        }
        activity.binding.editView.refresh()
    }
}
