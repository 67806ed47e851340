/*
 * Describes one local media file given to AI generation, with an optional crop rectangle, an
 * identifier and guide text, and writes these six fields to a Parcel in a fixed order. The create
 * helper builds an instance from just the path, the fixed flag and the crop, and leaves the
 * identifier and guide fields null. filePath and identifier are var, so they can change after
 * construction.
 */
package com.fendevan.data.bean.ai

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.data.project.ProjectData

@StabilityInferred(parameters = 0)
data class AIMediaInputFile(
    // 本地文件路径
    @ProjectData
    var filePath: String,
    // 标记是否为不可变
    @ProjectData
    val isFixed: Boolean = false,
    // 裁剪矩形
    @ProjectData
    val cropRectF: RectF? = null,
    // 唯一标识
    @ProjectData
    var identifier: String? = null,
    // 辅助提示信息
    @ProjectData
    val guideMessage: String? = null,
    @ProjectData
    val guideTitle: String? = null,
) : Parcelable {

    fun hasCropInfo(): Boolean {
        return cropRectF != null
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        // The Boolean is written as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isFixed) 1 else 0)
        // writeParcelable stores the class name before the rectangle, or a null marker when there
        // is none, so the reader has to pass a class loader.
        parcel.writeParcelable(cropRectF, flags)
        parcel.writeString(identifier)
        parcel.writeString(guideMessage)
        parcel.writeString(guideTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIMediaInputFile> = object : Parcelable.Creator<AIMediaInputFile> {
            override fun createFromParcel(parcel: Parcel): AIMediaInputFile {
                return AIMediaInputFile(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(AIMediaInputFile::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AIMediaInputFile?> {
                return arrayOfNulls(size)
            }
        }

        fun create(filePath: String, isFixed: Boolean = false, cropRectF: RectF? = null): AIMediaInputFile {
            val file = AIMediaInputFile(filePath, isFixed, cropRectF)
            return file
        }
    }
}
