/*
 * Describes a selectable vendor option with its icon, credit text and a text colour given as a hex
 * string from JSON. canUse is a mutable flag, unlike the read-only fields. The parcel layout is
 * six strings followed by one int that encodes canUse.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIVendorAppSupportVendorModel(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val icon: String = "",
    @SerializedName(value = "credit_description")
    val creditDescription: String = "",
    @SerializedName(value = "credit_description_text_color_hex")
    val creditDescriptionTextColorHex: String = "",
    var canUse: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(icon)
        dest.writeString(creditDescription)
        dest.writeString(creditDescriptionTextColorHex)
        // A Boolean is stored as the int 1 or 0 so that it sits in the same stream as the strings.
        dest.writeInt(if (canUse) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorAppSupportVendorModel> {
            // The arguments are read in the exact order writeToParcel wrote them; the final int
            // maps any nonzero value to true.
            override fun createFromParcel(parcel: Parcel): AIVendorAppSupportVendorModel =
                AIVendorAppSupportVendorModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<AIVendorAppSupportVendorModel?> = arrayOfNulls(size)
        }
    }
}
