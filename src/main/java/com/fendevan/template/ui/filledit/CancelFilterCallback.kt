/*
 * Puts a filter captured before editing back on the current slice and redraws, returning null when
 * no slice is current and Unit once restored.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.FilterInfo

internal class CancelFilterCallback(
    private val oldFilterInfo: FilterInfo,
    private val activity: AbstractTemplateFillEditActivity
) : (TemplateFillEditViewState) -> Unit? {
    override fun invoke(state: TemplateFillEditViewState): Unit? {
        val currentVideoSlice = state.currentVideoSlice ?: return null
        currentVideoSlice.filter = oldFilterInfo

        activity.binding.editView.refresh()
        return Unit
    }
}
