/*
 * Runs TestScreen on TestBaseApplication to check BaseActivity. onCreate calls onViewReady once
 * and sets the fullscreen window flag. setResultWithIntent stashes a 250 000-byte extra, leaves
 * the intent's hashCode under "intent_hash_code" and logs one tracker message. restoreExtras then
 * puts the stash back once. A 1 000-byte extra is left alone. A launch intent stashed this way is
 * whole again in the screen it starts.
 */
package com.fendevan.vlog.base

import android.content.Intent
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.fendevan.flow.ui.debug.InMemoryMMKV

@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BaseActivityTest {

    /**
     * setup drives the activity through create, start and resume before the test reads it.
     */
    private fun screen() = Robolectric.buildActivity(TestScreen::class.java).setup().get()

    @Test
    fun onCreateRunsOnViewReadyOnceAndAppliesFullscreen() {
        val activity = screen()
        assertEquals(1, activity.readyCalls)
        val flags = activity.window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }

    @Test
    fun oversizedResultExtrasAreStashedAndRestoredOnce() {
        val activity = screen()
        val data = Intent().putExtra("blob", ByteArray(250_000)).putExtra("name", "x")
        activity.setResultWithIntent(1, data)
        // Only the hash code travels in the intent; the tracker gets a breadcrumb.
        assertNull(data.getByteArrayExtra("blob"))
        // The stored value is the intent's own hashCode, which ties the stash to this intent.
        assertEquals(data.hashCode(), data.getIntExtra("intent_hash_code", 0))
        val app = RuntimeEnvironment.getApplication() as TestBaseApplication
        assertEquals(1, app.crashMessages.size)

        activity.restoreExtras(data)
        assertEquals(250_000, data.getByteArrayExtra("blob")!!.size)
        // The small "name" extra also comes back alongside the restored array.
        assertEquals("x", data.getStringExtra("name"))

        // The stash entry is gone after the first restore.
        data.removeExtra("blob")
        activity.restoreExtras(data)
        // The stash entry was used up by the first restore, so a second restore adds nothing.
        assertFalse(data.hasExtra("blob"))
    }

    @Test
    fun smallResultExtrasTravelUnchanged() {
        val activity = screen()
        val data = Intent().putExtra("blob", ByteArray(1_000))
        activity.setResultWithIntent(1, data)
        assertEquals(1_000, data.getByteArrayExtra("blob")!!.size)
        assertFalse(data.hasExtra("intent_hash_code"))
    }

    @Test
    fun aStashedLaunchIntentIsWholeAgainWhenTheScreenReadsIt() {
        val sender = screen()
        val intent = Intent(sender, TestScreen::class.java)
            .putExtra("mavericks:arg", ScreenArg("big"))
            .putExtra("blob", ByteArray(250_000))
        sender.setResultWithIntent(1, intent)
        // The receiver is built with the same intent object, so the hash code it reads matches the
        // stash.
        val receiver = Robolectric.buildActivity(TestScreen::class.java, intent).setup().get()
        assertEquals("big", receiver.arg.name)
        assertEquals(250_000, receiver.intent.getByteArrayExtra("blob")!!.size)
    }
}
