package com.fendevan.core.font

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity; leaving id at 0 lets Room assign the key on insert.
 */
@Keep
@Entity
data class FontRecentlyUsed(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var postScriptName: String? = null,
    var recentUsedTime: Long = 0,
)
