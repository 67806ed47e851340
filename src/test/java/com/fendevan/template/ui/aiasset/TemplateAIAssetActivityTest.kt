/*
 * Runs the AI asset screen end to end under Robolectric. It writes small PNGs into app storage and
 * builds a draft whose only sticker wraps an image slice carrying an AIResultInfo with two inputs,
 * the second marked fixed. It saves that draft, installs a template graph with the screen's
 * view-model factory and a no-op injector, and routes to the screen. The screen draws with
 * Compose, so the helpers walk the activity's view tree down to Compose roots and read their
 * unmerged semantics nodes. The test polls those nodes until the group label shows, then checks
 * the labels and the checkbox states in tree order.
 */
package com.fendevan.template.ui.aiasset

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.common.TestApplication
import com.didi.drouter.api.DRouter
import app.common.CommonApplication
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.data.bean.ai.AIModelInfo
import com.fendevan.data.bean.ai.AIResultInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.domain.PreparePublishTemplateUseCase
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.videogenerator.draft.DraftManager
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The AI asset screen (route /template/ai_asset): a draft's AI-made slice shows as a group of its
 * input photos, those the AI may replace checked, a fixed input (beside others) unchecked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplateAIAssetActivityTest {

    /**
     * A getter rather than a stored value, so every use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a 4x4 ARGB bitmap as a PNG to filesDir/ai/<name>, creating the folder first, and
     * returns the File. Every image is the same blank picture; the test only needs decodable files
     * at distinct paths.
     */
    private fun png(name: String) = File(app.filesDir, "ai/$name").apply {
        parentFile?.mkdirs()
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Depth-first search. A view that is a RootForTest is returned alone and its children are not
     * searched. Any other ViewGroup contributes its children's roots in child order. A plain view
     * yields an empty list.
     */
    private fun roots(v: View): List<RootForTest> =
        (v as? RootForTest)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    /**
     * Each root is measured and laid out before it is read, so the semantics reflect the latest
     * composition. mergingEnabled = false keeps every node, so a checkbox and its label come back
     * as separate entries.
     */
    private fun nodes(root: View): List<SemanticsNode> = roots(root).flatMap {
        it.measureAndLayoutForTest()
        it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    /**
     * Gives one string per node that has a Text property, its pieces joined by joinToString's
     * default ", ". Nodes without text are dropped, so the result keeps the node order.
     */
    private fun List<SemanticsNode>.texts() = mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }

    @Test
    fun theScreenShowsTheDraftsAIInputsAsAGroupWithTheReplaceableOnesChecked() {
        // The slice's imagePath is the AI result. aiResultInfo lists face.png, which may be
        // replaced, and scene.png with isFixed = true. These two inputs are what the final
        // assertion expects as checked and unchecked.
        val slice = VideoSlice().apply {
            type = VideoSlice.TYPE_IMAGE
            imagePath = png("result.png").path
            setUuid("ai-slice")
            aiResultInfo = AIResultInfo(
                "result-1", null, AIModelInfo("acme", "swap", 1, "face_swap"), null,
                listOf(AIMediaInputFile(filePath = png("face.png").path), AIMediaInputFile(filePath = png("scene.png").path, isFixed = true)),
            )
        }
        // The AI slice is placed among the draft's stickers, and videoSlices is left empty, so the
        // screen has to find it there.
        val draft = Draft().apply { videoSlices = arrayListOf(); stickerItems = arrayListOf(StickerItem(slice)) }
        val brief = DraftBrief().apply {
            setName("AI")
            setSaveDirPath(File(app.filesDir, "drafts/ai").path)
        }
        // Saves the draft into the brief's folder, which is the same path the screen's argument
        // points to.
        DraftManager.getInstance().createAndSaveDraft(brief, draft)

        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        // The TemplateApi proxy throws on every call, so any request to the network repository
        // fails the test. The view-model factory is given the app and a
        // PreparePublishTemplateUseCase over the app's account manager. The activity's injector
        // does nothing.
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(java.lang.reflect.Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, _, _ -> error("no template api in this job") } as TemplateApi),
            mapOf(
                TemplateAIAssetViewModel::class.java to TemplateAIAssetViewModelProvider.create(
                    TemplateAIAssetViewModelFactory.create(Provider { app }, Provider { PreparePublishTemplateUseCase(accounts) })
                ).get() as viewmodel.factory.ViewModelFactory<*, *>
            ),
            mapOf(TemplateAIAssetActivity::class.java to { _: Any -> }),
        )

        // The argument carries the brief's folder, the brief and the single draft under
        // "mavericks:arg", the key Mavericks screens read their argument from.
        DRouter.build("/template/ai_asset")
            .putExtra("mavericks:arg", TemplateAIAssetArgument(brief.saveDirPath, null, brief, listOf(draft)))
            .start(app)
        // Robolectric only records the routed start, so the test idles the looper, takes the
        // recorded intent and builds the activity from it itself.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TemplateAIAssetActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(TemplateAIAssetActivity::class.java, intent).setup().get()

        // the draft is read from its folder off the main thread
        val deadline = System.currentTimeMillis() + 10_000
        // Each round sleeps 20 ms and then drains the main looper, for up to 10 s. If the label
        // never appears, the loop simply ends and the assertions below fail.
        while ("Group 1" !in nodes(activity.window.decorView).texts() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val shown = nodes(activity.window.decorView)
        // Filtering down to these three strings ignores any other text on screen, while still
        // requiring the group label to come before the input numbers 1 and 2.
        assertEquals(listOf("Group 1", "1", "2"), shown.texts().filter { it == "Group 1" || it == "1" || it == "2" })
        // Exactly two toggleable nodes are expected. The replaceable face input is On and the
        // fixed scene input is Off, in input order.
        assertEquals(
            listOf(ToggleableState.On, ToggleableState.Off),
            shown.mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) },
        )
    }
}
