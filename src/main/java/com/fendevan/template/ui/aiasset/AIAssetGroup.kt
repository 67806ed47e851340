/*
 * Parcelable group of AI assets with an id and an optional video slice uuid. The list is written
 * as a count followed by each asset's own parcel form, and read back in the same order.
 */
package com.fendevan.template.ui.aiasset

import android.os.Parcel
import android.os.Parcelable

data class AIAssetGroup(
    val groupId: Int,
    val videoSliceUUID: String?,
    val assets: List<AIAsset>,
) : Parcelable {

    @Suppress("RedundantVisibilityModifier")
    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIAssetGroup> = AIAssetGroupCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(groupId)
        dest.writeString(videoSliceUUID)
        // The count goes first so createFromParcel knows how many assets to read; an empty list
        // writes just 0.
        dest.writeInt(assets.size)
        assets.forEach { asset ->
            asset.writeToParcel(dest, flags)
        }
    }

    class AIAssetGroupCreator : Parcelable.Creator<AIAssetGroup> {
        override fun createFromParcel(parcel: Parcel): AIAssetGroup {
            val groupId = parcel.readInt()
            val videoSliceUUID = parcel.readString()
            val size = parcel.readInt()
            val assets = ArrayList<AIAsset>(size).apply {
                repeat(size) {
                    // This reuses AIAsset's creator, which reads the same field order that
                    // AIAsset.writeToParcel wrote.
                    add(AIAsset.CREATOR.createFromParcel(parcel))
                }
            }
            return AIAssetGroup(groupId, videoSliceUUID, assets)
        }

        override fun newArray(size: Int): Array<AIAssetGroup?> = arrayOfNulls(size)
    }
}
