package com.fendevan.flow.ui.creation

import android.content.Intent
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
import com.fendevan.ai.ui.tts.TextToSpeechActivity
import com.fendevan.ai.utils.DallaTorHelper
import app.ai.di.AIModelDatabaseProvider
import app.storage.AIMarketMmkv
import app.common.CommonApplication
import app.di3.ComponentFactory
import app.template.TemplatePrefs
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.firsttime.FirstTimeActivity
import com.fendevan.template.ui.discovery.Argument
import com.fendevan.template.ui.discovery.RequestConfig
import creation.TemplateCreatedEvent
import injection.CommonInjector
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * Job 13's screen as App's graph injects it, on the API stand-in's example: Create on the first-run page opens
 * `/flow/creation` on its size tab (beside it the AI kits tab of the app's bundled kit config; the launch config
 * leaves the AI market off); a tapped size becomes a new draft opened in the editor, and the creation
 * screen closes, as it does when the custom size screen makes a design.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class CreationActivityTest {

    // the API stand-in's example (its launch config enables the text-to-speech kit's voice); the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    @After
    fun tearDown() = device.stop()

    /** App, its template graph built on this test's App (an earlier App test may have set it). */
    private fun start(): App {
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ComponentFactory, true)
        return device.start()
    }

    private fun View.texts(): List<String> = when {
        this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Create on the first-run page, then the creation screen it starts, once the launch config (applied a second after the start's fetch) has come. */
    private fun creationScreen(app: App): CreationActivity {
        idleUntil { CommonApplication.getAppComponent(app).getSplashAdRepository().getAdvertisement().ai != null }
        val firstRun = Robolectric.buildActivity(FirstTimeActivity::class.java,
            Intent(app, FirstTimeActivity::class.java).putExtra("mavericks:arg", Argument(4, RequestConfig(true, false)))).setup().get()
        firstRun.findViewById<View>(R.id.btnCreate).performClick()
        var started: Intent? = null
        idleUntil {
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == CreationActivity::class.java.name }
            started != null
        }
        return Robolectric.buildActivity(CreationActivity::class.java, started!!).setup().get()
    }

    @Test
    fun createOpensTheSizesAndASizeBecomesADraftInTheEditor() {
        val app = start()
        val screen = creationScreen(app)
        val root = screen.window.decorView
        idleUntil { root.withText("Instagram Story") != null }
        assertEquals(listOf("Blank", "AI Kits"), screen.findViewById<View>(R.id.magicIndicator).texts())
        assertTrue(screen.findViewById<View>(R.id.rvSize).texts().containsAll(listOf("All sizes", "Instagram Story")))

        var row = root.withText("Instagram Story")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        var editor: Intent? = null
        idleUntil {
            editor = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FlowEditorActivity::class.java.name }
            editor != null
        }
        val draft = editor!!.getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!
        assertTrue(File(draft.saveDirPath).isDirectory)
        assertEquals(listOf("story"), TemplatePrefs(app).getTemplateSpecificationsUsed())
        assertTrue(screen.isFinishing)
    }

    private fun composeTexts(root: View): Map<String, SemanticsNode> = root.views().filterIsInstance<RootForTest>().flatMap { owner ->
        owner.measureAndLayoutForTest()
        owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node }
        }
    }.toMap()

    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } }.orEmpty())

    /** Job 104: the AI Kits tab's bundled text-to-speech kit opens its screen, with the kit's voice. */
    @Test
    fun theAIKitsTabsTextToSpeechOpensItsScreenWithItsVoice() {
        // the kits that an earlier test's App installed in its own folder (the stores outlive it) are installed afresh
        DallaTorHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(DallaTorHelper, null)
        val app = start()
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", -1)
        AIModelDatabaseProvider.obtainComponent(app).getVNFlowAIKitsManager().checkAssetVNFlowKitsConfigVersion()
        val screen = creationScreen(app)
        screen.window.decorView.withText("AI Kits")!!.let { tab -> generateSequence(tab) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        val root = screen.window.decorView
        idleUntil { "Text to image" in composeTexts(root) }
        root.views().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        idleUntil { "Text to speech" in composeTexts(root) }
        composeTexts(root).getValue("Text to speech").config[SemanticsActions.OnClick].action!!.invoke()
        var started: Intent? = null
        idleUntil {
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == TextToSpeechActivity::class.java.name }
            started != null
        }
        val tts = Robolectric.buildActivity(TextToSpeechActivity::class.java, started!!).setup().get()
        idleUntil { "Narrator" in composeTexts(tts.window.decorView) }
        assertTrue("Narrator" in composeTexts(tts.window.decorView))
    }

    @Test
    fun aDesignMadeFromACustomSizeClosesTheCreationScreen() {
        val app = start()
        val screen = creationScreen(app)
        EventBus.getDefault().post(TemplateCreatedEvent())
        assertTrue(screen.isFinishing)
    }
}
