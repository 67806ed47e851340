package app.text.animation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The whole-text subtitle animations of AnimationTextDrawable: a sequence places each tween in a
 * window of its own time, and a tween blends its values by the eased progress.
 */
@RunWith(RobolectricTestRunner::class)
class TextAnimationTimingTest {

    private val canvas = Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
    private val layout = StaticLayout("ab", TextPaint(), 200, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
    private val rect = RectF(0f, 0f, 200f, 100f)

    private fun alphaAt(animation: TextAnimationBase, timeUs: Long): Int {
        val paint = Paint().apply { alpha = 255 }
        animation.playTime = timeUs
        animation.draw(canvas, paint, layout, rect)
        return paint.alpha
    }

    @Test
    fun fadeInAndOutRunInTheirOwnWindowsOfTheClip() {
        // Type 6 as AnimationTextDrawable builds it: a 1 s interval on a 4 s clip gives f = 0.125.
        val sequence = SequenceTextAnimation().apply {
            duration = 4_000_000
            addAnimation(TransformTextAnimation.TransformBuilder().alpha(0f, 1f).startInGroup(0f).durationInGroup(0.125f).build())
            addAnimation(TransformTextAnimation.TransformBuilder().alpha(1f, 0f).startInGroup(0.875f).durationInGroup(0.125f).build())
        }
        assertEquals(0, alphaAt(sequence, 0))
        // Halfway through the fade-in: (int) (0.5 * 255).
        assertEquals(127, alphaAt(sequence, 250_000))
        // Between the windows no tween runs and the text keeps the paint's own alpha.
        assertEquals(255, alphaAt(sequence, 2_000_000))
        assertEquals(127, alphaAt(sequence, 3_750_000))
        assertEquals(0, alphaAt(sequence, 4_000_000))
        // Past the clip the progress stays at its end.
        assertEquals(0, alphaAt(sequence, 9_000_000))
    }

    @Test
    fun anEasingCurveShapesTheTweenProgress() {
        val tween = TransformTextAnimation.TransformBuilder().duration(1_000).alpha(0f, 1f).build()
        // Linear without a curve.
        assertEquals(63, alphaAt(tween, 250))
        // An ease-in curve holds the start back: 0.25² = 0.0625.
        tween.interpolator = android.animation.TimeInterpolator { it * it }
        assertEquals(15, alphaAt(tween, 250))
        assertEquals(255, alphaAt(tween, 1_000))
    }
}
