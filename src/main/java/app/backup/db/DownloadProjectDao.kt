/*
 * Room data access for download project records, with suspend queries by project id, by user id,
 * and for all rows.
 */
package app.backup.db

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.DownloadProjectRecord
import data.dao.BaseDao

@Dao
public interface DownloadProjectDao : BaseDao<DownloadProjectRecord> {

    /**
     * Returns null when no row has this project id; if several rows match, only the first is
     * returned.
     */
    @Query("SELECT * FROM DownloadProjectRecord where projectId = :projectId")
    public suspend fun findByProjectId(projectId: String): DownloadProjectRecord?

    @Query("SELECT * FROM DownloadProjectRecord where userId = :userId")
    public suspend fun findByUserId(userId: Int): List<DownloadProjectRecord>?

    @Query("SELECT * FROM DownloadProjectRecord")
    public suspend fun getAllProjects():List<DownloadProjectRecord>?;

}
