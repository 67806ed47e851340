/*
 * Suspend Room calls that clear OnlineTemplate rows, either all of them or per categoryId, and
 * read them one page at a time.
 */
package app.template.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.template.component.repository.model.OnlineTemplate
import database.BaseDao

@Dao
interface OnlineTemplateDao : BaseDao<OnlineTemplate> {

    @Query("DELETE FROM OnlineTemplate where categoryId = :categoryId")
    suspend fun deleteByCategoryId(categoryId: String)

    @Query("DELETE FROM OnlineTemplate")
    suspend fun deleteAll()

    /**
     * The offset counts skipped rows, so limit 20 with offset 40 returns the category's rows 41 to
     * 60.
     */
    @Query("SELECT * FROM OnlineTemplate where categoryId = :categoryId limit :limit offset :offset")
    suspend fun findPageByCategoryId(
        categoryId: String,
        limit: Int,
        offset: Int
    ): List<OnlineTemplate>
}
