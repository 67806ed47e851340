/*
 * Declares suspending Room queries for download project records: a lookup by project id that
 * yields null when there is no row, a list for one user, and an unfiltered list of every row.
 */
package app.backup

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.DownloadProjectRecord
import data.dao.BaseDao

@Dao
interface DownloadProjectDao : BaseDao<DownloadProjectRecord> {

    @Query("SELECT * FROM DownloadProjectRecord where projectId = :projectId")
    suspend fun findByProjectId(
        projectId: String
    ): DownloadProjectRecord?

    @Query("SELECT * FROM DownloadProjectRecord where userId = :userId")
    suspend fun findByUserId(userId: Int): List<DownloadProjectRecord>

    @Query("SELECT * FROM DownloadProjectRecord")
    suspend fun findAll(): List<DownloadProjectRecord>
}
