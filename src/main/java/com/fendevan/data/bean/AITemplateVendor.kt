/*
 * Holds a vendor id and revision, which Gson maps from the JSON keys "id" and "revision", and
 * passes them between Android components in a Parcel. writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class AITemplateVendor(
    @SerializedName("id")
    val id: String,
    @SerializedName("revision")
    val revision: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(revision)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AITemplateVendor> {
        /**
         * Reads id, then revision, in the order writeToParcel wrote them; the !! throws if the
         * string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): AITemplateVendor =
            AITemplateVendor(
                parcel.readString()!!,
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<AITemplateVendor?> =
            arrayOfNulls(size)
    }
}
