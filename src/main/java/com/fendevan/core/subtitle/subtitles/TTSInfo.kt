/*
 * TTSInfo holds the settings and generated audio details for one subtitle's TTS clip, and its
 * fields are marked with @ProjectData for project storage and parceled by hand. writeToParcel
 * writes the fields in a fixed order and puts a 0/1 presence flag before the nullable modelInfo
 * and params. TTSInfoParcelCreator reads them back in that same order, so any field added or moved
 * must change in both places.
 */
package com.fendevan.core.subtitle.subtitles

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.fendevan.data.project.ProjectData
import com.fendevan.data.project.field.TTSInfoAudioPathFieldAdapter

import java.io.Serializable
import java.util.LinkedHashMap

@Keep
@StabilityInferred(parameters = 0)
data class TTSInfo(
    @ProjectData
    var uuid: String? = null,

    @ProjectData
    var modelInfo: TTSModelInfo? = null,

    @ProjectData
    var voiceId: String? = "",

    @ProjectData
    var voiceName: String = "",

    @ProjectData(
        fieldAdapterClass = TTSInfoAudioPathFieldAdapter::class,
        serializedName = "audioFilePath",
    )
    var audioPath: String = "",

    @ProjectData
    var params: Map<String, Any?>? = null,

    @ProjectData
    var speed: Float = 1f,

    @ProjectData
    var start: Float = 0f,

    @ProjectData
    var length: Float = 0f,

    @ProjectData(serializedName = "sessionID")
    var sessionId: String? = null,

    ) : Parcelable, Serializable {

    /**
     * toLong truncates toward zero, so a length of 1.5 gives 1500000 and any fraction of a
     * microsecond is dropped.
     */
    val lengthUs: Long
        get() = (length * 1000000).toLong()

    val startUs: Long
        get() = (start * 1000000).toLong()

    /**
     * A voiceId of "" still passes, because only null fails the check; length must be strictly
     * positive.
     */
    fun isValid() = audioPath.isNotEmpty() && length > 0 && voiceId != null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uuid)
            // The flag tells the reader whether to call TTSModelInfo.CREATOR; without it, a null
            // modelInfo could not be told apart from the fields that follow.
            if (modelInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                modelInfo!!.writeToParcel(this, flags)
            }
            writeString(voiceId)
            writeString(voiceName)
            writeString(audioPath)

            // The map is written as a flag, then a count, then key/value pairs; writeValue throws
            // for value types that Parcel cannot marshal.
            if (this@TTSInfo.params == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(this@TTSInfo.params!!.size)
                this@TTSInfo.params!!.forEach {
                    writeString(it.key)
                    writeValue(it.value)
                }
            }
            writeFloat(speed)
            writeFloat(start)
            writeFloat(length)
            writeString(sessionId)
        }

    }

    override fun describeContents(): Int = 0

    class TTSInfoParcelCreator : Parcelable.Creator<TTSInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TTSInfo {
            // The reads below mirror writeToParcel step by step; Parcel keeps no field names, so a
            // mismatch shifts every later read.
            return TTSInfo().apply {
                uuid = parcel.readString()
                if (parcel.readInt() != 0) {
                    modelInfo = TTSModelInfo.CREATOR.createFromParcel(parcel)
                }
                voiceId = parcel.readString()
                // The !! holds because writeToParcel writes these two non-null properties, so null
                // never arrives here unless the parcel is out of step.
                voiceName = parcel.readString()!!
                audioPath = parcel.readString()!!
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // Keys are stored exactly as read from the parcel
                    params = LinkedHashMap<String?, Any?>(size).apply {
                        for (index in 0 until size) {
                            // LinkedHashMap keeps the written entry order; readValue uses this
                            // class's loader to rebuild Parcelable values.
                            put(parcel.readString(), parcel.readValue(TTSInfo::class.java.classLoader))
                        }
                    } as Map<String, Any?>
                }
                speed = parcel.readFloat()
                start = parcel.readFloat()
                length = parcel.readFloat()
                sessionId = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<out TTSInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TTSInfo> = TTSInfoParcelCreator()
    }
}
