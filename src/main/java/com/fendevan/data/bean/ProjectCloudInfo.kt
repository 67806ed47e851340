/*
 * Holds a project's cloud user id and its last server and local modification times, parcelled as
 * one Int and then two Longs.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

data class ProjectCloudInfo(
    val userId: Int = -1000,
    var lastServerModifyTime: Long = 0,
    var lastLocalModifyTime: Long = 0,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel; swapping the two times would
     * silently exchange them, since both are Long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeLong(lastServerModifyTime)
        parcel.writeLong(lastLocalModifyTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectCloudInfo> {
            override fun createFromParcel(parcel: Parcel) = ProjectCloudInfo(
                userId = parcel.readInt(),
                lastServerModifyTime = parcel.readLong(),
                lastLocalModifyTime = parcel.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ProjectCloudInfo?>(size)
        }
    }
}
