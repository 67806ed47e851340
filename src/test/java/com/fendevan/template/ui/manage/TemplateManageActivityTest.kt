/*
 * Drives the template manage screen against an in-memory Room database and a proxy API that
 * answers only the user's creations query and the favorites id query. Setup wires a repository to
 * the DAOs and installs view model factories for the creations, local, favorite and general pages,
 * with no-op injectors for the creations and favorite fragments. The tests open the screen with
 * the MyCreations tag, in both themes and across a refused refresh, and without a tag, to check
 * the tab titles and favorite count.
 */
package com.fendevan.template.ui.manage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.common.TestApplication
import app.template.TemplatePrefs
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.component.database.OnlineTemplateDatabase
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.LikeTemplate
import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.PageInfo
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.creation.CreationTemplatesFragment
import com.fendevan.template.ui.creation.CreationTemplatesViewModel
import com.fendevan.template.ui.creation.CreationTemplatesViewModelFactory
import com.fendevan.template.ui.creation.CreationTemplatesViewModelInitializer
import com.fendevan.template.ui.like.LikeTemplatesFragment
import com.fendevan.template.ui.like.LikeTemplatesViewModel
import com.fendevan.template.ui.like.LikeViewModelAssistedFactory
import com.fendevan.template.ui.like.LikeViewModelFactory
import com.fendevan.template.ui.local.LocalTemplateListAssistedFactory
import com.fendevan.template.ui.local.LocalTemplateListController
import com.fendevan.template.ui.local.LocalTemplateListFragment
import com.fendevan.template.ui.local.LocalTemplateListInjector
import com.fendevan.template.ui.local.LocalTemplateListViewModel
import com.fendevan.template.ui.local.LocalTemplateListViewModelFactory
import com.fendevan.vlog.base.models.ApiResponse
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.internal.Provider
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory
import java.lang.reflect.Proxy
import java.time.Duration

/** The template manage screen: one tag's page (the user's own templates) or all tags as tabs with their counts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplateManageActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * Rebuilt for each test in setUp and closed in tearDown.
     */
    private lateinit var db: OnlineTemplateDatabase
    /**
     * The first four arguments of each creations call, in call order. The tests check its first
     * entry or whether it has grown.
     */
    private val asked = mutableListOf<List<Any?>>()
    /**
     * Read on each creations call: when true, the answer has code 500 but still carries the same
     * two templates, so a test can switch the server's answer partway through.
     */
    private var refused = false

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(app, OnlineTemplateDatabase::class.java).allowMainThreadQueries().build()
        // Only getMyCreationTemplateList and getLikeTemplatesId are answered; any other method
        // fails through error with an IllegalStateException.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, args ->
            when (method.name) {
                "getMyCreationTemplateList" -> ApiResponse<TemplateListResult>().apply {
                    asked += args.take(4)
                    code = if (refused) 500 else 1
                    data = TemplateListResult(listOf(OnlineTemplate(id = 1, uuid = "mine-a"), OnlineTemplate(id = 2, uuid = "mine-b")), PageInfo(count = 2, isLastPage = true))
                }
                // the favorite tab's page: the server refuses, the tab shows what is stored
                "getLikeTemplatesId" -> Observable.just(ApiResponse<LikeTemplatesId>().apply { code = 500 })
                else -> error("unexpected call ${method.name}")
            }
        } as TemplateApi
        val repository = TemplateRepositoryFactory.newInstance(api).apply {
            onlineTemplateDao = db.onlineTemplateDao()
            likeTemplateDao = db.likeTemplateDao()
            templateCategoryChildDao = db.templateCategoryChildDao()
            templatePreference = TemplatePrefs(app)
        }
        // An injector that does nothing, for the fragments that these tests inject no members
        // into.
        val noMembers = { _: Any -> }
        TemplateGraphForTests.install(
            repository,
            mapOf(
                CreationTemplatesViewModel::class.java to CreationTemplatesViewModelInitializer.create(CreationTemplatesViewModelFactory.create(Provider { app })).get() as ViewModelFactory<*, *>,
                LocalTemplateListViewModel::class.java to LocalTemplateListAssistedFactory.create(LocalTemplateListViewModelFactory.create(Provider { app })).get() as ViewModelFactory<*, *>,
                LikeTemplatesViewModel::class.java to LikeViewModelAssistedFactory.create(LikeViewModelFactory.create(Provider { app })).get() as ViewModelFactory<*, *>,
                TemplateGeneralViewModel::class.java to TemplateGeneralAssistedFactory.create(TemplateGeneralViewModelFactory.create(Provider { app })).get() as ViewModelFactory<*, *>,
            ),
            mapOf(
                CreationTemplatesFragment::class.java to noMembers,
                LikeTemplatesFragment::class.java to noMembers,
                LocalTemplateListFragment::class.java to { it: Any -> LocalTemplateListInjector.injectController(it as LocalTemplateListFragment, LocalTemplateListController()) },
            ),
            TemplatePrefs(app),
        )
        LocalTemplateManager.init(null)
    }

    @After
    fun tearDown() = db.close()

    /**
     * Polls until done is true or 10 s of real time pass, advancing the main looper 50 ms per
     * round. It does not fail on timeout, so the asserts after it report what was missed.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun oneTagOpensItsOwnPageUnderItsTitle() {
        // its title reads on the light page and the dark one (EXTRA_APPLY_DARK_THEME), and back closes it
        listOf(false, true).forEach { dark ->
            val intent = Intent(app, TemplateManageActivity::class.java).putExtra("EXTRA_APPLY_DARK_THEME", dark)
                .putExtra(TemplateManageActivity.LaunchTemplateCategoryTag, TemplateTag.MyCreations.name)
                .putExtra("EXTRA_CREATION_TYPE", 4)
            val activity = Robolectric.buildActivity(TemplateManageActivity::class.java, intent).setup().get()
            // Waits for both templates from the creations call to reach the adapter.
            idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }

            assertEquals("My creations", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertTrue(activity.findViewById<TextView>(R.id.tvTitle).readsOnItsPage())
            assertEquals(2, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
            // The fourth argument is the intent's creation type 4, sent as a string. Because asked
            // spans both runs, first() is the light run's first call.
            assertEquals(listOf<Any?>(0, 1, 30, "4"), asked.first())
            activity.findViewById<View>(R.id.ivBack).tapAtItsCentre()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun aRefreshTheServerRefusesKeepsTheTemplatesShown() {
        val intent = Intent(app, TemplateManageActivity::class.java)
            .putExtra(TemplateManageActivity.LaunchTemplateCategoryTag, TemplateTag.MyCreations.name)
            .putExtra("EXTRA_CREATION_TYPE", 4)
        val activity = Robolectric.buildActivity(TemplateManageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter?.itemCount == 2 }
        // Counts the calls made by the first load, so the refresh's call can be told apart from
        // them.
        val loadsBefore = asked.size

        // Switches the proxy to code 500 after the first load, so only the refresh's call is
        // refused.
        refused = true
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        refresh.autoRefresh()
        // Waits for a new call and for the refresh layout to return to RefreshState.None, meaning
        // the refused load has been handled.
        idleUntil { asked.size > loadsBefore && refresh.state == RefreshState.None }

        assertTrue(asked.size > loadsBefore)
        // The two templates from the first load stay listed after the refused refresh.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun withoutATagEveryTagIsATabAndTheFavoriteTabCountsTheLikesOfItsType() {
        runBlocking {
            // Two likes share the intent's creation type 4 and one has 3, so the favorite tab is
            // expected to count 2.
            db.likeTemplateDao().insert(LikeTemplate(7, 4, 1L))
            db.likeTemplateDao().insert(LikeTemplate(8, 4, 2L))
            db.likeTemplateDao().insert(LikeTemplate(9, 3, 3L))
        }
        val intent = Intent(app, TemplateManageActivity::class.java).putExtra("EXTRA_CREATION_TYPE", 4)
        val activity = Robolectric.buildActivity(TemplateManageActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The ?.text.toString() chain yields the string "null" while a tab or its custom view is
        // missing, so the wait keeps polling until the label exists.
        fun title(i: Int) = tabs.getTabAt(i)?.customView?.findViewById<TextView>(R.id.ivTabName)?.text.toString()
        // Waits on the favorite label because it is the only title that carries a count read from
        // the database.
        idleUntil { title(2) == "Favorited 2" }

        assertEquals(5, tabs.tabCount)
        // Without a tag, five tabs are expected in this order, and only the favorite tab carries a
        // count.
        assertEquals(listOf("My creations", "Imported", "Favorited 2", "Recently used", "Recently downloaded"), (0 until 5).map(::title))
    }
}
