/*
 * Record that Gson serializes under short JSON keys and that can also travel in a Parcel through a
 * hand-written creator.
 */
package com.fendevan.ai.ui.market.share.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareMarketQRCodeData(
    val id: String = "",
    @SerializedName("vid")
    val vendorId: String = "",
    @SerializedName("iet")
    var importExpiredTimeMs: Long = 0L,
    @SerializedName("uet")
    var useExpiredTimeMs: Long = 0L,
    @SerializedName("tc")
    var totalCount: Int = 0,
    @SerializedName("k")
    val key: String = "",
    @SerializedName("uid")
    val userId: Int = -1,
    @SerializedName("uc")
    val userChannel: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareMarketQRCodeData> = ShareMarketQRCodeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the values in constructor order, and createFromParcel reads them back by position, so
     * both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(vendorId)
        dest.writeLong(importExpiredTimeMs)
        dest.writeLong(useExpiredTimeMs)
        dest.writeInt(totalCount)
        dest.writeString(key)
        dest.writeInt(userId)
        dest.writeString(userChannel)
    }

    class ShareMarketQRCodeCreator : Parcelable.Creator<ShareMarketQRCodeData> {
        /**
         * Each string read is asserted non-null, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel) = ShareMarketQRCodeData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<ShareMarketQRCodeData>(size)
    }
}
