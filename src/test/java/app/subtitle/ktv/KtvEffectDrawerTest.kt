package app.subtitle.ktv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.transition.AnimationSet
import app.transition.StaggerInterpolator
import com.fendevan.data.bean.subtitle.KTVEffect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KtvEffectDrawerTest {

    @Test
    fun lettersTakeTheKaraokeColourInOrderOnceTheEffectStarts() {
        val effect = KTVEffect(
            1, "FF0000", 1f, null, 0f, 0f, 0f, 1f, null, 0f, 1f,
            duration = 1f, startTime = 0.5f, length = 0.5f
        )
        // As SubtitleTemplateTextDrawable joins it for a 4-letter text on a 1000 us clip.
        val set = AnimationSet()
        set.setDuration(1_000)
        set.addAnimation(KtvEffectDrawer(effect).apply {
            interpolator = StaggerInterpolator(4)
            offset = effect.startTime
            scale = 1f
        })
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        val rect = RectF(0f, 0f, 10f, 10f)
        fun colours(timeUs: Long): List<Int> {
            set.setCurrentPlayTime(timeUs)
            return (0 until 4).map { index ->
                val paint = Paint().apply { color = Color.WHITE }
                set.render(index, rect, rect, canvas, paint)
                paint.color
            }
        }
        // Before the effect's start nothing changes.
        assertEquals(List(4) { Color.WHITE }, colours(400))
        // The effect runs from the clip's middle over one clip length: at 750 us it is at 100 of its
        // 400, the end of the first letter's slice; at the clip's end the second has finished too.
        assertEquals(listOf(Color.RED, Color.WHITE, Color.WHITE, Color.WHITE), colours(750))
        assertEquals(listOf(Color.RED, Color.RED, Color.WHITE, Color.WHITE), colours(1_000))
    }
}
