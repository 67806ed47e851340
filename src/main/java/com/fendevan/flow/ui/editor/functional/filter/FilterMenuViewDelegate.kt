/*
 * Drives a full-screen bottom sheet for picking and tuning the filter of the active video slice in
 * the editor. showFilterMenu builds the sheet and its FilterChooseFrameLayout on first use,
 * captures the active slice and shows it. The layout's callbacks then write filter, intensity and
 * adjustments straight into that slice and refresh the player. The shared flag filterChanged is
 * reset on each show and set by edits, so dismissal saves only when something changed. A tap on
 * the sheet that lands on the "more" button opens an action dialog that routes to custom-filter
 * creation, copies the current settings, or pastes copied ones.
 */
package com.fendevan.flow.ui.editor.functional.filter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.airbnb.mvrx.withState
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.fendevan.common.ui.dialog.ResultTipToast
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.manage.FilterPasteManager
import com.fendevan.filter.manage.ui.dialog.FilterMoreActionDialog
import com.fendevan.filter.manage.widget.FilterChooseFrameLayout
import com.fendevan.filter.manage.widget.FilterManageCallback
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.EditorPanelBinding
import ui.sheet.PeekBottomSheetDialog
import app.permission.ParcelUtils

/**
 * context must be a FlowEditorActivity for the more-actions dialog: showCreateCustomFilterDialog
 * returns early otherwise, and the paste callbacks cast it.
 */
class FilterMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context,
    private val flowActivityEditorBinding: EditorPanelBinding
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Null until the first showFilterMenu; after that the same dialog and layout are reused for
     * every opening.
     */
    private var menuDialog: PeekBottomSheetDialog? = null

    private var filterLayout: FilterChooseFrameLayout? = null

    /**
     * Reset to false in onMenuShow, set by the edit callbacks, and read in onMenuDismiss to decide
     * whether to save.
     */
    private var filterChanged: Boolean = false

    /**
     * Captured from the view model on each showFilterMenu; all sheet edits mutate this object in
     * place, and it keeps its value after the sheet is dismissed.
     */
    private var slice: VideoSlice? = null

    /**
     * Assigned only in onSelectFilter, so it keeps the last selection across openings of the
     * sheet.
     */
    private var filter: Filter? = null

    /**
     * Receives every touch on the bottom-sheet view; raw coordinates are used because
     * isPointInView compares against on-screen positions.
     */
    private val gestureDetector = GestureDetectorCompat(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(event: MotionEvent): Boolean {
                if (isPointInView(flowActivityEditorBinding.ivFunctionMore, event.rawX, event.rawY)) {
                    showCreateCustomFilterDialog()
                }
                return super.onSingleTapUp(event)
            }
        }
    )

    /**
     * Called once; the layout and its callbacks must exist before the dialog wraps the layout as
     * its content view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initFilterMenu() {
        filterLayout = FilterChooseFrameLayout(context).apply {
            setFilterMenuListener(object : FilterManageCallback {
                override fun onFilterSelected(oldFilterInfo: FilterInfo) {
                    // 关闭滤镜弹窗
                    menuDialog?.dismiss()
                }

                // Returns without marking a change or dismissing when the draft or its
                // stickerItems is null.
                override fun onApplyFilterToAll(oldFilterInfo: FilterInfo) {
                    withState(viewModel) {
                        val newList = ArrayList<VideoSlice>()
                        val stickerItems = it.draft?.stickerItems ?: return@withState
                        filterChanged = true
                        var slice: VideoSlice
                        for (stickerItem in stickerItems) {
                            if (!stickerItem.stickerDalnoRel.isFilterableSlice()) continue
                            slice = stickerItem.stickerDalnoRel
                            newList.add(slice)
                        }
                        applyFilterToSlices(newList, oldFilterInfo)
                        menuDialog?.dismiss()
                    }
                }

                override fun onFilterFavoriteToggled(oldFilterInfo: FilterInfo) {
                    viewModel.saveFavoriteFilters()
                    menuDialog?.dismiss()
                }

                // With customIntensity the slice's adjustments are cleared before applyFilter
                // runs, and for user custom filters a copy of the resulting adjustments becomes
                // the baseline that isCopiedAdjustsMatch compares against.
                override fun onSelectFilter(
                    filter: Filter,
                    intensity: Float,
                    customIntensity: Boolean
                ) {
                    filterChanged = true
                    this@FilterMenuViewDelegate.filter = filter
                    // With no slice only the chosen filter and the change flag are recorded.
                    if (slice != null) {
                        if (customIntensity) {
                            slice?.filter?.adjustArray = null
                        }
                        filter.applyFilter(slice!!, customIntensity)
                        if (filter.isUserCustomFilter()) {
                            copiedAdjusts =
                                ParcelUtils.copyParcelableList(slice!!.filter?.adjustArray)
                                    ?: ArrayList()
                        }
                        filterLayout?.setAdjustList(slice!!.filter.adjustArray)
                        viewModel.refreshEditorPlayer()
                    }
                }

                override fun onIntensityChanged(alpha: Float) {
                    filterChanged = true
                    slice?.filterIntensity = alpha
                    viewModel.refreshEditorPlayer()
                }

                // Inside apply, filter resolves to the slice's FilterInfo rather than the
                // delegate's Filter property, because the apply receiver is the nearest implicit
                // receiver.
                override fun onCustomParamChanged(filterAdjust: FilterAdjust) {
                    filterChanged = true
                    slice?.apply {
                        setFilterAdjust(filterAdjust)
                        viewModel.refreshEditorPlayer()
                        filterLayout?.updateRestoreEnabled(filter.adjustArray)
                    }
                }

                override fun onBottomSheetShown(menuDialog: BottomSheetDialog) {
                }

                // Returns true when slice or filter is unset, or when a user custom filter's
                // current adjustments equal the baseline snapshot.
                override fun hasChanges(): Boolean {
                    return isCopiedAdjustsMatch()
                }

                // filterChanged is not reset here, so if edits were made the dismissal still
                // saves, now with the restored filter.
                override fun onCancel(oldFilterInfo: FilterInfo) {
                    // Cancel puts back the filter the slice had when the sheet opened.
                    slice?.filter = oldFilterInfo
                    viewModel.refreshEditorPlayer()
                    menuDialog?.dismiss()
                }

                // A user custom filter is re-applied with customIntensity true to rebuild its
                // adjustments; any other filter just loses them. Neither branch sets
                // filterChanged.
                override fun onResetAllAdjustArray() {
                    if (filter?.isUserCustomFilter() == true) {
                        filter?.applyFilter(slice!!, true)
                        filterLayout?.setAdjustList(slice!!.filter.adjustArray)
                        viewModel.refreshEditorPlayer()
                    } else {
                        slice?.filter?.adjustArray = null
                        viewModel.refreshEditorPlayer()
                        filterLayout?.setAdjustList(null)
                    }
                    ResultTipToast(context)
                        .showResult(context.getString(R.string.editor_filter_reset_success))
                }

                override fun onClose() {}
            })
        }

        filterLayout?.showApplyToAll()

        // Not cancelable, so back presses do not close the sheet; it closes only through the
        // dismiss calls in the callbacks.
        menuDialog = PeekBottomSheetDialog(context, fullScreen = true).apply {
            setDimmed(false)
            window?.setDimAmount(0f)
            setContentView(filterLayout!!)
            setCancelable(false)
            setOnShowListener { dialog -> onMenuShow(dialog) }
            setOnDismissListener { onMenuDismiss(it) }
            // The returned value of the gesture detector decides whether the touch counts as
            // consumed.
            findViewById<View>(R.id.design_bottom_sheet)?.setOnTouchListener { v, event ->
                onOverlayTouch(v, event)
            }
        }
    }

    /**
     * Each opening starts with no recorded change and lifts the player group by the sheet's peek
     * height.
     */
    private fun onMenuShow(dialog: DialogInterface) {
        filterChanged = false
        viewModel.setPlayerGroupMarginBottom(menuDialog!!.peekHeight)
    }

    /**
     * Hides the function bar that showFilterMenu made visible and restores editable state, saving
     * only when an edit callback set the flag.
     */
    private fun onMenuDismiss(dialog: DialogInterface) {
        filterLayout?.clearCache()
        if (filterChanged) {
            viewModel.saveWithDefaults()
        }
        flowActivityEditorBinding.clFunctionBar.visibility = View.GONE
        viewModel.setEditableFromModel()
    }

    private fun onOverlayTouch(v: View, ev: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(ev)
    }

    // Checks whether the screen point lies within the view's measured bounds
    private fun isPointInView(view: View, x: Float, y: Float): Boolean {
        // Example: a 48x48 view at screen (100, 200) accepts x from 100 to 148 and y from 200 to
        // 248, edges included.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = view.measuredWidth + left
        val bottom = view.measuredHeight + top
        return y >= top && y <= bottom && x >= left && x <= right
    }

    /**
     * Baseline adjustments taken when a user custom filter is selected; an empty list makes
     * isCopiedAdjustsMatch report no match.
     */
    private var copiedAdjusts = ArrayList<FilterAdjust>()

    /**
     * Every current adjustment needs a same-named baseline entry with an equal value; baseline
     * entries absent from the current list are not checked. Any exception is logged and counts as
     * no match.
     */
    private fun isCopiedAdjustsMatch(): Boolean {
        try {
            if (slice == null || filter == null) {
                return true
            }
            if (!filter!!.isUserCustomFilter() || copiedAdjusts.isEmpty()) {
                return false
            }
            if (slice == null) {
                return true
            }
            val adjusts = slice!!.filterAdjustArray
            if (adjusts != null) {
                var copyAdjust: FilterAdjust?
                for (adjust in adjusts) {
                    copyAdjust = copiedAdjusts.find { it.name == adjust.name }
                    if (copyAdjust == null) {
                        return false
                    }
                    if (copyAdjust.name == "HSL") {
                        val adjustMap = adjust.valueMap
                        val copyAdjustMap = copyAdjust.valueMap
                        if (adjustMap == null && copyAdjustMap != null ||
                            adjustMap != null && copyAdjustMap == null
                        ) {
                            return false
                        }
                        if (adjustMap != null && copyAdjustMap != null) {
                            if (adjustMap.size != copyAdjustMap.size) {
                                return false
                            }
                            for (it in adjustMap) {
                                // Keys whose baseline value is null are skipped rather than
                                // counted as a mismatch.
                                if (copyAdjustMap[it.key] == null) continue
                                if (copyAdjustMap[it.key] != it.value) {
                                    return false
                                }
                            }
                        }
                    } else {
                        // Values are compared at hundredths after rounding: 0.121 gives 12.6 and
                        // 0.124 gives 12.9, both truncate to 12 and match, while 0.126 gives 13.1
                        // and truncates to 13.
                        if ((copyAdjust.value * 100 + 0.5).toInt() != (adjust.value * 100 + 0.5).toInt()) {
                            return false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Returns a new list holding the slice's own FilterAdjust objects: only Exposure and Tempture
     * for a protected custom filter, all of them otherwise, and an empty list when slice or filter
     * is unset.
     */
    private fun collectAdjusts(): ArrayList<FilterAdjust> {
        if (slice == null || filter == null) {
            return ArrayList()
        }

        val resultAdjusts = ArrayList<FilterAdjust>()
        val adjusts = slice!!.filterAdjustArray
        if (filter!!.isProtectCustomFilter()) {
            val exposureList = ArrayList<FilterAdjust>()
            if (adjusts != null) {
                for (adjust in adjusts) {
                    if (adjust.name == "Exposure" || adjust.name == "Tempture") {
                        exposureList.add(adjust)
                    }
                }
            }
            resultAdjusts.addAll(exposureList)
        } else {
            if (slice?.filterAdjustArray != null) {
                resultAdjusts.addAll(slice!!.filterAdjustArray!!)
            }
        }
        return resultAdjusts
    }

    /**
     * Used by paste. With force, a filter missing from the layout's list is set as the pending
     * selection instead of being selected directly. The slice's adjustments are then cleared and
     * rebuilt from the pasted list. filterChanged is not set here.
     */
    private fun applyFilterSettings(
        filter: Filter?,
        intensity: Float,
        adjustList: java.util.ArrayList<FilterAdjust>?,
        force: Boolean = false
    ) {
        if (filter != null) {
            if (force && filterLayout?.getFilterList()?.firstOrNull { it.filterId == filter.filterId } == null) {
                filterLayout?.setPendingSelectedFilter(filter)
            } else {
                filterLayout?.selectFilter(filter.filterUUID, intensity)
            }
        }
        slice?.apply {
            this.filter?.adjustArray = null
            this.filterIntensity = intensity
            adjustList?.forEach {
                setFilterAdjust(it)
            }
        }
        filterLayout?.setAdjustList(slice?.filter?.adjustArray)
        viewModel.refreshEditorPlayer()
        ResultTipToast(context).showResult(context.getString(R.string.editor_filter_paste_success))
    }

    /**
     * The live filter is copied before the current slice's field is replaced. Because the current
     * slice is always added to the list, the loop then overwrites that replacement as well, so
     * every slice ends up with its own separate copy of the snapshot.
     */
    private fun applyFilterToSlices(list: MutableList<VideoSlice>, filterInfo: FilterInfo) {
        val currentSlice = this.slice ?: return

        // 保存当前屏幕中的 slice 的 filter
        val currentState = ParcelUtils.copyParcelableOrNull(currentSlice.filter)
        currentSlice.filter = filterInfo

        // 应用
        if (!list.contains(currentSlice)) {
            list.add(currentSlice)
        }
        for (videoSlice in list) {
            videoSlice.filter = ParcelUtils.copyParcelableOrNull(currentState)
        }
        viewModel.refreshEditorPlayer()
    }

    /**
     * canSaveFilter needs a non-protected filter, at least one non-zero or mapped adjustment, and
     * no match with the baseline. For example, an unedited user custom filter matches its snapshot
     * and leaves save disabled, while an adjusted built-in filter never matches and enables it.
     */
    fun showCreateCustomFilterDialog() {
        if (context !is FlowEditorActivity) return
        val fragmentManager = context.supportFragmentManager
        val adjusts = collectAdjusts()
        // True when any adjustment is non-zero or carries a valueMap. This also enables the copy action.
        val canCreateFilter =
            adjusts.find { it.value != 0f || it.valueMap != null } != null
        val canSaveFilter = filter?.let {
            !it.isProtectCustomFilter() && canCreateFilter && !isCopiedAdjustsMatch()
        } ?: false
        FilterMoreActionDialog.show(
            fragmentManager,
            object : FilterMoreActionDialog.ActionCallback {
                override fun onFirstAction() {
                    // Sends the current filter, the intensity (1 when there is no slice) and the
                    // adjustments gathered when the dialog opened.
                    DRouter.build("/filter/create/custom_filter")
                        .putExtra(
                            "Filter_EXTRA_CREATE_CUSTOM_SELECTED_FILTER",
                            filter
                        )
                        .putExtra("Filter_EXTRA_CREATE_CUSTOM_FILTER_INTENSITY", slice?.filterIntensity ?: 1f)
                        .putParcelableArrayList("Filter_EXTRA_CREATE_CUSTOM_FILTER_ADJUST_ARRAY", adjusts)
                        .start(context, object : RouterCallback.ActivityCallback() {
                            // A created filter is handed to the layout as a pending selection, and
                            // a success tip is shown.
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                if (resultCode == Activity.RESULT_OK && data != null) {
                                    data.getParcelableExtra<Filter>(
                                        "Filter_EXTRA_CREAETE_CUSTOM_FILTER_RESULT"
                                    )?.let {
                                        filterLayout?.setPendingSelectedFilter(it)
                                        ResultTipToast(context).showResult(context.getString(R.string.custom_filter_create_success))
                                    }
                                }
                            }
                        })
                }

                // Copies the adjustments captured when the dialog opened, not any made while it
                // was showing.
                override fun onSecondAction() {
                    if (slice == null) return
                    FilterPasteManager.getInstance().copyFilter(
                        filter,
                        slice!!.filterIntensity,
                        adjusts
                    )
                    ResultTipToast(context).showResult(context.getString(R.string.editor_filter_copy_success))
                }

                // An internal paste applies at once; an external one shows loading until its
                // finish or error callback and is applied with force.
                override fun onPasteClick() {
                    FilterPasteManager.getInstance().pasteFilter(
                        pasteInsideFilterCallback = { filter, intensity, list ->
                            applyFilterSettings(filter, intensity, list)
                        },
                        pasteExternalFilterStartCallback = {
                            (context as FlowEditorActivity).showLoading()
                        },
                        pasteExternalFilterFinishCallback = { filter, intensity, list ->
                            (context as FlowEditorActivity).dismissLoading()
                            applyFilterSettings(filter, intensity, list, true)
                        },
                        pasteErrorCallback = {
                            (context as FlowEditorActivity).dismissLoading()
                            ResultTipToast(context).showResult(context.getString(R.string.editor_filter_paste_fail))
                        }
                    )
                }
            },
            firstActionEnabled = canSaveFilter,
            secondActionEnabled = canCreateFilter
        )
    }

    /**
     * The active edit component must be a VideoSlice; the cast throws otherwise.
     */
    fun showFilterMenu(filterInfo: FilterInfo, thumbnail: Bitmap) {
        if (menuDialog == null) {
            initFilterMenu()
        }
        withState(viewModel) {
            slice = it.activatedEditComponent as VideoSlice
        }
        filterLayout?.setThumbnail(thumbnail)
        filterLayout?.setFilterInfo(filterInfo)
        menuDialog?.show()
        flowActivityEditorBinding.clFunctionBar.visibility = View.VISIBLE
    }

    /**
     * A null slice is never filterable; otherwise only types 2 and 0 are.
     */
    fun VideoSlice?.isFilterableSlice(): Boolean {
        return if (this == null) {
            false
        } else type == 2 || type == 0
    }
}
