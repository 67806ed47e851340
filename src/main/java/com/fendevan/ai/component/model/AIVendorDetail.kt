/*
 * Holds one vendor's details as Gson fills them from JSON, with the SerializedName keys mapping
 * snake_case fields and defaults of empty strings, zeros and UN_INSTALL for absent keys. The same
 * object crosses Android component boundaries as a Parcel: writeToParcel flattens every field and
 * CREATOR rebuilds it. Reading must follow the exact order and types of writing, so adding,
 * removing or reordering a field means changing both methods together. Nested apps are written and
 * read through AIVendorApp's own parcel code.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing the class and its fields, which Gson's
 * reflection-based field matching depends on.
 */
@Keep
data class AIVendorDetail constructor(
    val id: String = "",
    val name: String = "",
    val rate: Float = 0.0f,
    val reviewers: Long = 0L,
    val icon: String = "",
    val thumbnail: String = "",
    val apps: List<AIVendorApp> = emptyList(),
    @SerializedName("sub_title")
    val subTitle: String = "",
    @SerializedName("desc")
    val description: String = "",
    @SerializedName("user_count")
    val userCount: Long = 0L,
    @SerializedName("usage_count")
    val usageCount: Long = 0L,
    @SerializedName("rate_1_percentage")
    val rate1Percentage: Float = 0.0f,
    @SerializedName("rate_2_percentage")
    val rate2Percentage: Float = 0.0f,
    @SerializedName("rate_3_percentage")
    val rate3Percentage: Float = 0.0f,
    @SerializedName("rate_4_percentage")
    val rate4Percentage: Float = 0.0f,
    @SerializedName("rate_5_percentage")
    val rate5Percentage: Float = 0.0f,
    @SerializedName("config_file_md5")
    val downloadFileMd5: String = "",
    @SerializedName("config_file_url")
    val downloadFileUrl: String = "",
    @SerializedName("reference_url")
    val referenceUrl: String = "",
    @SerializedName("revision")
    val version: Int = 0,
    @SerializedName("validation_method")
    val validationMethod: String = "",
    @SerializedName("bg_color")
    val backgroundColor: String = "",
    val information: String = "",
    val status: AIVendorDownloadStatus = AIVendorDownloadStatus.UN_INSTALL
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeFloat(rate)
        dest.writeLong(reviewers)
        dest.writeString(icon)
        dest.writeString(thumbnail)
        // The count goes first so the reader knows how many app records follow, e.g. two apps
        // write 2 and then two records.
        dest.writeInt(apps.size)
        apps.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(subTitle)
        dest.writeString(description)
        dest.writeLong(userCount)
        dest.writeLong(usageCount)
        dest.writeFloat(rate1Percentage)
        dest.writeFloat(rate2Percentage)
        dest.writeFloat(rate3Percentage)
        dest.writeFloat(rate4Percentage)
        dest.writeFloat(rate5Percentage)
        dest.writeString(downloadFileMd5)
        dest.writeString(downloadFileUrl)
        dest.writeString(referenceUrl)
        dest.writeInt(version)
        dest.writeString(validationMethod)
        dest.writeString(backgroundColor)
        dest.writeString(information)
        // The status travels as its constant name, so renaming an enum constant breaks parcels
        // written with the old name.
        dest.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIVendorDetail> = object : Parcelable.Creator<AIVendorDetail> {
            // Values are passed by position in constructor order, which matches the write order; a
            // null string where one was expected throws at the !! check.
            override fun createFromParcel(parcel: Parcel): AIVendorDetail = AIVendorDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<AIVendorApp>().apply {
                    // Reads the count written before the apps, then that many AIVendorApp records;
                    // a count of zero yields an empty list.
                    val len = parcel.readInt()
                    for (i in 0 until len) {
                        // Each app consumes its own bytes from the shared parcel, leaving the
                        // position at the subTitle string.
                        add(AIVendorApp.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                AIVendorDownloadStatus.valueOf(parcel.readString()!!)
            )

            // Arrays start filled with nulls for the framework to populate.
            override fun newArray(size: Int): Array<AIVendorDetail?> = arrayOfNulls(size)
        }
    }
}
