/*
 * Round-trips the argument classes through a Parcel and compares them with the originals.
 * roundTrip writes the value, rewinds to position 0 so the creator reads from the start, and
 * recycles the parcel in finally, even when reading throws. result builds an AIResultInfo that
 * differs between calls only in params and usage. Its other parts are fixed: two input files, one
 * with a crop rect and one with defaults, and a one-item step list.
 */
package com.fendevan.basebusiness

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.data.bean.ai.AIModelInfo
import com.fendevan.data.bean.ai.AIResultInfo
import com.fendevan.data.bean.ai.AIUsageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArgumentParcelTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Without this rewind, reading would start at the end of the data just written.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    private fun result(params: HashMap<String, Any?>?, usage: AIUsageInfo?) = AIResultInfo(
        "uuid-1", params, AIModelInfo("vendor", "model", 3, "app"), usage,
        listOf(AIMediaInputFile("/a.jpg", true, RectF(0f, 0f, 1f, 2f), "id"), AIMediaInputFile("/b.jpg")),
        mutableListOf("crop")
    )

    @Test
    fun generateArgumentKeepsImagesAndTellsNullFromEmpty() {
        val images = listOf(AITemplateGenerateImage("/1.png", true), AITemplateGenerateImage("/2.png", false))
        // The null value under "style" has to survive, or the equality check after the round trip
        // fails.
        val full = AIGenerateArgument(AIGenerateParam(result(hashMapOf("seed" to 7, "style" to null), AIUsageInfo(1.5f, 2, "credit")), images, "/ai"))
        assertEquals(full, roundTrip(full, AIGenerateArgument.CREATOR))

        val empty = AIGenerateParam(result(HashMap(), null), emptyList(), "/ai")
        val back = roundTrip(empty, AIGenerateParam.CREATOR)
        // An empty map comes back as an empty map, and a null map as null, so the parcel keeps the
        // two apart.
        assertEquals(emptyMap<String, Any?>(), back.aiResultInfo.params)
        assertNull(roundTrip(AIGenerateParam(result(null, null), emptyList(), "/ai"), AIGenerateParam.CREATOR).aiResultInfo.params)
        assertEquals(empty, back)
    }

    @Test(expected = IllegalArgumentException::class)
    fun subscriptionFromAnUnknownNameFails() {
        val parcel = Parcel.obtain()
        // A name that matches no source, followed by an int; creating from this parcel is expected
        // to throw IllegalArgumentException.
        parcel.writeString("NOT_A_SOURCE")
        parcel.writeInt(1)
        parcel.setDataPosition(0)
        SubscriptionArgument.CREATOR.createFromParcel(parcel)
    }
}
