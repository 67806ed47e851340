/*
 * Room row marking a font as a favorite by its PostScript name, with a last-used time and a sort
 * position; an id of 0 lets Room generate one on insert.
 */
package com.fendevan.videogenerator.font

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class FontFavorite(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var postScriptName: String? = null,
    @ColumnInfo(defaultValue = "0")
    var recentUsedTime: Long = 0,
    @ColumnInfo(defaultValue = "0")
    var sortedIndex: Int = 0
)
