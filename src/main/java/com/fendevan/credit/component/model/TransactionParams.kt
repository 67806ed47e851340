package com.fendevan.credit.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransactionParams(
    @SerializedName("ai_kit_id")
    val dallaTorId: String = ""
) : Parcelable {

    /**
     * Only dallaTorId is written; createFromParcel must read the same fields in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dallaTorId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionParams> =
            object : Parcelable.Creator<TransactionParams> {
                override fun createFromParcel(parcel: Parcel): TransactionParams {
                    // The !! relies on writeToParcel having stored a non-null string, which
                    // dallaTorId always is.
                    return TransactionParams(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TransactionParams?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
