/*
 * Holds one animation's type code and its length in seconds. It can be passed on as a Parcelable
 * or a Serializable. writeToParcel writes the type and then the interval, and CREATOR reads them
 * back in that same order, so the two must change together.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.project.ProjectData
import java.io.Serializable

/**
 * 同一类型的动画参数
 */
data class AnimationParameter(
    @ProjectData var type: Int = 0,  // 动画type
    @ProjectData var interval: Float = 0f  // 动画时长 单位：秒
) : Parcelable, Serializable {
    /**
     * Converts seconds to microseconds and truncates toward zero. For example, 0.6f gives 600000
     * and 0.1f gives 100000.
     */
    val intervalUs: Long get() = (interval * 1000000).toLong()

    fun isActiveWord() = type == 4 || type == 5

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeFloat(interval)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnimationParameter> = object : Parcelable.Creator<AnimationParameter> {
            override fun createFromParcel(parcel: Parcel): AnimationParameter {
                return AnimationParameter(parcel.readInt(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<AnimationParameter?> {
                return arrayOfNulls(size)
            }
        }
    }

}
