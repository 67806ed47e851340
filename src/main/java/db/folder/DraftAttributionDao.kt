/*
 * Room DAO that maps drafts, identified by their path in objectIdentifier, to the folder that
 * holds them. The suspend queries read once: they list a folder's entries (all of them newest
 * first, or only those not in the trash), resolve a path to its folder UUID or its row, and check
 * whether a path exists. observeAll streams the whole table as a Flow.
 */
package db.folder

import androidx.annotation.NonNull
import androidx.room.Dao
import androidx.room.Query
import com.fendevan.folder.dao.DraftAttribution
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftAttributionDao : BaseDao<DraftAttribution> {
    @Query("SELECT * FROM DraftAttribution where folderUUID= :folderUUID ORDER BY createTimes DESC")
    suspend fun listByFolder(@NonNull folderUUID: String): List<DraftAttribution>

    @Query("SELECT * FROM DraftAttribution where folderUUID = :folderUUID and inTrash = 0")
    suspend fun listActiveByFolder(folderUUID: String): List<DraftAttribution>

    /**
     * Returns null when no row has this path; if several rows share the path, which folder UUID
     * comes back is not fixed.
     */
    @Query("SELECT folderUUID FROM DraftAttribution where objectIdentifier = :draftPath")
    suspend fun findFolderUuidByPath(draftPath: String): String?

    @Query("SELECT * FROM DraftAttribution where folderUUID = :folderUUID and objectIdentifier = :draftPath")
    suspend fun findByFolderAndPath(folderUUID: String, draftPath: String): DraftAttribution?

    @Query("SELECT * FROM DraftAttribution where objectIdentifier = :draftPath")
    suspend fun findByPath(draftPath: String): DraftAttribution?

    @Query("SELECT EXISTS (SELECT 1 FROM DraftAttribution where objectIdentifier = :draftPath)")
    suspend fun existsByPath(draftPath: String): Boolean

    @Query("SELECT * FROM DraftAttribution")
    fun observeAll(): Flow<List<DraftAttribution>>
}
