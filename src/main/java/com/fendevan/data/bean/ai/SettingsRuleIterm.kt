/*
 * Pairs a source string with an optional list of target strings and moves them through a Parcel.
 * It writes source and then the list, and CREATOR reads them back in that same order.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SettingsRuleIterm(
    val source: String = "",
    val target: List<String>? = null,
) : Parcelable {
    /**
     * createStringArrayList gives back a null target when writeStringList was given null.
     */
    constructor(parcel: Parcel) : this(
        source = parcel.readString()!!,
        target = parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeStringList(target)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingsRuleIterm> {
        override fun createFromParcel(parcel: Parcel): SettingsRuleIterm {
            return SettingsRuleIterm(parcel)
        }

        override fun newArray(size: Int): Array<SettingsRuleIterm?> {
            return arrayOfNulls(size)
        }
    }
}
