/*
 * Room data access for basic user info, with a replacing insert and a lookup by user id.
 */
package app.backup.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.UserBasicInfo
import data.dao.BaseDao

@Dao
public interface UserBasicInfoDao : BaseDao<UserBasicInfo> {

    /**
     * A row that conflicts with an existing one replaces it, and the returned Long is the row id.
     */
    @Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    public fun insertUserInfo(entity: UserBasicInfo): Long

    @Query("SELECT * FROM UserBasicInfo WHERE userId = :userId")
    public fun findByUserId(userId : Int):List<UserBasicInfo>
}
