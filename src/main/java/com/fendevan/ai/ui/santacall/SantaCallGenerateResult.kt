/*
 * Holds the result of a Santa Call generation and carries it between Android components through a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: six
 * scalar fields, then a count-prefixed list of audio segments, then a count-prefixed params map,
 * then the redeem source info. A change to one side must be matched on the other, or every later
 * field is read from the wrong position.
 */
package com.fendevan.ai.ui.santacall

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.ai.ui.base.RedeemSourceInfo
import kotlinx.parcelize.parcelableCreator

/**
 * Santa Call 生成结果
 */
data class SantaCallGenerateResult(
    val vendorId: String,
    val revision: Int,
    val appId: String,
    val modelId: String,
    val videoPath: String,
    val videoUrl: String,
    val audioSegments: List<SantaCallAudioSegment>,
    val params: HashMap<String, Any>,
    val redeemSourceInfo: RedeemSourceInfo
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SantaCallGenerateResult> =
            object : Parcelable.Creator<SantaCallGenerateResult> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): SantaCallGenerateResult {
                    // readString()!! throws a NullPointerException if the parcel holds null at
                    // this position.
                    val vendorId = parcel.readString()!!
                    val revision = parcel.readInt()
                    val appId = parcel.readString()!!
                    val modelId = parcel.readString()!!
                    val videoPath = parcel.readString()!!
                    val videoUrl = parcel.readString()!!
                    // The count written before the segments tells the loop how many segment
                    // records follow; a count of 3 means exactly three records are read before the
                    // params size.
                    val audioSegmentCount = parcel.readInt()
                    val audioSegments = ArrayList<SantaCallAudioSegment>(audioSegmentCount)
                    repeat(audioSegmentCount) {
                        // Each segment is rebuilt by the creator from parcelableCreator, which
                        // must read the same bytes that segment.writeToParcel wrote.
                        audioSegments.add(parcelableCreator<SantaCallAudioSegment>().createFromParcel(parcel))
                    }
                    val paramsSize = parcel.readInt()
                    // Keys and values are stored as read, without null checks
                    val params = HashMap<String?, Any?>(paramsSize)
                    repeat(paramsSize) {
                        val key = parcel.readString()
                        // readValue needs a class loader to rebuild custom value types, and this
                        // class's loader is passed.
                        val value = parcel.readValue(SantaCallGenerateResult::class.java.classLoader)
                        params[key] = value
                    }
                    val redeemSourceInfo = RedeemSourceInfo.CREATOR.createFromParcel(parcel)
                    // The cast to HashMap<String, Any> only changes the static type; no entry is
                    // checked at this point.
                    return SantaCallGenerateResult(
                        vendorId, revision, appId, modelId, videoPath, videoUrl, audioSegments,
                        params as HashMap<String, Any>, redeemSourceInfo
                    )
                }

                override fun newArray(size: Int): Array<SantaCallGenerateResult?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vendorId)
        dest.writeInt(revision)
        dest.writeString(appId)
        dest.writeString(modelId)
        dest.writeString(videoPath)
        dest.writeString(videoUrl)
        dest.writeInt(audioSegments.size)
        for (segment in audioSegments) {
            segment.writeToParcel(dest, flags)
        }
        // The size goes first so the reader can presize the map and know how many key/value pairs
        // to read.
        dest.writeInt(params.size)
        params.entries.forEach { entry ->
            dest.writeString(entry.key)
            // writeValue stores a type tag with each value so readValue can rebuild it; a value of
            // a type Parcel cannot marshal makes this call throw.
            dest.writeValue(entry.value)
        }
        // Written last, matching the last read in createFromParcel.
        redeemSourceInfo.writeToParcel(dest, flags)
    }
}
