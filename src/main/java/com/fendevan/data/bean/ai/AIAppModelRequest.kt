/*
 * Holds the request settings for one model call (path or url, HTTP method, content type, timeout,
 * polling interval and count, extra headers) and parcels them. writeToParcel and createFromParcel
 * keep the same field order, using an int flag for the nullable interval and header list, so the
 * two must change together.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class AIAppModelRequest(
    // 接口路径
    val path: String? = null,
    // 接口url
    var url: String? = null,
    // 接口方法
    val method: String = "",
    // 请求内容类型
    val contentType: String = "",
    // 接口超时时间
    val timeouts: Long = 60,
    // 轮询间隔
    val interval: Float? = 5f,
    // 最大轮询次数
    val maxCount: Int = 40,
    // 额外请求头
    val extraHeaderMap: List<ExtraData>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings go through writeString directly; only the Float and the list need explicit
     * presence flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(path)
        writeString(url)
        writeString(method)
        writeString(contentType)
        writeLong(timeouts)

        // A null Float cannot be passed to writeFloat, so a flag of 0 stands for null and 1 is
        // followed by the value.
        if (interval == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(interval)
        }

        writeInt(maxCount)

        // The header list is written as flag, size, then each ExtraData's own layout; an empty
        // list writes 1 then 0, which differs from null.
        if (extraHeaderMap == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(extraHeaderMap.size)
            for (data in extraHeaderMap) {
                data.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AIAppModelRequest> {
        override fun createFromParcel(parcel: Parcel): AIAppModelRequest = with(parcel) {
            val path = readString()
            val url = readString()
            // method and contentType are non-null in the constructor and always written, so they
            // are read as non-null.
            val method = readString()!!
            val contentType = readString()!!
            val timeouts = readLong()

            val interval = if (readInt() == 0) {
                null
            } else {
                readFloat()
            }
            val maxCount = readInt()

            // Rebuilds the header list by reading exactly the written count of ExtraData entries.
            val dataMap = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val list = mutableListOf<ExtraData>()
                for (i in 0 until size) {
                    list.add(ExtraData.CREATOR.createFromParcel(parcel))
                }
                list
            }

            AIAppModelRequest(
                path,
                url,
                method,
                contentType,
                timeouts,
                interval,
                maxCount,
                dataMap
            )
        }

        override fun newArray(size: Int): Array<AIAppModelRequest?> = arrayOfNulls(size)
    }
}
