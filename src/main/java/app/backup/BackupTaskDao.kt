/*
 * Declares the Room DAO for backup tasks, adding a blocking lookup of every task that shares a
 * project id.
 */
package app.backup

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.BackupTask
import data.dao.BaseDao

@Dao
interface BackupTaskDao : BaseDao<BackupTask> {

    @Query("SELECT * FROM BackupTask where projectId = :projectId")
    fun findByProjectId(projectId: String): List<BackupTask>
}
