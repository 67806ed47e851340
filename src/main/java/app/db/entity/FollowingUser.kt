/*
 * Room table of followed users' profile details and follow counts.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FollowingUser(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var userId: Int = -1,
    var userName: String = "",
    var nickName: String = "",
    var gender: Int = 0,
    var avatar: String = "",
    var followNum: Int = 0,
    var fansNum: Int = 0,
    var isMutual: Int = 0,// 是否互关
)
