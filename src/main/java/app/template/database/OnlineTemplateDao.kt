/*
 * Room access to stored OnlineTemplate rows, read one category page at a time and deleted per
 * category or all at once.
 */
package app.template.database

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.template.component.repository.model.OnlineTemplate
import data.dao.BaseDao

@Dao
interface OnlineTemplateDao : BaseDao<OnlineTemplate> {

    /**
     * There is no ORDER BY, so which rows fall in each page depends on the order SQLite returns.
     */
    @Query("SELECT * FROM OnlineTemplate where categoryId = :categoryId limit :limit offset :offset")
    suspend fun getPageByCategoryId(categoryId: String, limit: Int, offset: Int): List<OnlineTemplate>

    @Query("DELETE FROM OnlineTemplate")
    suspend fun deleteAll()

    @Query("DELETE FROM OnlineTemplate where categoryId = :categoryId")
    suspend fun deleteByCategoryId(categoryId: String)
}
