/*
 * Builds the grid rows from filterGroups, skipping groups that are hidden or empty. Each group
 * gets a title row that spans the full width, then one row per filter. All filter rows share the
 * callback, the selection mode and the custom bitmap. A row is marked selected when its UUID
 * matches selectedFilterUUID. While building, the controller counts rows toward the selected
 * filter and reports the result through onScrollToPosition.
 */
package com.fendevan.filter.manage.ui.group

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.filter3.getDisplayName

class FilterGroupController(
    private val context: Context,
) : MultiStatusController() {

    interface Callback {
        fun onFilterSelected(filterUUID: String)
        fun onFilterManage(filter: Filter, selected: Boolean)
        fun onScrollToPosition(position: Int?)
    }

    var mCallback: Callback? = null
    /**
     * Running row count used as the scroll target. Each build resets it to 0 before counting, so a
     * value set from outside does not carry into the result.
     */
    var selectedFilterLocation = 0
    var selectedMode = false
    var selectedFilterUUID: String = ""
    var customBitmap: Bitmap? = null

    var customBitmapMD5: String? = null
    /**
     * Becomes true once the selected filter is found. Nothing here resets it, so later builds skip
     * counting, leave the count at 0 and report no scroll.
     */
    var hasLocate: Boolean = false
    var filterGroups: List<FilterGroup> = emptyList()

    override fun buildContentModels() {
        selectedFilterLocation = 0
        // Groups hidden by allowShow or with no filters get neither a title nor rows, so they add
        // nothing to the count.
        val filterGroups = ArrayList<FilterGroup>()
        for (e in this.filterGroups) {
            if (e.allowShow && e.filterList.isNotEmpty()) {
                filterGroups.add(e)
            }
        }
        filterGroups.forEachIndexed { index, filterGroup ->
            val groupName = filterGroup.getDisplayName()
            add(
                FilterGroupTitleModel2()
                    .id(filterGroup.hashCode())
                    .showDivider(index != 0)
                    .title(groupName)
                    .filterCount(filterGroup.filterList.size)
                    // Group titles always span the full row
                    .spanSizeOverride { totalSpanCount, position, itemCount -> spanCount }
            )
            // The title row takes one position, so it counts toward the scroll target.
            if (!hasLocate) {
                selectedFilterLocation++
            }
            filterGroup.filterList.forEachIndexed { i, filterInfo ->
                add(
                    FilterModel()
                        .id(filterInfo.hashCode())
                        .context(context)
                        .name(filterInfo.name)
                        .filterInfo(filterInfo)
                        .selectedMode(selectedMode)
                        .hasSelected(filterInfo.filterUUID == selectedFilterUUID)
                        .hasFavorite(filterInfo.isFavorite)
                        .callback(mCallback)
                        .customBitmap(customBitmap)
                        .customBitmapMd5(customBitmapMD5)
                )
                // Example: group A has 2 filters and group B has 3, with B's second filter
                // selected, giving rows 0 to 6. The count reaches 6, which is the index of the row
                // after the selected one. If the selected filter is the last in its group, the
                // count stops at that filter's own index.
                if (!hasLocate && filterInfo.filterUUID != selectedFilterUUID) {
                    selectedFilterLocation++
                } else if (!hasLocate && filterInfo.filterUUID == selectedFilterUUID) {
                    if (i != filterGroup.filterList.size - 1) {
                        selectedFilterLocation++
                    }
                    hasLocate = true
                }
            }
        }
        // Nothing is reported when no UUID is selected or the count stayed at 0. If the UUID
        // matches no filter, the count equals the total number of rows.
        if (selectedFilterLocation != 0 && !TextUtils.isEmpty(selectedFilterUUID)) {
            mCallback?.onScrollToPosition(selectedFilterLocation)
            selectedFilterLocation = 0
        }
    }

    /**
     * Dropping the callback means models built afterwards get a null callback and no scroll is
     * reported.
     */
    override fun onClear() {
        mCallback = null
    }
}
