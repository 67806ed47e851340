/*
 * Carries a list of texts to the text-to-speech screen as a Parcelable: writing stores the list
 * with writeStringList and the CREATOR rebuilds it with createStringArrayList, so order is kept.
 */
package com.fendevan.ai.ui.tts

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TextToSpeechArgument(val texts: List<String>) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(texts)
    }

    class ArgumentCreator : Parcelable.Creator<TextToSpeechArgument> {
        override fun createFromParcel(source: Parcel): TextToSpeechArgument {
            return TextToSpeechArgument(source.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<out TextToSpeechArgument?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Equality and hashCode follow the list contents in order, so [a, b] and [b, a] differ while
     * two separate copies of [a, b] are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextToSpeechArgument) {
            return false
        }
        return texts == other.texts
    }

    override fun toString(): String {
        return "TextToSpeechArgument(texts=$texts)"
    }

    override fun hashCode(): Int {
        return texts.hashCode()
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable lookup expects
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextToSpeechArgument> = ArgumentCreator()
    }
}
