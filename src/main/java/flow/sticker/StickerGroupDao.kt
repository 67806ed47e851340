/*
 * Room DAO for StickerGroup rows that has only the operations BaseDao provides.
 */
package flow.sticker

import androidx.room.Dao
import com.fendevan.flowmaterial.database.old.StickerGroup
import data.dao.BaseDao

@Dao
interface StickerGroupDao : BaseDao<StickerGroup>
