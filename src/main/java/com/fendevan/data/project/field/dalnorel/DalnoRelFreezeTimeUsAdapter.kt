package com.fendevan.data.project.field.dalnorel

import com.fendevan.data.bean.DalnoRel
import com.fendevan.data.project.field.FieldAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class DalnoRelFreezeTimeUsAdapter : FieldAdapter<DalnoRel>() {
    override fun deserialize(slice: DalnoRel, jsonElement: JsonElement, basePath: String?) {
        slice.freezeTimeUs = jsonElement.asLong
    }

    override fun serialize(
        src: DalnoRel,
        jsonObject: JsonObject,
        serializedName: String,
        basePath: String?
    ) {
        // Written only when isFreezeTimeUsAvailable, and otherwise the key is absent from the
        // output.
        if (src.isFreezeTimeUsAvailable) {
            jsonObject.addProperty(serializedName, src.freezeTimeUs)
        }
    }
}
