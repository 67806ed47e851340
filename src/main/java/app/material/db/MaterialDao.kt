/*
 * Room access to Material rows on top of BaseDao<Material>. It offers lookups by file MD5 or
 * uniqueId, category queries sorted by sortIndex or updateTimeMs, bulk update and delete, and a
 * Flow of category rows paired with favorites. Paging uses limit and offset: for example, limit 20
 * with offset 40 returns rows 41–60 of the sortIndex order.
 */
package app.material.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fendevan.flowmaterial.api.model.FavoriteAndMaterial
import com.fendevan.flowmaterial.api.model.Material
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface MaterialDao : BaseDao<Material> {

    /**
     * The single-row lookups return null when no row matches. When several rows match, Room
     * returns the first one.
     */
    @Query("SELECT * FROM Material where fileMd5 = :md5")
    suspend fun findByMd5(md5: String): Material?

    @Query("SELECT * FROM Material where uniqueId = :uniqueId")
    suspend fun findById(uniqueId: String): Material?

    @Query("SELECT * FROM Material where uniqueId = :uniqueId")
    @Transaction
    suspend fun findFavoriteById(uniqueId: String): FavoriteAndMaterial?

    @Query("SELECT * FROM Material where categoryId = :categoryId and localStatus =:localStatus ORDER BY sortIndex ASC limit :limit offset :offset")
    suspend fun getLocalMaterialsPage(categoryId: String, limit: Int, offset: Int, localStatus: Int): List<Material?>?

    @Query("SELECT * FROM Material where categoryId = :categoryId ORDER BY updateTimeMs DESC limit :limit ")
    suspend fun loadCategoryPage(categoryId: String, limit: Int): List<Material?>?

    @Query("SELECT * FROM Material where categoryId = :categoryId ORDER BY updateTimeMs DESC")
    suspend fun getRecentByCategory(categoryId: String): List<Material>

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite yields.
     */
    @Query("SELECT * FROM Material where categoryId = :categoryId")
    suspend fun getMaterialsByCategory(categoryId: String): List<Material>

    @Query("SELECT * FROM Material")
    suspend fun getAllMaterials(): List<Material?>?

    @Update
    suspend fun updateAll(materials: List<Material>)

    @Delete
    suspend fun deleteAll(materials: List<Material>)

    @Transaction
    @Query("SELECT * FROM Material where categoryId = :categoryId ORDER BY updateTimeMs DESC")
    fun observeFavoritesByCategory(categoryId: String): Flow<List<FavoriteAndMaterial?>?>

}
