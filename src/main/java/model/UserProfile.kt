/*
 * Room entity for a user profile, holding one row per pair of userId and userChannel.
 */
package model

import androidx.room.Entity
import androidx.room.Ignore
import com.fendevan.common.model.account.Tip

@Entity(primaryKeys = ["userId", "userChannel"])
class UserProfile(
    val userId: Int = 0,
    val userName: String = "",
    val nickName: String = "",
    val gender: Int = 0,
    val avatar: String = "",
    val userChannel: String = "",
    val userBio: String = "",
) {
    /**
     * Room ignores this field, so tips are never stored and every loaded row starts with an empty
     * array.
     */
    @Ignore
    var tips: Array<Tip> = arrayOf()
}
