/*
 * Room entity recording when a font, identified by PostScript name, was last used.
 */
package com.fendevan.videogenerator.font

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class FontRecentlyUsed(

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    var postScriptName: String? = null,
    var recentUsedTime: Long = 0
)
