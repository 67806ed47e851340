/*
 * Writes a slice's background-music volume to JSON as a plain float and reads it back, capping
 * loaded values.
 */
package com.fendevan.data.project.field.videoslice

import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.math.min

class BgmVolumeFileAdapter : FieldAdapter<VideoSlice>() {
    override fun serialize(src: VideoSlice, jsonObject: JsonObject, serializedName: String, basePath: String?) {
        jsonObject.addProperty(serializedName, src.bgmVolume)
    }

    /**
     * Only the top is clamped: 1.5 loads as 1.0, while -0.2 loads unchanged.
     */
    override fun deserialize(slice: VideoSlice, jsonElement: JsonElement, basePath: String?) {
        // 上限为1.0
        slice.bgmVolume = min(1f, jsonElement.asFloat)
    }
}
