package com.fendevan.ai.ui.base

import android.os.Parcel
import android.os.Parcelable

/**
 * How a generation is paid: the redeem source ("credit", "admob", ...) and the credits it costs.
 * Written field by field, so it can be appended to a parent's parcel and read back from it.
 */
data class RedeemSourceInfo(
    val redeemSource: String,
    val costCredit: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedeemSourceInfo> =
            object : Parcelable.Creator<RedeemSourceInfo> {
                override fun createFromParcel(parcel: Parcel): RedeemSourceInfo =
                    RedeemSourceInfo(parcel.readString()!!, parcel.readFloat())

                override fun newArray(size: Int): Array<RedeemSourceInfo?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(redeemSource)
        dest.writeFloat(costCredit)
    }
}
