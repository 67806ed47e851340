/*
 * Supplies the Gson type for Room columns holding List<Int>, used by the shared JSON list
 * converter.
 */
package com.fendevan.data.database.converter

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class IntListTypeConverter : ListTypeConverter<Int>() {
    override fun getListType(): Type {
        return object : TypeToken<List<Int>>() {}.type
    }

}
