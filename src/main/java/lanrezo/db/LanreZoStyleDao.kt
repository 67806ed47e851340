package lanrezo.db

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface LanreZoStyleDao : BaseDao<LanreZoStyle> {
    @Query("SELECT * FROM LanreZoStyle WHERE userId =:userId ORDER BY updateTimestampMs DESC")
    fun getStylesByUser(userId: Long): List<LanreZoStyle>

    /**
     * With the defaults, this matches rows whose uniqueId equals the given value and whose
     * isUploadSuccess is false.
     */
    @Query("SELECT * FROM LanreZoStyle WHERE userId =:userId and uniqueId =:uniqueId and isUploadSuccess =:isUpload")
    fun queryUnUploadStyle(
        userId: Long,
        uniqueId: String = "",
        isUpload: Boolean = false,
    ): Flow<List<LanreZoStyle>>

    /**
     * limit 1 without ORDER BY, so which of the user's rows comes back is not fixed.
     */
    @Query("SELECT * FROM LanreZoStyle WHERE  userId =:userId limit 1")
    suspend fun getFirstByUser(userId: Long): LanreZoStyle?

    @Query("SELECT * FROM LanreZoStyle WHERE localUniqueId =:localId ")
    suspend fun getByLocalId(localId: String): LanreZoStyle?

    @Query("SELECT COUNT(*) FROM LanreZoStyle where type =:type")
    suspend fun countByType(type: String): Int

    /**
     * Like countByType, this matches on type alone, across every user.
     */
    @Query("DELETE FROM LanreZoStyle where type =:type")
    suspend fun deleteByType(type: String)

    @Query("SELECT * FROM LanreZoStyle WHERE userId =:userId ORDER BY updateTimestampMs DESC")
    fun observeStylesByUser(userId: Long): Flow<List<LanreZoStyle>>

    /**
     * Oldest first, unlike the per-user queries, which put the newest first.
     */
    @Query("SELECT * FROM LanreZoStyle WHERE type =:type ORDER BY updateTimestampMs ASC")
    suspend fun getListByType(type: String): List<LanreZoStyle>


    /**
     * Null and 0 both fail this bare condition, so rows left null by the 2 to 3 migration are
     * never returned.
     */
    @Query("SELECT * FROM LanreZoStyle WHERE isDefaultStyle and userId =:userId limit 1")
    suspend fun getDefaultStyle(userId: Long): LanreZoStyle?

    @Query("SELECT * FROM LanreZoStyle WHERE userId =:userId and uniqueId !=:uniqueId and isUploadSuccess =:isUpload")
    fun queryUnUpdateStyle(
        userId: Long,
        uniqueId: String = "",
        isUpload: Boolean = false,
    ): Flow<List<LanreZoStyle>>

}
