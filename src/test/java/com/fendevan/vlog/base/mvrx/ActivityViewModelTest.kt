/*
 * Exercises TestScreen's view model and argument properties. Two view model properties of one
 * class resolve to one instance that starts at count 0. A state change eventually makes the
 * activity render again. The screen argument is read from the intent extra and fails when it is
 * absent.
 */
package com.fendevan.vlog.base.mvrx

import android.content.Intent
import android.os.Looper
import com.airbnb.mvrx.withState
import com.fendevan.vlog.base.ScreenArg
import com.fendevan.vlog.base.TestBaseApplication
import com.fendevan.vlog.base.TestScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.fendevan.flow.ui.debug.InMemoryMMKV

@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ActivityViewModelTest {

    /**
     * The extra must use the key "mavericks:arg" for arg and getMvRxArg to find it; a null arg
     * leaves the intent without one.
     */
    private fun screen(arg: ScreenArg? = null): TestScreen {
        val intent = Intent(RuntimeEnvironment.getApplication(), TestScreen::class.java)
        if (arg != null) intent.putExtra("mavericks:arg", arg)
        return Robolectric.buildActivity(TestScreen::class.java, intent).setup().get()
    }

    @Test
    fun viewModelsOfOneClassShareTheKeyAndStartFromTheStateClass() {
        val activity = screen()
        assertSame(activity.counter, activity.sameCounter)
        withState(activity.counter) { assertEquals(0, it.count) }
    }

    @Test
    fun aStateChangeRedrawsTheActivity() {
        val activity = screen()
        // Touching counter creates the view model before the baseline is taken; idling first
        // flushes renders caused by its creation.
        activity.counter
        shadowOf(Looper.getMainLooper()).idle()
        val before = activity.renders
        activity.counter.increment()
        // The render arrives asynchronously, so this polls for up to about 2 s (200 × 10 ms),
        // idling the main looper each time.
        var waited = 0
        while (activity.renders == before && waited < 200) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            waited++
        }
        assertTrue(activity.renders > before)
        withState(activity.counter) { assertEquals(1, it.count) }
    }

    @Test
    fun theArgumentComesFromTheIntentAndIsRequired() {
        assertEquals("first", screen(ScreenArg("first")).arg.name)
        assertEquals(ScreenArg("first"), screen(ScreenArg("first")).getMvRxArg())
        val bare = screen()
        // Building the screen without the extra succeeds; only reading arg throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { bare.arg }
    }
}
