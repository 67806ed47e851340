/*
 * Room data access for backup project records: finds a user's newest record for a draft path and
 * deletes records by project id.
 */
package app.backup.db

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.BackupProjectRecord
import data.dao.BaseDao

@Dao
public interface BackupProjectDao : BaseDao<BackupProjectRecord> {

    /**
     * Rows are sorted by newest upload first, and the single-object return keeps the first row, so
     * the latest match wins, or null if none match.
     */
    @Query("SELECT * FROM BackupProjectRecord where draftPath = :draftPath and uploadUserId = :userId ORDER by uploadLastTime DESC")
    public suspend fun findLatestByDraft(draftPath:String,userId:Int):BackupProjectRecord?

    @Query("Delete FROM BackupProjectRecord where projectId = :projectId")
    public fun deleteByProjectId(projectId:String);

}
