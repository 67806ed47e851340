/*
 * Models the input half of a history record as a sealed family of Parcelable types, each tagged by
 * a string `type`. Records are written as JSON with one shared Gson instance and read back by a
 * two-pass parse that reads the tag first. Each subtype supplies a suspending `delete` for its own
 * media.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
sealed class AIHistoryInput : Parcelable {

    abstract val type: String

    /**
     * Gson serializes the runtime subtype's fields, so the `type` tag that `parse` dispatches on
     * lands in the JSON.
     */
    fun toJsonString(): String {
        return gson.toJson(this)
    }

    abstract suspend fun delete()

    companion object {

        const val TYPE_TEXT = "text"
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"
        const val TYPE_NONE = "none"
        const val TYPE_AUDIO = "audio"

        private val gson = Gson()

        // Reads the "type" field first, then deserializes into the matching subtype.
        fun parse(json: String): AIHistoryInput? {
            // Empty input returns null without calling Gson.
            if (json.isEmpty()) return null
            return try {
                // The first pass reads into BaseInput only to get the tag, and an unknown tag
                // gives null. For example, {"type":"audio","audio_path":"a.m4a"} is parsed a
                // second time as AudioInput.
                when (gson.fromJson(json, BaseInput::class.java).type) {
                    // "none" returns the NoInput object directly, with no second parse.
                    TYPE_NONE -> NoInput
                    TYPE_TEXT -> gson.fromJson(json, TextInput::class.java)
                    TYPE_AUDIO -> gson.fromJson(json, AudioInput::class.java)
                    TYPE_IMAGE -> gson.fromJson(json, ImageInput::class.java)
                    TYPE_VIDEO -> gson.fromJson(json, VideoInput::class.java)
                    else -> null
                }
            } catch (e: Exception) {
                // Malformed JSON or mismatched field types yield null instead of an exception
                // reaching the caller.
                null
            }
        }
    }
}
