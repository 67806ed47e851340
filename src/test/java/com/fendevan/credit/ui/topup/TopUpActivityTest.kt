package com.fendevan.credit.ui.topup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import com.fendevan.credit.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The credit screens, hosted by TopUpActivity (route /credit/topup) and injected through the credit
 * graph over the app-wide component: the credit center opens top-up, and top-up asks for the
 * agreement first and lets no signed-out user buy (the billing stand-in answers unpaid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TopUpActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    private fun open(topUpDirect: Boolean): Activity {
        val intent = DRouter.build("/credit/topup").putExtra("TOP_UP_DIRECT", topUpDirect).let {
            it.start(app)
            idle()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(TopUpActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TopUpActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The view model's state store runs off the main thread: wait for its update to be drawn. */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
    }

    private fun nodes(root: View): List<SemanticsNode> {
        fun find(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val owner = find(root)!!
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun List<SemanticsNode>.withText(text: String) =
        firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun click(node: SemanticsNode?) {
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun creditCenterShowsTheBalanceAndOpensTopUp() {
        val activity = open(topUpDirect = false)
        val center = nodes(activity.window.decorView)
        assertNotNull(center.withText(app.getString(R.string.credit_center_title)))
        assertNotNull(center.withText(app.getString(R.string.credit_credit_balance)))
        // nothing bought and no balance known yet: zero
        assertNotNull(center.withText("0.0"))

        click(center.withText(app.getString(R.string.credit_top_up)))
        assertNotNull(nodes(activity.window.decorView).withText(app.getString(R.string.credit_top_up_title)))
    }

    @Test
    fun topUpAsksForTheAgreementAndLetsNoSignedOutUserBuy() {
        val activity = open(topUpDirect = true)
        val topUp = nodes(activity.window.decorView)
        assertNotNull(topUp.withText(app.getString(R.string.credit_top_up_title)))
        val button = topUp.withText(app.getString(R.string.credit_top_up))

        // without the agreement: only the hint, no dialog
        click(button)
        val hint = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.fendevan.common.R.id.tvResult)
        assertEquals(app.getString(R.string.credit_have_read_tip), hint.text.toString())
        assertNull(ShadowDialog.getLatestDialog())

        // agreed, but signed out: the sign-in dialog, and no purchase starts
        val box = { nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        click(box())
        waitUntil { box().config[SemanticsProperties.ToggleableState] == ToggleableState.On }
        click(nodes(activity.window.decorView).withText(app.getString(R.string.credit_top_up)))
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(nodes(dialog.window!!.decorView).withText("Sign in"))
        assertFalse(activity.isFinishing)
    }
}
