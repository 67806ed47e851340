/*
 * Room access to UserProfile rows, adding a lookup that returns one profile or null.
 */
package user.database

import androidx.room.Dao
import androidx.room.Query
import data.dao.BaseDao
import model.UserProfile

/**
 * 根据用户id和用户渠道查询用户信息
 */
@Dao
interface UserProfileDao : BaseDao<UserProfile> {
  @Query("SELECT * FROM UserProfile WHERE userId = :userId and userChannel = :userChannel")
  fun findByUserIdAndChannel(userId: Int, userChannel: String): UserProfile?
}
