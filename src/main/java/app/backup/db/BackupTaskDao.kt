/*
 * Room data access for backup tasks, with a query that returns every task stored under one project
 * id.
 */
package app.backup.db

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.BackupTask
import data.dao.BaseDao

@Dao
public interface BackupTaskDao : BaseDao<BackupTask> {

    @Query("SELECT * FROM BackupTask where projectId = :projectId")
    public fun findByProjectId(projectId: String): List<BackupTask>

}
