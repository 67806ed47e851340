package com.fendevan.flow.ui.creation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.template.TemplatePrefs
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.firsttime.FirstTimeActivity
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.template.component.repository.model.TemplateSpecificationResult
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.discovery.Argument
import com.fendevan.template.ui.discovery.DiscoveryFeedForTests
import com.fendevan.template.ui.discovery.RequestConfig
import com.fendevan.vlog.base.models.ApiResponse
import creation.TemplateCreatedEvent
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
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Job 13's screen as App's graph injects it: Create on the first-run page opens `/flow/creation`
 * on its size tab (beside it the AI kits tab of the app's bundled kit config; the launch config
 * leaves the AI market off); a tapped size becomes a new draft opened in the editor, and the creation
 * screen closes, as it does when the custom size screen makes a design.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class CreationActivityTest {

    private val device = AppForTests()
    private var feed: DiscoveryFeedForTests? = null

    @After
    fun tearDown() {
        feed?.db?.close()
        device.stop()
    }

    private val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
        when (method.name) {
            "getTemplateSpecifications" -> ApiResponse<TemplateSpecificationResult>().apply {
                code = 1
                data = TemplateSpecificationResult(listOf(
                    TemplateSpecification(uniqueId = "story", name = "Instagram Story", width = 1080f, height = 1920f, unit = "px", selected = true),
                ), 1)
            }
            else -> error("unexpected call ${method.name}")
        }
    } as TemplateApi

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

    /** Create on the first-run page (on the starter feed), then the creation screen it starts (on the sizes server). */
    private fun creationScreen(app: App, prefs: TemplatePrefs): CreationActivity {
        feed = device.templatesTab(app)
        val firstRun = Robolectric.buildActivity(FirstTimeActivity::class.java,
            Intent(app, FirstTimeActivity::class.java).putExtra("mavericks:arg", Argument(4, RequestConfig(true, false)))).setup().get()
        firstRun.findViewById<View>(R.id.btnCreate).performClick()
        var started: Intent? = null
        idleUntil {
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == CreationActivity::class.java.name }
            started != null
        }
        TemplateGraphForTests.install(TemplateRepositoryFactory.newInstance(api).apply { templatePreference = prefs }, emptyMap(), prefs = prefs)
        return Robolectric.buildActivity(CreationActivity::class.java, started!!).setup().get()
    }

    @Test
    fun createOpensTheSizesAndASizeBecomesADraftInTheEditor() {
        val app = device.start()
        val prefs = TemplatePrefs(app)
        val screen = creationScreen(app, prefs)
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
        assertEquals(listOf("story"), prefs.getTemplateSpecificationsUsed())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aDesignMadeFromACustomSizeClosesTheCreationScreen() {
        val app = device.start()
        val screen = creationScreen(app, TemplatePrefs(app))
        EventBus.getDefault().post(TemplateCreatedEvent())
        assertTrue(screen.isFinishing)
    }
}
