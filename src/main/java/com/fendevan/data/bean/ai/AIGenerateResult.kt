/*
 * Carries the outcome of an AI generation (its kind, the output file paths and the result info)
 * and flattens it into a Parcel so it can be passed under EXTRA_AI_RESULT. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: the type name, then the path list, then the
 * info's own fields written inline.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class AIGenerateResult(
    // 结果类型
    val resultType: AIResultType = AIResultType.IMAGE,
    // 结果文件路径
    val paths: List<String> = emptyList(),
    // 结果信息
    val aiResultInfo: AIResultInfo
) : Parcelable {
    // 是否有结果
    fun hasValidResult(): Boolean {
        return paths.isNotEmpty()
    }

    /**
     * Requires a non-empty paths list, so check hasValidResult first; on an empty list first()
     * throws NoSuchElementException.
     */
    fun getFirstPath(): String {
        return paths.first()
    }

    fun isVideoResult(): Boolean {
        return resultType == AIResultType.VIDEO
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name and read back with valueOf, so renaming a constant breaks
        // parcels that hold the old name.
        parcel.writeString(resultType.name)
        parcel.writeStringList(paths)
        aiResultInfo.writeToParcel(parcel, flags)
    }

    companion object {
        const val EXTRA_AI_RESULT = "extra_ai_editor_result"

        @JvmField
        val CREATOR: Parcelable.Creator<AIGenerateResult> = object : Parcelable.Creator<AIGenerateResult> {
            override fun createFromParcel(parcel: Parcel): AIGenerateResult {
                return AIGenerateResult(
                    AIResultType.valueOf(parcel.readString()!!),
                    parcel.createStringArrayList()!!,
                    AIResultInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AIGenerateResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
