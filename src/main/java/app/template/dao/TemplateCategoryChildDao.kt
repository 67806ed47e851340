/*
 * Suspend Room calls over TemplateCategoryChild rows, each holding a version and a count per
 * unique_id. The rows are grouped by product_type for paged reads, counts and deletes.
 */
package app.template.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import data.dao.BaseDao

@Dao
interface TemplateCategoryChildDao : BaseDao<TemplateCategoryChild> {

    /**
     * This lookup and the count lookup both return null when no row has this unique_id.
     */
    @Query("SELECT version FROM TemplateCategoryChild WHERE unique_id =:uniqueId")
    suspend fun getVersionByUniqueId(uniqueId: String): Int?

    @Query("SELECT count  FROM TemplateCategoryChild WHERE unique_id =:uniqueId")
    suspend fun getCountByUniqueId(uniqueId: String): Int?

    @Query("DELETE FROM TemplateCategoryChild where product_type = :productType")
    suspend fun deleteByProductType(productType: String)

    @Query("SELECT * FROM TemplateCategoryChild where product_type = :productType")
    suspend fun findByProductType(productType: String): List<TemplateCategoryChild>

    /**
     * The parameters come as limit, offset, then productType, in a different order from the paging
     * query in OnlineTemplateDao. For example, limit 10 with offset 10 gives the second page.
     */
    @Query("SELECT * FROM TemplateCategoryChild where product_type = :productType limit :limit offset :offset")
    suspend fun findPageByProductType(
        limit: Int,
        offset: Int,
        productType: String
    ): List<TemplateCategoryChild>

    @Query("DELETE FROM TemplateCategoryChild")
    suspend fun deleteAll()

    /**
     * Counts the rows of the product type, returning 0 when there are none, which paged reads can
     * compare against their offset.
     */
    @Query("SELECT COUNT(*) FROM TemplateCategoryChild where product_type = :productType")
    suspend fun countByProductType(productType: String): Int
}
