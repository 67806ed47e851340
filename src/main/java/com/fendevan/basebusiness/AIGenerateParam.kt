/*
 * Carries an AIResultInfo, a list of template images and a folder path through a Parcel.
 * writeToParcel and AIGenerateParamCreator use the same order: result info, image count, each
 * image, then folder path. Any change to one side needs the matching change on the other, or every
 * later field is misread.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.ai.AIResultInfo

data class AIGenerateParam(
    val aiResultInfo: AIResultInfo,
    val images: List<AITemplateGenerateImage>,
    val aiFolderPath: String
) : Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIGenerateParam> = AIGenerateParamCreator()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, i: Int)  = parcel.run {
        aiResultInfo.writeToParcel(this, i)
        // The count comes before the images so the reader knows how many AITemplateGenerateImage
        // records to read. For example, two images write 2 and then two path and flag pairs, while
        // an empty list writes only 0.
        writeInt(images.size)
        images.forEach {
            it.writeToParcel(this, i)
        }
        writeString(aiFolderPath)

    }

    override fun hashCode(): Int {
        var result = aiResultInfo.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + aiFolderPath.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AIGenerateParam) return false
        if (aiResultInfo != other.aiResultInfo) return false
        if (images != other.images) return false
        if (aiFolderPath != other.aiFolderPath) return false
        return true
    }

    class AIGenerateParamCreator : Parcelable.Creator<AIGenerateParam> {
        override fun createFromParcel(parcel: Parcel): AIGenerateParam {
            val aiResultInfo: AIResultInfo = AIResultInfo.CREATOR.createFromParcel(parcel)
            val imageSize: Int = parcel.readInt()
            val images: MutableList<AITemplateGenerateImage> = mutableListOf()
            (0 until imageSize).forEach {
                images.add(AITemplateGenerateImage.CREATOR.createFromParcel(parcel))
            }
            // The folder path is unwrapped with !!, so a parcel holding null in this slot throws a
            // NullPointerException instead of building a param.
            val aiFolderPath: String = parcel.readString()!!
            return AIGenerateParam(aiResultInfo, images, aiFolderPath)
        }

        override fun newArray(size: Int): Array<AIGenerateParam?> = arrayOfNulls(size)
    }

}
