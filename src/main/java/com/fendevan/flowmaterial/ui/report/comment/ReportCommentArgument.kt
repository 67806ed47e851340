/*
 * Carries the unique id and type of a comment to be reported as a Parcelable. It compares by
 * value, two arguments being equal only when both fields match. ParcelCreator rebuilds an instance
 * from a parcel written by writeToParcel.
 */
package com.fendevan.flowmaterial.ui.report.comment

import android.os.Parcel
import android.os.Parcelable

class ReportCommentArgument(val uniqueId: String, val type: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportCommentArgument> = ParcelCreator()
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportCommentArgument) return false

        val argument = other
        if (uniqueId != argument.uniqueId) return false
        if (type != argument.type) return false

        return true
    }

    /**
     * Mixes the same two fields that equals compares, so equal arguments get equal hashes: 31 *
     * uniqueId.hashCode() + type.hashCode().
     */
    override fun hashCode(): Int {
        var result = uniqueId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportCommentArgument(uniqueId=$uniqueId, type=$type)"
    }

    /**
     * The write order, uniqueId then type, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeString(type)
    }

    class ParcelCreator : Parcelable.Creator<ReportCommentArgument> {
        override fun createFromParcel(parcel: Parcel): ReportCommentArgument {
            // The !! operators throw if a string reads back as null; writeToParcel writes both
            // non-null fields, so parcels it wrote read back intact.
            return ReportCommentArgument(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<ReportCommentArgument?> {
            return arrayOfNulls(i)
        }
    }
}
