/*
 * Saves a slice's freezeTimeUs as a JSON long and reads it back with asLong.
 */
package com.fendevan.data.project.field.videoslice

import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class VideoSliceFreezeTimeUsAdapter : FieldAdapter<VideoSlice>() {
    override fun deserialize(slice: VideoSlice, jsonElement: JsonElement, basePath: String?) {
        slice.freezeTimeUs = jsonElement.asLong
    }

    override fun serialize(
        src: VideoSlice,
        jsonObject: JsonObject,
        serializedName: String,
        basePath: String?
    ) {
        // When isFreezeTimeUsAvailable is false, no property is written at all, rather than a
        // placeholder value.
        if (src.isFreezeTimeUsAvailable) {
            jsonObject.addProperty(serializedName, src.freezeTimeUs)
        }
    }
}
