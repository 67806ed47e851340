/*
 * Bundles an optional original snapshot with an optional list of snapshots so they can travel
 * through a Parcel. Each part is preceded by a presence flag. Each snapshot's fields are written
 * inline by calling its writeToParcel directly, so no class name is recorded, and the reader must
 * call WorkParamSnapshot.createFromParcel at exactly the matching points.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

data class WorkParamSnapshotContext(
    val original: WorkParamSnapshot?,
    val snapshots: List<WorkParamSnapshot>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (original == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            original.writeToParcel(parcel, flags)
        }

        if (snapshots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader can size its list and loop; a list of
            // three writes 1, 3, then three snapshots.
            parcel.writeInt(snapshots.size)
            snapshots.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamSnapshotContext> {
        override fun createFromParcel(parcel: Parcel): WorkParamSnapshotContext {
            var original: WorkParamSnapshot? = null
            if (parcel.readInt() != 0) {
                original = WorkParamSnapshot.createFromParcel(parcel)
            }

            var snapshots: ArrayList<WorkParamSnapshot>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // A written size of 0 rebuilds an empty list, which stays distinct from a null
                // list.
                snapshots = ArrayList(size)
                for (i in 0 until size) {
                    snapshots.add(WorkParamSnapshot.createFromParcel(parcel))
                }
            }

            return WorkParamSnapshotContext(original,snapshots)
        }

        override fun newArray(size: Int): Array<WorkParamSnapshotContext?> {
            return arrayOfNulls(size)
        }
    }
}
