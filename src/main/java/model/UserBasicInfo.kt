package model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserBasicInfo(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,

    val userId: Int = 0,
    val userName: String = "",
    val nickName: String = "",
    val gender: Int = 0,
    val avatar: String = "",
)
