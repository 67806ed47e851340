/*
 * Describes one voice choice of an AI model and parcels it field by field: its character limit,
 * per-voice settings, supported languages, thumbnail, localized title, value and a preview. The
 * nested AIAppModelSetting, NameMap and VoicePreview objects write themselves inline with no null
 * flag. Each one's CREATOR must therefore consume exactly what its writeToParcel produced.
 * createFromParcel reads the fields in the order writeToParcel writes them.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.data.bean.NameMap
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class AIAppModelVoiceOption(
    @SerializedName( "maxChar")
    val maxChar: Int = 0,
    @SerializedName( "settings")
    val settings: List<AIAppModelSetting> = listOf(),
    @SerializedName( "supportedLanguages")
    val supportedLanguages: List<String> = listOf(),
    @SerializedName( "thumbnailUrl")
    val thumbnailUrl: String = "",
    @SerializedName( "title")
    val title: NameMap,
    @SerializedName( "value")
    val value: String = "",
    @SerializedName( "voicePreview")
    val voicePreview: VoicePreview = VoicePreview()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxChar)
        // The settings are written as a count followed by each element, so two settings give 2 and
        // then two setting blocks, and the reader loops exactly that many times.
        dest.writeInt(settings.size)
        settings.forEach { it.writeToParcel(dest, flags) }
        dest.writeStringList(supportedLanguages)
        dest.writeString(thumbnailUrl)
        title.writeToParcel(dest, flags)
        dest.writeString(value)
        voicePreview.writeToParcel(dest, flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIAppModelVoiceOption> = object : Parcelable.Creator<AIAppModelVoiceOption> {
            override fun createFromParcel(parcel: Parcel): AIAppModelVoiceOption {
                val maxChar = parcel.readInt()
                val settingsSize = parcel.readInt()
                val settings = ArrayList<AIAppModelSetting>(settingsSize)
                repeat(settingsSize) {
                    settings.add(AIAppModelSetting.CREATOR.createFromParcel(parcel))
                }
                // These !! calls hold because every String and list field is non-null, so
                // writeToParcel writes no null for them.
                val supportedLanguages = parcel.createStringArrayList()!!
                val thumbnailUrl = parcel.readString()!!
                val title = NameMap.CREATOR.createFromParcel(parcel)
                val value = parcel.readString()!!
                val voicePreview = VoicePreview.CREATOR.createFromParcel(parcel)

                return AIAppModelVoiceOption(maxChar, settings, supportedLanguages, thumbnailUrl, title, value, voicePreview)
            }

            override fun newArray(size: Int): Array<AIAppModelVoiceOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
