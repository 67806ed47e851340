/*
 * Stores a slice's blend setting as the integer code from BlendModeConverter.toBlendMode, and
 * rebuilds it on load with parseBlendMode.
 */
package com.fendevan.data.project.field.videoslice

import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.project.BlendModeConverter
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class VideoSliceBlendTypeAdapter : FieldAdapter<VideoSlice>() {
    override fun serialize(src: VideoSlice, jsonObject: JsonObject, serializedName: String, basePath: String?) {
        jsonObject.addProperty(serializedName, BlendModeConverter.toBlendMode(src.blend))
    }

    override fun deserialize(slice: VideoSlice, jsonElement: JsonElement, basePath: String?) {
        // asInt requires a numeric element before parseBlendMode sees it.
        slice.blend = BlendModeConverter.parseBlendMode(jsonElement.asInt)
    }
}
