/*
 * Reads a project JSON value as a boolean, accepting numeric flags as well as true/false, with
 * null or absent meaning false.
 */
package com.fendevan.data.project

import com.google.gson.JsonElement

object ProjectHelper {
    fun getAsBooleanInProject(jsonElement: JsonElement?) : Boolean {
        if (jsonElement == null || jsonElement.isJsonNull) return false

        return if (jsonElement.isJsonPrimitive) {
            val primitive = jsonElement.asJsonPrimitive
            // Numbers are cut to Int first, so 2 is true and 0.5 is false.
            if (primitive.isNumber) {
                primitive.asNumber.toInt() != 0
            } else {
                jsonElement.asBoolean
            }
        } else {
            jsonElement.asBoolean
        }
    }
}
