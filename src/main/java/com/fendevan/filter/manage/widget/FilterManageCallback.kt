package com.fendevan.filter.manage.widget

import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.filter.Filter
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Events from the filter sheet (FilterChooseFrameLayout) to its host, the editor's filter menu or
 * the template fill screen. The FilterInfo passed is the one the slice had when the sheet opened.
 */
interface FilterManageCallback {
    /** Done: the picked filter stays. */
    fun onFilterSelected(oldFilterInfo: FilterInfo)
    /** Apply to all clips. */
    fun onApplyFilterToAll(oldFilterInfo: FilterInfo)
    /** Cancel: the host puts oldFilterInfo back. */
    fun onCancel(oldFilterInfo: FilterInfo)
    /** A filter was picked in the list (isAllFilter: its saved adjustments apply as well). */
    fun onSelectFilter(filter: Filter, alpha: Float, isAllFilter: Boolean)
    fun onIntensityChanged(intensity: Float)
    fun onIntensityChangeFinished() {}
    /** One manual adjustment (exposure, HSL ...) changed. */
    fun onCustomParamChanged(filterAdjust: FilterAdjust)
    /** Restore: the manual adjustments are dropped. */
    fun onResetAllAdjustArray()
    fun onBottomSheetShown(menuDialog: BottomSheetDialog)
    fun onFilterFavoriteToggled(oldFilterInfo: FilterInfo) {}
    fun onShowImportDialog(dialog: Any) {}
    fun onClose()
    fun hasChanges(): Boolean
}
