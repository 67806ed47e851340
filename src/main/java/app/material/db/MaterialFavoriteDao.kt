/*
 * Room DAO for favorites keyed by materialId: it observes favorites joined with their materials
 * newest first, looks up or deletes one, and observes counts overall or per top category.
 */
package app.material.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.fendevan.flowmaterial.api.model.MaterialAndFavorite
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface MaterialFavoriteDao : BaseDao<MaterialFavorite> {

    @Transaction
    @Query("SELECT * FROM MaterialFavorite ORDER BY favoriteTimeMs DESC")
    fun getAllFavorites(): Flow<List<MaterialAndFavorite>>

    @Query("SELECT * FROM MaterialFavorite WHERE materialId = :materialId")
    suspend fun findFavorite(materialId: String): MaterialFavorite?

    @Query("DELETE FROM MaterialFavorite WHERE materialId = :materialId")
    suspend fun deleteFavorite(materialId: String)

    @Query("SELECT COUNT(*) FROM MaterialFavorite")
    fun observeFavoriteCount(): Flow<Int>

    @Query("SELECT COUNT(*) FROM MaterialFavorite where topCateGory = :topCateGory")
    fun countFavorites(topCateGory: String): Flow<Int>




}
