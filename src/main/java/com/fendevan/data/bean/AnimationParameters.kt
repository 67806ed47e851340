/*
 * Groups the optional in, out and loop animations of one item. The loop slot is stored under the
 * key "overallItem" for both ProjectData and Gson. In parcel form, each slot is written in the
 * order in, out, loop: a 1 followed by the item's fields, or a lone 0 when the slot is null.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.project.ProjectData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnimationParameters(
    @ProjectData var inItem: AnimationParameter? = null,
    @ProjectData var outItem: AnimationParameter? = null,
    @ProjectData(serializedName = "overallItem") @SerializedName("overallItem") var loopItem: AnimationParameter? = null
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets createFromParcel tell a null slot from a filled one. If the flags and
        // items are written or read out of order, every later read shifts.
        if (inItem == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            inItem?.writeToParcel(parcel, flags)
        }
        if (outItem == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            outItem?.writeToParcel(parcel, flags)
        }
        if (loopItem == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            loopItem?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnimationParameters> = object : Parcelable.Creator<AnimationParameters> {
            override fun createFromParcel(parcel: Parcel): AnimationParameters {
                // Kotlin evaluates these arguments left to right, so the reads consume the in, out
                // and loop slots in the order they were written. For example, with in null and out
                // set, the parcel holds 0, 1, type, interval, and then the loop flag.
                return AnimationParameters(
                    if (parcel.readInt() == 0) null else AnimationParameter.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AnimationParameter.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AnimationParameter.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AnimationParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
