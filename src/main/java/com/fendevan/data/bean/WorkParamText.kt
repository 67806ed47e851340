/*
 * Holds the settings of one text overlay: its lines, font, colours, placement, timing, background
 * and stroke. Gson fills it by field name, with gridPosition mapped from grid_position. The
 * Parcelable side moves it between Android components by writing and reading the fields in one
 * shared order, which differs from the declaration order.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WorkParamText : WorkParamInfo, Parcelable {

    /**
     * Starts at 1 while the other numbers start at 0; the Parcel constructor overwrites it with
     * the parcelled value.
     */
    var scale = 1f
    var font: WorkParamTextFont? = null
    var text: List<String>? = null
    var type: Int = 0
    var color: String? = null

    var start: Float = 0f
    var center: WorkParamPosition? = null
    var length: Float = 0f
    var rotation: Int = 0
    var alignment: Int = 0

    var isTransition: Boolean = false

    /**
     * Gson reads and writes this field under the JSON key grid_position, while the other fields
     * use their own names.
     */
    @SerializedName("grid_position")
    var gridPosition: Int = 0

    var snapshotContextParameters: WorkParamSnapshotContext? = null

    var backgroundColor: String? = null
    var backgroundRadius: Float = 0f

    var strokeColor: String? = null
    var strokeWidth: Float = 0f

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(font, flags)
        dest.writeStringList(text)
        dest.writeInt(type)
        dest.writeString(color)
        // scale goes after color here rather than first as declared, and the Parcel constructor
        // reads it at the same step, so both orders must change together.
        dest.writeFloat(scale)
        dest.writeFloat(start)
        dest.writeParcelable(center, flags)
        dest.writeFloat(length)
        dest.writeInt(rotation)
        dest.writeInt(alignment)
        // The flag travels as one byte, 1 for true and 0 for false; the read side treats any
        // non-zero byte as true.
        dest.writeByte(if (isTransition) 1.toByte() else 0.toByte())
        dest.writeInt(gridPosition)
        dest.writeParcelable(snapshotContextParameters, flags)
        dest.writeString(backgroundColor)
        dest.writeFloat(backgroundRadius)
        dest.writeString(strokeColor)
        dest.writeFloat(strokeWidth)
    }

    companion object CREATOR : Parcelable.Creator<WorkParamText> {
        override fun createFromParcel(parcel: Parcel): WorkParamText {
            return WorkParamText(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamText?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        font = parcel.readParcelable(WorkParamTextFont::class.java.classLoader)
        // Rebuilds the lines as an ArrayList from the list that writeStringList wrote.
        text = parcel.createStringArrayList()
        type = parcel.readInt()
        color = parcel.readString()
        scale = parcel.readFloat()
        start = parcel.readFloat()
        center = parcel.readParcelable(WorkParamPosition::class.java.classLoader)
        length = parcel.readFloat()
        rotation = parcel.readInt()
        alignment = parcel.readInt()
        isTransition = parcel.readByte().toInt() != 0
        gridPosition = parcel.readInt()
        snapshotContextParameters = parcel.readParcelable(WorkParamSnapshotContext::class.java.classLoader)
        backgroundColor = parcel.readString()
        backgroundRadius = parcel.readFloat()
        strokeColor = parcel.readString()
        strokeWidth = parcel.readFloat()
    }

}
