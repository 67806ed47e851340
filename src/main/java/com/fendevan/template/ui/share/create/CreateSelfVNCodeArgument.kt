/*
 * Carries a template, its CreateSelfVNCodeType, texts, cover, media and share URIs, a QR-code
 * argument, Authority flags and a ratio through a Parcel. writeToParcel and createFromParcel must
 * visit the fields in the same order, because a Parcel stores no field names.
 */
package com.fendevan.template.ui.share.create

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.fendevan.common.component.utils.ShareCreateUtils
import com.fendevan.template.component.model.LocalTemplate

data class CreateSelfVNCodeArgument(
    val template: LocalTemplate?,
    val type: CreateSelfVNCodeType,
    val title: String,
    val description: String,
    val coverUri: Uri?,
    val shareQRCodeArgument: ShareCreateUtils.ShareQRCodeArgument,
    val mediaUri: Uri?,
    val shareUri: Uri?,
    val authority: Authority,
    val ratio: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(template, flags)
        // The enum is written as its name string; on read, valueOf throws IllegalArgumentException
        // for a name with no matching constant.
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeParcelable(coverUri, flags)
        parcel.writeParcelable(shareQRCodeArgument, flags)
        parcel.writeParcelable(mediaUri, flags)
        parcel.writeParcelable(shareUri, flags)
        // Authority is written inline with no class header, so the reader must call
        // Authority.createFromParcel at exactly this position.
        authority.writeToParcel(parcel, flags)
        parcel.writeFloat(ratio)
    }


    companion object CREATOR : Parcelable.Creator<CreateSelfVNCodeArgument> {

        override fun createFromParcel(parcel: Parcel): CreateSelfVNCodeArgument {
            // Reads use this class's class loader to load nested Parcelable types; the !! on
            // title, description and shareQRCodeArgument throws if a null was written.
            return CreateSelfVNCodeArgument(
                template = parcel.readParcelable(CreateSelfVNCodeArgument::class.java.classLoader),
                type = CreateSelfVNCodeType.valueOf(parcel.readString()!!),
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                coverUri = parcel.readParcelable(CreateSelfVNCodeArgument::class.java.classLoader),
                shareQRCodeArgument = parcel.readParcelable(CreateSelfVNCodeArgument::class.java.classLoader)!!,
                mediaUri = parcel.readParcelable(CreateSelfVNCodeArgument::class.java.classLoader),
                shareUri = parcel.readParcelable(CreateSelfVNCodeArgument::class.java.classLoader),
                authority = Authority.createFromParcel(parcel),
                ratio = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<CreateSelfVNCodeArgument?> {
            return arrayOfNulls(size)
        }
    }

}
