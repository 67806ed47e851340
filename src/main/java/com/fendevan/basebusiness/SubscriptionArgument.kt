/*
 * Parcelable argument recording which SubscriptionFrom entry led to the subscription flow and
 * whether to finish after subscribing, which is true by default.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionArgument(
    val subscriptionFrom: SubscriptionFrom,
    val finishAfterSubscription: Boolean = true
) :
    Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriptionFrom.name)
        dest.writeInt(if (finishAfterSubscription) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<SubscriptionArgument> {
        /**
         * The enum is restored from its constant name, not its value string, so a name with no
         * matching constant throws; any nonzero int reads as true.
         */
        override fun createFromParcel(source: Parcel) = SubscriptionArgument(
            SubscriptionFrom.valueOf(source.readString()!!), source.readInt() != 0
        )

        override fun newArray(size: Int): Array<SubscriptionArgument?> {
            return arrayOfNulls(size)
        }
    }
}
