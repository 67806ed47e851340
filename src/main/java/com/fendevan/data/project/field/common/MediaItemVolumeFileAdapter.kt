/*
 * Converts a media item's volume to and from one JSON property. Export writes the plain volume or
 * a keyframe-derived value, and import reads a float and caps it at MAX_VOLUME.
 */
package com.fendevan.data.project.field.common

import com.fendevan.data.bean.MediaItem
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.math.min

class MediaItemVolumeFileAdapter : FieldAdapter<MediaItem>() {
    override fun serialize(
        src: MediaItem,
        jsonObject: JsonObject,
        serializedName: String,
        fieldName: String?
    ) {
        // 存在关键帧时导出的音量值为1，不存在关键帧时取实际值，
        // 当存在且仅存在一个关键帧时导出该关键帧的音量值
        if (src.hasKeyframes()) {
            if (src.keyframes.size == 1) {
                // last() is the only element here, so a single keyframe at volume 0.6 exports 0.6.
                jsonObject.addProperty(serializedName, src.keyframes.last().volume)
            } else {
                jsonObject.addProperty(serializedName, 1f)
            }
        } else {
            jsonObject.addProperty(serializedName, src.volume)
        }
    }

    override fun deserialize(t: MediaItem, jsonElement: JsonElement, serializedName: String?) {
        // Gson throws here if the element cannot be read as a number.
        val volume = jsonElement.asFloat
        //保证最大值不能超过1.5
        val maxVolume = MAX_VOLUME
        // Only the upper end is capped: 2.0 becomes 1.5, while 0.8 or a negative value is stored
        // unchanged.
        t.volume = min(maxVolume, volume)
    }

    companion object {
        const val MAX_VOLUME = 1.5f
    }
}
