/*
 * Room DAO for recent-use records filtered by topCategory. It returns them joined with their
 * materials as paged, full or observed lists, and looks up or deletes one by materialId.
 */
package app.material.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.fendevan.flowmaterial.api.model.MaterialAndRecentUse
import com.fendevan.flowmaterial.api.model.MaterialRecentUse
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface MaterialRecentUseDao : BaseDao<MaterialRecentUse> {

    @Transaction
    @Query("SELECT * FROM MaterialRecentUse WHERE topCategory =:type ORDER BY recentUseTimeMs DESC limit :limit offset :offset")
    suspend fun getRecentUsesPaged(type: String, limit:Int, offset:Int): List<MaterialAndRecentUse>


    /**
     * Unlike the paged and observed reads, this one has no ORDER BY.
     */
    @Transaction
    @Query("SELECT *  FROM MaterialRecentUse WHERE topCategory =:type")
    suspend fun getRecentUses(type: String): List<MaterialAndRecentUse>

    @Transaction
    @Query("SELECT *  FROM MaterialRecentUse WHERE topCategory =:type ORDER BY recentUseTimeMs DESC")
    fun observeRecentUses(type: String): Flow<List<MaterialAndRecentUse>>

    @Query("SELECT * FROM MaterialRecentUse where materialId = :materialId")
    suspend fun findRecentUse(materialId: String): MaterialRecentUse?

    @Query("DELETE FROM MaterialRecentUse WHERE materialId = :materialId")
    suspend fun deleteRecentUse(materialId: String)




}
