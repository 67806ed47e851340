/*
 * Renders each sheet composable on its own in a fresh FragmentActivity and checks it through the
 * semantics tree, with no Compose test rule. show sets a ComposeView as the content and runs the
 * main looper for 100 ms so composition and layout happen. It then collects the nodes of every
 * RootForTest in the window's view tree. texts reads the visible strings in tree order, and click
 * invokes a node's OnClick action directly instead of sending touches.
 */
package com.fendevan.ai.ui.widget.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.ai.ui.base.compose.GenerationMethodDialogContent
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
 * The AI part's two Compose sheet contents that no screen opens yet, each shown directly: the photo
 * guideline sheet and the purchase-method sheet (credits or an ad).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AISheetContentTest {

    /**
     * Lists a view and all its descendants depth-first, each parent before its children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun show(content: @Composable () -> Unit): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply { setContent(content) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Compose's owner view inside ComposeView implements RootForTest, which opens its
        // semanticsOwner; passing true asks for the merged tree, so a button's label is found on
        // the button's own node.
        return activity.window.decorView.all().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /**
     * Nodes without a Text property are dropped; a node with several text parts is joined with ",
     * ".
     */
    private fun List<SemanticsNode>.texts() = mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }

    /**
     * single fails unless exactly one node carries the text, so a duplicate label breaks the test
     * instead of clicking the wrong node.
     */
    private fun List<SemanticsNode>.click(text: String) = single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == text }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Two items are shown: one with a title and a tip, and one with neither.
     */
    @Test
    @Config(qualifiers = "w800dp-h800dp") // both 360 dp photo cards in the row are laid out
    fun guidelineSheetNumbersUntitledPhotosAndConfirms() {
        var confirmed = 0
        val nodes = show {
            PhotoGuidelineContent(
                listOf(PhotoGuidelineItem("/nowhere/a.jpg", listOf("Face the camera"), "Front"), PhotoGuidelineItem("/nowhere/b.jpg", emptyList(), "")),
            ) { confirmed++ }
        }
        // Tips are shown with a "• " prefix; the untitled second item is labelled "Photo 2" by its
        // position counted from 1; its empty tip list adds no lines.
        assertEquals(listOf("Photo guidelines", "Front", "• Face the camera", "Photo 2", "Got it"), nodes.texts())
        nodes.click("Got it")
        // One click on "Got it" gives exactly one confirm callback.
        assertEquals(1, confirmed)
    }

    @Test
    fun purchaseMethodSheetCallsBackTheChosenWay() {
        val chosen = mutableListOf<String>()
        // Cost 2.5 and balance 1; the ad callback is passed before the credits callback.
        val nodes = show { GenerationMethodDialogContent(2.5, 1f, { chosen += "ad" }, { chosen += "credits" }) }
        // Amounts are shown with two decimals: the cost 2.5 as " 2.50" with a leading space, and
        // the balance 1 as "1.00".
        assertEquals(
            listOf("Generation method", "Cost:", " 2.50", "(Balance: 1.00)", "Pay with credits, or watch an ad to generate once for free.",
                "Pay with credits", "Watch an ad for free"),
            nodes.texts()
        )
        nodes.click("Pay with credits")
        nodes.click("Watch an ad for free")
        // The list follows the click order, credits then ad, so each button reached its own
        // callback even though the callbacks were passed the other way round.
        assertEquals(listOf("credits", "ad"), chosen)
    }
}
