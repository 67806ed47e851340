/*
 * Room data access for Material rows. Rows are read by uniqueId, file md5 or category, either in
 * pages, limited to the latest ones or all at once. Two transactional queries load each material
 * together with its favorite relation, once as a single result and once as a Flow.
 */
package app.material.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import data.dao.BaseDao
import com.fendevan.flowmaterial.api.model.FavoriteAndMaterial
import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.Flow

@Dao
interface MaterialDao : BaseDao<Material> {
    /**
     * Filters on both category and localStatus and orders by sortIndex ascending. With limit 30
     * and offset 60 it returns rows 61 to 90 of that ordering.
     */
    @Query("SELECT * FROM Material where categoryId = :categoryId and localStatus =:localStatus ORDER BY sortIndex ASC limit :limit offset :offset")
    suspend fun getPagedByCategory(categoryId: String, limit: Int, offset: Int, localStatus: Int): List<Material>

    @Query("SELECT * FROM Material where uniqueId = :uniqueId")
    suspend fun getByUniqueId(uniqueId: String): Material


    @Delete
    suspend fun deleteMaterials(materials: List<Material>)

    @Update
    suspend fun updateMaterials(materials: List<Material>)

    @Query("SELECT * FROM Material")
    suspend fun getAll(): List<Material>

    @Query("SELECT * FROM Material where fileMd5 = :md5")
    suspend fun getByFileMd5(md5: String): Material

    @Query("SELECT * FROM Material where categoryId = :categoryId")
    suspend fun getByCategory(categoryId: String): List<Material>

    /**
     * Orders by updateTimeMs descending, so limit 5 returns the five most recently updated
     * materials in the category.
     */
    @Query("SELECT * FROM Material where categoryId = :categoryId ORDER BY updateTimeMs DESC limit :limit ")
    suspend fun getLatestByCategory(categoryId: String, limit: Int): List<Material>

    @Query("SELECT * FROM Material where categoryId = :categoryId ORDER BY updateTimeMs DESC")
    suspend fun getByCategoryOrderedByUpdateTime(categoryId: String): List<Material>

    @Transaction
    @Query("SELECT * FROM Material where uniqueId = :uniqueId")
    suspend fun getFavoriteAndMaterial(uniqueId: String): FavoriteAndMaterial?

    @Transaction
    @Query("SELECT * FROM Material where categoryId = :categoryId ORDER BY updateTimeMs DESC")
    fun observeFavoritesByCategory(categoryId: String): Flow<List<FavoriteAndMaterial>>
}
