/*
 * Shows a CloseableDialog over a real FragmentActivity and checks that clicking its close button
 * dismisses it.
 */
package app.ui.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import binding.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The closeable sheet shows its content and closes on its close button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CloseableDialogTest {

    @Test
    fun theCloseButtonClosesTheSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = CloseableDialog(activity).apply { show() }
        // Idling runs whatever show, and later the click, posted to the main looper before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.isShowing)
        sheet.findViewById<android.view.View>(R.id.closeButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        // Finishing the activity ends it within this test.
        activity.finish()
    }
}
