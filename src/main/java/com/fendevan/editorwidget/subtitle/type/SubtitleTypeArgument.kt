/*
 * Parcelable argument that describes a subtitle style list; it is written to and read from the
 * parcel by hand, one field at a time.
 */
package com.fendevan.editorwidget.subtitle.type

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory

@Keep
data class SubtitleTypeArgument(
    val showName: String,
    val identityName: String = "",
    val type: SubtitleStyleType = SubtitleStyleType.ASSET,
    val isTransitionSubtitle: Boolean = false,
    val serverSubtitleTypeCategory: SubtitleTypeCategory? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, and createFromParcel reads them back in that same
     * order. The enum goes as its name and the flag as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(showName)
        out.writeString(identityName)
        out.writeString(type.name)
        out.writeInt(if (isTransitionSubtitle) 1 else 0)
        out.writeParcelable(serverSubtitleTypeCategory, flags)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * unparcel the class.
     */
    companion object CREATOR :
        Parcelable.Creator<SubtitleTypeArgument> {
        override fun createFromParcel(parcel: Parcel): SubtitleTypeArgument {
            // valueOf throws if the stored name matches no constant.
            return SubtitleTypeArgument(
                parcel.readString()!!,
                parcel.readString()!!,
                SubtitleStyleType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readParcelable(SubtitleTypeArgument::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SubtitleTypeArgument?> {
            return arrayOfNulls(size)
        }
    }

}
