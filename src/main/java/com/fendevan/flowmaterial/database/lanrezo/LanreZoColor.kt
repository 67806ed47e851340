/*
 * A Room entity and Gson model for a named list of color strings, keyed by uniqueId, that can also
 * be passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * write and read the fields in the same order: the two strings, then the string list, then each
 * nullable Long as a presence flag followed by its value.
 */
package com.fendevan.flowmaterial.database.lanrezo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity
data class LanreZoColor(
    @SerializedName("unique_id")
    @PrimaryKey
    val uniqueId: String = "",
    var name: String = "",
    @SerializedName("color")
    val colorList: List<String>? = null,
    var userId: Long? = 0,
    @SerializedName("updated_at_ms")
    var updateTimestampMs: Long? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(uniqueId)
        out.writeString(name)
        out.writeStringList(colorList)
        // A flag of 1 followed by the value marks a non-null field. For example, userId 42 writes
        // 1 then 42, while null writes only 0.
        userId?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        updateTimestampMs?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<LanreZoColor> {
        override fun createFromParcel(parcel: Parcel): LanreZoColor {
            return LanreZoColor(
                uniqueId = parcel.readString()!!,
                name = parcel.readString()!!,
                colorList = parcel.createStringArrayList(),
                userId = parcel.run { if (readInt() == 0) null else readLong() },
                updateTimestampMs = parcel.run { if (readInt() == 0) null else readLong() }
            )
        }

        override fun newArray(i: Int): Array<LanreZoColor?> {
            return arrayOfNulls(i)
        }
    }

}
