/*
 * Wraps a single AIGenerateParam as a Parcelable argument. Both writing and reading delegate
 * entirely to AIGenerateParam's own parcel layout, so this class has no layout of its own to keep
 * in step.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

data class AIGenerateArgument(
    val params: AIGenerateParam
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIGenerateArgument> = AIGenerateArgumentCreator()
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * No fields of its own are written, so the parcel holds exactly what AIGenerateParam writes,
     * and createFromParcel reads it back through AIGenerateParam.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, i: Int)  = parcel.run {
        params.writeToParcel(parcel, i)
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AIGenerateArgument) return false
        if (params != other.params) return false
        return true
    }

    class AIGenerateArgumentCreator : Parcelable.Creator<AIGenerateArgument> {
        override fun createFromParcel(parcel: Parcel): AIGenerateArgument {
            val params = AIGenerateParam.CREATOR.createFromParcel(parcel)
            return AIGenerateArgument(params)
        }

        override fun newArray(size: Int): Array<AIGenerateArgument?> = arrayOfNulls(size)
    }

}
