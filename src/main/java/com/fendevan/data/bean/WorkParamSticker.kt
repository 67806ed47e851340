/*
 * Holds the settings of one sticker placed in a work and carries them across Android Parcels.
 * writeToParcel and the Parcel constructor, reached through CREATOR.createFromParcel, handle the
 * fields in the same fixed order. Any field added, removed or moved must change both sides
 * together, or every later value is read from the wrong position.
 */
package com.fendevan.data.bean

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

class WorkParamSticker : WorkParamInfo, Parcelable {

    var start: Float = 0f
    var length: Float = 0f

    var sectionIndex: Int = 0
    var sectionProgress: Float = 0f
    /**
     * Stored as a Byte but parcelled as an Int; the read side narrows it back with toByte, so any
     * Byte value, such as -3, comes back unchanged.
     */
    var gridPosition: Byte = 0
    var center: PointF? = null

    var rotation: Int = 0
    var scale: Int = 0
    var snapshotContextParameters: WorkParamSnapshotContext? = null

    var animatorParameters: Int = 0 //动画
    var blendMode: Int = 0
    var chroma: WorkParamChroma? = null

    var packId: Int = 0
    var itemId: Int = 0

    constructor()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(start)
        dest.writeFloat(length)
        dest.writeInt(sectionIndex)
        dest.writeFloat(sectionProgress)
        dest.writeInt(gridPosition.toInt())
        // A null center is allowed: writeParcelable records the null, and readParcelable then
        // returns null.
        dest.writeParcelable(center, flags)
        dest.writeInt(rotation)
        dest.writeInt(scale)
        dest.writeParcelable(snapshotContextParameters, flags)
        dest.writeInt(animatorParameters)
        dest.writeInt(blendMode)
        dest.writeParcelable(chroma, flags)
        dest.writeInt(packId)
        dest.writeInt(itemId)
    }

    companion object CREATOR : Parcelable.Creator<WorkParamSticker> {
        override fun createFromParcel(parcel: Parcel): WorkParamSticker {
            return WorkParamSticker(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamSticker?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Runs the no-argument constructor first, then overwrites every field in the order
     * writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this() {
        start = parcel.readFloat()
        length = parcel.readFloat()
        sectionIndex = parcel.readInt()
        sectionProgress = parcel.readFloat()
        gridPosition = parcel.readInt().toByte()
        center = parcel.readParcelable(PointF::class.java.classLoader)
        rotation = parcel.readInt()
        scale = parcel.readInt()
        snapshotContextParameters = parcel.readParcelable(WorkParamSnapshotContext::class.java.classLoader)
        animatorParameters = parcel.readInt()
        blendMode = parcel.readInt()
        chroma = parcel.readParcelable(WorkParamChroma::class.java.classLoader)
        packId = parcel.readInt()
        itemId = parcel.readInt()
    }
}
