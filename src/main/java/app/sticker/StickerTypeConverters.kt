/*
 * Room converters that store an Int list as one comma-separated text column and parse it back.
 */
package app.sticker

import androidx.room.TypeConverter

class StickerTypeConverters {
    @TypeConverter
    fun encodeIntList(value: List<Int>?): String? {
        return value?.joinToString()
    }

    @TypeConverter
    fun decodeIntList(value: String?): List<Int>? {
        // joinToString puts ", " between items, so each piece is trimmed before parsing: [1, 2] is
        // stored as "1, 2" and reads back as [1, 2]. Any piece that is not an integer is dropped.
        return value?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
    }
}
