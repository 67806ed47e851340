/*
 * Mirrors the input family for generated output: string tag constants, a shared Gson instance and
 * a two-pass, tag-first parse. Each subtype supplies a suspending `delete`.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
sealed class AIHistoryOutput : Parcelable {

    abstract val type: String

    fun toJsonString(): String {
        return gson.toJson(this)
    }

    abstract suspend fun delete()

    companion object {

        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"
        const val TYPE_AUDIO = "audio"
        const val TYPE_GREET = "greet"
        const val TYPE_VIDEO_CALL = "video_call"

        private val gson = Gson()

        // Reads the "type" field first, then deserializes into the matching subtype.
        fun parse(json: String): AIHistoryOutput? {
            if (json.isEmpty()) return null
            return try {
                // Only four tags dispatch here. TYPE_AUDIO has no branch, so JSON tagged "audio"
                // parses to null, as does any unlisted tag.
                when (gson.fromJson(json, BaseOutput::class.java).type) {
                    TYPE_VIDEO_CALL -> gson.fromJson(json, VideoCallOutput::class.java)
                    TYPE_GREET -> gson.fromJson(json, GreetOutput::class.java)
                    TYPE_IMAGE -> gson.fromJson(json, ImageOutput::class.java)
                    TYPE_VIDEO -> gson.fromJson(json, VideoOutput::class.java)
                    else -> null
                }
            } catch (e: Exception) {
                // Parse failures of either pass collapse to null.
                null
            }
        }
    }
}
