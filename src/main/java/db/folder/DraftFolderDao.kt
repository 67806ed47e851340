/*
 * Room DAO for draft folders keyed by uniqueId, offering one-shot suspend lookups and existence
 * checks plus a Flow of all folders with the most recently operated first.
 */
package db.folder

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.folder.dao.DraftFolder
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftFolderDao : BaseDao<DraftFolder> {
    @Query("SELECT * FROM DraftFolder where uniqueId = :folderUUID")
    suspend fun findByUniqueId(folderUUID: String): DraftFolder?

    @Query("SELECT EXISTS (SELECT 1 FROM DraftFolder where uniqueId = :folderUUID)")
    suspend fun existsByUniqueId(folderUUID: String): Boolean

    @Query("SELECT * FROM DraftFolder ORDER BY lastOperationTimes DESC")
    fun observeAllFolders(): Flow<List<DraftFolder>>
}
