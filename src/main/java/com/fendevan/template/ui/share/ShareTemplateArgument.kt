/*
 * Parcelable wrapper that lets a LocalTemplate travel as a screen argument: writeToParcel stores
 * only the template, and the creator reads it back.
 */
package com.fendevan.template.ui.share

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.template.component.model.LocalTemplate

data class ShareTemplateArgument(val localTemplate: LocalTemplate) : Parcelable {
    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(localTemplate, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareTemplateArgument> = ShareTemplateArgumentCreator()
    }

    class ShareTemplateArgumentCreator : Parcelable.Creator<ShareTemplateArgument> {
        override fun createFromParcel(parcel: Parcel): ShareTemplateArgument {
            // Reads the template with this class's loader, and the !! throws if the parcel held
            // null.
            return ShareTemplateArgument(parcel.readParcelable<LocalTemplate>(ShareTemplateArgument::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<ShareTemplateArgument?> {
            return arrayOfNulls(size)
        }
    }
}
