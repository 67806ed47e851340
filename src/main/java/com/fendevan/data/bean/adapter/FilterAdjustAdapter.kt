/*
 * Deserializes FilterAdjust with the application's plainGson. When the name is exactly "HSL", each
 * valueMap entry is converted into an HSLAdjust; for every other name, valueMap stays as parsed.
 */
package com.fendevan.data.bean.adapter

import app.core.MediaApplication
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.HSLAdjust
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FilterAdjustAdapter : JsonDeserializer<FilterAdjust> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FilterAdjust {
        val plainGson = MediaApplication.getInstance2().plainGson
        return plainGson.fromJson(json, FilterAdjust::class.java).also { filterAdjust ->
            if (filterAdjust.name == "HSL") {
                // Keys are kept and each value goes through a JSON round trip; a null valueMap
                // stays null.
                filterAdjust.valueMap = filterAdjust.valueMap?.mapValues { v ->
                    plainGson.fromJson(plainGson.toJson(v.value), HSLAdjust::class.java)
                }
            }
        }
    }
}
