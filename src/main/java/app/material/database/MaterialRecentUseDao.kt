/*
 * Room data access for MaterialRecentUse rows. Most queries filter on topCategory, which is passed
 * in as type, and the lists carry their materials. It also offers lookup and delete by materialId.
 */
package app.material.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import data.dao.BaseDao
import com.fendevan.flowmaterial.api.model.MaterialAndRecentUse
import com.fendevan.flowmaterial.api.model.MaterialRecentUse
import kotlinx.coroutines.flow.Flow

@Dao
interface MaterialRecentUseDao : BaseDao<MaterialRecentUse> {
    /**
     * The most recently used material comes first, and the Flow emits again on table changes.
     */
    @Query("SELECT *  FROM MaterialRecentUse WHERE topCategory =:type ORDER BY recentUseTimeMs DESC")
    @Transaction
    fun observeRecentByType(type: String): Flow<List<MaterialAndRecentUse>>

    /**
     * There is no ORDER BY here, so the list order is not by recentUseTimeMs.
     */
    @Query("SELECT *  FROM MaterialRecentUse WHERE topCategory =:type")
    @Transaction
    suspend fun getRecentByType(type: String): List<MaterialAndRecentUse>

    /**
     * Pages are taken from the newest-first ordering, so offset 0 starts with the latest use.
     */
    @Query("SELECT * FROM MaterialRecentUse WHERE topCategory =:type ORDER BY recentUseTimeMs DESC limit :limit offset :offset")
    @Transaction
    suspend fun getRecentByTypePaged(type: String, limit: Int, offset: Int): List<MaterialAndRecentUse>

    @Query("DELETE FROM MaterialRecentUse WHERE materialId = :materialId")
    suspend fun deleteByMaterialId(materialId: String)

    /**
     * Returns null when that material has no recent-use row.
     */
    @Query("SELECT * FROM MaterialRecentUse where materialId = :materialId")
    suspend fun getByMaterialId(materialId: String): MaterialRecentUse?
}
