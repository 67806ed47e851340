/*
 * Carries a material list screen's settings across a Parcel by hand. writeToParcel writes the
 * fields in declaration order, and CREATOR reads them back in exactly that order, so adding or
 * moving a field means changing both sides together.
 */
package com.fendevan.flowmaterial.ui.list

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.fendevan.data.bean.material.MaterialCategoryChildren

data class MaterialListArgument(
    val requestKey: String,
    val isMaterialCategorySquare: Boolean,
    val normalImageScaleType: ImageView.ScaleType,
    val largeMargin: Boolean,
    val materialCategoryChildren: MaterialCategoryChildren?,
    val isRecentlyUsed: Boolean?,
    val topCategory: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requestKey)
        out.writeInt(if (isMaterialCategorySquare) 1 else 0)
        // The scale type travels as its enum name and is restored with valueOf, so the written
        // name must match a ScaleType constant.
        out.writeString(normalImageScaleType.name)
        out.writeInt(if (largeMargin) 1 else 0)
        // May be null; the reading side rebuilds it with this class's class loader.
        out.writeParcelable(materialCategoryChildren, flags)
        // A null flag is written as a single 0; otherwise a 1 marker followed by the value
        if (isRecentlyUsed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRecentlyUsed) 1 else 0)
        }
        // May be null; writeString and readString carry null through unchanged.
        out.writeString(topCategory)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaterialListArgument> = object : Parcelable.Creator<MaterialListArgument> {
            // Reads are positional, and each read consumes the next value, so this sequence
            // mirrors writeToParcel step by step. The two !! assume requestKey and the scale type
            // name were written non-null.
            override fun createFromParcel(parcel: Parcel): MaterialListArgument {
                return MaterialListArgument(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    ImageView.ScaleType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readParcelable(MaterialListArgument::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MaterialListArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
