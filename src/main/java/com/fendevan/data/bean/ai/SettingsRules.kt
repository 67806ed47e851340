/*
 * Groups two optional lists of rule items, invalid and order, and writes them into a Parcel by
 * hand as a flag, a count and the items, each item written by SettingsRuleIterm. The constructor
 * reads that sequence back, so invalid must stay before order on both sides.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SettingsRules(
    val invalid: List<SettingsRuleIterm>? = null,
    val order: List<SettingsRuleIterm>? = null,
) : Parcelable {
    // Each list is stored as a presence flag, then its size, then its items.
    constructor(parcel: Parcel) : this(
        invalid = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // The second readInt runs only when the flag is non-zero. For a list of two items the
            // stream is 1, 2, item, item, and each item reads its own fields from the shared
            // parcel in turn.
            SettingsRuleIterm.CREATOR.createFromParcel(parcel)
        },
        order = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            SettingsRuleIterm.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        invalid?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, flags)
            }
        } ?: let { parcel.writeInt(0) }
        order?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, flags)
            }
        } ?: let { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingsRules> {
        override fun createFromParcel(parcel: Parcel): SettingsRules {
            return SettingsRules(parcel)
        }

        override fun newArray(size: Int): Array<SettingsRules?> {
            return arrayOfNulls(size)
        }
    }
}
