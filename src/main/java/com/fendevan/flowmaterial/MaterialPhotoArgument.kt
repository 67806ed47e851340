/*
 * Wraps a MaterialPhoto as a MaterialArgument tagged with the PHOTO type string, and parcels it
 * with no header of its own, by writing the photo's fields straight into the parcel and reading
 * them back through MaterialPhoto.CREATOR.
 */
package com.fendevan.flowmaterial

import android.os.Parcel
import android.os.Parcelable

data class MaterialPhotoArgument(val MaterialPhoto: MaterialPhoto) : MaterialArgument(MaterialType.PHOTO.type) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            MaterialPhoto.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MaterialPhotoArgument> {
        override fun createFromParcel(parcel: Parcel): MaterialPhotoArgument {
            return MaterialPhotoArgument(MaterialPhoto.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MaterialPhotoArgument?> {
            return arrayOfNulls(size)
        }
    }
}
