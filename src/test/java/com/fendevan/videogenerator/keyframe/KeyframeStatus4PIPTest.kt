/*
 * Checks that a picture-in-picture keyframe keeps all eighteen of its values in their own slots
 * through a parcel round trip. It also checks that keyframes compare and sort by time offset, and
 * that a new keyframe's border colour is opaque white.
 */
package com.fendevan.videogenerator.keyframe

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The old picture-in-picture keyframe: parcel order (both mask fields of the merged copies) and time order. */
@RunWith(RobolectricTestRunner::class)
class KeyframeStatus4PIPTest {

    @Test
    fun parcelKeepsEveryFieldInPlace() {
        // Every field gets a distinct value, so two fields swapped in the write or read order show
        // up as a mismatch.
        val k = KeyframeStatus4PIP().apply {
            timeOffset = 1_500_000L; translationX = 0.1f; translationY = 0.2f; scale = 1.5f
            rotationDeg = 30f; alpha = 0.7f; maskCenterX = 0.3f; maskCenterY = 0.4f; maskRadius = 5f
            maskAngle = 45f; maskGradualRadius = 2f; maskWidth = 0.6f; maskHeight = 0.8f
            maskFeather = 0.25f; maskRotation = 12f; interpolatorId = 3; borderColor = 0x11223344; borderWidth = 4f
        }
        val p = Parcel.obtain()
        k.writeToParcel(p, 0)
        // After writing, the data position sits at the end of the parcel, so it must be rewound to
        // 0 before CREATOR reads.
        p.setDataPosition(0)
        val r = KeyframeStatus4PIP.CREATOR.createFromParcel(p)
        p.recycle()
        // The expected list mixes Long, Float and Int, and equality compares boxed values, so each
        // field must come back as its own type as well as its own value.
        assertEquals(listOf(1_500_000L, 0.1f, 0.2f, 1.5f, 30f, 0.7f, 0.3f, 0.4f, 5f, 45f, 2f, 0.6f, 0.8f, 0.25f, 12f, 3, 0x11223344, 4f),
            listOf(r.timeOffset, r.translationX, r.translationY, r.scale, r.rotationDeg, r.alpha, r.maskCenterX,
                r.maskCenterY, r.maskRadius, r.maskAngle, r.maskGradualRadius, r.maskWidth, r.maskHeight,
                r.maskFeather, r.maskRotation, r.interpolatorId, r.borderColor, r.borderWidth))
    }

    @Test
    fun ordersByTimeOffsetAndDefaultsToOpaqueWhiteBorder() {
        val early = KeyframeStatus4PIP().apply { timeOffset = 100 }
        val late = KeyframeStatus4PIP().apply { timeOffset = 200 }
        assertEquals(listOf(100L, 200L), listOf(late, early).sorted().map { it.timeOffset })
        assertEquals(1, late.compareTo(early))
        assertEquals(-1, early.compareTo(late))
        // In Kotlin 0xFFFFFFFF is a Long literal, and toInt turns it into -1, the ARGB int with
        // every channel at full.
        assertEquals(0xFFFFFFFF.toInt(), KeyframeStatus4PIP().borderColor)
    }
}
