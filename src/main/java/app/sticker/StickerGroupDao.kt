package app.sticker

import androidx.room.Dao
import app.database.BaseDao
import com.fendevan.flowmaterial.database.old.StickerGroup

/**
 * Declares no queries of its own and only inherits the BaseDao operations.
 */
@Dao
interface StickerGroupDao : BaseDao<StickerGroup>
