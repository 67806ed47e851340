/*
 * Gson model for one aggregation category and its materials, made Parcelable by hand so it can
 * travel in a Bundle or Intent. writeToParcel and the creator must walk the fields in the same
 * order, because a Parcel is read back sequentially.
 */
package com.fendevan.flowmaterial.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaterialAggregationCategory(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("materials")
    val materials: List<Material> = listOf(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("unique_id")
    val uniqueId: String = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            writeInt(count)
            // The size is written before the items so the reader knows how many materials follow;
            // with two materials the stream is count, 2, both materials, then the three strings.
            val size = materials.size
            writeInt(size)
            materials.forEach {
                it.writeToParcel(out, flag)
            }
            writeString(name)
            writeString(type)
            writeString(uniqueId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MaterialAggregationCategory> = MaterialAggregationCategoryCreator()
    }

    class MaterialAggregationCategoryCreator: Parcelable.Creator<MaterialAggregationCategory> {
        override fun createFromParcel(parcel: Parcel): MaterialAggregationCategory {
            return parcel.run {
                val count = readInt()
                val size = readInt()
                // Each material is rebuilt by Material's own creator, so it must read exactly what
                // Material.writeToParcel wrote.
                val materials = ArrayList<Material>(size).apply {
                    repeat(size) {
                        add(Material.CREATOR.createFromParcel(parcel))
                    }
                }
                val name = readString()
                val type = readString()
                val uniqueId = readString()
                // readString can return null, so the three strings fall back to empty, matching
                // the constructor defaults.
                MaterialAggregationCategory(count, materials, name ?: "", type ?: "", uniqueId ?: "")
            }
        }

        override fun newArray(size: Int): Array<MaterialAggregationCategory?> {
            return arrayOfNulls(size)
        }
    }
}
