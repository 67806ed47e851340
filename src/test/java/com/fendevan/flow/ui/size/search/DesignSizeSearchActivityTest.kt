package com.fendevan.flow.ui.size.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.preference.CommonTipPreferences
import app.template.TemplatePrefs
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.template.component.repository.model.TemplateSpecificationResult
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.vlog.base.models.ApiResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import router.Router
import java.lang.reflect.Proxy

/**
 * Job 17's screen as App's graph injects it: `flow/design_search` searches the server's canvas sizes; a
 * submitted keyword lists the matching sizes and is kept in the search history, and a tapped size becomes
 * a one-page draft that opens in the editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class DesignSizeSearchActivityTest {

    private val device = AppForTests()

    @After
    fun tearDown() = device.stop()

    private val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
        when (method.name) {
            "getTemplateSpecifications" -> ApiResponse<TemplateSpecificationResult>().apply {
                code = 1
                data = TemplateSpecificationResult(listOf(
                    TemplateSpecification(uniqueId = "story", name = "Instagram Story", width = 1080f, height = 1920f, unit = "px", selected = true),
                    TemplateSpecification(uniqueId = "cover", name = "Facebook Cover", width = 820f, height = 312f, unit = "px", selected = true),
                ), 2)
            }
            else -> error("unexpected call ${method.name}")
        }
    } as TemplateApi

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSubmittedKeywordListsMatchingSizesKeepsHistoryAndOpensTheEditor() {
        val app = device.start()
        val prefs = TemplatePrefs(app)
        TemplateGraphForTests.install(TemplateRepositoryFactory.newInstance(api).apply { templatePreference = prefs }, emptyMap(), prefs = prefs)

        Router.build("flow/design_search").start(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DesignSizeSearchActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(DesignSizeSearchActivity::class.java, started).setup().get()
        val search = screen.findViewById<TextView>(R.id.etSearch)
        search.setText("story")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val history = CommonTipPreferences(app)
        val list = { screen.findViewById<View>(R.id.designSizeSearchResultRecyclerView) }
        idleUntil { list()?.withText("Instagram Story") != null && history.getSearchKeywords("DESIGN_SIZE").isNotEmpty() }
        assertNull(list()!!.withText("Facebook Cover"))
        assertEquals(listOf("story"), history.getSearchKeywords("DESIGN_SIZE"))

        var row = list()!!.withText("Instagram Story")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        var editor: android.content.Intent? = null
        idleUntil {
            editor = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FlowEditorActivity::class.java.name }
            editor != null
        }
        val draft = editor!!.getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")!!
        assertTrue(java.io.File(draft.saveDirPath).isDirectory)
        assertTrue(screen.isFinishing)
    }
}
