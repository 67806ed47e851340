package com.fendevan.common.ui.cover

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.DalnoRel

data class DalnoRelCoverArguments(
    val dalnoRel: DalnoRel,
    val saveDirPath: String,
    val initializedTimeUs: Long
) : Parcelable {
    /**
     * Reads must follow the write order: slice, path, time. A null slice or path throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DalnoRelCoverArguments::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dalnoRel, flags)
        parcel.writeString(saveDirPath)
        parcel.writeLong(initializedTimeUs)
    }

    /**
     * No file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks up this CREATOR to rebuild the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DalnoRelCoverArguments> {
        override fun createFromParcel(parcel: Parcel): DalnoRelCoverArguments =
            DalnoRelCoverArguments(parcel)

        override fun newArray(size: Int): Array<DalnoRelCoverArguments?> = arrayOfNulls(size)
    }
}
