/*
 * Hand-written Parcelable for a TemplateTag that writes only the enum constant's name; the
 * companion is named CREATOR so Android can find the creator field.
 */
package com.fendevan.template.ui.manage

import android.os.Parcel
import android.os.Parcelable

data class Argument(val tag: TemplateTag) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Argument> {
        override fun createFromParcel(parcel: Parcel): Argument {
            // valueOf throws if the name matches no TemplateTag constant, and a null string fails
            // at !!.
            return Argument(TemplateTag.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Argument?> {
            return arrayOfNulls(size)
        }
    }
}
