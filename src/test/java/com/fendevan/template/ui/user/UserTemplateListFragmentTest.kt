/*
 * Shows UserTemplateListFragment over a fake network layer. A java.lang.reflect.Proxy stands in
 * for TemplateApi and is wrapped by the real repository and view model factory. These are
 * installed into the test graph, and then the fragment is committed into a bare FragmentActivity.
 * Every request the proxy answers is logged into pages, so the tests assert on the exact sequence
 * of page requests. Because results arrive as posted callbacks, the tests alternate short real
 * sleeps with advancing the paused main looper until a condition holds.
 */
package com.fendevan.template.ui.user

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.template2.LocalTemplateModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.PageInfo
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.vlog.base.models.ApiResponse
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.internal.Provider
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

/** The user template list: the signed-in user's published templates, fetched a page at a time, as cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UserTemplateListFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication

    /**
     * Shared between the proxy in open and the tests. Entries read "page/second argument:third
     * argument" in call order, and the list's size doubles as the request count.
     */
    private val pages = mutableListOf<String>()

    /** Shows the signed-in user's list over a server that answers each page asked for (recorded in [pages]) with [answer]. */
    private fun open(answer: (page: Int) -> TemplateListResult, onLoaded: (Int) -> Unit = {}): FragmentActivity {
        // Any TemplateApi call other than getMyCreationTemplateList fails through error, so an
        // unexpected request is never quietly answered.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, args ->
            if (method.name != "getMyCreationTemplateList") error("unexpected call ${method.name}")
            // Recorded before answer runs, so pages.size inside answer already counts the current
            // request: 1 on the first call, 2 on the second.
            pages += "${args[1]}/${args[2]}:${args[3]}"
            ApiResponse<TemplateListResult>().apply {
                code = 1
                // An exception thrown by answer escapes this call instead of a response being
                // returned; the second test uses this to make a page fail.
                data = answer(args[1] as Int)
            }
        } as TemplateApi
        val repository = TemplateRepositoryFactory.newInstance(api)
        val account = CommonApplication.getAppComponent(app).getAccountManager()
        val factory = UserTemplateViewModelFactory.create(Provider { app }, Provider { repository }, Provider { account })
        // The factory map is keyed by UserTemplateViewModel's class. install registers it together
        // with the repository before the fragment below is created.
        TemplateGraphForTests.install(repository, mapOf(UserTemplateViewModel::class.java to UserTemplateViewModelProvider.provide(factory).get() as ViewModelFactory<*, *>))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its views exist by the time open returns.
        // The list is for the signed-in account's own user id.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, UserTemplateListFragment.newInstance(UserDataArgument(account.userId, "vn"), onLoaded))
            .commitNow()
        return activity
    }

    /**
     * Fails with "timed out" after ten seconds of wall-clock time. The condition is re-evaluated
     * after each 20 ms sleep plus 50 ms of main-looper time, so a condition with side effects runs
     * again every round until it returns true.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun theUsersPublishedTemplatesShowAsCards() {
        var loaded = -1
        val activity = open({ TemplateListResult(listOf(OnlineTemplate(id = 1, uuid = "a"), OnlineTemplate(id = 2, uuid = "b")), PageInfo(count = 2, isLastPage = true)) }) { loaded = it }
        // Polls like idleUntil but never fails on timeout. If onLoaded never fires, loaded stays
        // -1 and the first assertion below fails instead.
        val deadline = System.currentTimeMillis() + 10_000
        while (loaded < 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        // onLoaded received 2, the number of templates in the single answered page, and exactly
        // one request, for page 1, was made.
        assertEquals(2, loaded)
        assertEquals(listOf("1/30:1,2,3,4"), pages)
        val adapter = activity.findViewById<RecyclerView>(R.id.rvList).adapter as EpoxyControllerAdapter
        assertEquals(2, adapter.itemCount)
        assert(adapter.getModelAtPosition(0) is LocalTemplateModel)
    }

    @Test
    fun aPageThatFailedToLoadIsAskedForAgainOnTheNextPullUp() {
        // the second request fails; every other one answers with one template and more to come
        val activity = open({ if (pages.size == 2) throw IOException("offline") else TemplateListResult(listOf(OnlineTemplate(id = pages.size, uuid = "t${pages.size}")), PageInfo(count = 9)) })
        val list = activity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // the pull-up footer the app gives every list
        list.setRefreshFooter(ClassicsFooter(activity))

        // the user pulls up past the end once page 1 is in, and again once the failed page 2 is done
        idleUntil { pages.size == 1 && list.autoLoadMore() }
        // The && short-circuits, so autoLoadMore is only attempted once the failed second request
        // is logged. It is then retried each round until it reports true.
        idleUntil { pages.size == 2 && list.autoLoadMore() }
        // Waits only for the retry to be logged; its answer is not inspected.
        idleUntil { pages.size == 3 }

        // Trace: call 1 gets template id 1; call 2 throws because pages.size is 2 when answer
        // runs; call 3 asks for page 2 again rather than moving on to page 3.
        assertEquals(listOf("1/30:1,2,3,4", "2/30:1,2,3,4", "2/30:1,2,3,4"), pages)
    }
}
