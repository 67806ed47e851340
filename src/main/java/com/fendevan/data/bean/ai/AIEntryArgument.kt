/*
 * Bundles the arguments for entering the AI editor as a Parcelable passed under the EXTRA_AI_ENTRY
 * key: the video slice to apply to, a draft folder and how to return. writeToParcel and
 * createFromParcel use the same order: slice, folder, return mode.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.data.bean.VideoSlice

@Keep
@StabilityInferred(parameters = 0)
data class AIEntryArgument(
    val applyTarget: VideoSlice,
    val draftFolder: String,
    val returnMode: AIReturnMode = AIReturnMode.RETURN_TO_CALLER
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIEntryArgument> = object :Parcelable.Creator<AIEntryArgument> {
            override fun createFromParcel(parcel: Parcel): AIEntryArgument {
                // This class's loader lets the VideoSlice class be found, and the later !! relies
                // on a non-null slice having been written.
                val applyTarget = parcel.readParcelable<VideoSlice>(AIEntryArgument::class.java.classLoader)
                return AIEntryArgument(
                    applyTarget = applyTarget!!,
                    draftFolder = parcel.readString()!!,
                    returnMode = AIReturnMode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AIEntryArgument?> {
                return arrayOfNulls(size)
            }

        }
        const val EXTRA_AI_ENTRY ="extra_ai_editor_entry"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(applyTarget, flags)
        dest.writeString(draftFolder)
        dest.writeString(returnMode.name)
    }
}
