/*
 * Carries a template author's id, name and channel across a Parcel in one fixed order. The
 * nullable id is preceded by an int flag, 0 for null and 1 for present, so a null id comes back as
 * null rather than 0.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TemplateAuthorInfo(
    var userId: Int? = null,
    var userName: String? = null,
    var userChannel: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TemplateAuthorInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateAuthorInfo {
            // Arguments are evaluated left to right, so the presence flag is read just before the
            // id, mirroring writeToParcel.
            return TemplateAuthorInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateAuthorInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (userId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userId!!)
        }
        out.writeString(userName)
        out.writeString(userChannel)
    }
}
