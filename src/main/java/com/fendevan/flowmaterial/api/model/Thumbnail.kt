/*
 * Holds an image address with its height and width. Gson maps it from JSON keys and Room stores it
 * in thumbnail_-prefixed columns. It travels between Android components as a Parcelable through
 * CREATOR.
 */
package com.fendevan.flowmaterial.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class Thumbnail(
        @SerializedName("address") @ColumnInfo(name = "thumbnail_address") val address: String = "",
        @SerializedName("height") @ColumnInfo(name = "thumbnail_height") val height: Int = 0,
        @SerializedName("width") @ColumnInfo(name = "thumbnail_width") val width: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields go out as address, height, width, and createFromParcel reads them back in that same
     * order. Reordering either side swaps height and width or misreads the address.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeInt(height)
        dest.writeInt(width)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = ThumbnailCreator()
    }

    class ThumbnailCreator : Parcelable.Creator<Thumbnail> {

        override fun createFromParcel(parcel: Parcel) = Thumbnail(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt())

        override fun newArray(size: Int): Array<Thumbnail?> = arrayOfNulls(size)
    }
}
