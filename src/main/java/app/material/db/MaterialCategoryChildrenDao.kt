/*
 * Room DAO for MaterialCategoryChildren rows grouped by a type column. It offers one-shot suspend
 * reads, a paged read with a matching count, an observable ordered list, bulk update and delete by
 * type, and lookups by uniqueId.
 */
package app.material.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.fendevan.data.bean.material.MaterialCategoryChildren
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface MaterialCategoryChildrenDao : BaseDao<MaterialCategoryChildren> {

    @Query("SELECT *  FROM MaterialCategoryChildren WHERE type =:type")
    suspend fun getChildrenByType(type: String): List<MaterialCategoryChildren>


    /**
     * Returns a Flow that Room re-queries whenever the table changes, oldest createdAtMs first.
     */
    @Query("SELECT * FROM MaterialCategoryChildren WHERE type =:type  ORDER BY createdAtMs ASC")
    fun observeChildrenByType(type: String): Flow<List<MaterialCategoryChildren>>

    /**
     * Page read: with limit 20 and offset 40 it returns matches 41 to 60. Pair it with countByType
     * for page totals; unlike the observed read, it has no ORDER BY.
     */
    @Query("SELECT * FROM MaterialCategoryChildren WHERE type =:type limit :limit offset :offset")
    suspend fun getChildrenPaged(type: String, limit: Int, offset: Int): List<MaterialCategoryChildren>

    @Query("SELECT COUNT(*)  FROM MaterialCategoryChildren WHERE type =:type")
    suspend fun countByType(type: String): Int

    @Update
    suspend fun updateChildren(materialCategoryChildrens: List<MaterialCategoryChildren>)

    @Query("DELETE FROM MaterialCategoryChildren where type =:type")
    suspend fun deleteByType(type: String)

    @Query("SELECT * FROM MaterialCategoryChildren where uniqueId = :uniqueId")
    suspend fun findByUniqueId(uniqueId: String): MaterialCategoryChildren?


    @Query("SELECT * FROM MaterialCategoryChildren WHERE uniqueId =:uniqueId")
    suspend fun getChildByUniqueId(uniqueId: String): MaterialCategoryChildren?

    @Query("SELECT version FROM MaterialCategoryChildren WHERE uniqueId =:uniqueId")
    suspend fun getVersion(uniqueId: String): Int

    /**
     * Nullable Int, so it is null when no row has this uniqueId or when that row's count is null.
     */
    @Query("SELECT count FROM MaterialCategoryChildren WHERE uniqueId =:uniqueId")
    suspend fun getCount(uniqueId: String): Int?



}
