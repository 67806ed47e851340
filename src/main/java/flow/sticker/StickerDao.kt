/*
 * Room DAO for Sticker rows; getAllStickers suspends while it loads the whole table with no
 * filter.
 */
package flow.sticker

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.flowmaterial.database.old.Sticker
import data.dao.BaseDao

@Dao
interface StickerDao : BaseDao<Sticker> {
    @Query("SELECT * FROM Sticker")
    suspend fun getAllStickers(): List<Sticker>
}
