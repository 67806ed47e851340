/*
 * Holds one page's cloud record, filled by Gson from snake_case JSON keys and passed between
 * Android components as a Parcel. The parcel layout is the id, then a cover flag with an optional
 * cover, then both timestamps, then a step flag with an optional step.
 */
package com.fendevan.common.model.cloud

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageDetail(
    @SerializedName("page_id")
    val uniqueId: String,
    val cover: PageCoverDetail? = null,
    @SerializedName("create_time_ms")
    val createTimeMs: Long = 0,
    @SerializedName("last_modified_time_ms")
    val lastModifiedTimeMs: Long = 0,
    val step: PageStepDetail? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side alone shifts
     * every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            // A 0 flag means no cover was written, so nothing more is read for it. Any other value
            // means the cover's own fields follow inline.
            if (it == 0) null else PageCoverDetail.CREATOR.createFromParcel(parcel)
        },
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt().let {
            if (it == 0) null else PageStepDetail.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqueId)
        // A presence int comes before each optional nested object: 1 followed by its fields, or 0
        // alone. This tells the reader whether to parse those fields.
        if (cover == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cover.writeToParcel(parcel, flags)
        }
        parcel.writeLong(createTimeMs)
        parcel.writeLong(lastModifiedTimeMs)
        if (step == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            step.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageDetail> {
        override fun createFromParcel(parcel: Parcel): PageDetail {
            return PageDetail(parcel)
        }

        override fun newArray(size: Int): Array<PageDetail?> {
            return arrayOfNulls(size)
        }
    }
}
