/*
 * Room table of per-project upload state: the draft's location and time, three completion flags, a
 * resume point and the uploading user.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The uploadUserId column has an SQL default of -1, which applies when an insert leaves that
 * column out.
 */
@Entity
data class BackupProjectRecord(
    @PrimaryKey
    val projectId: String,
    val projectName: String,
    val draftPath: String,
    val draftLastModifiedTimeMs: Long,
    val uploadCachePath: String,

    var uploadElementFileFinish: Boolean,
    var uploadProjectMapFinish: Boolean,
    var uploadProjectZipFinish: Boolean,
    var uploadBreakPoint: Int,
    var uploadLastTime: Long,
    @ColumnInfo(defaultValue = "-1")
    var uploadUserId: Int,
)
