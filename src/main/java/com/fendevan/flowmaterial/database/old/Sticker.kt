/*
 * Room entity row for one sticker: its file, optional frame directory and frame durations, group
 * link, usage and favorite times, and price. An id of 0 lets Room assign the key on insert.
 */
package com.fendevan.flowmaterial.database.old

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity
data class Sticker(
    var filePath: String,
    var title: String,
    var framesDirPath: String?,
    var framesDurations: List<Int>?,
    var groupId: Int,
    var hasFavored: Boolean = false,
    var lastUsedTime: Long = 0L,
    var lastFavoriteTime: Long = 0L,
    var packId: String = "",
    var itemId: String = "",
    var createdAtMs: Long = 0L,
    var resourceLibraryType: Int = 2002,
    var price: Double = 0.0,
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
) {
    @Ignore
    var framesPaths: List<String> = listOf()
}
