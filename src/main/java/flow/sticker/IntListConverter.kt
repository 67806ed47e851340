/*
 * Room converters that store Int lists as comma-separated text. Reading trims each part and drops
 * non-integers, so "" becomes an empty list.
 */
package flow.sticker

import androidx.room.TypeConverter

internal class IntListConverter {

    @TypeConverter
    fun toCsv(value: List<Int>?): String? = value?.joinToString()

    @TypeConverter
    fun fromCsv(value: String?): List<Int>? =
        value?.split(",")?.toList()?.mapNotNull { it.trim().toIntOrNull() }
}
