/*
 * Builds DesignSizeViewModel directly over a template repository whose API is a dynamic proxy, and
 * checks the state it publishes through loading, searching and creating a draft. The preferences
 * are seeded with a used history and installed into the template graph with the repository before
 * the view model is constructed. After each call the test polls the view model's state until a
 * condition holds, idling the main looper between reads. The drafts folder is emptied before
 * creating, so the drafts loaded afterwards must be the new one alone.
 */
package com.fendevan.flow.ui.size

import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import app.template.TemplatePrefs
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.template.component.repository.model.TemplateSpecificationResult
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.models.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

/**
 * The canvas size list behind a new design: the server's sizes marked for suggestion are
 * offered, a search matches names whatever their case and a cleared search offers the suggestions
 * again; a chosen size goes first in the recently used list and a one-page draft is saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DesignSizeViewModelTest {

    /**
     * selected is true, null and false across the three sizes; the test expects story and post as
     * suggestions, so only an explicit false leaves a size out.
     */
    private val story = TemplateSpecification(uniqueId = "story", name = "Instagram Story", width = 1080f, height = 1920f, unit = "px", selected = true)
    private val post = TemplateSpecification(uniqueId = "post", name = "Instagram Post", width = 1080f, height = 1080f, unit = "px", selected = null)
    private val card = TemplateSpecification(uniqueId = "card", name = "Business Card", width = 3.5f, height = 2f, unit = "in", selected = false)

    /** The server answers the size list, any other call fails the test. */
    private val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
        when (method.name) {
            "getTemplateSpecifications" -> ApiResponse<TemplateSpecificationResult>().apply {
                // Every size request gets code 1 with the three sizes, in the order story, post,
                // card.
                code = 1
                data = TemplateSpecificationResult(listOf(story, post, card), 1)
            }
            else -> error("unexpected call ${method.name}")
        }
    } as TemplateApi

    /**
     * Polls for up to 10 seconds, idling the main looper and reading the state with withState each
     * round. It returns the first state that meets the condition and throws AssertionError on
     * timeout.
     */
    private fun DesignSizeViewModel.waitFor(condition: (DesignSizeState) -> Boolean): DesignSizeState {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(this) { it }
            if (condition(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("the state never came")
    }

    @Test
    fun suggestionsSearchAndAChosenSizeGoingFirstInHistoryWithANewDraft() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val prefs = TemplatePrefs(app)
        // Seeds the used history as card, then story; creating a story draft later must move story
        // to the front.
        prefs.setTemplateSpecificationsUsed(listOf("card", "story"))
        val repository = TemplateRepositoryFactory.newInstance(api).apply { templatePreference = prefs }
        TemplateGraphForTests.install(repository, emptyMap(), prefs = prefs)
        val viewModel = DesignSizeViewModel(DesignSizeState(), app, CommonApplication.getAppComponent(app).getNetworkMonitor())

        // Suggestions are read only once the request has succeeded; card, marked false, is
        // missing, while the seeded history is passed through unchanged.
        val loaded = viewModel.waitFor { it.suggestRequest is Success }
        assertEquals(listOf("story", "post"), loaded.suggestSpecifications.map { it.uniqueId })
        assertEquals(listOf("card", "story"), loaded.historyUsed)

        // Each search is awaited by its own key reaching the state, so a result is never read
        // before its search applies. Examples: card finds card alone, INSTAGRAM finds story and
        // post whatever the case, and an empty key restores both suggestions.
        viewModel.searchSpecification("card")
        assertEquals(listOf("card"), viewModel.waitFor { it.searchKey == "card" }.suggestSpecifications.map { it.uniqueId })
        viewModel.searchSpecification("INSTAGRAM")
        assertEquals(listOf("story", "post"), viewModel.waitFor { it.searchKey == "INSTAGRAM" }.suggestSpecifications.map { it.uniqueId })
        viewModel.searchSpecification("")
        assertEquals(listOf("story", "post"), viewModel.waitFor { it.searchKey == "" }.suggestSpecifications.map { it.uniqueId })

        // The drafts root outlives a test class in one JVM and a new draft's folder is named after the second.
        File(DraftManager.getInstance().getDefaultBriefSavePath(0L)).parentFile!!.listFiles()?.forEach { it.deleteRecursively() }
        // story was second in the history; after creation the expected order is story, then card,
        // with story listed once.
        viewModel.createTemplateBySpecification(story)
        val created = viewModel.waitFor { it.createRequest is Success }
        assertEquals(listOf("story", "card"), prefs.getTemplateSpecificationsUsed())
        // The drafts loaded from disk must be exactly the one just created, matched by its save
        // folder.
        assertEquals(listOf(created.createRequest()!!.saveDirPath), DraftManager.getInstance().loadDraftSync().map { it.saveDirPath })
    }
}
