/*
 * Room access to TemplateCategoryChild rows keyed by product_type, with full or paged reads,
 * counts, lookups of count and version by unique_id, and deletes by type or of every row.
 */
package app.template.database

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import data.dao.BaseDao

@Dao
interface TemplateCategoryChildDao : BaseDao<TemplateCategoryChild> {

    @Query("SELECT * FROM TemplateCategoryChild where product_type = :productType")
    suspend fun getByProductType(productType: String): List<TemplateCategoryChild>

    /**
     * The parameters come as limit, offset, then productType, not in the order of the query text;
     * offset skips that many rows first.
     */
    @Query("SELECT * FROM TemplateCategoryChild where product_type = :productType limit :limit offset :offset")
    suspend fun getPageByProductType(limit: Int, offset: Int, productType: String): List<TemplateCategoryChild>

    @Query("DELETE FROM TemplateCategoryChild")
    suspend fun deleteAll()

    @Query("DELETE FROM TemplateCategoryChild where product_type = :productType")
    suspend fun deleteByProductType(productType: String)

    /**
     * COUNT(*) always returns one row, so an unknown product type gives 0 rather than null.
     */
    @Query("SELECT COUNT(*) FROM TemplateCategoryChild where product_type = :productType")
    suspend fun countByProductType(productType: String): Int?

    @Query("SELECT count  FROM TemplateCategoryChild WHERE unique_id =:uniqueId")
    suspend fun countByUniqueId(uniqueId: String): Int?

    @Query("SELECT version FROM TemplateCategoryChild WHERE unique_id =:uniqueId")
    suspend fun getVersion(uniqueId: String): Int?
}
