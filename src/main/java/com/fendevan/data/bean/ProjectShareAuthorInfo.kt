/*
 * Describes the author of a shared project, whose profile fields may all be null, and tells
 * whether its channel counts as the current user channel. It is parcelled field by field, with id
 * encoded as a presence flag.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProjectShareAuthorInfo(
    val id: Int?,
    val username: String?,
    val nickname: String?,
    val avatar: String?,
    var localAvatarFileName: String?,
    var userChannel: String?,
) : Parcelable {
    /**
     * A null channel also counts: userChannel null or "flow-user" gives true, and any other value
     * gives false.
     */
    val isCurrentUserChannel: Boolean
        get() = userChannel == null || userChannel == "flow-user"

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the value when id is set
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(username)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(localAvatarFileName)
        parcel.writeString(userChannel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectShareAuthorInfo> {
            // A flag of 0 gives a null id and no second Int is read; any other flag reads the next
            // Int, which mirrors writeToParcel exactly.
            override fun createFromParcel(parcel: Parcel) = ProjectShareAuthorInfo(
                id = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                username = parcel.readString(),
                nickname = parcel.readString(),
                avatar = parcel.readString(),
                localAvatarFileName = parcel.readString(),
                userChannel = parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ProjectShareAuthorInfo?>(size)
        }
    }
}
