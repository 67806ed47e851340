/*
 * Room DAO that streams one user's LanreZoColor rows, most recently updated first, and takes its
 * write methods from BaseDao.
 */
package app.lanrezo.database

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.flowmaterial.database.lanrezo.LanreZoColor
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface LanreZoColorDao : BaseDao<LanreZoColor> {
    @Query("SELECT * FROM LanreZoColor WHERE userId =:userId ORDER BY updateTimestampMs DESC")
    fun observeColors(userId: Long): Flow<List<LanreZoColor>>
}
