/*
 * An event carrying the path of a downloaded command zip and an integer type. It is Parcelable, so
 * it can be written to a Parcel and rebuilt.
 */
package com.fendevan.common.events

import android.os.Parcel
import android.os.Parcelable

class CommandZipFileDownloadedEvent(val path: String, private val type: Int) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes path, then type. createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommandZipFileDownloadedEvent> =
            ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CommandZipFileDownloadedEvent> {
        /**
         * Throws NullPointerException if the parcel holds a null string where the path should be.
         */
        override fun createFromParcel(parcel: Parcel): CommandZipFileDownloadedEvent {
            return CommandZipFileDownloadedEvent(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommandZipFileDownloadedEvent?> {
            return arrayOfNulls(size)
        }
    }
}
