package com.fendevan.data.project.field.dalnorel

import com.fendevan.data.bean.DalnoRel
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.math.min

class BgmVolumeFileAdapter : FieldAdapter<DalnoRel>() {
    override fun serialize(src: DalnoRel, jsonObject: JsonObject, serializedName: String, basePath: String?) {
        jsonObject.addProperty(serializedName, src.bgmVolume)
    }

    /**
     * Values above 1 are clamped to 1 on read, while lower values, including negatives, pass
     * through unchanged.
     */
    override fun deserialize(slice: DalnoRel, jsonElement: JsonElement, basePath: String?) {
        // 上限为1.0
        slice.bgmVolume = min(1f, jsonElement.asFloat)
    }
}
