/*
 * Drives the credit screens under Robolectric. DRouter resolves the route to an intent, and the
 * test builds that activity itself. Compose content is found and clicked through its merged
 * semantics tree instead of through views. State updates arrive off the main thread, so each step
 * that changes the UI is followed by a loop that idles the main looper until the expected node
 * appears or a deadline passes. Sheets and dialogs open in windows of their own, so those tests
 * search the Compose roots of every attached window.
 */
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
import androidx.viewpager2.widget.ViewPager2
import app.common.TestApplication
import app.ui.service.PaymentFlow
import app.ui.service.UiState
import com.fendevan.credit.ui.balance.CreditDetailActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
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
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The credit screens, hosted by TopUpActivity (route /credit/topup) and injected through the credit
 * graph over the app-wide component: the credit center opens top-up and the credit details, top-up
 * asks for the agreement first and lets no signed-out user buy (the billing stand-in answers unpaid),
 * and the credit service (DRouter's PaymentFlow) refuses a cost above the balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TopUpActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    private fun open(topUpDirect: Boolean): Activity {
        // Starting the route leaves its intent on the shadow application once the looper is idled.
        // nextStartedActivity takes that intent, so the test can check where the route leads and
        // then build the activity from it with the extra carried along.
        val intent = DRouter.build("/credit/topup").putExtra("TOP_UP_DIRECT", topUpDirect).let {
            it.start(app)
            idle()
            shadowOf(app).nextStartedActivity
        }
        // Fails here if the route resolves to any activity other than TopUpActivity.
        assertEquals(TopUpActivity::class.java.name, intent.component!!.className)
        // setup runs create, start and resume; the idle after it lets posted work draw the first
        // screen before any node is read.
        return Robolectric.buildActivity(TopUpActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The view model's state store runs off the main thread: wait for its update to be drawn. */
    private fun waitUntil(done: () -> Boolean) {
        // The loop stops as soon as done() holds. After 30 s it gives up silently, and the
        // caller's own assert reports the timeout.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
    }

    /** The Compose roots under a view, in drawing order (a bottom sheet's root comes last). */
    private fun roots(v: View): List<RootForTest> =
        (v as? RootForTest)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    /**
     * By default reads the first Compose root under the view. measureAndLayoutForTest brings the
     * tree up to date before reading, and merging puts child text on the clickable parent, so a
     * button is found by its label.
     */
    private fun nodes(root: View, owner: RootForTest = roots(root).first()): List<SemanticsNode> {
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Matches a node whose Text list holds exactly this string. Partial matches do not count, and
     * the result is null when nothing matches.
     */
    private fun List<SemanticsNode>.withText(text: String) =
        firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /**
     * Runs the node's OnClick action directly and then idles so its effect is processed. It throws
     * if the node is null or has no click action.
     */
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

        // Top-up opens inside the same activity, so the test waits for the top-up title in this
        // decor view rather than for a newly started activity.
        click(center.withText(app.getString(R.string.credit_top_up)))
        waitUntil { nodes(activity.window.decorView).withText(app.getString(R.string.credit_top_up_title)) != null }
        assertNotNull(nodes(activity.window.decorView).withText(app.getString(R.string.credit_top_up_title)))
    }

    @Test
    fun topUpAsksForTheAgreementAndLetsNoSignedOutUserBuy() {
        // TOP_UP_DIRECT set to true opens straight on the top-up page instead of the credit
        // center.
        val activity = open(topUpDirect = true)
        val topUp = nodes(activity.window.decorView)
        assertNotNull(topUp.withText(app.getString(R.string.credit_top_up_title)))
        val button = topUp.withText(app.getString(R.string.credit_top_up))

        // without the agreement: only the hint, no dialog
        click(button)
        // The hint arrives as a toast with its own view, so its text is read from the tvResult
        // child, looked up in the common module's ids.
        val hint = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.fendevan.common.R.id.tvResult)
        assertEquals(app.getString(R.string.credit_have_read_tip), hint.text.toString())
        // No latest dialog shows that the tap without the agreement opened nothing.
        assertNull(ShadowDialog.getLatestDialog())

        // agreed, but signed out: the sign-in dialog, and no purchase starts
        val box = { nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        // The checkbox is the first node that has a toggleable state. box() looks it up again on
        // each call, because the tree is rebuilt after the click.
        click(box())
        waitUntil { box().config[SemanticsProperties.ToggleableState] == ToggleableState.On }
        // The button is looked up again because the list held in topUp was taken before the
        // checkbox changed.
        click(nodes(activity.window.decorView).withText(app.getString(R.string.credit_top_up)))
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The sign-in dialog is Compose too, so its own decor view is searched for the text.
        assertNotNull(nodes(dialog.window!!.decorView).withText("Sign in"))
        // The activity stays open: a signed-out tap does not finish it.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun topUpToolbarRulesOpenTheCreditRulesPage() {
        val activity = open(topUpDirect = true)
        // The rules entry starts the browser activity, so its intent is taken from the activity's
        // shadow.
        click(nodes(activity.window.decorView).withText(app.getString(R.string.credit_rules)))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(com.fendevan.common.ui.browser.InternalBrowserActivity::class.java.name, page.component!!.className)
        // Only the ending of the URL is checked, so the host and path before it may change.
        assertTrue(page.getStringExtra("extra_url")!!.endsWith("credit-rules"))
    }

    @Test
    fun creditCenterBalanceRowOpensTheDetailsWithTheBalanceAndTheThreeRecordPages() {
        val activity = open(topUpDirect = false)
        // Clicking the balance row, not a separate button, opens the details screen.
        click(nodes(activity.window.decorView).withText(app.getString(R.string.credit_credit_balance)))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CreditDetailActivity::class.java.name, intent.component!!.className)

        val details = Robolectric.buildActivity(CreditDetailActivity::class.java, intent).setup().get().also { idle() }
        val text = { id: Int -> details.findViewById<TextView>(id).text.toString() }
        // No balance has been fetched, so both counts read 0.0.
        assertEquals("0.0", text(R.id.tvVNProBalanceCount))
        assertEquals("0.0", text(R.id.tvTopUpPromoBalanceCount))
        // The label formats in the app name from the common module's resources.
        assertEquals(app.getString(R.string.credit_details_vn_pro, app.getString(com.fendevan.common.R.string.app_name)), text(R.id.tvVNPro))
        val tabs = details.findViewById<TabLayout>(R.id.tabLayout)
        // Each tab has a custom view, so its label is read from the ivTabName child; the expected
        // order is all, top-up, expense.
        val labels = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.ivTabName).text.toString() }
        assertEquals(listOf(R.string.credit_detail_filter_all, R.string.credit_detail_filter_top_up, R.string.credit_detail_filter_expense).map(app::getString), labels)
        // The pager holds one page per tab.
        assertEquals(3, details.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)

        details.findViewById<View>(R.id.ivBack).performClick()
        // The back icon finishes the details activity.
        assertTrue(details.isFinishing)
    }

    @Test
    fun creditServiceRefusesACostAboveTheBalanceAndItsSheetOffersTopUp() {
        // PaymentFlow is looked up through DRouter's service lookup, the same way other modules
        // reach it.
        val service = DRouter.build(PaymentFlow::class.java).getService()!!
        // no credit known: 0 covers a free step but not a paid one
        assertEquals(UiState.Idle, runBlocking { service.checkCost(0f) })
        // A cost the balance covers gives Idle; a cost it does not cover gives Loading.
        assertEquals(UiState.Loading, runBlocking { service.checkCost(5f) })

        val activity = open(topUpDirect = false)
        // Drops the intents queued while opening the activity, so nextStartedActivity below
        // returns the one the sheet starts.
        shadowOf(app).clearNextStartedActivities()
        // A cost of 5 against a balance of zero is what brings up the insufficient-credit sheet.
        runBlocking { service.purchase(activity, 5f, false) }
        // the sheet opens in its own window: look through every window's Compose roots
        val title = app.getString(R.string.credit_insufficient_credit)
        // Reads WindowManagerGlobal's hidden mViews list by reflection; it holds the root view of
        // every attached window, the sheet's included.
        val windows = { ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews").toList() }
        var sheet: List<SemanticsNode>? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (sheet == null && System.currentTimeMillis() < deadline) {
            // idleFor also moves the looper clock forward by 50 ms, so delayed posts and
            // animations that show the sheet get to run, which idle() alone does not do.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Each window root is measured and read on its own, and the first node list that
            // contains the insufficient-credit title is taken as the sheet.
            sheet = windows().flatMap { w -> roots(w).map { nodes(w, it) } }.firstOrNull { it.withText(title) != null }
        }
        assertNotNull(sheet)
        click(sheet!!.withText(app.getString(R.string.credit_top_up)))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TopUpActivity::class.java.name, intent.component!!.className)
        // The sheet's top-up button goes to TopUpActivity with TOP_UP_DIRECT set, so the top-up
        // page opens directly.
        assertTrue(intent.getBooleanExtra("TOP_UP_DIRECT", false))
    }

    @Test
    fun theCreditSheetOffersAnUnpaidUserALiveSubscribeButton() {
        val activity = open(topUpDirect = false)
        runBlocking { DRouter.build(PaymentFlow::class.java).getService()!!.purchase(activity, 5f, false) }
        // The label formats in the common app name.
        val subscribe = app.getString(R.string.credit_subscribe_vn_pro, app.getString(R.string.common_app_name))
        val windows = { ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews").toList() }
        var button: SemanticsNode? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (button == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Unlike the sheet search above, this flattens the nodes of all roots into one list
            // before looking for the text.
            button = windows().flatMap { w -> roots(w).flatMap { nodes(w, it) } }.withText(subscribe)
        }
        // No Disabled property means the button is enabled. The !! fails the test if the button
        // never appeared before the deadline.
        assertNull(button!!.config.getOrNull(SemanticsProperties.Disabled))
    }
}
