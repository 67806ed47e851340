/*
 * Holds the text input of an AI history entry, with Gson field names for JSON and Parcelable
 * support for its four strings, which are written and read back in one fixed order.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TextInput(
    @SerializedName("type") override val type: String = "text",
    @SerializedName("text") val text: String = "",
    @SerializedName("voice_id") val voiceId: String = "",
    @SerializedName("language") val language: String = "",
) : AIHistoryInput() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeString(text)
            writeString(voiceId)
            writeString(language)
        }
    }

    override suspend fun delete() {}

    companion object CREATOR : Parcelable.Creator<TextInput> {
        override fun createFromParcel(source: Parcel): TextInput = with(source) {
            // The reads follow the order of writeToParcel. A null type falls back to "text", the
            // same as the constructor default, and any other null becomes an empty string.
            TextInput(readString() ?: "text", readString().orEmpty(), readString().orEmpty(), readString().orEmpty())
        }

        override fun newArray(size: Int): Array<TextInput?> = arrayOfNulls(size)
    }
}
