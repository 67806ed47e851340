package user.database

import androidx.room.Dao
import data.dao.BaseDao
import model.UserBasicInfo

/**
 * All operations come from BaseDao; this type only fixes the entity.
 */
@Dao
interface UserBasicInfoDao : BaseDao<UserBasicInfo>
