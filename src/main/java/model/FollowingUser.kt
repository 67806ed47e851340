package model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FollowingUser(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val userId: Int = -1,
    val userName: String = "",
    val nickName: String = "",
    val gender: Int = 0,
    val avatar: String = "",
    val followNum: Int = 0,
    val fansNum: Int = 0,
    val isMutual: Int = 0 //是否互关
)
