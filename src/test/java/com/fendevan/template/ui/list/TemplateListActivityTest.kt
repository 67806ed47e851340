/*
 * Drives the category template list screen against an in-memory Room database and a proxy API that
 * answers only the category query, with two templates. The test wires a repository to the
 * database's DAOs and installs it with the list's view model factory and fragment injector. It
 * then opens the screen once light and once dark. Each run waits for both cards, checks that the
 * title is legible and sits above the list, checks the arguments of the first server call, and
 * taps back.
 */
package com.fendevan.template.ui.list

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
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.PageInfo
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.vlog.base.models.ApiResponse
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy
import java.time.Duration

/** A category's list screen shows its title and the category's first page from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplateListActivityTest {

    @Test
    fun aCategoryOpensWithItsTitleAndFirstPage() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        // Main-thread queries are allowed so the DAO calls made here can run on the test thread,
        // which Robolectric runs as the main thread.
        val db = Room.inMemoryDatabaseBuilder(app, OnlineTemplateDatabase::class.java).allowMainThreadQueries().build()
        runBlocking { db.templateCategoryChildDao().insertAll(listOf(TemplateCategoryChild(unique_id = "c1", count = 2))) }
        val asked = mutableListOf<List<Any?>>()
        // Any method other than getTemplatesByCategoryV2 fails the check with an
        // IllegalStateException. Each call records its first four arguments and returns code 1
        // with two templates in category c1.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, args ->
            check(method.name == "getTemplatesByCategoryV2") { "unexpected call ${method.name}" }
            asked += args.take(4)
            ApiResponse<TemplateListResult>().apply {
                code = 1
                data = TemplateListResult(listOf(OnlineTemplate(id = 1, uuid = "a", categoryId = "c1"), OnlineTemplate(id = 2, uuid = "b", categoryId = "c1")), PageInfo(count = 2))
            }
        } as TemplateApi
        val repository = TemplateRepositoryFactory.newInstance(api).apply {
            onlineTemplateDao = db.onlineTemplateDao()
            likeTemplateDao = db.likeTemplateDao()
            templateCategoryChildDao = db.templateCategoryChildDao()
            templatePreference = TemplatePrefs(app)
        }
        // Installs the repository with a factory for TemplateListViewModel and an injector that
        // gives each TemplateListFragment a new TemplateListController.
        TemplateGraphForTests.install(
            repository,
            mapOf(TemplateListViewModel::class.java to TemplateListAssistedFactory.create(TemplateListViewModelFactory.create(Provider { app })).get() as viewmodel.factory.ViewModelFactory<*, *>),
            mapOf(TemplateListFragment::class.java to { it: Any -> TemplateListInjector.injectController(it as TemplateListFragment, TemplateListController()) })
        )

        // on the light page and the dark one (EXTRA_APPLY_DARK_THEME), the back control and the title read above the cards, and back closes it
        listOf(false, true).forEach { dark ->
            val intent = Intent(app, TemplateListActivity::class.java).putExtra("EXTRA_APPLY_DARK_THEME", dark)
                .putExtra("EXTRA_CATEGORY_ID", "c1").putExtra("EXTRA_CREATION_TYPE", 4).putExtra("EXTRA_TITLE", "Birthday")
            val activity = Robolectric.buildActivity(TemplateListActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            // Waits up to 10 s of real time for exactly two adapter items, advancing the main
            // looper 50 ms per round. On timeout the loop just ends, and the asserts below fail.
            val deadline = System.currentTimeMillis() + 10_000
            while (list.adapter?.itemCount != 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }

            val title = activity.findViewById<TextView>(R.id.tvTitle)
            assertEquals("Birthday", title.text.toString())
            assertTrue(title.readsOnItsPage())
            // Index 1 of getLocationInWindow's result is the view's top in window coordinates, so
            // the title's bottom must be at or above the list's top.
            fun View.yInWindow() = IntArray(2).also { getLocationInWindow(it) }[1]
            assertTrue(title.yInWindow() + title.height <= list.yInWindow())
            // The last two recorded arguments match the intent's creation type 4 and category id
            // c1. Because asked keeps the calls of both runs, first() checks the light run's first
            // load.
            assertEquals(listOf<Any?>(1, 50, 4, "c1"), asked.first())
            assertEquals(2, list.adapter!!.itemCount)
            activity.findViewById<View>(R.id.ivBack).tapAtItsCentre()
            assertTrue(activity.isFinishing)
        }
        db.close()
    }
}
