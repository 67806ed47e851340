/*
 * Room entity keyed by uuid that stores an imported share-market key record. It implements
 * Parcelable by hand, so writeToParcel and createFromParcel must agree exactly on field order and
 * types. Defaults give empty strings, a userId of -1 and an importTimeUs of zero.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class AIShareMarketKey(
    @PrimaryKey val uuid: String = "",
    val vendorId: String = "",
    val userId: Int = -1,
    val userName: String = "",
    val userAvatar: String = "",
    val importTimeUs: Long = 0L,
    val encryptData: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as uuid, vendorId, userId, userName, userAvatar, importTimeUs,
     * encryptData. Reordering either side would make reads pick up the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(vendorId)
        dest.writeInt(userId)
        dest.writeString(userName)
        dest.writeString(userAvatar)
        dest.writeLong(importTimeUs)
        dest.writeString(encryptData)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AIShareMarketKey> = object : Parcelable.Creator<AIShareMarketKey> {
            override fun createFromParcel(parcel: Parcel): AIShareMarketKey {
                // Reads positionally in write order. The `!!` holds because every String field is
                // non-null, so writeString never receives null.
                return AIShareMarketKey(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AIShareMarketKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
