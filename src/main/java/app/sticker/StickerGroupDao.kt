/*
 * Room DAO for sticker groups with no members beyond those inherited from BaseDao.
 */
package app.sticker

import androidx.room.Dao
import data.dao.BaseDao
import com.fendevan.flowmaterial.database.old.StickerGroup

@Dao
interface StickerGroupDao : BaseDao<StickerGroup>
