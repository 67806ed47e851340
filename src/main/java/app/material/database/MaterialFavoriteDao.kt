/*
 * Room data access for MaterialFavorite rows, with live lists joined to their materials, a live
 * count, and lookup and delete by materialId.
 */
package app.material.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import data.dao.BaseDao
import com.fendevan.flowmaterial.api.model.MaterialAndFavorite
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import kotlinx.coroutines.flow.Flow

@Dao
interface MaterialFavoriteDao : BaseDao<MaterialFavorite> {

    @Query("SELECT * FROM MaterialFavorite ORDER BY favoriteTimeMs DESC")
    @Transaction
    fun observeAllFavorites(): Flow<List<MaterialAndFavorite>>

    /**
     * Emits again on each change to the table.
     */
    @Query("SELECT COUNT(*) FROM MaterialFavorite")
    fun observeFavoriteCount(): Flow<Int>

    @Query("SELECT * FROM MaterialFavorite WHERE materialId = :materialId")
    suspend fun getByMaterialId(materialId: String): MaterialFavorite?

    @Query("DELETE FROM MaterialFavorite WHERE materialId = :materialId")
    suspend fun deleteByMaterialId(materialId: String)
}
