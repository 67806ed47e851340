/*
 * Moves a setting between Android components as a Parcel and exposes three flags derived from its
 * fields. writeToParcel writes strings directly, the three text maps through writeMap, each option
 * list as a count followed by its items, the nullable numbers and flags through writeValue, and
 * the two plain booleans as 1 or 0. CREATOR reads them back in the same order through readMap and
 * the option classes' own creators. Only checked can change after construction.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.ai.request.model.UXWidget

/**
 * One configurable parameter of an AI app model: the widget that edits it (uxWidget), the request
 * parameter it fills (paramName, typed by paramType), its localized texts and its limits. The
 * parcel layout is written by hand; writeToParcel and createFromParcel keep the same field order.
 */
@Keep
data class AIAppModelSetting(
    val id: String = "",
    val paramName: String = "",
    val paramType: String = "",
    val uxWidget: String = "",
    val title: HashMap<String, String>? = null,
    val help: HashMap<String, String>? = null,
    val placeholder: HashMap<String, String>? = null,
    val options: List<AIAppModelSettingOption> = listOf(),
    val voiceOptions: List<AIAppModelVoiceOption> = listOf(),
    val defaultValue: String = "",
    val min: String? = null,
    val max: String? = null,
    val step: String? = null,
    val unit: String = "",
    val showStop: Boolean? = null,
    val minLength: Int? = null,
    val maxLength: Int? = null,
    val required: Boolean? = null,
    val topMargin: Int? = null,
    val supportAdjust: Boolean = true,
    // AISettingStatus.status: normal, disabled or hide
    val status: String = AISettingStatus.Normal.status,
    var checked: Boolean = false
) : Parcelable {
    /**
     * Only the disabled status counts here; the normal status and any other status give false.
     */
    val isDisabled: Boolean
        get() = status == AISettingStatus.Disabled.status

    /**
     * Whether the setting's value goes into the generate request: a section title only labels the
     * settings below it and carries no value.
     */
    val isRequestParams: Boolean
        get() = uxWidget != UXWidget.TextView.widget

    val isChecked: Boolean
        get() = checked

    override fun describeContents(): Int = 0

    /**
     * The parcel carries no field names, so any change to the order or kind of a write here must
     * be made the same way in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(paramName)
        dest.writeString(paramType)
        dest.writeString(uxWidget)
        writeMap(dest, title)
        writeMap(dest, help)
        writeMap(dest, placeholder)
        // The count comes first so the reader knows how many items to create; each item then
        // writes its own fields.
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(voiceOptions.size)
        voiceOptions.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(defaultValue)
        dest.writeString(min)
        dest.writeString(max)
        dest.writeString(step)
        dest.writeString(unit)
        // writeValue tags each value with its type, so a null survives the round trip, unlike the
        // writeInt used for supportAdjust and checked.
        dest.writeValue(showStop)
        dest.writeValue(minLength)
        dest.writeValue(maxLength)
        dest.writeValue(required)
        dest.writeValue(topMargin)
        dest.writeInt(if (supportAdjust) 1 else 0)
        dest.writeString(status)
        dest.writeInt(if (checked) 1 else 0)
    }

    companion object {
        // A null map is written as -1, otherwise its size and then its key and value pairs.
        private fun writeMap(dest: Parcel, map: HashMap<String, String>?) {
            if (map == null) {
                dest.writeInt(-1)
                return
            }
            dest.writeInt(map.size)
            map.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }

        /**
         * Reads what writeMap wrote: a negative count gives null, zero gives an empty map, and
         * otherwise that many key and value pairs are read. A null key or value read back becomes
         * an empty string.
         */
        private fun readMap(parcel: Parcel): HashMap<String, String>? {
            val size = parcel.readInt()
            if (size < 0) return null
            val map = HashMap<String, String>(size)
            repeat(size) { map[parcel.readString() ?: ""] = parcel.readString() ?: "" }
            return map
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AIAppModelSetting> = object : Parcelable.Creator<AIAppModelSetting> {
            override fun createFromParcel(parcel: Parcel): AIAppModelSetting {
                // readValue needs a class loader, so the one of this class is used, and each
                // result is cast back to the nullable type that writeValue was given.
                val loader = AIAppModelSetting::class.java.classLoader
                return AIAppModelSetting(
                    id = parcel.readString() ?: "",
                    paramName = parcel.readString() ?: "",
                    paramType = parcel.readString() ?: "",
                    uxWidget = parcel.readString() ?: "",
                    title = readMap(parcel),
                    help = readMap(parcel),
                    placeholder = readMap(parcel),
                    options = List(parcel.readInt()) { AIAppModelSettingOption.CREATOR.createFromParcel(parcel) },
                    voiceOptions = List(parcel.readInt()) { AIAppModelVoiceOption.CREATOR.createFromParcel(parcel) },
                    defaultValue = parcel.readString() ?: "",
                    min = parcel.readString(),
                    max = parcel.readString(),
                    step = parcel.readString(),
                    unit = parcel.readString() ?: "",
                    showStop = parcel.readValue(loader) as Boolean?,
                    minLength = parcel.readValue(loader) as Int?,
                    maxLength = parcel.readValue(loader) as Int?,
                    required = parcel.readValue(loader) as Boolean?,
                    topMargin = parcel.readValue(loader) as Int?,
                    supportAdjust = parcel.readInt() == 1,
                    status = parcel.readString() ?: AISettingStatus.Normal.status,
                    checked = parcel.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<AIAppModelSetting?> = arrayOfNulls(size)
        }
    }
}
