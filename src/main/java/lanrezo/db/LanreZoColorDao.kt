package lanrezo.db

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.flowmaterial.database.lanrezo.LanreZoColor
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface LanreZoColorDao : BaseDao<LanreZoColor> {
    /**
     * Emits again whenever the table changes, with the most recently updated colours first.
     */
    @Query("SELECT * FROM LanreZoColor WHERE userId =:userId ORDER BY updateTimestampMs DESC")
    fun observeColorsByUser(userId: Long): Flow<List<LanreZoColor>>
}
