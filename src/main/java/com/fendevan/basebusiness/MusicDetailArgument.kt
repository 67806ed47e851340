/*
 * Wraps one AudioInfo so it can travel in an Intent or Bundle, writing it as a nested Parcelable
 * and reading it back through Creator.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.AudioInfo

data class MusicDetailArgument(val audioInfo: AudioInfo) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(audioInfo, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<MusicDetailArgument> {
        override fun createFromParcel(source: Parcel): MusicDetailArgument {
            val parcelable = source.readParcelable<AudioInfo>(MusicDetailArgument::class.java.classLoader)
            // The AudioInfo is read with this class's class loader; a null read throws here
            // instead of building an argument.
            return MusicDetailArgument(parcelable!!)
        }

        override fun newArray(size: Int): Array<MusicDetailArgument?> {
            return arrayOfNulls(size)
        }
    }
}
