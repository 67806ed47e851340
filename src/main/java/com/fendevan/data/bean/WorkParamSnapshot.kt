/*
 * Holds one set of drawing parameters, such as alpha, anchor, colours, position, scale, stroke and
 * time offset, and moves it through an Android Parcel. writeToParcel writes the fields in
 * constructor order, and createFromParcel reads them back in that same order, passing them by
 * position into the constructor, so the two must always change together. Position is kept as a
 * brace-wrapped, comma-separated string and is parsed only when getPositionX or getPositionY is
 * called.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

data class WorkParamSnapshot(
    var alpha: Int = 1,
    var anchorPoint: String? = "{0.5,0.5}",
    var backgroundColor: String? = null,
    var backgroundRadius: Int? = 0,
    var color: String? = null,
    var interploterType: Int? = null,
    var mask: WorkParamMask? = null,
    var offset: String? = null,
    var panningScale: Int? = null,
    var position: String? = null,
    var radians: Int? = null,
    var scale: Float? = null,
    var strokeColor: String? = null,
    var strokeWidth: Int? = null,
    var timeOffset: Long = 0
) : WorkParamInfo(), Parcelable {

    // Nullable numbers are preceded by a flag: 0 for null, 1 for a following value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of writes here must match the argument order in createFromParcel; adding or
        // moving one write without the matching read shifts every value after it.
        parcel.writeInt(alpha)
        parcel.writeString(anchorPoint)
        parcel.writeString(backgroundColor)
        // Copying the var property into a local lets Kotlin smart-cast it to a non-null Int, which
        // it cannot do for a mutable property.
        val backgroundRadius = backgroundRadius
        if (backgroundRadius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(backgroundRadius)
        }
        parcel.writeString(color)
        val interploterType = interploterType
        if (interploterType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(interploterType)
        }
        // writeParcelable records the mask's class along with its data, which is why the reader
        // passes a class loader.
        parcel.writeParcelable(mask, flags)
        parcel.writeString(offset)
        val panningScale = panningScale
        if (panningScale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(panningScale)
        }
        parcel.writeString(position)
        val radians = radians
        if (radians == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(radians)
        }
        val scale = scale
        if (scale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Scale is the only nullable number written as a float, so its read side must use
            // readFloat.
            parcel.writeFloat(scale)
        }
        parcel.writeString(strokeColor)
        val strokeWidth = strokeWidth
        if (strokeWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(strokeWidth)
        }
        // timeOffset is non-nullable, so it is written with no presence flag.
        parcel.writeLong(timeOffset)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strips the braces, splits on commas and parses the first part; for example, "{120.5,40}"
     * gives 120.5f, while a null position or a non-numeric part gives 0f.
     */
    fun getPositionX(): Float {
        return position?.replace("{", "")?.replace("}", "")?.split(",")?.get(0)?.toFloatOrNull() ?: 0f
    }

    fun getPositionY(): Float {
        // Takes the second comma-separated part; for example, "{120.5,40}" gives 40f.
        return position?.replace("{", "")?.replace("}", "")?.split(",")?.get(1)?.toFloatOrNull() ?: 0f
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<WorkParamSnapshot> {
        override fun createFromParcel(parcel: Parcel): WorkParamSnapshot {
            // Each nullable number first consumes its 0 or 1 flag and reads a value only when the
            // flag is 1, mirroring the writes.
            return WorkParamSnapshot(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(WorkParamSnapshot::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls that the Parcel machinery fills itself.
         */
        override fun newArray(size: Int): Array<WorkParamSnapshot?> {
            return arrayOfNulls(size)
        }
    }
}
