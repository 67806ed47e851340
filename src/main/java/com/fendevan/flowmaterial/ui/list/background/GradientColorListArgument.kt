/*
 * Carries a list of gradient background colors between Android components through hand-written
 * Parcelable code. writeToParcel stores the list length followed by each color. The nested creator
 * reads that layout back in the same order to rebuild the list.
 */
package com.fendevan.flowmaterial.ui.list.background

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.BackgroundGradientColor

data class GradientColorListArgument(
    val backgroundGradientColors: List<BackgroundGradientColor>
): Parcelable {
    override fun describeContents() = 0

    /**
     * The count must be written first because createFromParcel reads it to learn how many entries
     * follow, so three colors are written as 3 and then three parcelables.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(backgroundGradientColors.size)
        backgroundGradientColors.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField @Suppress("UNUSED") // Using upper-case here to match the framework convention
        val CREATOR: Parcelable.Creator<GradientColorListArgument> = ArgumentCreator()

        class ArgumentCreator : Parcelable.Creator<GradientColorListArgument> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): GradientColorListArgument {
                val size = source.readInt()
                val backgroundGradientColors =
                    ArrayList<BackgroundGradientColor?>(size)

                // Each entry is read with this class's class loader so the parcelable color type
                // can be resolved while unmarshalling.
                for (i in 0 until size)
                    backgroundGradientColors.add(
                        source.readParcelable(GradientColorListArgument::class.java.classLoader))
                return GradientColorListArgument(
                    backgroundGradientColors = backgroundGradientColors as List<BackgroundGradientColor>
                )
            }
            // Gives the framework a typed array of the requested size, with every slot null.
            override fun newArray(size: Int): Array<GradientColorListArgument?> = arrayOfNulls(size)
        }
    }

}
