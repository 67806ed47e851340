/*
 * Holds an app's detail fields plus its list of AIVendor entries for Gson decoding and Parcel
 * transport. The parcel layout is five strings, then a vendor count, then each vendor's own
 * writeToParcel output. createFromParcel reads the same sequence, so any change to one side must
 * be mirrored in the other.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIVendorAppDetail(
    val description: String = "",
    val id: String = "",
    val name: String = "",
    @SerializedName(value = "thumbnail_url")
    val thumbnailUrl: String = "",
    val workflow: String = "",
    val vendors: List<AIVendor> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(thumbnailUrl)
        dest.writeString(workflow)
        // The count tells the reader how many vendor records follow; for example, two vendors
        // write 2 and then two records back to back, and an empty list writes only 0.
        dest.writeInt(vendors.size)
        vendors.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorAppDetail> {
            override fun createFromParcel(parcel: Parcel): AIVendorAppDetail {
                val description = parcel.readString()!!
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val thumbnailUrl = parcel.readString()!!
                val workflow = parcel.readString()!!
                // Vendors are written as a count followed by each vendor without null markers
                val size = parcel.readInt()
                // Presizes the list to the count that was read, so filling it needs no growth.
                val vendors = ArrayList<AIVendor>(size)
                for (i in 0 until size) {
                    // Relies on AIVendor.CREATOR consuming exactly the bytes that
                    // AIVendor.writeToParcel produced, or later records would be read out of
                    // alignment.
                    vendors.add(AIVendor.CREATOR.createFromParcel(parcel))
                }
                return AIVendorAppDetail(description, id, name, thumbnailUrl, workflow, vendors)
            }

            override fun newArray(size: Int): Array<AIVendorAppDetail?> = arrayOfNulls(size)
        }
    }
}
