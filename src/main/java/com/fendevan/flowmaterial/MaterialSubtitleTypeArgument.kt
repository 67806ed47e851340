/*
 * Wraps a SubtitleType as a MaterialArgument that carries the same SUBTITLE type string as
 * MaterialSubtitleArgument, so the type string alone does not tell the two apart.
 */
package com.fendevan.flowmaterial

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.subtitle.SubtitleType

data class MaterialSubtitleTypeArgument(val subtitleType: SubtitleType) : MaterialArgument(MaterialType.SUBTITLE.type) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeParcelable(subtitleType, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MaterialSubtitleTypeArgument> {
        override fun createFromParcel(parcel: Parcel): MaterialSubtitleTypeArgument {
            // writeParcelable stores the class name before the fields, and readParcelable resolves
            // it with this class's loader; a null result makes the !! throw.
            return MaterialSubtitleTypeArgument(parcel.readParcelable(MaterialSubtitleTypeArgument::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<MaterialSubtitleTypeArgument?> {
            return arrayOfNulls(size)
        }
    }
}
