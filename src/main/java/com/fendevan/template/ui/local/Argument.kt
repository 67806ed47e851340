/*
 * Carries a source type, a list of creation types and a list of media infos as a Parcelable, for
 * use as screen arguments. writeToParcel writes each list as its size followed by its items, and
 * ArgumentCreator reads the values back in the same order.
 */
package com.fendevan.template.ui.local

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.template.component.model.TemplateMediaInfo

data class Argument(val sourceType: Int,
                    val creationTypes: List<Int>,
                    val mediaInfos: ArrayList<TemplateMediaInfo>) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must stay in step with createFromParcel. A change to one side alone shifts
     * every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sourceType)
        dest.writeInt(creationTypes.size)
        creationTypes.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(mediaInfos.size)
        mediaInfos.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class ArgumentCreator : Parcelable.Creator<Argument> {
        override fun newArray(size: Int): Array<Argument?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): Argument {
            val type = source.readInt()
            val countTypes = source.readInt()
            // A count of 0 gives an empty list. For example, a count of 2 followed by 4 and 7
            // gives [4, 7].
            val types = (0 until countTypes).map {
                source.readInt()
            }
            val mediaInfosSize = source.readInt()
            val mediaInfos = (0 until mediaInfosSize).map {
                TemplateMediaInfo.CREATOR.createFromParcel(source)
            }
            return Argument(type, types, ArrayList(mediaInfos))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Argument> = ArgumentCreator()
    }
}
