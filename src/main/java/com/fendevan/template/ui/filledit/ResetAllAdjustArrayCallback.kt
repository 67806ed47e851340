/*
 * Resets the current slice's filter adjustments when invoked with the state. A user custom filter
 * is re-applied and its resulting adjust list is pushed to the menu; any other filter has its
 * adjust array cleared, the menu emptied and a success toast shown. Both paths redraw the edit
 * view.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.common.ui.dialog.ResultTipToast
import com.fendevan.template.R

internal class ResetAllAdjustArrayCallback(
    private val activity: AbstractTemplateFillEditActivity
) : (TemplateFillEditViewState) -> Unit? {
    override fun invoke(state: TemplateFillEditViewState): Unit? {
        val currentVideoSlice = state.currentVideoSlice ?: return null

        if (activity.currentFilter?.isUserCustomFilter == true) {
            activity.currentFilter?.applyFilter(currentVideoSlice, true)
            activity.filterMenuLayout?.setAdjustList(currentVideoSlice.filter.adjustArray)
            activity.binding.editView.refresh()
        } else {
            currentVideoSlice.filter?.adjustArray = null
            activity.filterMenuLayout?.setAdjustList(null)
            activity.binding.editView.refresh()

            val toast = ResultTipToast(activity)
            toast.showResult(activity.getString(R.string.template_filter_reset_success))
        }
        return Unit
    }
}
