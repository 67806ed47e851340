/*
 * Rebuilds the filterAdjustArray of a draft's slices from their customFilterParamGroup values, but
 * only for slices whose array is null or empty. The same steps run twice, first over the draft's
 * video slices and then over the stickerDalnoRel slices of its sticker items. The value at index i
 * is paired with FilterManager.instance.builtinFilterNames[i], so values are matched to names by
 * position alone. Slices that already hold adjusts are never changed.
 */
package app.draft.fix

import com.fendevan.core.filter.FilterManager
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.FilterAdjust

/**
 * 修复 filter adjust 相关逻辑
 */
class FilterAdjustFixer {
    /**
     * 从 CustomFilterParamGroup 恢复旧版 FilterAdjust 数组
     */
    fun restoreFilterAdjusts(draft: Draft) {
        // Copied into a local list so a null videoSlices is handled as empty.
        val videoSlices = mutableListOf<com.fendevan.data.bean.VideoSlice>()
        draft.videoSlices?.let { videoSlices.addAll(it) }

        // 老版本工程 filterAdjustArray 为空，兼容老版本filter
        if (videoSlices.isNotEmpty()) {
            videoSlices.forEach { videoSlice ->
                if (!videoSlice.getFilterAdjustArray().isNullOrEmpty()) {
                    // A non-empty array is kept as is, so running this again does not overwrite
                    // it.
                    return@forEach
                }
                val adjusts = mutableListOf<FilterAdjust>()
                val customFilterParamGroup = videoSlice.customFilterParamGroup
                customFilterParamGroup?.values?.forEachIndexed { index, value ->
                    if (index < FilterManager.instance.builtinFilterNames.size) {
                        adjusts.add(
                            FilterAdjust(
                                FilterManager.instance.builtinFilterNames[index],
                                value
                            )
                        )
                    }
                }
                if (adjusts.isNotEmpty()) {
                    // If no adjust was built, for example because the group or its values are
                    // null, the array is left as it was.
                    videoSlice.filterAdjustArray = adjusts
                }
            }
        }

        // Sticker items without a stickerDalnoRel are skipped.
        val stickerSlices = mutableListOf<com.fendevan.data.bean.VideoSlice>()
        draft.stickerItems?.let { items ->
            items.forEach { item ->
                item.stickerDalnoRel?.let { stickerSlices.add(it) }
            }
        }

        // 老版本工程 filterAdjustArray 为空，兼容老版本filter
        if (stickerSlices.isNotEmpty()) {
            // Same rules as for video slices.
            stickerSlices.forEach { stickerDalnoRel ->
                if (!stickerDalnoRel.getFilterAdjustArray().isNullOrEmpty()) {
                    return@forEach
                }
                val adjusts = mutableListOf<FilterAdjust>()
                val customFilterParamGroup = stickerDalnoRel.customFilterParamGroup
                customFilterParamGroup?.values?.forEachIndexed { index, value ->
                    if (index < FilterManager.instance.builtinFilterNames.size) {
                        adjusts.add(
                            FilterAdjust(
                                FilterManager.instance.builtinFilterNames[index],
                                value
                            )
                        )
                    }
                }
                if (adjusts.isNotEmpty()) {
                    stickerDalnoRel.filterAdjustArray = adjusts
                }
            }
        }
    }
}
