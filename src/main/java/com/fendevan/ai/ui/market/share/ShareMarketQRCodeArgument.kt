/*
 * Wraps an AIVendorDetail and an optional AIVendorKeyInfo in one Parcelable so they can travel
 * together as a single argument. writeToParcel and ArgumentCreator must agree on the field order:
 * the vendor detail comes first, then a 0/1 marker, then the key info when it is present.
 */
package com.fendevan.ai.ui.market.share

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo

data class ShareMarketQRCodeArgument(
    val aIVendorDetail: AIVendorDetail,
    val aiVendorKeyInfo: AIVendorKeyInfo?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        aIVendorDetail.writeToParcel(parcel, flags)
        val aiVendorKeyInfoVar = aiVendorKeyInfo
        // The int marker lets the reader tell a null key info from a present one. The reader must
        // take this marker right after the vendor detail.
        if (aiVendorKeyInfoVar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeParcelable(aiVendorKeyInfoVar, flags)
        }
    }

    class ArgumentCreator : Parcelable.Creator<ShareMarketQRCodeArgument> {
        override fun createFromParcel(parcel: Parcel): ShareMarketQRCodeArgument {
            // The vendor detail is read first, then the marker. A marker of 0 gives null, and any
            // other value reads the parcelable.
            return ShareMarketQRCodeArgument(
                AIVendorDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readParcelable(AIVendorKeyInfo::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ShareMarketQRCodeArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareMarketQRCodeArgument> = ArgumentCreator()
    }
}
