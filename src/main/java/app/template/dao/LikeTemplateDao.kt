/*
 * Room queries over LikeTemplate rows keyed by id and grouped by creationType. The suspend calls
 * read or delete once, while the count is a Flow that emits again whenever the table changes.
 */
package app.template.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.template.component.repository.model.LikeTemplate
import kotlinx.coroutines.flow.Flow
import data.dao.BaseDao

@Dao
interface LikeTemplateDao : BaseDao<LikeTemplate> {

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM LikeTemplate WHERE id =:id")
    suspend fun findById(id: Int): LikeTemplate?

    @Query("DELETE FROM LikeTemplate WHERE creationType =:creationType")
    suspend fun deleteByCreationType(creationType: Int)

    @Query("DELETE FROM LikeTemplate WHERE id =:id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM LikeTemplate")
    suspend fun deleteAll()

    @Query("SELECT COUNT(id) FROM LikeTemplate WHERE creationType =:creationType")
    fun countByCreationType(creationType: Int): Flow<Int>
}
