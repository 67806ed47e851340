/*
 * Holds one local media item (identifier, path, media type and optional library type, size,
 * rotation, duration and creation time) so it can travel through an Android Parcel. writeToParcel
 * writes the fields in a fixed order and Creator.createFromParcel reads them back in that same
 * order, so the two must change together. CREATOR exposes the Creator where the Android framework
 * looks for it.
 */
package com.fendevan.cloud.component.task.backup

import android.os.Parcel
import android.os.Parcelable

data class LocalMediaInfo(
    val identifier: String,
    val path: String,
    val mediaType: Int,
    val resourceLibraryType: Int? = null,
    val pixelHeight: Int? = null,
    val pixelWidth: Int? = null,
    val rotation: Int? = null,
    val duration: Long? = null,
    val createTime: Long? = null
) : Parcelable {

    /**
     * For example, a null pixelHeight writes the single int 0, while a pixelHeight of 1080 writes
     * 1 and then 1080.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(path)
        parcel.writeInt(mediaType)
        // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
        if (resourceLibraryType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(resourceLibraryType)
        }
        if (pixelHeight == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(pixelHeight)
        }
        if (pixelWidth == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(pixelWidth)
        }
        if (rotation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(rotation)
        }
        if (duration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        if (createTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(createTime)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LocalMediaInfo> {
        override fun createFromParcel(parcel: Parcel): LocalMediaInfo {
            // Kotlin evaluates these arguments left to right, so each flag is read just before its
            // value, mirroring the write order. The two strings are asserted non-null and throw if
            // the parcel holds null there.
            return LocalMediaInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<LocalMediaInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocalMediaInfo> = Creator()
    }
}
