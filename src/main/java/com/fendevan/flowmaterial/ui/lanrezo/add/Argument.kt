/*
 * Parcels an optional style by writing a presence flag first: 0 for null, or 1 followed by the
 * style's own fields. The creator reads the flag back in the same order, so reading and writing
 * must stay in step.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle

data class Argument(
    val style: LanreZoStyle?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (style == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            style.writeToParcel(out, flags)
        }
    }

    class ArgumentCreator : Parcelable.Creator<Argument> {
        override fun createFromParcel(parcel: Parcel): Argument {
            return Argument(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Delegates to the style's creator, which reads back what style.writeToParcel
                    // wrote after the flag.
                    LanreZoStyle.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Argument?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = ArgumentCreator()
    }
}
