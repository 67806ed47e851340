/*
 * Parcelable record for one AI asset with optional guide text, written to and read from a Parcel
 * by hand one field at a time. It also picks a display colour from its assetId.
 */
package com.fendevan.template.ui.aiasset

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import com.fendevan.template.ui.aiasset.compose.AIAssetColors

data class AIAsset(
    val assetId: Int,
    val filePath: String,
    val identifier: String,
    val isSelected: Boolean,
    val guideline: String? = null,
    val guideTitle: String? = null,
) : Parcelable {

    @Suppress("RedundantVisibilityModifier")
    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIAsset> = AIAssetCreator()
    }

    val duration: Color
        get() {
            // Cycles four colours by assetId: 1, 5 and 9 give blue, 2 purple, 3 orange, 4 green. An
            // assetId of 0 gives -1 and falls to green.
            val mod = (assetId - 1) % 4
            return when (mod) {
                0 -> AIAssetColors.blueColor
                1 -> AIAssetColors.purpleColor
                2 -> AIAssetColors.orangeColor
                else -> AIAssetColors.greenColor
            }
        }

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel exactly, because Parcel reads are positional;
     * the boolean travels as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(assetId)
        dest.writeString(filePath)
        dest.writeString(identifier)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(guideline)
        dest.writeString(guideTitle)
    }

    class AIAssetCreator : Parcelable.Creator<AIAsset> {
        /**
         * filePath and identifier are asserted non-null, so a parcel holding null there throws;
         * the two guide strings may come back null.
         */
        override fun createFromParcel(parcel: Parcel): AIAsset =
            AIAsset(
                assetId = parcel.readInt(),
                filePath = parcel.readString()!!,
                identifier = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                guideline = parcel.readString(),
                guideTitle = parcel.readString(),
            )

        /**
         * Slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<AIAsset?> = arrayOfNulls(size)
    }
}
