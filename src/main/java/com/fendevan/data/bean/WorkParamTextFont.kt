/*
 * Holds a font name and point size for text settings; Gson maps pointSize from point_size, and the
 * parcel methods write and read name and then pointSize in that order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WorkParamTextFont : WorkParamInfo, Parcelable {

    var name: String? = null

    @SerializedName(value = "point_size")
    var pointSize: Float = 0f

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeFloat(pointSize)
    }

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        pointSize = parcel.readFloat()
    }

    /**
     * Sets both values directly; a null font name is accepted and parcels as null.
     */
    constructor(fontName: String?, textSize: Float) : this() {
        this.name = fontName
        this.pointSize = textSize
    }

    companion object CREATOR : Parcelable.Creator<WorkParamTextFont> {
        override fun createFromParcel(parcel: Parcel): WorkParamTextFont {
            return WorkParamTextFont(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamTextFont?> {
            return arrayOfNulls(size)
        }
    }

}
