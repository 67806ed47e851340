/*
 * Room queries over the DraftFolder table, keyed by uniqueId. Writes come from BaseDao.
 */
package app.draft.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.folder.dao.DraftFolder
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftFolderDao : BaseDao<DraftFolder> {

    /**
     * Re-emits the whole list after each change, with the most recently operated folders first.
     */
    @Query("SELECT * FROM DraftFolder ORDER BY lastOperationTimes DESC")
    fun observeAll(): Flow<List<DraftFolder>>

    @Query("SELECT * FROM DraftFolder where uniqueId = :folderUUID")
    suspend fun findByUUID(folderUUID: String): DraftFolder?

    @Query("SELECT EXISTS (SELECT 1 FROM DraftFolder where uniqueId = :folderUUID)")
    suspend fun existsByUUID(folderUUID: String): Boolean

}
