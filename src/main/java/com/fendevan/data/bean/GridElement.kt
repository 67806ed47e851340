/*
 * A leaf of the grid layout tree that holds only an id, a type and a percent. It has value
 * equality over all three, and its Parcelable form writes them in that order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.project.ProjectData

@Keep
data class GridElement(
    @ProjectData
    override var uuid: String = "",
    @ProjectData
    override val type: Int,
    @ProjectData
    override val percent: Float
) : BaseGridElement() {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GridElement) return false

        if (uuid != other.uuid) return false
        if (type != other.type) return false
        // compareTo is used rather than == so that NaN equals NaN and 0.0 differs from -0.0, which
        // matches Float.hashCode.
        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // Combines the three fields that equals compares with the usual multiplier of 31.
        result = 31 * result + type.hashCode()
        result = 31 * result + percent.hashCode()
        return result
    }

    override fun toString(): String {
        return "GridElement(uuid=$uuid, type=$type, percent=$percent)"
    }

    /**
     * createFromParcel reads uuid, type and percent back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeInt(type)
        out.writeFloat(percent)
    }

    class Creator : Parcelable.Creator<GridElement> {
        override fun createFromParcel(parcel: Parcel): GridElement {
            return GridElement(parcel.readString()!!, parcel.readInt(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<GridElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GridElement> = Creator()
    }
}
