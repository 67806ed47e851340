/*
 * Holds one volume level and the section index it applies to, defaulting to level 1.0 at section
 * 0. It travels through a Parcel as an Int followed by a float.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

class WorkParamMusicVolume() : WorkParamInfo(), Parcelable {

    /**
     * 如果没有精细化分段音量调整在JSON中表现为空数组而非没有该字段
     * 该字段在原值的基础上会乘以[MediaLocalMusic.volume]得到最后的视频音量值
     */
    var progress = 1.0f

    /**
     * 起始点在本段时间中的分段索引，总段数个分段
     */
    var section = 0

    constructor(parcel: Parcel) : this() {
        section = parcel.readInt()
        progress = parcel.readFloat()
    }

    /**
     * Section is written first, the reverse of declaration order, and the Parcel constructor reads
     * in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(section)
        parcel.writeFloat(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkParamMusicVolume> {
        override fun createFromParcel(parcel: Parcel): WorkParamMusicVolume {
            return WorkParamMusicVolume(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamMusicVolume?> {
            return arrayOfNulls(size)
        }
    }
}
