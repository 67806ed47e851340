/*
 * Describes one share rule that Gson can fill from JSON and that can be passed through an Android
 * Parcel. writeToParcel writes three strings, then an int flag and, when present, the id. Creator
 * reads these back in exactly that order, so both must change together or fields will shift.
 */
package com.fendevan.common.model.share

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareRule(
    @SerializedName("invite_by")
    val inviteBy: String = "",
    val identifier: String = "",
    val scope: String = "",
    val id: Int? = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(inviteBy)
        out.writeString(identifier)
        out.writeString(scope)
        // A leading flag marks whether the nullable id follows
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
    }

    class Creator : Parcelable.Creator<ShareRule> {
        override fun createFromParcel(parcel: Parcel): ShareRule {
            return ShareRule(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<ShareRule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareRule> = Creator()
    }
}
