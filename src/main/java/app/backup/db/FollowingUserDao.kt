/*
 * Room data access for followed users, with a query that removes every stored row.
 */
package app.backup.db

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.FollowingUser
import data.dao.BaseDao

@Dao
public interface FollowingUserDao : BaseDao<FollowingUser> {

    @Query("DELETE FROM FollowingUser")
    public fun deleteAll()

}
