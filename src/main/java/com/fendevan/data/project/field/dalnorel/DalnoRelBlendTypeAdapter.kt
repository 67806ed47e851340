package com.fendevan.data.project.field.dalnorel

import com.fendevan.data.bean.DalnoRel
import com.fendevan.data.project.BlendModeConverter
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class DalnoRelBlendTypeAdapter : FieldAdapter<DalnoRel>() {
    override fun serialize(src: DalnoRel, jsonObject: JsonObject, serializedName: String, basePath: String?) {
        jsonObject.addProperty(serializedName, BlendModeConverter.toBlendMode(src.blend))
    }

    override fun deserialize(slice: DalnoRel, jsonElement: JsonElement, basePath: String?) {
        // The JSON holds the converter's Int form, so toBlendMode and parseBlendMode must agree on
        // the mapping.
        slice.blend = BlendModeConverter.parseBlendMode(jsonElement.asInt)
    }
}
