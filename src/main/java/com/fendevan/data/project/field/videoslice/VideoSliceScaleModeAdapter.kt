/*
 * Converts a slice's backgroundScaleMode, 0 or 1, to the universal codes FIT (1001) or FILL (1002)
 * and back. Only main-track slices export their own mode; all others are written as FIT.
 */
package com.fendevan.data.project.field.videoslice

import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class VideoSliceScaleModeAdapter : FieldAdapter<VideoSlice>() {

    companion object {
        const val UNIVERSAL_SCALE_MODE_NONE = 1000
        const val UNIVERSAL_SCALE_MODE_FIT = 1001
        const val UNIVERSAL_SCALE_MODE_FILL = 1002
    }

    override fun serialize(videoSlice: VideoSlice, jsonObject: JsonObject, serializedName: String, basePath: String?) {
        if (videoSlice.isMainTrack) {
            // Any other mode falls back to FIT, e.g. 2 is written as 1001.
            val scaleMode = when (videoSlice.backgroundScaleMode) {
                0 -> UNIVERSAL_SCALE_MODE_FIT
                1 -> UNIVERSAL_SCALE_MODE_FILL
                else -> UNIVERSAL_SCALE_MODE_FIT
            }
            jsonObject.addProperty(serializedName, scaleMode)
        } else {
            jsonObject.addProperty(serializedName, UNIVERSAL_SCALE_MODE_FIT)
        }
    }

    override fun deserialize(videoSlice: VideoSlice, jsonElement: JsonElement, basePath: String?) {
        // Unknown codes, including NONE (1000), load as 0, the value FIT maps to; serialize never
        // emits NONE.
        val scaleMode = when (jsonElement.asInt) {
            UNIVERSAL_SCALE_MODE_FIT -> 0
            UNIVERSAL_SCALE_MODE_FILL -> 1
            else -> 0
        }
        videoSlice.backgroundScaleMode = scaleMode
    }
}
