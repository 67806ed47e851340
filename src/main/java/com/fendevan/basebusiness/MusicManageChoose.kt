/*
 * Parcelable argument pairing a type and a duration limit with a chosen AudioInfo; the type and
 * the limit are passed up to MusicManageArgument.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.AudioInfo

data class MusicManageChoose(
        val type: Int,
        val maxAllowedDuration: Long,
        val audioInfo: AudioInfo
) : MusicManageArgument(type, maxAllowedDuration), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeLong(maxAllowedDuration)
        dest.writeParcelable(audioInfo, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<MusicManageChoose> {
        override fun createFromParcel(source: Parcel): MusicManageChoose {
            // Fields are read in write order: int, long, then the nested AudioInfo through this
            // class's class loader; a null AudioInfo fails when it reaches the constructor's
            // non-null parameter.
            return MusicManageChoose(source.readInt(), source.readLong(), source.readParcelable(MusicManageChoose::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<MusicManageChoose?> {
            return arrayOfNulls(size)
        }
    }
}
