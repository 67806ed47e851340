/*
 * Carries one option of an AI model setting and flattens it into a Parcel and back: a category, a
 * localized title map, a value of any type, image details and an output file format. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order: category, title, value,
 * imageType, imageUrl, outputFileFormat. The nullable nested fields, category and title, are each
 * preceded by an int flag, 0 for null and 1 for present, so the reader knows whether data follows.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class AIAppModelSettingOption(
        val category: OptionCategory? = null,
        val title: HashMap<String, String>? = null,
        val value: Any? = null,
        val imageType: String? = null,
        val imageUrl: String? = null,
        val outputFileFormat: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag means nothing else is written for category, so the reader moves straight on to
        // the title flag.
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        }
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The title is written as a flag, an entry count, then a key and value string per
            // entry: {"en" to "Hi"} becomes 1, 1, "en", "Hi".
            dest.writeInt(title.size)
            title.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        // writeValue tags the value with its type so readValue can rebuild it, and it throws for
        // types a Parcel cannot write.
        dest.writeValue(value)
        dest.writeString(imageType)
        dest.writeString(imageUrl)
        dest.writeString(outputFileFormat)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIAppModelSettingOption> = object : Parcelable.Creator<AIAppModelSettingOption> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AIAppModelSettingOption {
                val category = if (parcel.readInt() == 0) {
                    null
                } else {
                    OptionCategory.CREATOR.createFromParcel(parcel)
                }
                val title = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The map is sized to the written count and filled with exactly that many
                    // pairs, and the cast only changes the declared nullability.
                    HashMap<String?, String?>(size).apply {
                        repeat(size) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as HashMap<String, String>
                }
                val value = parcel.readValue(AIAppModelSettingOption::class.java.classLoader)
                val imageType = parcel.readString()
                val imageUrl = parcel.readString()
                val outputFileFormat = parcel.readString()
                return AIAppModelSettingOption(category, title, value, imageType, imageUrl, outputFileFormat)
            }

            override fun newArray(size: Int): Array<AIAppModelSettingOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
