/*
 * Drives a swipe-cancelable bottom sheet that lets the user pick, tune and reset a filter for the
 * view model's current video slice. showWithThumbnail builds the dialog, fills it with a thumbnail
 * and the slice's filter info, and shows it. The content view's FilterManageListener then writes
 * each choice straight onto the current slice and refreshes the editor frame. applyFilter records
 * the chosen filter and, for user custom filters, a copy of the resulting adjustments, which
 * isAdjustsUnchanged later compares against. Dismissal clears the manager's custom bitmap info and
 * notifies the FilterMenuListener set through setListener.
 */
package com.fendevan.template.ui.filledit

import android.content.Context
import android.graphics.Bitmap
import app.bottomsheet2.BottomSheetDelegate
import cloning.cloneAdjustList
import cloning.cloneFilter
import com.airbnb.mvrx.withState
import com.fendevan.core.extensions.isEditableSlice
import com.fendevan.core.filter.FilterManager
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.manage.widget.FilterChooseFrameLayout
import com.fendevan.filter.manage.widget.FilterManageListener
import com.fendevan.template.R
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.vlog.base.delegate.getViewDelegateScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.base.CustomBottomSheetDialog
import kotlinx.coroutines.launch
import logging.Logger
import app.dialog2.ResultToast

class FilterMenuViewDelegate(
    context: Context,
    private val viewModel: TemplateFillEditViewModel,
    private val editorVideoView: EditorVideoView
) : BottomSheetDelegate<FilterChooseFrameLayout>(context, enableShadow = false, isSwipeCancelable = true) {

    /**
     * Last filter passed to applyFilter. It stays null until one is applied and is then used by
     * reset, by use-time updates and by the change check.
     */
    private var selectedFilter: Filter? = null
    /**
     * Copy of the slice's adjustments taken right after a user custom filter is applied; applying
     * any other filter leaves the previous copy in place.
     */
    private var filterAdjustSnapshot: ArrayList<FilterAdjust> = arrayListOf()

    private var menuListener: FilterMenuListener? = null

    fun setListener(listener: FilterMenuListener?) {
        menuListener = listener
    }

    fun showWithThumbnail(bitmap: Bitmap?, videoSlice: VideoSlice) {
        // Runs in the delegate's coroutine scope. The dialog is created first so contentView
        // exists before the thumbnail and filter info are set, and the thumbnail is skipped when
        // the manager returns null.
        getViewDelegateScope().launch {
            ensureDialogCreated()
            Logger.log("setThumbnail 1")
            FilterManager.getInstance().getFilterThumbnailBitmap(bitmap, videoSlice)?.apply {
                Logger.log("setThumbnail 2")
                contentView.setThumbnail(customBitmap)
            }
            Logger.log("setThumbnail 3")
            contentView.setFilterInfo(videoSlice.filter)
            showDialog()
        }
    }

    /**
     * 判断用户自定义滤镜的调色相对快照是否没有改变（强度按百分比取整比较，HSL 逐项比较）
     *
     * @return true 没有改变（或没有选中片段/滤镜），false 有改变、不是用户滤镜或快照为空
     */
    private fun isAdjustsUnchanged(): Boolean {
        // Any exception during the comparison is printed and reported as changed (false).
        return try {
            var isUnchanged = true

            var lastSelectedEditVideoSlice: VideoSlice? = null
            withState(viewModel) {
                lastSelectedEditVideoSlice = it.currentVideoSlice
            }
            // With no current slice or no selected filter, isUnchanged stays true.
            lastSelectedEditVideoSlice?.let {
                selectedFilter?.let { selectedFilter ->
                    if (selectedFilter.isUserCustomFilter()) {
                        if (!filterAdjustSnapshot.isEmpty()) {
                            // Walks only the slice's adjustments, and each one must have a
                            // same-named snapshot entry or the result is changed. The returns
                            // inside these inline lambdas leave the whole method.
                            lastSelectedEditVideoSlice?.filterAdjustArray?.forEach { filterAdjust ->
                                val snapFilterAdjust = filterAdjustSnapshot.find { it.name == filterAdjust.name }
                                if (snapFilterAdjust != null) {
                                    if (snapFilterAdjust.name == "HSL") {
                                        val filterHSLValue = filterAdjust.valueMap
                                        val snapFilterHSLValue = snapFilterAdjust.valueMap
                                        // HSL values are compared as maps: one side null and the
                                        // other not, a size difference, or any differing entry
                                        // means changed.
                                        if ((filterHSLValue == null && snapFilterHSLValue != null) || (filterHSLValue != null && snapFilterHSLValue == null)) {
                                            return false
                                        }
                                        if (filterHSLValue != null && snapFilterHSLValue != null) {
                                            if (filterHSLValue.size != snapFilterHSLValue.size) {
                                                return false
                                            }
                                            // A key absent from the snapshot map, or a differing
                                            // value, counts as changed.
                                            filterHSLValue.entries.forEach { entry ->
                                                if (!snapFilterHSLValue.containsKey(entry.key) || snapFilterHSLValue[entry.key] != entry.value) {
                                                    return false
                                                }
                                            }
                                        }
                                    } else {
                                        // Other adjustments compare as whole percentages rounded
                                        // half up. For example, 0.502 gives 50.7 and then 50,
                                        // while 0.507 gives 51.2 and then 51, so small differences
                                        // can still count as unchanged.
                                        val snapValue = (snapFilterAdjust.value * 100 + 0.5).toInt()
                                        if (snapValue != (filterAdjust.value * 100 + 0.5).toInt()) {
                                            return false
                                        }
                                    }
                                } else {
                                    return false
                                }
                            }
                        } else {
                            isUnchanged = false
                        }
                    } else {
                        isUnchanged = false
                    }
                }
            }

            isUnchanged
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onDialogCreated(menuView: FilterChooseFrameLayout, menuDialog: CustomBottomSheetDialog) {
        super.onDialogCreated(menuView, menuDialog)
        // Dismissal, whatever its cause, clears the manager's current custom bitmap info before
        // notifying the menu listener.
        menuDialog.setOnDismissListener {
            FilterManager.getInstance().clearCurrentCustomBitmapInfo()
            menuListener?.onDismissed()
        }

        // The peek height is read once at creation and passed as a float to the menu listener each
        // time the dialog is shown.
        val peekHeight = menuDialog.peekHeight
        menuDialog.setOnShowListener {
            menuListener?.onIntensityChanged(peekHeight.toFloat())
        }
    }

    override fun createContentView(context: Context): FilterChooseFrameLayout {
        val layout = FilterChooseFrameLayout(context)
        layout.supportShareFilter = false
        layout.filterMenuListener = object : FilterManageListener {
            // Cancel, confirm and menu-dialog callbacks do nothing here.
            override fun onCancel() {
            }

            override fun onConfirm() {
            }

            override fun showMenuDialog(menuDialog: BottomSheetDialog) {
            }

            override fun onIntensityChanged(intensity: Float) {
                // Each edit callback reads the current slice synchronously from view-model state
                // and does nothing when it is null. After changing the slice it refreshes the
                // editor frame.
                withState(viewModel) {
                    val videoSlice = it.currentVideoSlice
                    if (videoSlice != null) {
                        videoSlice.setFilterIntensity(intensity)
                        editorVideoView.refreshFrame()
                    }
                }
            }

            override fun onReset() {
                withState(viewModel) {
                    val videoSlice = it.currentVideoSlice
                    if (videoSlice != null) {
                        // A user custom filter is re-applied with its custom adjustments to
                        // restore them. Any other filter has its adjustments cleared, and a
                        // success toast is shown.
                        if (selectedFilter?.isUserCustomFilter() == true) {
                            selectedFilter?.applyFilter(videoSlice, true)
                            layout.setAdjustArray(videoSlice.filter.adjustArray)
                            editorVideoView.refreshFrame()
                        } else {
                            videoSlice.filter?.adjustArray = null
                            layout.setAdjustArray(null)
                            editorVideoView.refreshFrame()
                            ResultToast(context)
                                .showResult(context.getString(R.string.template_filter_reset_success))
                        }
                    }
                }
            }

            override fun isAdjusting(): Boolean {
                // Reports the result of comparing the current adjustments against the snapshot.
                return isAdjustsUnchanged()
            }

            override fun onAdjustChanged(filterAdjust: FilterAdjust) {
                withState(viewModel) {
                    val videoSlice = it.currentVideoSlice
                    if (videoSlice != null) {
                        videoSlice.setFilterAdjust(filterAdjust)
                        editorVideoView.refreshFrame()
                        // Apply-to-all visibility is recomputed from the adjustments after each
                        // change.
                        layout.updateApplyAllVisibility(videoSlice.filter.adjustArray)
                    }
                }
            }

            override fun applyFilter(filter: Filter, intensity: Float, autoApplyCustomAdjust: Boolean) {
                // Recorded before the slice check, so it is set even when there is no current
                // slice.
                selectedFilter = filter
                withState(viewModel) {
                    val videoSlice = it.currentVideoSlice
                    if (videoSlice != null) {
                        // The optional clear runs before the filter is applied, and the snapshot
                        // holds the adjustments left after the filter is applied.
                        if (autoApplyCustomAdjust) {
                            videoSlice.filter?.adjustArray = null
                        }
                        filter.applyFilter(videoSlice, autoApplyCustomAdjust)
                        if (filter.isUserCustomFilter()) {
                            filterAdjustSnapshot =
                                videoSlice.filter?.adjustArray.cloneAdjustList() ?: arrayListOf()
                        }
                        // The layout is refreshed with the adjustments the filter left on the
                        // slice.
                        layout.setAdjustArray(videoSlice.filter.adjustArray)
                        editorVideoView.refreshFrame()
                    }
                }
            }

            override fun onFilterReplaced(oldFilterInfo: FilterInfo) {
                // Records use time for the selected filter, then closes the sheet before
                // propagating.
                selectedFilter?.let { FilterManager.getInstance().updateFilterUseTime(it.filterUUID) }
                dismiss()
                withState(viewModel) {
                    val currentVideoSlice = it.currentVideoSlice
                    if (currentVideoSlice != null) {
                        // Copies the current slice's filter to every other editable slice the view
                        // model reports as changed. Each gets its own clone, so the slices do not
                        // share one filter object.
                        it.editVideoSlices.forEach { slice ->
                            if (slice != currentVideoSlice && slice.isEditableSlice() && viewModel.isSliceChanged(slice)) {
                                slice.filter = currentVideoSlice.filter.cloneFilter()
                            }
                        }
                        editorVideoView.refreshFrame()
                    }
                }
            }

            override fun onFilterRestored(oldFilterInfo: FilterInfo) {
                withState(viewModel) {
                    val currentVideoSlice = it.currentVideoSlice
                    if (currentVideoSlice != null) {
                        // Puts the filter info captured before editing back on the current slice,
                        // then closes the sheet.
                        currentVideoSlice.filter = oldFilterInfo
                        editorVideoView.refreshFrame()
                    }
                }
                dismiss()
            }

            override fun onFilterSelected(oldFilterInfo: FilterInfo) {
                // Only records use time and closes; the slice already holds the filter.
                selectedFilter?.let { FilterManager.getInstance().updateFilterUseTime(it.filterUUID) }
                dismiss()
            }
        }

        layout.showApplyToAll()

        return layout
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun getSeekBarOffset(): Int {
        return -1
    }

    /**
     * Callbacks to the owner: the dialog's peek height on each show, and dismissal.
     */
    interface FilterMenuListener {
        fun onIntensityChanged(height: Float)
        fun onDismissed()
    }
}
