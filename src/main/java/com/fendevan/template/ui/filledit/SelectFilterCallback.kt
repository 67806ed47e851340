/*
 * Makes the given filter current on the activity and applies it to the current slice, then syncs
 * the filter menu and redraws. The activity's current filter is set even when no slice is current.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.filter.Filter
import app.permission.ParcelUtils

internal class SelectFilterCallback(
    private val activity: AbstractTemplateFillEditActivity,
    private val filter: Filter,
    private val autoApplyCustomAdjust: Boolean
) : (TemplateFillEditViewState) -> Unit? {
    override fun invoke(state: TemplateFillEditViewState): Unit? {
        activity.currentFilter = filter
        val currentVideoSlice = state.currentVideoSlice ?: return null

        // With auto-apply, clearing first leaves the custom-filter snapshot below with no
        // adjustments to take.
        if (autoApplyCustomAdjust) {
            currentVideoSlice.filter?.adjustArray = null
        }

        if (filter.isUserCustomFilter()) {
            activity.customAdjustList = ParcelUtils.copyParcelableListSafe<FilterAdjust>(
                currentVideoSlice.filter?.adjustArray
            ) ?: ArrayList()
        }

        filter.applyFilter(currentVideoSlice, autoApplyCustomAdjust)

        // Read after applyFilter so the menu shows the adjustments it produced.
        activity.filterMenuLayout?.setAdjustList(currentVideoSlice.filter.adjustArray)

        activity.binding.editView.refresh()
        return Unit
    }
}
