/*
 * Carries a draft summary and two event strings as a Parcelable so they can pass between Android
 * components. writeToParcel and ExportArgumentCreator form a pair that must keep the same field
 * order: brief, category, action. equals, hashCode and toString cover all three fields, as a data
 * class would.
 */
package com.fendevan.template

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.DraftBrief

class TemplateExportArgument(
        val draftBrief: DraftBrief,
        val exportEventCategory: String,
        val exportEventAction: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateExportArgument> = ExportArgumentCreator()
    }

    class ExportArgumentCreator : Parcelable.Creator<TemplateExportArgument> {

        override fun createFromParcel(parcel: Parcel): TemplateExportArgument {

            // Reads in the order writeToParcel wrote. Each !! throws NullPointerException if the
            // parcel holds null for that field, since the constructor accepts only non-null
            // values.
            val draftBrief = parcel.readParcelable<DraftBrief>(TemplateExportArgument::class.java.classLoader)!!
            val exportEventCategory = parcel.readString()!!
            val exportEventAction = parcel.readString()!!
            return TemplateExportArgument(draftBrief, exportEventCategory, exportEventAction)
        }

        /**
         * Parcelable needs this for typed array creation; every slot starts as null.
         */
        override fun newArray(size: Int): Array<TemplateExportArgument?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        // Zero means the contents hold no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeParcelable(draftBrief, flags)
        out.writeString(exportEventCategory)
        out.writeString(exportEventAction)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplateExportArgument) return false

        if (draftBrief != other.draftBrief) return false
        if (exportEventCategory != other.exportEventCategory) return false
        if (exportEventAction != other.exportEventAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = draftBrief.hashCode()
        // Uses a 31-multiplier combine over the same three fields as equals, so equal arguments
        // always give equal hashes.
        result = 31 * result + exportEventCategory.hashCode()
        result = 31 * result + exportEventAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "TemplateExportArgument(draftBrief=$draftBrief, exportEventCategory=$exportEventCategory, exportEventAction=$exportEventAction)"
    }
}
