/*
 * Fills in a missing filter-adjust list on each video slice and on each sticker's stickerDalnoRel
 * slice. The list is rebuilt by pairing the slice's custom filter parameter values, in order, with
 * FilterManager's adjust names.
 */
package app.draft.fix

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.filter.FilterManager

class FilterAdjustRestorer {
    fun restoreFilterAdjusts(draft: Draft) {
        val videoSlices = ArrayList<VideoSlice>()
        draft.videoSlices?.run {
            for (it in this) {
                restoreSlice(it)
            }
        }

        draft.stickerItems?.run {
            for (it in this) {
                it.stickerDalnoRel?.run {
                    restoreSlice(this)
                }
            }
        }
    }

    private fun restoreSlice(slice: VideoSlice) {
        // Slices that already carry adjusts are left untouched, so a second run changes nothing.
        if (!slice.filterAdjustArray.isNullOrEmpty()) return

        val filterAdjusts = ArrayList<FilterAdjust>()
        slice.customFilterParamGroup?.values?.run {
            this.forEachIndexed { index, value ->
                if (index < FilterManager.instance.getAdjustNames().size) {
                    filterAdjusts.add(FilterAdjust(FilterManager.instance.getAdjustNames()[index], value))
                }
            }
        }

        // An empty result leaves the field as it was instead of storing an empty list.
        if (filterAdjusts.isNotEmpty()) {
            slice.filterAdjustArray = filterAdjusts
        }
    }
}
