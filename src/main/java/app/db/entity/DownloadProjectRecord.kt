/*
 * Room table of per-project download state, keyed by projectId.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new record starts unfinished at break point 0 with an empty save path, and its times and
 * version stay null unless given.
 */
@Entity
data class DownloadProjectRecord(
    @PrimaryKey
    val projectId: String,
    val uploadTime: Long? = null,
    val modifyTime: Long? = null,
    val version: Int? = null,
    val breakPoint: Int = 0,
    val downloadFinish: Boolean = false,
    val saveDirPath: String = "",
    @ColumnInfo(defaultValue = "0")
    val userId: Int = 0,
)
