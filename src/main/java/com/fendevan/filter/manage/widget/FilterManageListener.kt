/*
 * Defines the callbacks from the filter management UI to its host: intensity and adjustment
 * changes, confirm, cancel and reset, applying a filter, notices carrying the previous FilterInfo,
 * showing a bottom-sheet menu, and an adjusting query.
 */
package com.fendevan.filter.manage.widget

import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.filter.Filter
import com.google.android.material.bottomsheet.BottomSheetDialog

interface FilterManageListener {
    fun onIntensityChanged(intensity: Float)
    fun onConfirm()
    fun onCancel()
    fun onAdjustChanged(filterAdjust: FilterAdjust)
    fun onReset()
    fun applyFilter(filter: Filter?, intensity: Float, autoApplyCustomAdjust: Boolean)
    fun onFilterSelected(oldFilterInfo: FilterInfo)
    fun onFilterReplaced(oldFilterInfo: FilterInfo)
    fun onFilterRestored(oldFilterInfo: FilterInfo)
    fun showMenuDialog(menuDialog: BottomSheetDialog)
    fun isAdjusting(): Boolean
}
