package com.fendevan.data.database.converter

import androidx.room.TypeConverter
import app.core.MediaApplication
import java.lang.reflect.Type

abstract class ListTypeConverter<T> {
    /**
     * toJsonArray stores a null list as "null", which Gson reads back as null: that reads as an
     * empty list (the declared type has no null).
     */
    @TypeConverter
    fun fromJsonArray(json: String?): List<T> {
        return MediaApplication.getInstance2().gson.fromJson<List<T>>(json, type) ?: emptyList()
    }

    @TypeConverter
    fun toJsonArray(data: List<T>?): String {
        return MediaApplication.getInstance2().gson.toJson(data)
    }

    /**
     * Lazy, so getListType is not called during base-class construction.
     */
    private val type: Type by lazy { getListType() }

    abstract fun getListType(): Type
}
