/*
 * Parcelable argument pairing an AudioInfo with a duration limit and an add flag.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.AudioInfo

data class UseMusicDetailArgument(val audioInfo: AudioInfo, val maxAllowedDuration: Long, val isAdd: Boolean) :
    Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(audioInfo, flags)
        dest.writeLong(maxAllowedDuration)
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        dest.writeInt(if (isAdd) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<UseMusicDetailArgument> {
        override fun createFromParcel(source: Parcel): UseMusicDetailArgument {
            // Reads the nested AudioInfo, the long and the flag in write order; a null AudioInfo
            // throws at the !! instead of producing an argument.
            return UseMusicDetailArgument(
                    source.readParcelable<AudioInfo>(UseMusicDetailArgument::class.java.classLoader)!!,
                    source.readLong(),
                    source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UseMusicDetailArgument?> {
            return arrayOfNulls(size)
        }
    }
}
