/*
 * Runs a category's "see all" list end to end on Robolectric, over an in-memory Room database that
 * each test fills. openTheCategory stores the category and its stickers, points a repository at
 * that database's DAOs, and registers view model factories and a controller injector with
 * MaterialGraphForTests. It then adds a host fragment and puts the page inside it. Each test polls
 * the RecyclerView's adapter through waitFor while the main looper advances. The first test pages
 * from 50 rows to 51 and checks the footer flag, and the second inserts a sticker partway through
 * to check that the next page repeats no row.
 */
package com.fendevan.flowmaterial.ui.list

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import app.material.MaterialFetcher
import app.materials.di.MaterialGraphForTests
import app.network.NetworkStatusProvider
import app.store.MaterialSearchHistory
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.widget.MaterialSmartRefreshLayout
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModel
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModelFactory
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModelProvider
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelFactory
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelProvider
import com.fendevan.flowmaterial.ui.home.request.RequestResultMavericksFactory
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModelFactory
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.factory.ViewModelFactory

/**
 * A category's "see all" page of the material sheet: it shows the category's first page, loads the
 * next one when the list nears its end, and once every material of the category is shown it tells
 * the refresh layout's footer there is no more to load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialListFragmentTest {

    /**
     * The Robolectric application, used by the database, the app component and every dependency
     * built below.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One in-memory database per test instance; allowMainThreadQueries lets the test thread call
     * the DAOs directly, and tearDown closes it after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaterialDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() = db.close()

    /**
     * Polls the condition for at most 10 seconds of real time, sleeping 20 ms and then running the
     * main looper between checks, so both background work and the UI updates it posts can
     * progress.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // idleFor also moves the paused looper's clock forward by 100 ms, so tasks posted with
            // a delay run too, not only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The condition is checked once more here, so a wait that reaches the deadline fails the
        // test instead of returning quietly.
        assertTrue(condition())
    }

    /** The material home that pushes the page; the page reads its view models. */
    class HomeHost : Fragment() {
        /**
         * A bare frame whose id is the container the page is added into.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }

        companion object {
            /**
             * Used both as the frame's id and as the container id of the child transaction in
             * openTheCategory; the two must match for the page to attach.
             */
            const val CONTAINER = 0x7f7f0103
        }
    }

    /**
     * Every sticker belongs to category c1 and has uniqueId and name m<index>; sortIndex defaults
     * to the index, so the stored order is m0, m1 and so on unless a test passes another value.
     */
    private fun sticker(index: Int, sortIndex: Int = index) =
        Material(categoryId = "c1", uniqueId = "m$index", name = "m$index", sortIndex = sortIndex, localStatus = 1, width = 100, height = 100)

    /** Stores the category and its materials, and opens its "see all" page under the material home. */
    private fun openTheCategory(category: MaterialCategoryChildren, materials: List<Material>): MaterialListFragment {
        // Rows are written before any view model exists, so the first load already sees all of
        // them.
        runBlocking {
            db.categoryChildrenDao().insert(category)
            db.materialDao().insertAll(materials)
        }
        // The repository reads the same database the test writes to, so inserts made later in a
        // test reach the page.
        val repository = MaterialsRepository().apply {
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
            materialFavoriteDao = db.favoriteDao()
            materialRecentUseDao = db.recentUseDao()
        }
        val component = CommonApplication.getAppComponent(app)
        // A second in-memory database backs only the manager built here; tearDown does not close
        // it.
        val lanreZoDb = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val lanreZoManager = LanreZoManager(
            NetworkMonitor(app), lanreZoDb.styleDao(), lanreZoDb.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(), LanreZoUpdatePrefs(app),
        )
        // A network provider that always reports no connection, handed to the fetcher.
        val offline = object : NetworkStatusProvider {
            override fun isConnecting() = false
            override fun isWifiConnected() = false
        }
        // Each dependency is passed as a lambda, so it is only built when the factory asks for it.
        val home = MaterialHomeViewModelFactory.create(
            { MaterialFetcher(repository, offline) }, { repository }, { component.getAnalytics() },
            { lanreZoManager }, { MaterialSearchHistory(app) },
        )
        // Factories are keyed by view model class and injectors by screen class; the page's
        // injector gives it a new MaterialListController, which the second test reads back as
        // page.controller.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                MaterialListViewModel::class.java to MaterialListMavericksFactory.create(
                    MaterialListViewModelProvider.create({ app }, { repository })
                ).get() as ViewModelFactory<*, *>,
                MaterialDownloadViewModel::class.java to MaterialDownloadViewModelProvider.create(
                    MaterialDownloadViewModelFactory.create({ app }, { repository })
                ).get() as ViewModelFactory<*, *>,
                MaterialHomeViewModel::class.java to MaterialHomeViewModelProvider.create(home).get() as ViewModelFactory<*, *>,
                RequestResultViewModel::class.java to RequestResultMavericksFactory.create(
                    RequestResultViewModelFactory.create { app }
                ).get() as ViewModelFactory<*, *>,
            ),
            injectors = mapOf(MaterialListFragment::class.java to { screen: Any ->
                MaterialListFragmentInjector.injectController(screen as MaterialListFragment, MaterialListController())
            }),
        )

        // setup drives the activity through create, start and resume, so commitNow attaches
        // fragments to a live view hierarchy.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HomeHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The arguments carry the category, and its name becomes the page title checked in the
        // first test.
        val page = MaterialListFragment().apply {
            arguments = MaterialListFragment.createArguments("see_all", false, ImageView.ScaleType.FIT_CENTER, false, category)
        }
        // commitNow attaches the page synchronously under the host, so its views are already in
        // the activity when this returns.
        host.childFragmentManager.beginTransaction().add(HomeHost.CONTAINER, page).commitNow()
        return page
    }

    /** Scrolling to the end of the list asks for the category's next page. */
    private fun scrollToTheEnd(list: RecyclerView) {
        // An exact 1080 by 1920 size gives the list bounds, so the layout manager creates rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 49 is the last row of the 50-row first page.
        list.scrollToPosition(49)
        // A scroll only takes effect on the next layout pass, so the list is measured and laid out
        // again.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun theCategoryIsPagedUntilAllOfItIsShown() {
        // 51 stickers of one category are stored: a page holds 50.
        val category = MaterialCategoryChildren(uniqueId = "c1", name = "Shapes", type = "Stickers", count = 51)
        // 51 stickers with a count of 51 make one full page of 50 and a second page of 1.
        val activity = openTheCategory(category, (0 until 51).map { sticker(it) }).requireActivity()

        assertEquals("Shapes", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // An adapter count of 50 means the first page has been loaded and rendered.
        waitFor { list.adapter?.itemCount == 50 }

        // Scrolling to the end of the list loads the rest of the category.
        scrollToTheEnd(list)
        // 51 = 50 + 1: the second page added exactly the one remaining sticker.
        waitFor { list.adapter?.itemCount == 51 }

        // All 51 are shown: the refresh layout's footer is told there is no more to load.
        val refreshLayout = activity.findViewById<MaterialSmartRefreshLayout>(R.id.refreshLayout)
        // getDeclaredField only sees fields declared on that exact class, so the lookup goes
        // through SmartRefreshLayout rather than its MaterialSmartRefreshLayout subclass; the
        // field is private, hence isAccessible.
        val noMoreData = SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }
        waitFor { noMoreData.getBoolean(refreshLayout) }
    }

    @Test
    fun aMaterialAlreadyShownIsNotListedAgainWhenTheNextPageOverlapsIt() {
        val category = MaterialCategoryChildren(uniqueId = "c1", name = "Shapes", type = "Stickers", count = 51)
        val page = openTheCategory(category, (0 until 51).map { sticker(it) })
        val list = page.requireActivity().findViewById<RecyclerView>(R.id.rvList)
        waitFor { list.adapter?.itemCount == 50 }

        // A sticker stored ahead of the rest after the first page pushes m49 onto the next page too.
        runBlocking { db.materialDao().insert(sticker(51, sortIndex = -1)) }
        scrollToTheEnd(list)
        // Waiting for more than 50 rather than exactly 51 also ends the wait on a list that
        // repeats m49 (52 entries), so the equality check below reports it.
        waitFor { page.controller.materials.size > 50 }
        // The expected list holds m0 to m50 once each and no m51. With m51 sorted first the stored
        // order is m51, m0, …, m50, so its rows 50 and 51 are m49 and m50; m49 is already shown,
        // so only m50 is added.
        assertEquals((0 until 51).map { "m$it" }, page.controller.materials.map { it.uniqueId })
    }
}
