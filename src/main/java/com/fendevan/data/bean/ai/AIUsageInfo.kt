/*
 * Records what one AI use cost: the credits spent, the number of input images and the payment
 * type. It parcels them as a float, an int and a string in that fixed order. Only the image count
 * can be changed after creation.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.project.ProjectData

data class AIUsageInfo(
    //花费的credit
    @ProjectData
    val credits: Float,
    //使用的图片数量
    @ProjectData
    var inputImageNum: Int,
    //使用的paymentType
    @ProjectData
    val paymentType: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match createFromParcel; paymentType is non-null, so the reader's !!
        // holds.
        dest.writeFloat(credits)
        dest.writeInt(inputImageNum)
        dest.writeString(paymentType)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AIUsageInfo> =
            object : Parcelable.Creator<AIUsageInfo> {
                override fun createFromParcel(source: Parcel): AIUsageInfo {
                    return AIUsageInfo(
                        source.readFloat(),
                        source.readInt(),
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<AIUsageInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
