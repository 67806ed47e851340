/*
 * Starts the play screen through the router as a caller would and checks that the recorded intent
 * names the play activity. It then builds that intent under Robolectric and reads the Compose UI
 * through the semantics tree of the first Compose root in the window. Texts are compared with the
 * app's string resources. The end button is found by its content description and pressed through
 * its semantics action.
 */
package com.fendevan.ai.ui.santacall

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import com.fendevan.ai.R
import com.fendevan.ai.ui.base.RedeemSourceInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Santa call screen (route /ai/santa_call_play): opened with a generate result it rings as an
 * outgoing call over the camera box (no camera under Robolectric, so the preview stays empty) and
 * its end button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SantaCallPlayActivityTest {

    /**
     * Runs every task already due on the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A depth-first search that stops at a Compose root, so it never looks for nested roots inside
     * a root's own child views.
     */
    private fun roots(v: View): List<RootForTest> =
        (v as? RootForTest)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    private fun nodes(root: View): List<SemanticsNode> {
        // first() expects the screen to host a Compose root and fails if there is none. Measuring
        // and laying out first makes the semantics reflect the current state.
        val owner = roots(root).first()
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Flattens all text strings of all nodes into one list. Nodes without a Text property add
     * nothing.
     */
    private fun List<SemanticsNode>.texts() = flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun routeOpensTheOutgoingCallAndEndClosesIt() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The result carries no video, no video URL and no audio segments, and the screen still
        // has to render as an outgoing call.
        val result = SantaCallGenerateResult(
            "vendor", 1, "app", "model", videoPath = "", videoUrl = "", audioSegments = emptyList(),
            params = hashMapOf(), redeemSourceInfo = RedeemSourceInfo("credit", 2f)
        )
        // The result travels under the extra key the screen reads. Under Robolectric, start only
        // records the intent, so it is fetched from the application's shadow next.
        DRouter.build("/ai/santa_call_play").putExtra("extra_generate_result", result).start(app)
        idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SantaCallPlayActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(SantaCallPlayActivity::class.java, intent).setup().get()
        idle()
        val screen = nodes(activity.window.decorView)
        assertTrue(screen.texts().containsAll(listOf(app.getString(R.string.ai_santa_call_caller_name), app.getString(R.string.ai_santa_call_outgoing))))
        // The outgoing and incoming labels are expected never to show together.
        assertFalse(screen.texts().contains(app.getString(R.string.ai_santa_call_incoming)))

        val end = screen.firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("End Call") == true }
        assertNotNull(end)
        // Clicks through the semantics OnClick action rather than a touch event.
        end!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(activity.isFinishing)
    }
}
