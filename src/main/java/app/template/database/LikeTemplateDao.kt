package app.template.database

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.template.component.repository.model.LikeTemplate
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface LikeTemplateDao : BaseDao<LikeTemplate> {


    /**
     * The number of liked templates of a creation type; the Flow emits again whenever the
     * LikeTemplate table changes.
     */
    @Query("SELECT COUNT(id) FROM LikeTemplate WHERE creationType =:creationType")
    fun observeCount(creationType: Int): Flow<Int>

    @Query("DELETE FROM LikeTemplate")
    suspend fun deleteAll()

    /**
     * Removes every like of the given creation type, leaving other types.
     */
    @Query("DELETE FROM LikeTemplate WHERE creationType =:creationType")
    suspend fun deleteByCreationType(creationType: Int)


    @Query("SELECT * FROM LikeTemplate WHERE id =:id")
    suspend fun getById(id: Int): LikeTemplate?

    @Query("DELETE FROM LikeTemplate WHERE id =:id")
    suspend fun deleteById(id: Int)

}
