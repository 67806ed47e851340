/*
 * Opens LimitDialogFragment on a bare activity with a daily limit of 3 and a total limit of 10. It
 * checks which limit text the sheet shows and what its buttons report to the listener. Listener
 * calls are appended to a list in order, so a test can tell a subscribe followed by a cancel from
 * a cancel alone.
 */
package app.subscribe

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The template create-limit sheet, opened directly (nothing in the first commit opens it): the daily
 * count wins over the total, subscribe tells the listener and closes (which also reports a cancel),
 * cancel reports only the cancel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LimitDialogFragmentTest {

    /**
     * Each test gets a new list, because JUnit creates a new test instance for every test method.
     */
    private val heard = mutableListOf<String>()
    private val listener = object : LimitDialogFragment.LimitDialogListener {
        override fun onSubscribe() { heard += "subscribe" }
        override fun onCancel() { heard += "cancel" }
    }

    private fun open(today: Int, total: Int): Pair<FragmentActivity, View> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LimitDialogFragment.show(activity.supportFragmentManager, today, total, 3, 10, listener)
        // The sheet is shown through an asynchronous commit, so the looper runs before the sheet
        // is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("SubscribeRequestDialog") as LimitDialogFragment
        return activity to sheet.requireView()
    }

    @Test
    fun dailyLimitShowsFirstAndSubscribeReachesTheListener() {
        val (activity, view) = open(today = 3, total = 10)
        // Today's 3 reaches the daily limit of 3 while the total also sits at its limit of 10. The
        // daily text is the one shown, written as the label, a space, then count/limit.
        assertEquals(activity.getString(R.string.template_create_limit_daily) + " 3/3",
            view.findViewById<TextView>(R.id.tvLimit).text.toString())
        assertEquals(activity.getString(R.string.template_create_limit_daily_description),
            view.findViewById<TextView>(R.id.tvDescription).text.toString())
        view.findViewById<View>(R.id.btSubscribe).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("subscribe", "cancel"), heard)
        assertNull(activity.supportFragmentManager.findFragmentByTag("SubscribeRequestDialog"))
    }

    @Test
    fun totalLimitShowsBelowTheDailyOneAndCancelOnlyCancels() {
        val (activity, view) = open(today = 1, total = 10)
        // Today's 1 is under the daily limit of 3, so the total's 10/10 is shown instead.
        assertEquals(activity.getString(R.string.template_create_limit_max) + " 10/10",
            view.findViewById<TextView>(R.id.tvLimit).text.toString())
        assertEquals(activity.getString(R.string.template_create_limit_max_description),
            view.findViewById<TextView>(R.id.tvDescription).text.toString())
        view.findViewById<View>(R.id.btCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cancel button reports only the cancel and, like subscribe, removes the sheet.
        assertEquals(listOf("cancel"), heard)
        assertNull(activity.supportFragmentManager.findFragmentByTag("SubscribeRequestDialog"))
    }
}
