/*
 * Carries a titled pair of good and bad content blocks, mapped from JSON through the Gson names
 * and passed between Android components as a Parcel. The parts are written in a fixed order: bad,
 * good, then title. CREATOR reads them in that same order, because Parcel fields carry no names
 * and any mismatch shifts every later read.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName

@Keep
@Stable
data class AIVendorAppUIGoodBadBody(
    @SerializedName("bad")
    val bad: AIVendorAppUIGoodBadBodyContent,
    @SerializedName("good")
    val good: AIVendorAppUIGoodBadBodyContent,
    @SerializedName("title")
    val title: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorAppUIGoodBadBody> {
            override fun createFromParcel(parcel: Parcel) = AIVendorAppUIGoodBadBody(
                bad = AIVendorAppUIGoodBadBodyContent.CREATOR.createFromParcel(parcel),
                good = AIVendorAppUIGoodBadBodyContent.CREATOR.createFromParcel(parcel),
                title = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AIVendorAppUIGoodBadBody?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        bad.writeToParcel(dest, flags)
        good.writeToParcel(dest, flags)
        dest.writeString(title)
    }
}
