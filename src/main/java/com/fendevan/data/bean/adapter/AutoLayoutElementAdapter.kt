/*
 * Converts AutoLayoutElement values to and from JSON, choosing the concrete class from the integer
 * "type" field: 0 to 4 map to BaseAutoLayoutElement and 5 to AutoLayoutContainer. Deserialization
 * parses with one of two Gson instances, chosen by parseColor. Serialization casts by type and
 * hands the work to the context. Both directions give null for any other type.
 */
package com.fendevan.data.bean.adapter

import app.core.MediaApplication
import com.fendevan.data.bean.AutoLayoutContainer
import com.fendevan.data.bean.AutoLayoutElement
import com.fendevan.data.bean.BaseAutoLayoutElement
import com.fendevan.data.project.ProjectDataParseHelper
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AutoLayoutElementAdapter(val parseColor: Boolean) : JsonDeserializer<AutoLayoutElement>,
    JsonSerializer<AutoLayoutElement> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AutoLayoutElement? {
        // When parseColor is true, ProjectDataParseHelper.projectDataGson is used; otherwise the
        // application's shared gson is used.
        val gson = if (parseColor) {
            ProjectDataParseHelper.projectDataGson
        } else {
            MediaApplication.getInstance2().gson
        }

        // Types 0 to 4 are plain elements, 5 is a container
        when (json.asJsonObject.get("type").asInt) {
            // If the object has no "type" key, get yields null and reading asInt throws.
            0, 1, 2, 3, 4 -> return gson.fromJson(json, BaseAutoLayoutElement::class.java)
            5 -> return gson.fromJson(json, AutoLayoutContainer::class.java)
            else -> return null
        }
    }

    override fun serialize(
        src: AutoLayoutElement,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        when (src.type) {
            // The cast trusts the type field, so a BaseAutoLayoutElement carrying type 5 throws
            // ClassCastException.
            0, 1, 2, 3, 4 -> return context.serialize(src as BaseAutoLayoutElement)
            5 -> return context.serialize(src as AutoLayoutContainer)
        }
        return null
    }
}
