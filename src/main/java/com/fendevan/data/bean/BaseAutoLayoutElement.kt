/*
 * Describes a basic auto-layout element by its type, its uuid, and its height and width before
 * rotation, and carries it across a Parcel. The fields are written as int, string, double, double,
 * and the private reader takes them back in exactly that order. type and uuid override members of
 * AutoLayoutElement, and only uuid can be reassigned.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.project.ProjectData

@Keep
data class BaseAutoLayoutElement(
    @ProjectData
    override val type: Int = 0,
    @ProjectData
    override var uuid: String = "",
    @ProjectData
    val unrotatedHeight: Double = 0.0,
    @ProjectData
    val unrotatedWidth: Double = 0.0
) : AutoLayoutElement(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(uuid)
        dest.writeDouble(unrotatedHeight)
        dest.writeDouble(unrotatedWidth)
    }

    companion object CREATOR : Parcelable.Creator<BaseAutoLayoutElement> {
        override fun createFromParcel(parcel: Parcel): BaseAutoLayoutElement {
            return BaseAutoLayoutElement(parcel)
        }

        override fun newArray(size: Int): Array<BaseAutoLayoutElement?> {
            return arrayOfNulls(size)
        }
    }
}

private fun BaseAutoLayoutElement(parcel: Parcel): BaseAutoLayoutElement {
    val type = parcel.readInt()
    val uuid = parcel.readString()
    val unrotatedHeight = parcel.readDouble()
    val unrotatedWidth = parcel.readDouble()
    // A null uuid string in the parcel throws IllegalArgumentException here instead of producing
    // an element.
    return BaseAutoLayoutElement(type, requireNotNull(uuid), unrotatedHeight, unrotatedWidth)
}
