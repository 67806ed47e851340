/*
 * Holds one set of AI edit parameters and flattens them into a single string that EditCacheManager
 * compares to tell a changed edit from a saved success.
 */
package com.fendevan.ai.utils

import com.fendevan.data.bean.VideoSlice

data class AIKitsEditCache(
    val dallaTorId: String = "",
    var prompt: String = "",
    val selectVideoSlices: List<VideoSlice>? = null,
    val selectImageMaskPath: String = "",
    var generateConfigJsonString: String = ""
) {
    fun buildKey(): String {
        val slicePaths = selectVideoSlices?.joinToString(transform = { it.imagePath })
            ?: ""
        // Slice image paths are joined with ", ", and null slices give an empty segment, so an
        // edit with no slices still yields a key with every separator present.
        return "${dallaTorId}_${prompt}_${slicePaths}_${selectImageMaskPath}_${generateConfigJsonString}"
    }
}
