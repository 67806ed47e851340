/*
 * Carries a project author's avatar, nickname, channel, numeric id and username, with
 * SerializedName keys for JSON, and passes between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same field order and types: two
 * strings, a string, an int, then a string. Every field defaults to an empty string or zero, so
 * the class can be built with no arguments.
 */
package com.fendevan.common.model.cloud

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudProjectAuthorInfo(

        val avatar: String = "",
        val nickname: String = "",

        @SerializedName("user_channel")
        val userChannel: String = "",

        @SerializedName("user_id")
        val userId: Int = 0,

        val username: String = ""

) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudProjectAuthorInfo) return false

        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (userChannel != other.userChannel) return false
        if (userId != other.userId) return false
        if (username != other.username) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatar.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + userChannel.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + username.hashCode()
        return result
    }

    override fun toString(): String {
        return "CloudProjectAuthorInfo(avatar=$avatar, nickname=$nickname, userChannel=$userChannel, userId=$userId, username=$username)"
    }

    /**
     * Writes avatar, nickname, userChannel, userId and username in that order. Adding or
     * reordering a field needs the same change in createFromParcel, or values are read into the
     * wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(avatar)
        writeString(nickname)
        writeString(userChannel)
        writeInt(userId)
        writeString(username)
    }

    class Creator : Parcelable.Creator<CloudProjectAuthorInfo> {
        /**
         * Reads in the write order. The !! turns a null string in the parcel into a
         * NullPointerException here instead of a null field.
         */
        override fun createFromParcel(source: Parcel): CloudProjectAuthorInfo =
                CloudProjectAuthorInfo(source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(), source.readString()!!)

        override fun newArray(size: Int): Array<CloudProjectAuthorInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudProjectAuthorInfo> = Creator()
    }
}
