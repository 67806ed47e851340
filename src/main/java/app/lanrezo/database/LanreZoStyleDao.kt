/*
 * Room DAO for LanreZoStyle rows, with writes taken from BaseDao. Per-user lists come back most
 * recently updated first, either as a Flow that emits again when the table changes or as a one-off
 * read. Queries scoped by type count, list or delete rows across all users. Single-row lookups
 * return null when no row matches.
 */
package app.lanrezo.database

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface LanreZoStyleDao : BaseDao<LanreZoStyle> {
    @Query("SELECT * FROM LanreZoStyle WHERE userId =:userId ORDER BY updateTimestampMs DESC")
    fun observeStyles(userId: Long): Flow<List<LanreZoStyle>>

    /**
     * Same query as observeStyles, but run as a plain blocking call; Room rejects such calls on
     * the main thread by default.
     */
    @Query("SELECT * FROM LanreZoStyle WHERE userId =:userId ORDER BY updateTimestampMs DESC")
    fun listStyles(userId: Long): List<LanreZoStyle>

    /**
     * Unlike the per-user queries, this type filter covers every user and sorts oldest update
     * first.
     */
    @Query("SELECT * FROM LanreZoStyle WHERE type =:type ORDER BY updateTimestampMs ASC")
    suspend fun listStylesByType(type: String): List<LanreZoStyle>

    @Query("SELECT COUNT(*) FROM LanreZoStyle where type =:type")
    suspend fun countStylesByType(type: String): Int

    @Query("DELETE FROM LanreZoStyle where type =:type")
    suspend fun deleteStylesByType(type: String)

    /**
     * This keeps rows whose uniqueId differs from the argument. observeUnUploadedStyles below is the
     * same filter with equality instead.
     */
    @Query("SELECT * FROM LanreZoStyle WHERE userId =:userId and uniqueId !=:uniqueId and isUploadSuccess =:isUpload")
    fun observeUnUpdatedStyles(
        userId: Long,
        uniqueId: String = "",
        isUpload: Boolean = false
    ): Flow<List<LanreZoStyle>>

    /**
     * Returns a Flow, so collectors get a fresh list each time the table changes; isUpload
     * defaults to false, which selects rows not yet marked as uploaded.
     */
    @Query("SELECT * FROM LanreZoStyle WHERE userId =:userId and uniqueId =:uniqueId and isUploadSuccess =:isUpload")
    fun observeUnUploadedStyles(
        userId: Long, uniqueId: String = "",
        isUpload: Boolean = false
    ): Flow<List<LanreZoStyle>>

    /**
     * isDefaultStyle is tested as a bare truth value, so any nonzero stored value matches; there
     * is no ORDER BY, so which of several default rows LIMIT 1 returns is not fixed.
     */
    @Query("SELECT * FROM LanreZoStyle WHERE isDefaultStyle and userId =:userId limit 1")
    suspend fun findDefaultStyle(userId: Long): LanreZoStyle?

    @Query("SELECT * FROM LanreZoStyle WHERE localUniqueId =:localId ")
    suspend fun findByLocalUniqueId(localId: String): LanreZoStyle?

    @Query("SELECT * FROM LanreZoStyle WHERE  userId =:userId limit 1")
    suspend fun findFirstStyle(userId: Long): LanreZoStyle?
}
