/*
 * Room DAO for stickers: it inherits the BaseDao write methods and adds a suspend query that loads
 * every stored row.
 */
package app.sticker

import androidx.room.Dao
import androidx.room.Query
import data.dao.BaseDao
import com.fendevan.flowmaterial.database.old.Sticker

@Dao
interface StickerDao : BaseDao<Sticker> {
    @Query("SELECT * FROM Sticker")
    suspend fun getAllStickers(): List<Sticker>
}
