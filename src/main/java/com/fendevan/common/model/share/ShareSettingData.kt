/*
 * Bundles the share rules with a token and its type, filled by Gson from JSON and passable through
 * an Android Parcel. The list is written as a count followed by each rule's own parcel form, then
 * the two strings. Creator reads the count, rebuilds that many rules through ShareRule.CREATOR,
 * and then reads the strings in the same order.
 */
package com.fendevan.common.model.share

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareSettingData(
    @SerializedName("rule")
    val shareRuleList: List<ShareRule> = listOf(),
    val token: String = "",
    @SerializedName("token_type")
    val tokenType: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(shareRuleList.size)
        shareRuleList.forEach { it.writeToParcel(out, flags) }
        out.writeString(token)
        out.writeString(tokenType)
    }

    class Creator : Parcelable.Creator<ShareSettingData> {
        override fun createFromParcel(parcel: Parcel): ShareSettingData {
            val size = parcel.readInt()
            val shareRuleList = ArrayList<ShareRule>(size)
            // An empty list was written as count 0, so repeat runs zero times and the token is
            // read next.
            repeat(size) {
                shareRuleList.add(ShareRule.CREATOR.createFromParcel(parcel))
            }
            val token = parcel.readString()!!
            val tokenType = parcel.readString()!!
            return ShareSettingData(shareRuleList, token, tokenType)
        }
        override fun newArray(size: Int): Array<ShareSettingData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareSettingData> = Creator()
    }
}
