/*
 * Wraps a stored AI history record with display data and generation progress, and makes it
 * Parcelable by hand. The status is a plain string, read through the isFailed and isGenerating
 * flags. The parcel writer and CREATOR must keep the same field order.
 */
package com.fendevan.ai.ui.tab

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIMediaItem

data class HistoryItem(
    val aiHistory: AIHistory,
    val savePath: String = "",
    val showHeader: String = "",
    var width: Int = 0,
    var height: Int = 0,
    val status: String = "completed",  // generating, completed, failed
    val progress: Int = 0,  // 进度
    val prompt: String = "",  // 提示词
    val isRetrying: Boolean = false
):Parcelable{
    val isFailed: Boolean
        get() = status == "failed"

    val isGenerating: Boolean
        get() = status == "generating"

    fun toUiModel(): AIMediaItem {
        return AIMediaItem(savePath)
    }

    /**
     * Writes the nested history first, then the fields in declaration order. createFromParcel
     * reads them back in exactly this order, so any change must be made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        aiHistory.writeToParcel(parcel, flags)
        parcel.writeString(savePath)
        parcel.writeString(showHeader)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(status)
        parcel.writeInt(progress)
        parcel.writeString(prompt)
        // The Boolean is stored as an int, 1 for true and 0 for false, and is read back as any
        // non-zero value.
        parcel.writeInt(if (isRetrying) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryItem> {
        override fun createFromParcel(parcel: Parcel): HistoryItem {
            return HistoryItem(
                AIHistory.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
