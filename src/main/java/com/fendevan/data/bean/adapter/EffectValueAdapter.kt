/*
 * Builds EffectValueV2 with the application's plainGson, then rewrites its loosely typed value
 * according to mimeType. "image/gif" and "image/webp" values become EffectGifValue, "text/float"
 * values become Float, and any other value becomes its string form. The companion function does
 * this rewrite on an already parsed object with a caller-supplied Gson.
 */
package com.fendevan.data.bean.adapter

import app.core.MediaApplication
import com.fendevan.data.bean.EffectGifValue
import com.fendevan.data.bean.EffectValueV2
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EffectValueAdapter : JsonDeserializer<EffectValueV2> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): EffectValueV2 {
        val plainGson = MediaApplication.getInstance2().plainGson
        val effectValueV2 = plainGson.fromJson(json, EffectValueV2::class.java)
        deserialize(effectValueV2, plainGson)
        return effectValueV2
    }

    companion object {
        /**
         * Mutates the object in place; a null object or a null value is left untouched.
         */
        fun deserialize(effectValueV2: EffectValueV2?, normalGson: Gson) {
            effectValueV2?.apply {
                value?.let {
                    when (mimeType) {
                        "image/gif",
                        "image/webp" -> {
                            // Round-tripping through JSON turns whatever generic structure was
                            // parsed into a typed EffectGifValue.
                            value = normalGson.fromJson(
                                normalGson.toJson(value),
                                EffectGifValue::class.java
                            )
                        }

                        "text/float" -> {
                            // Parses the string form, so 1.5 becomes 1.5f; text that isn't a
                            // number throws NumberFormatException.
                            value = value.toString().toFloat()
                        }

                        else -> {
                            // A value that is already a String stays equal; other values become
                            // their toString text.
                            value = value.toString()
                        }
                    }
                }
            }
        }
    }
}
