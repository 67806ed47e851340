package com.fendevan.filter.manage.widget

import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.filter.Filter
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Events from the filter management UI to its host. Selection, deletion and adjust may pass null;
 * favorite toggling always passes a filter.
 */
interface FilterManageCallback {
    fun onCancel()
    fun onAlphaChanged(alpha: Float)
    fun onAdjustChanged(adjust: FilterAdjust?)
    fun onBottomSheetShown(bottomSheetDialog: BottomSheetDialog)
    fun onFilterSelected(filterInfo: FilterInfo?)
    fun onFilterDeleted(filterInfo: FilterInfo?)
    fun onFilterApplied(filter: Filter?, alpha: Float, isLocked: Boolean)
    fun onClose()
    fun hasChanges(): Boolean
    fun onFilterFavoriteToggled(filterInfo: FilterInfo)
}
