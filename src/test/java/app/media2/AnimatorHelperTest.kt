/*
 * Checks that AnimatorHelper.animateIntProperty moves a view's layout-params height from 100 to
 * the given 40.
 */
package app.media2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimatorHelperTest {

    @Test
    fun heightAnimatesToTheGivenValue() {
        val view = View(RuntimeEnvironment.getApplication())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
        AnimatorHelper.animateIntProperty(view, "height", 40)
        // Robolectric's main looper is paused, so the animation only advances when the test moves
        // the clock, and 500 ms is enough for it to reach its end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(40, view.layoutParams.height)
    }
}
