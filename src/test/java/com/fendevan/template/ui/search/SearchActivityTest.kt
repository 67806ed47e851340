/*
 * Robolectric tests of the search screen, driven end to end from a router link. searchApi builds a
 * dynamic proxy for TemplateApi that records the first four arguments of each searchTemplates call
 * and can be told to fail chosen calls. openSearch installs a test graph around that proxy: the
 * repository, the two view model factories, and fragment injectors that take the caller's
 * SearchResultController. It then starts the "/template/search" route and builds the activity from
 * the intent the router started. idle polls the main looper until a condition holds. Each test
 * reads back the recorded calls, the views, the saved keywords or the result controller's status.
 */
package com.fendevan.template.ui.search

import android.app.Activity
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.template.TemplatePrefs
import com.didi.drouter.api.DRouter
import com.fendevan.basebusiness.TemplateSearchArgument
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.PageInfo
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.search.suggest.SearchSuggestController
import com.fendevan.template.ui.search.suggest.SearchSuggestFactory
import com.fendevan.template.ui.search.suggest.SearchSuggestFragment
import com.fendevan.template.ui.search.suggest.SearchSuggestFragmentInjector
import com.fendevan.template.ui.search.suggest.SearchSuggestViewModel
import com.fendevan.template.ui.search.suggest.SearchSuggestViewModelProvider
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.models.ApiResponse
import dagger.internal.Provider
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration

/** A search link opens the search screen, which searches the keyword, shows the results and keeps the keyword. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SearchActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    /** The server's search: it records each call's page, size, keyword and type in [asked] and answers two templates, or fails for a call [fails] names (counted from 1). */
    private fun searchApi(asked: MutableList<List<Any?>>, fails: (Int) -> Boolean = { false }) =
        Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, args ->
            check(method.name == "searchTemplates") { "unexpected call ${method.name}" }
            // Only the first four arguments are kept, so a record compares against lists such as
            // (1, 100, "wedding", 4).
            asked += args.take(4)
            // The record is appended before fails is asked, so asked.size is the 1-based number of
            // this call. For example, { it > 1 } lets call 1 succeed and fails call 2 and later.
            if (fails(asked.size)) Observable.error<ApiResponse<TemplateListResult>>(IOException("offline"))
            else Observable.just(ApiResponse<TemplateListResult>().apply {
                code = 1
                // Two templates match the itemCount == 2 that openSearch waits for.
                data = TemplateListResult(listOf(OnlineTemplate(id = 1, uuid = "a"), OnlineTemplate(id = 2, uuid = "b")), PageInfo(count = 2))
            })
        } as TemplateApi

    /** Opens the search screen through a link searching "wedding", with [api] as the server, and waits for its two results. */
    private fun openSearch(api: TemplateApi, prefs: TemplatePrefs, results: SearchResultController = SearchResultController()): Activity {
        val tracker = CommonApplication.getAppComponent(app).getAnalytics()
        // The result controller given here is the one the failure test later reads its status
        // from.
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(api),
            mapOf(
                SearchViewModel::class.java to SearchViewModelProvider.create(SearchViewModelFactory.create(Provider { app }, Provider { prefs }, Provider { tracker })).get() as ViewModelFactory<*, *>,
                SearchSuggestViewModel::class.java to SearchSuggestViewModelProvider.create(SearchSuggestFactory.create()).get() as ViewModelFactory<*, *>,
            ),
            mapOf(
                SearchSuggestFragment::class.java to { it: Any -> SearchSuggestFragmentInjector.injectController(it as SearchSuggestFragment, SearchSuggestController()) },
                SearchResultFragment::class.java to { it: Any -> SearchResultFragmentInjector.injectController(it as SearchResultFragment, results) },
            )
        )

        // The keyword and the 4 travel in the route's argument and come back as the third and
        // fourth recorded values.
        DRouter.build("/template/search").putExtra("mavericks:arg", TemplateSearchArgument("wedding", 4)).start(app)
        // Runs the work the router posted, so the start request reaches the shadow application.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started activities rather than launching them, so the activity is
        // built by hand from this intent's component class.
        val intent = shadowOf(app).nextStartedActivity
        // Class.forName gives Class<*>, and buildActivity needs Class<Activity>.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // If the two results never arrive, idle returns at its deadline and the test's assertions
        // report the failure.
        idle { activity.findViewById<RecyclerView>(R.id.rvTemplates)?.adapter?.itemCount == 2 }
        return activity
    }

    /**
     * Loops until the condition holds or 10 s of wall time pass, and returns silently in either
     * case. Each round sleeps 20 ms of real time so background threads can answer, then advances
     * the main looper by 50 ms so posted and delayed work runs.
     */
    private fun idle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aKeywordIsSearchedShownAndRemembered() {
        val asked = mutableListOf<List<Any?>>()
        val prefs = TemplatePrefs(app)
        // An earlier keyword is stored first, so the final check can see where the new keyword
        // goes.
        prefs.setSearchKeywords(listOf("cake"))
        val activity = openSearch(searchApi(asked), prefs)

        // single() also fails if the screen searched more than once.
        assertEquals(listOf<Any?>(1, 100, "wedding", 4), asked.single())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvTemplates).adapter!!.itemCount)
        assertEquals("wedding", activity.findViewById<EditText>(R.id.etSearch).text.toString())
        // the newest keyword comes first, before the earlier ones
        assertEquals(listOf("wedding", "cake"), prefs.getSearchKeywords())
    }

    @Test
    fun aFailedSearchAfterResultsShowsTheErrorView() {
        val results = SearchResultController()
        // The link's search is call 1 and succeeds, so openSearch's wait for two results passes;
        // the "beach" search is call 2 and fails.
        val activity = openSearch(searchApi(mutableListOf()) { it > 1 }, TemplatePrefs(app), results)

        val etSearch = activity.findViewById<EditText>(R.id.etSearch)
        etSearch.setText("beach")
        // Stands in for the keyboard's search key.
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // idle does not fail on timeout, so the assertion below is what reports a missing error
        // state.
        idle { results.status == MultiStatusController.Status.ERROR }
        assertEquals(MultiStatusController.Status.ERROR, results.status)
    }
}
