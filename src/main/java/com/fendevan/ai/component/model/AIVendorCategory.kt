/*
 * Holds a category's optional name map and its list of apps, and lets it cross Android component
 * boundaries as a Parcelable. The parcel holds the name map, then the app count, then each app,
 * and reading must follow that same order.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.bean.NameMap
import com.google.gson.annotations.SerializedName

@Keep
data class AIVendorCategory(
    @SerializedName("nameMap")
    val nameMap: NameMap? = null,
    val apps: List<AIVendorApp> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nameMap, flags)
        parcel.writeInt(apps.size)
        // Apps are written without class info, so reading must call AIVendorApp.CREATOR directly,
        // as done below.
        apps.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AIVendorCategory> {
        override fun createFromParcel(source: Parcel): AIVendorCategory {
            val nameMap = source.readParcelable<NameMap>(AIVendorCategory::class.java.classLoader)
            // Apps are written as a count followed by each app's own parcel data
            val count = source.readInt()
            // For an empty list the count is 0, so the loop is skipped and the category gets an
            // empty list.
            val apps = ArrayList<AIVendorApp>(count)
            for (i in 0 until count) {
                apps.add(AIVendorApp.CREATOR.createFromParcel(source))
            }
            return AIVendorCategory(nameMap, apps)
        }

        override fun newArray(size: Int): Array<AIVendorCategory?> {
            return arrayOfNulls(size)
        }
    }
}
