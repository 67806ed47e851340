/*
 * Converts BaseGridElement to and from JSON, choosing the concrete class from the integer "type"
 * field: 0 means GridContainer and 1 means GridElement. Deserialization uses the application's
 * gson, returns null for any other type, and logs and returns null on any exception. Serialization
 * never returns null, because types it doesn't recognize are written as GridElement.
 */
package com.fendevan.data.bean.adapter

import app.core.MediaApplication
import com.fendevan.data.bean.BaseGridElement
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.GridElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import logging.Logger

class GridLayoutElementAdapter : JsonDeserializer<BaseGridElement>, JsonSerializer<BaseGridElement> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BaseGridElement? {
        // A missing "type" key, a non-object element or a parse failure all end in the catch below
        // rather than propagating to the caller.
        try {
            val gson = MediaApplication.getInstance2().gson
            // Type 0 is a container, 1 a single element
            when (json.asJsonObject.get("type").asInt) {
                0 -> {
                    return gson.fromJson(json, GridContainer::class.java)
                }

                1 -> {
                    return gson.fromJson(json, GridElement::class.java)
                }

                else -> {
                    return null
                }

            }
        } catch (e: Exception) {
            // The message includes the full JSON text of the failing element.
            Logger.instance.e(e, "error while deserialize $json")
            return null
        }
    }

    override fun serialize(
        src: BaseGridElement,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {

        return when (src.type) {
            0 -> {
                context.serialize(src as GridContainer)
            }
            1 -> {
                context.serialize(src as GridElement)
            }
            else -> {
                // Every type other than 0 is cast to GridElement, so an instance of another class
                // with type 2 throws ClassCastException.
                context.serialize(src as GridElement)
            }

        }
    }

}
