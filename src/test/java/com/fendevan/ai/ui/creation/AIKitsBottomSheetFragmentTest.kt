/*
 * Shows AIKitsBottomSheetFragment on a bare activity, with an AIEntryArgument over an image clip
 * as its Mavericks argument and a result callback that appends into a list. First a VNFlow config
 * with Upscale and Text to image is written, and only the upscale kit is installed. The test waits
 * for the sheet's Compose list, taps Upscale and reads the intent started for a result. It then
 * feeds back a generated result and checks that the callback got it and the dialog closed.
 * tearDown deletes the config directory, resets the version and clears AIKitHelper's
 * currentVendor, so later tests do not see this vendor.
 */
package com.fendevan.ai.ui.creation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.CommonApplication
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.ui.enhance.EnhancePhotoActivity
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.ai.utils.VNFlowAIKitsManager
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.ai.AIEntryArgument
import com.fendevan.data.bean.ai.AIGenerateResult
import com.fendevan.data.bean.ai.AIModelInfo
import com.fendevan.data.bean.ai.AIResultInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The AI kit sheet opened directly with a clip as its apply target: it lists the app's kits but text-to-image, a
 * tapped kit opens with the clip's photo and a fixed number of images, and the kit's answer goes to the sheet's
 * caller and hides the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIKitsBottomSheetFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }

    @After
    fun tearDown() {
        graph.close()
        File(AIVendorPaths.getVendorDirPath("VNFlow")).deleteRecursively()
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", -1)
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)
    }

    /**
     * Polls for up to 10 s, advancing the main looper 20 ms per round; a timeout is left for the
     * next assertion to report.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun roots(v: View): List<RootForTest> =
        (v as? RootForTest)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    /**
     * Returns an empty map while the sheet has no view or no Compose root yet, so polling can
     * start before the dialog shows without throwing.
     */
    private fun texts(sheet: Fragment): Map<String, SemanticsNode> {
        val owner = sheet.view?.let { roots(it) }?.firstOrNull()?.apply { measureAndLayoutForTest() } ?: return emptyMap()
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node }
        }.toMap()
    }

    @Test
    fun aTappedKitGetsTheClipsPhotoAndItsAnswerGoesToTheCaller() {
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", 1)
        File(AIVendorPaths.getVendorDirPath("VNFlow"), "config.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"id":"VNFlow","revision":1,"categories":[{"nameMap":{"en":"Photo"},"apps":[{"id":"upscale","name":"Upscale"},""" +
                """{"id":"text_to_image","name":"Text to image"}]}]}"""
        )
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)
        // Only upscale is installed; Text to image stays a config entry.
        graph.installKit("upscale", "", AIVendor(id = "VNFlow", version = 1))
        val component = CommonApplication.getAppComponent(app)
        val kits = VNFlowAIKitsManager(app, AIMarketMmkv.instance, component.getSessionRepository(), component.getSplashAdRepository())
        LoopbackAIMarket.install(emptyMap(), mapOf("getVNFlowAIKitsManager" to kits))

        val clip = VideoSlice().apply { type = VideoSlice.TYPE_IMAGE; imagePath = "/sdcard/clip.png" }
        // Collects every value the callback receives, null included, so the test can check there
        // was exactly one.
        val answers = mutableListOf<AIGenerateResult?>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = AIKitsBottomSheetFragment().apply {
            // The entry argument, the clip plus a draft path, is passed under the Mavericks
            // argument key.
            arguments = bundleOf("mavericks:arg" to AIEntryArgument(clip, "/sdcard/draft"))
            setResultCallback { answers += it }
            show(activity.supportFragmentManager, false)
        }
        idleUntil { "Upscale" in texts(sheet) }
        // Text to image is in the config but not listed when the sheet has a clip to apply to.
        assertEquals(setOf("Photo", "Upscale", "EA"), texts(sheet).keys)

        texts(sheet).getValue("Upscale").config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet starts the kit for a result, so the test waits on the for-result queue, not
        // the plain one.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val kit = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(EnhancePhotoActivity::class.java.name, kit.component!!.className)
        // The kit receives its own Mavericks argument. Its input files carry the clip's path, and
        // the image-count setting is disabled.
        val argument = kit.getParcelableExtra<AIAppConfigArgument>("mavericks:arg")!!
        assertEquals(listOf("/sdcard/clip.png"), argument.inputFiles!!.map { it.filePath })
        assertEquals(listOf(AIParamName.NumImages.paramName), argument.disableSettings)

        val answer = AIGenerateResult(paths = listOf("/sdcard/out.png"),
            aiResultInfo = AIResultInfo("r1", null, AIModelInfo("VNFlow", "upscale-v1", 1, "upscale"), null))
        // Delivers the kit's answer under the result key. The sheet passes it to the callback and
        // dismisses itself.
        shadowOf(activity).receiveResult(kit, Activity.RESULT_OK, Intent().putExtra("extra_ai_editor_result", answer))
        // Dismissal is asynchronous, so the test waits until the dialog stops showing.
        idleUntil { sheet.dialog?.isShowing == false }
        assertEquals(listOf<AIGenerateResult?>(answer), answers)
        assertFalse(sheet.dialog!!.isShowing)
    }
}
