/*
 * Models one vendor app entry that Gson fills from JSON and that Android components pass between
 * each other as a Parcelable. The display name comes from the localized nameMap when it yields
 * one, and otherwise from name. writeToParcel and CREATOR must keep the same field order: six
 * strings, then nameMap.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.core.MediaApplication
import com.fendevan.data.bean.NameMap
import com.google.gson.annotations.SerializedName

@Keep
data class AIVendorApp(
    @SerializedName("desc")
    val description: String = "",
    val id: String = "",
    val name: String = "",
    @SerializedName(alternate = ["thumbnailUrl"], value = "thumbnail_url")
    val thumbnailUrl: String = "",
    val workflow: String = "",
    val paymentType: String = "",
    @SerializedName("nameMap")
    val nameMap: NameMap? = null
) : Parcelable {

    /**
     * Looks the name up against the application context, so a null nameMap or a null lookup result
     * falls back to the raw name.
     */
    val showName: String
        get() = nameMap?.getName(MediaApplication.getApplication()) ?: name

    /**
     * This is an exact, case-sensitive match, so an empty or any other paymentType gives false.
     */
    val isPro: Boolean
        get() = paymentType == "pro"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(thumbnailUrl)
        dest.writeString(workflow)
        dest.writeString(paymentType)
        // Written as a nullable Parcelable so that an absent nameMap round-trips as null through
        // readParcelable.
        dest.writeParcelable(nameMap, flags)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIVendorApp> {
            // Reads the fields in write order; the non-null assertions hold because every string
            // field is a non-null String when written.
            override fun createFromParcel(parcel: Parcel): AIVendorApp = AIVendorApp(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(AIVendorApp::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<AIVendorApp?> = arrayOfNulls(size)
        }
    }
}
