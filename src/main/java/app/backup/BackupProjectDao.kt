/*
 * Declares the Room queries for backup project records on top of BaseDao: one lookup by draft path
 * and user, and one delete by project id.
 */
package app.backup

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.BackupProjectRecord
import data.dao.BaseDao

@Dao
interface BackupProjectDao : BaseDao<BackupProjectRecord> {

    /**
     * The query sorts the newest upload first, but only one row is returned, so the match with the
     * largest uploadLastTime wins.
     */
    @Query("SELECT * FROM BackupProjectRecord where draftPath = :draftPath and uploadUserId = :userId ORDER by uploadLastTime DESC")
    suspend fun findByDraftPathAndUserId(
        draftPath: String,
        userId: Int
    ): BackupProjectRecord?

    @Query("Delete FROM BackupProjectRecord where projectId = :projectId")
    fun deleteByProjectId(projectId: String)
}
