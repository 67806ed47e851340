/*
 * Room access to UserBasicInfo rows: a blocking replace-on-conflict insert that returns the row
 * id, and a lookup of every row with a given userId.
 */
package user.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import data.dao.BaseDao
import model.UserBasicInfo

@Dao
interface UserBasicInfoDao : BaseDao<UserBasicInfo> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserInfo(entity: UserBasicInfo): Long

    @Query("SELECT * FROM UserBasicInfo WHERE userId = :userId")
    fun findByUserId(userId: Int): List<UserBasicInfo>
}
