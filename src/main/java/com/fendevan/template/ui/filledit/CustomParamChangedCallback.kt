/*
 * Sets a new adjustment on the current slice, redraws the edit view and updates the filter menu's
 * restore button from the slice's adjust array.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.FilterAdjust

internal class CustomParamChangedCallback(
    private val filterAdjust: FilterAdjust,
    private val activity: AbstractTemplateFillEditActivity
) : (TemplateFillEditViewState) -> Unit? {
    override fun invoke(state: TemplateFillEditViewState): Unit? {
        val currentVideoSlice = state.currentVideoSlice ?: return null
        currentVideoSlice.filterAdjust = filterAdjust

        activity.binding.editView.refresh()

        // Without a menu the slice stays changed but null is returned.
        val filterMenuLayout = activity.filterMenuLayout ?: return null
        filterMenuLayout.updateRestoreEnabled(currentVideoSlice.filter.adjustArray)
        return Unit
    }
}
