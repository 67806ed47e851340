/*
 * Supplies the Gson type for Room columns holding List<String>, used by the shared JSON list
 * converter.
 */
package com.fendevan.data.database.converter

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringListTypeConverter : ListTypeConverter<String>() {
    override fun getListType(): Type {
        return object : TypeToken<List<String>>() {}.type
    }
}
