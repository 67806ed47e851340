/*
 * Holds one style record in three forms: a Room table row, a Gson-mapped JSON object, and a
 * Parcelable passed between Android components. Room stores the three optional fonts as flattened
 * columns under their own prefixes. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order. Each nullable font, Boolean or Long is preceded by an int
 * flag, where 0 means null and 1 means a value follows.
 */
package com.fendevan.flowmaterial.database.lanrezo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Keep
@Entity
data class LanreZoStyle(
    @PrimaryKey
    @SerializedName("local_id")
    var localUniqueId: String,

    @SerializedName("unique_id")
    var uniqueId: String = "",

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("title_font")
    @Embedded(prefix = "title_font_")
    var titleFont: LanreZoStyleFont? = null,

    @SerializedName("subtitle_font")
    @Embedded(prefix = "subtitle_font_")
    var subtitleFont: LanreZoStyleFont? = null,

    @SerializedName("content_font")
    @Embedded(prefix = "content_font_")
    var contentFont: LanreZoStyleFont? = null,

    @SerializedName("color")
    var color: List<String>? = null,

    @SerializedName("is_default")
    var isDefaultStyle: Boolean? = false,

    var type: String? = "official",

    var userId: Long? = 0,
    @SerializedName("updated_at_ms")
    var updateTimestampMs: Long? = 0,

    var isUploadSuccess: Boolean? = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanreZoStyle> {
            // Reads each value in the order writeToParcel wrote it, and each flag read decides
            // whether the next value exists. For example, isDefaultStyle = false arrives as 1 then
            // 0 and becomes false, while null arrives as a single 0.
            override fun createFromParcel(parcel: Parcel) = LanreZoStyle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<LanreZoStyleFont>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<LanreZoStyleFont>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<LanreZoStyleFont>().createFromParcel(parcel),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<LanreZoStyle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localUniqueId)
        parcel.writeString(uniqueId)
        parcel.writeString(name)
        // When the flag is 1, the font writes its own fields right after it, and the font's
        // creator reads them back.
        if (titleFont == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titleFont!!.writeToParcel(parcel, flags)
        }
        if (subtitleFont == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtitleFont!!.writeToParcel(parcel, flags)
        }
        if (contentFont == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentFont!!.writeToParcel(parcel, flags)
        }
        // No flag is needed here because writeStringList encodes a null list itself, and
        // createStringArrayList turns it back into null.
        parcel.writeStringList(color)
        if (isDefaultStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefaultStyle == true) 1 else 0)
        }
        // writeString already handles null, so type gets no flag, like name.
        parcel.writeString(type)
        // Long fields use the flag too, so null and 0 stay distinct.
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId!!)
        }
        if (updateTimestampMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTimestampMs!!)
        }
        if (isUploadSuccess == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUploadSuccess == true) 1 else 0)
        }
    }

}
