/*
 * Opens the good/bad tip from a bare FragmentActivity and inspects the sheet through Compose
 * semantics, since its texts and button are found in the dialog window's Compose roots. The test
 * reads every text node in order, presses back, then clicks the button through its semantics
 * action. It idles the main looper after each step so posted work and recomposition have run.
 */
package tip

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import com.fendevan.ai.component.model.AIVendorAppUIGoodBadBody
import com.fendevan.ai.component.model.AIVendorAppUIGoodBadBodyContent
import com.fendevan.ai.component.model.Image
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A kit's good/bad examples tip, opened as a bottom sheet that back cannot close but its button can. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TipDialogTest {

    /**
     * Flattens a view tree depth first, each parent before its children, so the Compose roots
     * inside the dialog's decor view can be picked out.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theTipShowsBothExamplesAndOnlyItsButtonClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The test's own frame is the content's first child. The counts below therefore read 2
        // while the tip is open and 1 once it has closed.
        activity.setContentView(FrameLayout(activity))
        // The good example's image points at a file that does not exist, yet the texts are still
        // expected to appear.
        val missing = "file:///nowhere/sample.png"
        TipDialog.showTip(activity, AIVendorAppUIGoodBadBody(
            bad = AIVendorAppUIGoodBadBodyContent(emptyList(), "Faces hidden or blurred", "Bad"),
            good = AIVendorAppUIGoodBadBodyContent(listOf(Image(1920, missing, 1080)), "One clear face", "Good"),
            title = "Photo tips"
        ), cancelable = false)
        // idleFor moves the paused main looper's clock forward a second, so delayed posts run as
        // well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val sheet = ShadowDialog.getLatestDialog()
        // With merging on, getAllSemanticsNodes gives one node per text. Each node's Text value is
        // a list, joined below into one string.
        val nodes = sheet.window!!.decorView.all().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        assertEquals(
            listOf("Photo tips", "Good", "One clear face", "Bad", "Faces hidden or blurred", "Got it"),
            nodes.mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        )

        // Not cancelable: back leaves the sheet open.
        sheet.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Still two children after back, so the tip added to the content is still in place.
        assertEquals(2, content.childCount)

        nodes.single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } == "Got it" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only the test's frame is left, and the dialog itself has stopped showing.
        assertEquals(1, content.childCount)
        assertTrue(!sheet.isShowing)
    }
}
