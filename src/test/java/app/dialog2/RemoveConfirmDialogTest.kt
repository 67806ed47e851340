/*
 * Shows RemoveConfirmDialog twice on a plain FragmentActivity, first ticking the check row and
 * confirming, then cancelling. Each time it asserts which callback ran and that the press
 * dismissed the dialog.
 */
package app.dialog2

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.common.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The remove confirmation sheet: confirm hands on the box's state, cancel confirms nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class RemoveConfirmDialogTest {

    @Test
    fun confirmPassesTheCheckedBoxAndCancelConfirmsNothing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Stays null until the confirm callback runs, so a later null means confirm never fired.
        var confirmed: Boolean? = null
        val dialog = RemoveConfirmDialog.create(activity, { confirmed = it })
        assertTrue(dialog.isShowing)
        // Clicking the row ticks its box, so confirming should hand true to the callback.
        dialog.findViewById<View>(R.id.checkRow)!!.performClick()
        dialog.findViewById<View>(R.id.confirmButton)!!.performClick()
        assertEquals(true, confirmed)
        assertFalse(dialog.isShowing)

        confirmed = null
        var cancelled = false
        // This second dialog gets a cancel callback as its third argument, which the first one was
        // built without.
        val second = RemoveConfirmDialog.create(activity, { confirmed = it }, { cancelled = true })
        second.findViewById<View>(R.id.cancelButton)!!.performClick()
        assertTrue(cancelled)
        assertNull(confirmed)
        assertFalse(second.isShowing)
    }
}
