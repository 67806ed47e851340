/*
 * Parcels a template's creation type, id, uuid, price and nested author. Each nullable number and
 * the author are preceded by an int flag: 0 means absent with no value following, and 1 means the
 * value comes next. createFromParcel reads the same sequence, so any reordered or added field must
 * change in both places.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TemplateInfo(
    var creationType: Int? = null,
    var id: Int? = null,
    var uuid: String? = null,
    var price: Double? = null,
    var author: TemplateAuthorInfo? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TemplateInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateInfo {
            // Arguments are evaluated in order, so each flag is consumed immediately before the
            // value it guards.
            return TemplateInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else TemplateAuthorInfo.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<TemplateInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (creationType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(creationType!!)
        }
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        out.writeString(uuid)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(price!!)
        }
        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            author!!.writeToParcel(out, flags)
        }
    }
}
