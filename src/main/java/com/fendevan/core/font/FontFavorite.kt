package com.fendevan.core.font

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign one on insert. The column defaults fill 0 into existing rows.
 */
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
