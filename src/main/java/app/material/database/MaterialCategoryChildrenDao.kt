/*
 * Room data access for MaterialCategoryChildren rows, looked up by uniqueId or grouped by type. It
 * offers one-shot suspend reads, paging, a live Flow and bulk delete and update. Other inserts and
 * deletes come from BaseDao.
 */
package app.material.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import data.dao.BaseDao
import com.fendevan.data.bean.material.MaterialCategoryChildren
import kotlinx.coroutines.flow.Flow

@Dao
interface MaterialCategoryChildrenDao : BaseDao<MaterialCategoryChildren> {

    @Query("SELECT count FROM MaterialCategoryChildren WHERE uniqueId =:uniqueId")
    suspend fun getCountByUniqueId(uniqueId: String): Int

    @Query("SELECT version FROM MaterialCategoryChildren WHERE uniqueId =:uniqueId")
    suspend fun getVersionByUniqueId(uniqueId: String): Int

    @Query("SELECT * FROM MaterialCategoryChildren where uniqueId = :uniqueId")
    suspend fun getByUniqueId(uniqueId: String): MaterialCategoryChildren

    @Query("SELECT *  FROM MaterialCategoryChildren WHERE type =:type")
    suspend fun getByType(type: String): List<MaterialCategoryChildren>

    @Query("SELECT COUNT(*)  FROM MaterialCategoryChildren WHERE type =:type")
    suspend fun countByType(type: String): Int

    /**
     * This query has no ORDER BY, so page contents follow SQLite's row order rather than
     * createdAtMs. With limit 20 and offset 40 it returns the third page of 20.
     */
    @Query("SELECT * FROM MaterialCategoryChildren WHERE type =:type limit :limit offset :offset")
    suspend fun getByTypePaged(type: String, limit: Int, offset: Int): List<MaterialCategoryChildren>

    /**
     * Returns a Flow that emits again whenever the table changes, each time sorted by createdAtMs
     * from oldest to newest.
     */
    @Query("SELECT * FROM MaterialCategoryChildren WHERE type =:type  ORDER BY createdAtMs ASC")
    fun observeByType(type: String): Flow<List<MaterialCategoryChildren>>

    @Query("DELETE FROM MaterialCategoryChildren where type =:type")
    suspend fun deleteByType(type: String)

    /**
     * Each row is matched by its primary key, and rows with no match are left unchanged.
     */
    @Update
    suspend fun updateAll(materialCategoryChildrens: List<MaterialCategoryChildren>)
}
