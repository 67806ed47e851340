/*
 * Bundles the flags and the optional draft, selection, chain and extra-map data for showing
 * materials into a Parcel. writeToParcel and createFromParcel walk the same fixed field order;
 * each nullable object is preceded by an int presence flag, while the nullable strings rely on
 * writeString storing null itself.
 */
package com.fendevan.flowmaterial

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ShowMaterialArgument(
    val isReplace: Boolean,
    val homeShowFlag: Int,
    val selectedHomeFlag: Int,
    val elementShowFlag: Int,
    // save draft dir
    val draftSaveDir: String? = null,
    val selectMaterialUniqueId: String? = null,
    val materialChainArgument: MaterialChainArgument? = null,
    val extraMap: HashMap<String, Any?>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes in as an int, and reading treats any non-zero value as true.
        parcel.writeInt(if (isReplace) 1 else 0)
        parcel.writeInt(homeShowFlag)
        parcel.writeInt(selectedHomeFlag)
        parcel.writeInt(elementShowFlag)
        parcel.writeString(draftSaveDir)
        parcel.writeString(selectMaterialUniqueId)
        if (materialChainArgument == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The chain argument writes its fields inline after the flag and is read back through
            // the creator that parcelableCreator returns.
            materialChainArgument.writeToParcel(parcel, flags)
        }
        if (extraMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: a map {a=1} writes 1, 1, "a", then 1 with its type tag; an empty map writes
            // 1, 0 and comes back as an empty map rather than null.
            parcel.writeInt(extraMap.size)
            extraMap.forEach {
                parcel.writeString(it.key)
                // writeValue records a type tag with each value, so every value must be of a kind
                // Parcel can marshal, or the write throws.
                parcel.writeValue(it.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ShowMaterialArgument> {
        override fun createFromParcel(parcel: Parcel): ShowMaterialArgument {
            val isReplace = parcel.readInt() != 0
            val homeShowFlag = parcel.readInt()
            val selectedHomeFlag = parcel.readInt()
            // The fourth int is elementShowFlag; the local name differs, but the position matches
            // the writer.
            val showFlag = parcel.readInt()
            val draftSaveDir = parcel.readString()
            val selectMaterialUniqueId = parcel.readString()

            val materialChainArgument = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<MaterialChainArgument>().createFromParcel(parcel)
            }

            val map = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                HashMap<String, Any?>(size).apply {
                    for (i in 0 until size) {
                        val key = parcel.readString()
                        val value = parcel.readValue(ShowMaterialArgument::class.java.classLoader)
                        // Keys are stored as read, without a null check
                        (this as HashMap<String?, Any?>)[key] = value
                    }
                }
            }

            return ShowMaterialArgument(
                isReplace,
                homeShowFlag,
                selectedHomeFlag,
                showFlag,
                draftSaveDir,
                selectMaterialUniqueId,
                materialChainArgument,
                map
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ShowMaterialArgument>(size)
    }
}
