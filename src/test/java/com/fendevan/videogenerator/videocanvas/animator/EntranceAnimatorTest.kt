/*
 * Checks what SweepAnimator and TranslateAnimator ask of a canvas before drawing, using a canvas
 * that reports fixed 200 x 100 clip bounds and records the last clip rectangle and translation.
 * Times and durations are in microseconds. The sweep reveals a growing part from its named edge
 * over 500 000 µs, or over the parent duration when that is shorter. The slide starts one full
 * width or height outside and reaches zero after a quarter of the parent duration.
 */
package com.fendevan.videogenerator.videocanvas.animator

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntranceAnimatorTest {

    /** A 200 x 100 canvas that records the clip and the offset the animators ask for. */
    private class RecordingCanvas : Canvas() {
        /**
         * This stays null unless an animator calls clipRect, and the same holds for offset with
         * translate.
         */
        var clip: RectF? = null
        var offset: Pair<Float, Float>? = null
        override fun getClipBounds(bounds: Rect): Boolean {
            // Fixed bounds let the animators size their clip and offset from 200 x 100, whatever
            // size the bitmap-less Canvas has.
            bounds.set(0, 0, 200, 100)
            return true
        }
        override fun clipRect(left: Float, top: Float, right: Float, bottom: Float): Boolean {
            clip = RectF(left, top, right, bottom)
            return true
        }
        override fun translate(dx: Float, dy: Float) {
            // Only the latest translation is kept, so the helper sees the final offset of one
            // beforeDraw call.
            offset = dx to dy
        }
    }

    private fun sweepClip(direction: SweepAnimator.SweepDirection, time: Long, duration: Long): RectF? =
        RecordingCanvas().also { SweepAnimator(direction).beforeDraw(it, time, duration, 200, 100) }.clip

    private fun slide(direction: TranslateAnimator.Direction, time: Long): Pair<Float, Float>? =
        RecordingCanvas().also { TranslateAnimator(0.25f, direction).beforeDraw(it, time, 2_000_000, 200, 100) }.offset

    @Test
    fun sweepOpensTheClipFromItsEdgeWithinHalfASecondOrTheShorterParent() {
        // 250 000 of 500 000 µs is halfway, so the left half, 100 of 200 px wide, is open.
        assertEquals(RectF(0f, 0f, 100f, 100f), sweepClip(SweepAnimator.SweepDirection.LEFT_TO_RIGHT, 250_000, 2_000_000))
        assertEquals(RectF(100f, 0f, 200f, 100f), sweepClip(SweepAnimator.SweepDirection.RIGHT_TO_LEFT, 250_000, 2_000_000))
        // The parent's 300 000 µs is shorter than 500 000 µs, so 150 000 µs is halfway and the
        // clip opens from the bottom up to y = 50.
        assertEquals(RectF(0f, 50f, 200f, 100f), sweepClip(SweepAnimator.SweepDirection.BOTTOM_TO_TOP, 150_000, 300_000))
        // 900 000 µs is past the 500 000 µs sweep, so the whole canvas is open.
        assertEquals(RectF(0f, 0f, 200f, 100f), sweepClip(SweepAnimator.SweepDirection.TOP_TO_BOTTOM, 900_000, 2_000_000))
    }

    @Test
    fun slideMovesInFromOutsideOverItsShareOfTheParentDuration() {
        // The share is 0.25 of 2 000 000, which is 500 000 µs. At 250 000 µs the slide from x =
        // 200 is half done, giving an offset of 100.
        assertEquals(100f to 0f, slide(TranslateAnimator.Direction.RIGHT_TO_LEFT, 250_000))
        assertEquals(-100f to 0f, slide(TranslateAnimator.Direction.LEFT_TO_RIGHT, 250_000))
        // This moves vertically from -100, the height of the canvas above it, and is at -50
        // halfway through.
        assertEquals(0f to -50f, slide(TranslateAnimator.Direction.TOP_TO_BOTTOM, 250_000))
        // 1 500 000 µs is past the 500 000 µs slide, so the offset has reached zero.
        assertEquals(0f to 0f, slide(TranslateAnimator.Direction.BOTTOM_TO_TOP, 1_500_000))
    }
}
