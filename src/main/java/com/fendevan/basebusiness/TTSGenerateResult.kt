/*
 * Turns a finished text-to-speech result into an Android Parcel and rebuilds it from one.
 * writeToParcel and CREATOR.createFromParcel must handle the ten properties in the same order. The
 * params map goes through writeMap/readMap, and the segment list goes through a typed list that
 * uses TTSGenerateSegment's CREATOR.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

/**
 * A finished text-to-speech generation as the TTS screen hands it to its caller: the kit and voice
 * it came from, the downloaded audio file, the request's parameters and the timed text segments.
 */
data class TTSGenerateResult(
    val vendorId: String,
    val revision: Int,
    val appId: String,
    val modelId: String,
    val voiceId: String,
    val voiceName: String,
    val audioPath: String,
    val params: Map<String, Any?>,
    val speed: Float,
    val segments: List<TTSGenerateSegment>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the parcel layout. createFromParcel reads the same values in the
     * same sequence, so any added, removed or reordered property must change both methods
     * together, or later reads pick up the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vendorId)
        dest.writeInt(revision)
        dest.writeString(appId)
        dest.writeString(modelId)
        dest.writeString(voiceId)
        dest.writeString(voiceName)
        dest.writeString(audioPath)
        // writeMap writes each value by its runtime type. A value of a type Parcel cannot write
        // makes this call throw.
        dest.writeMap(params)
        dest.writeFloat(speed)
        dest.writeTypedList(segments)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TTSGenerateResult> = object : Parcelable.Creator<TTSGenerateResult> {
            override fun createFromParcel(parcel: Parcel): TTSGenerateResult {
                // The !! turns a null string read from the parcel into a NullPointerException. A
                // parcel written by writeToParcel from these non-null properties holds no null
                // here.
                val vendorId = parcel.readString()!!
                val revision = parcel.readInt()
                val appId = parcel.readString()!!
                val modelId = parcel.readString()!!
                val voiceId = parcel.readString()!!
                val voiceName = parcel.readString()!!
                val audioPath = parcel.readString()!!
                val params = HashMap<String, Any?>()
                @Suppress("DEPRECATION")
                parcel.readMap(params, TTSGenerateResult::class.java.classLoader)
                val speed = parcel.readFloat()
                // The segments are read with TTSGenerateSegment.CREATOR, to match writeTypedList
                // in writeToParcel.
                val segments = parcel.createTypedArrayList(TTSGenerateSegment.CREATOR)!!
                return TTSGenerateResult(vendorId, revision, appId, modelId, voiceId, voiceName, audioPath, params, speed, segments)
            }

            override fun newArray(size: Int): Array<TTSGenerateResult?> = arrayOfNulls(size)
        }
    }
}
