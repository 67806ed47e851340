/*
 * Holds a transaction id and its expiry in epoch seconds, parsed by Gson and writable to a Parcel;
 * isAvailable says whether it is still usable.
 */
package com.fendevan.credit.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransactionResponse(
    @SerializedName("unique_id")
    val uniqueId: String = "",
    @SerializedName("expired_at_second")
    val expiredAtSecond: Long = 0
) : Parcelable {

    // expiredAtSecond is in seconds, the current time in milliseconds
    val isAvailable: Boolean
        get() {
            // An empty id counts as unavailable whatever the expiry.
            if (uniqueId.isEmpty()) {
                return false
            }
            // For example, expiredAtSecond 1700 becomes 1,700,000 ms, so the id stays available
            // only while the clock is below that; the default 0 is always past.
            return System.currentTimeMillis() < expiredAtSecond * 1000L
        }

    /**
     * Writes the string before the long; createFromParcel must read them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeLong(expiredAtSecond)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionResponse> =
            object : Parcelable.Creator<TransactionResponse> {
                override fun createFromParcel(parcel: Parcel): TransactionResponse {
                    // The !! holds because writeToParcel stored the non-null uniqueId here.
                    return TransactionResponse(parcel.readString()!!, parcel.readLong())
                }

                override fun newArray(size: Int): Array<TransactionResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
