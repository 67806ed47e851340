/*
 * Holds basic user fields and makes them Parcelable, so they can be passed between Android
 * components. writeToParcel writes the id and then four strings, and CREATOR reads them back in
 * that same order. Any field added or reordered must be changed in both places.
 */
package com.fendevan.common.model

import android.os.Parcel
import android.os.Parcelable

data class UserSampleInfo(
    val userId: Int,
    val userName: String,
    val nickName: String,
    val avatar: String,
    val userChannel: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserSampleInfo> {
            override fun createFromParcel(parcel: Parcel): UserSampleInfo {
                return UserSampleInfo(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserSampleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(userName)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeString(userChannel)
    }
}
