/*
 * Room table with one row for each file queued for backup, tied to its project by projectId.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting a task with id 0 lets Room assign the next key.
 */
@Entity
data class BackupTask(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val projectId: String,
    val fileMd5: String,
    val uniqueId: String,
    val cacheFilePath: String,
    val relativePath: String,
    @ColumnInfo(defaultValue = "0")
    val mediaType: Int = 0,
    @ColumnInfo(defaultValue = "0")
    val resourceLibraryType: Int = 0,
)
