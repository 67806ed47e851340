/*
 * Room queries over the DraftAttribution table, looked up by folder UUID and by objectIdentifier,
 * which callers pass in as a draft path. Inserts and updates come from BaseDao, and observeAll
 * returns a Flow that re-emits on every table change.
 */
package app.draft.dao

import androidx.annotation.NonNull
import androidx.room.Dao
import androidx.room.Query
import com.fendevan.folder.dao.DraftAttribution
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftAttributionDao : BaseDao<DraftAttribution> {

    /**
     * Sorted newest first by createTimes and, unlike findByFolderUUID, includes rows whose inTrash
     * is set.
     */
    @Query("SELECT * FROM DraftAttribution where folderUUID= :folderUUID ORDER BY createTimes DESC")
    suspend fun findAllByFolderUUID(@NonNull folderUUID: String): List<DraftAttribution>

    /**
     * Both columns must match; the method returns null when no row matches.
     */
    @Query("SELECT * FROM DraftAttribution where folderUUID = :folderUUID and objectIdentifier = :draftPath")
    suspend fun findByFolderUUIDAndDraftPath(folderUUID: String, draftPath: String): DraftAttribution?

    @Query("SELECT * FROM DraftAttribution where folderUUID = :folderUUID and inTrash = 0")
    suspend fun findByFolderUUID(folderUUID: String): List<DraftAttribution>

    @Query("SELECT * FROM DraftAttribution where objectIdentifier = :draftPath")
    suspend fun findByDraftPath(draftPath: String): DraftAttribution?

    @Query("SELECT * FROM DraftAttribution")
    fun observeAll(): Flow<List<DraftAttribution>>

    /**
     * Returns only whether a matching row exists, without loading it.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM DraftAttribution where objectIdentifier = :draftPath)")
    suspend fun existsByDraftPath(draftPath: String): Boolean

    /**
     * Returns null when no attribution exists for the path.
     */
    @Query("SELECT folderUUID FROM DraftAttribution where objectIdentifier = :draftPath")
    suspend fun findFolderUUIDByDraftPath(draftPath: String): String?

}
