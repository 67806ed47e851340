/*
 * A Parcelable argument carrying a dallaTorId, the template images and a folder path. The parcel
 * order is dallaTorId, image count, each image, then folder path, and
 * AITemplateGenerateArgumentCreator reads the fields back in that same order.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

data class AITemplateGenerateArgument(
    val dallaTorId: String,
    val images: List<AITemplateGenerateImage>,
    val aiFolderPath: String
) : Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AITemplateGenerateArgument> = AITemplateGenerateArgumentCreator()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, i: Int)  = parcel.run {
        writeString(dallaTorId)
        // Writing the size first lets the creator loop exactly that many times. With zero images
        // only 0 is written, and the loop reads nothing.
        writeInt(images.size)
        images.forEach {
            it.writeToParcel(this, i)
        }
        writeString(aiFolderPath)
    }

    /**
     * The hash mixes the three fields with multiplier 31, and equals compares the same three
     * fields, so equal arguments always hash alike.
     */
    override fun hashCode(): Int {
        var result = dallaTorId.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + aiFolderPath.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AITemplateGenerateArgument) return false
        if (dallaTorId != other.dallaTorId) return false
        if (images != other.images) return false
        if (aiFolderPath != other.aiFolderPath) return false
        return true
    }

    class AITemplateGenerateArgumentCreator : Parcelable.Creator<AITemplateGenerateArgument> {
        override fun createFromParcel(parcel: Parcel): AITemplateGenerateArgument {
            // Both strings are unwrapped with !!, so a parcel holding null in either slot fails
            // with a NullPointerException.
            val dallaTorId = parcel.readString()!!
            val imageSize = parcel.readInt()
            val images: MutableList<AITemplateGenerateImage> = mutableListOf()
            (0 until imageSize).forEach {
                images.add(AITemplateGenerateImage.CREATOR.createFromParcel(parcel))
            }
            val aiFolderPath: String = parcel.readString()!!
            return AITemplateGenerateArgument(dallaTorId, images, aiFolderPath)
        }

        override fun newArray(size: Int): Array<AITemplateGenerateArgument?> = arrayOfNulls(size)
    }

}
