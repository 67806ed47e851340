/*
 * Room access to FollowingUser rows, adding a delete that empties the whole table.
 */
package user.database

import androidx.room.Dao
import androidx.room.Query
import data.dao.BaseDao
import model.FollowingUser

@Dao
interface FollowingUserDao : BaseDao<FollowingUser> {
  /**
   * 删除所有关注用户数据
   */
  @Query("DELETE FROM FollowingUser")
  fun deleteAll()
}
