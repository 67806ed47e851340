/*
 * Looks up PremiumGate through ServiceLocator and checks that it is a SubscriptionService that is
 * not premium. It then shows the gate's trial sheet on a bare activity, reads the sheet's title
 * from its view, and presses subscribe. Finally it lists every activity the application was asked
 * to start and looks for the sign-in screen among them.
 */
package app.service

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import app.dallator.PremiumGate
import com.fendevan.account.ui.login.LoginActivity
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.ServiceLocator

/**
 * The premium gate that DRouter hands out: a fresh device is not premium, and its share-project
 * sheet's subscribe button heads for the subscription screen (a signed-out user is sent to sign in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SubscriptionServiceTest {

    @Test
    fun aFreshDeviceIsNotPremiumAndTheSheetLeadsToTheSubscriptionScreen() {
        val app = RuntimeEnvironment.getApplication()
        val gate = ServiceLocator.of(PremiumGate::class.java).get()
        assertTrue(gate is SubscriptionService)
        assertFalse(gate.isPremium())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        gate.showTrialDialog(activity, activity.supportFragmentManager)
        // The sheet is added through an asynchronous fragment commit, so the looper runs before
        // the sheet is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("SubscribeRequestDialog") as DialogFragment
        assertEquals(activity.getString(R.string.subscribe_request_share_phrase),
            sheet.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        sheet.requireView().findViewById<View>(R.id.btSubscribe).performClick()
        // The looper runs again so that any start the click posts has happened before the record
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity returns and removes the next recorded start and ends in null, so
        // this sequence drains the whole record. The test only requires sign-in to appear
        // somewhere in it.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.contains(LoginActivity::class.java.name))
    }
}
