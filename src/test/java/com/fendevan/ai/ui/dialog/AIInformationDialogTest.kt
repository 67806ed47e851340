/*
 * Renders CreditCostLayout in a ComposeView, reads the semantics nodes of every Compose root in
 * the window, and checks the cost text. It then clicks the node described as "Tip", finds the
 * AIInformationDialog by its tag and clicks its rules row. Last, it checks that the in-app browser
 * intent carries the rules URL and title.
 */
package com.fendevan.ai.ui.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.ai.R
import com.fendevan.ai.ui.base.compose.CreditCostLayout
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The credit cost line of an AI page: its tip icon opens the information sheet, whose rows open
 * the credit rules, the terms and the privacy policy in the in-app browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIInformationDialogTest {

    /**
     * Lists the view and all its descendants in pre-order.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theTipOpensTheInformationSheetWithTheCreditRules() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Credit costs 1f and 0.5f, which the text shows as "1.0" and "0.5".
        activity.setContentView(ComposeView(activity).apply { setContent { CreditCostLayout(Modifier, 1f, 0.5f) } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Collects the unmerged-off nodes of every Compose root in the window (mergingEnabled is
        // true).
        val nodes = activity.window.decorView.all().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        // Each node's texts are joined into one string, so the one-element list also proves only
        // one node carries text.
        assertEquals(
            listOf("1.0 credits signed in, 0.5 credits signed in and viewed"),
            nodes.mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        )

        // single() fails unless exactly one node has the "Tip" description.
        nodes.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Tip") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the pending main-looper work so the dialog is added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("AIInformationDialog") as AIInformationDialog
        sheet.requireView().findViewById<View>(R.id.llRules).performClick()

        // Clicking the rules row starts the browser at once, so no waiting is needed.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InternalBrowserActivity::class.java.name, started.component!!.className)
        assertEquals(listOf("https://docs.example/credit-rules", activity.getString(R.string.credit_consumption_rules)),
            listOf(started.getStringExtra("extra_url"), started.getStringExtra("extra_title")))
    }
}
