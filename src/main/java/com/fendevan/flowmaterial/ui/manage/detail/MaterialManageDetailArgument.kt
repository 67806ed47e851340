/*
 * Parcelable argument for the material manage detail screen. It carries a category child and a
 * flag that opens the screen in favorite select mode, and the write and read order must match.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.material.MaterialCategoryChildren

data class MaterialManageDetailArgument constructor(
    val materialCategoryChildren: MaterialCategoryChildren,
    val favorateDefaultSelectMode: Boolean = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(materialCategoryChildren, flags)
        // The flag is stored as an int after the category: 1 for true, 0 for false.
        if(favorateDefaultSelectMode) {
            out.writeInt(1)
        } else {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MaterialManageDetailArgument> = object :
            Parcelable.Creator<MaterialManageDetailArgument> {
            override fun createFromParcel(parcel: Parcel): MaterialManageDetailArgument {
                return MaterialManageDetailArgument(
                    parcel.readParcelable(MaterialManageDetailArgument::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MaterialManageDetailArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
