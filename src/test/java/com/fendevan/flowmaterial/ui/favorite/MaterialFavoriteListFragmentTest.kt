/*
 * Checks the favourites tab of the material library against the shared app database. The database
 * is cleared and seeded with three materials, two of them favourited. A repository is wired to its
 * DAOs, and the favourites, download and home view models plus the tab's controller injector are
 * registered. The tab is hosted inside a plain fragment and must list exactly the two favourites.
 * Its manage button then has to start the manage screen with a Mavericks argument describing the
 * favourites folder.
 */
package com.fendevan.flowmaterial.ui.favorite

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import app.material.MaterialFetcher
import app.materials.di.MaterialGraphForTests
import app.network.NetworkStatusProvider
import app.store.MaterialSearchHistory
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModel
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModelFactory
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModelProvider
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelFactory
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelProvider
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailActivity
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailArgument
import androidx.room.Room
import kotlinx.coroutines.runBlocking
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
 * The favourites tab of the material library: the favourite materials are listed, and the manage
 * button opens the favourites folder's manage screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialFavoriteListFragmentTest {

    /**
     * The Robolectric application used for the database, the suppliers and the controller.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls up to about 10 seconds, idling the main looper every 20 ms, and asserts the condition
     * so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /** The material library's home hosts the tab; its view model is the one the tab reads. */
    class HomeHost : Fragment() {
        /**
         * Returns a FrameLayout with CONTAINER as its id, which the child transaction targets.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }

        companion object {
            /**
             * Must match the id used in the child transaction below, or the tab has no container.
             */
            const val CONTAINER = 0x7f7f0101
        }
    }

    @Test
    fun favouritesAreListedAndManagedAsTheFavouritesFolder() {
        val db = MaterialDatabase.getDatabase(app)
        // clearAllTables must run off the main thread; joining ensures the shared database is
        // empty before the seed rows go in.
        Thread { db.clearAllTables() }.apply { start(); join() }
        runBlocking {
            // Three materials share one category, but only a and b get favourite rows, so the
            // expected list size is 2 rather than 3.
            db.materialDao().insertAll(listOf(
                Material(categoryId = "c1", uniqueId = "a", name = "a", width = 100, height = 100),
                Material(categoryId = "c1", uniqueId = "b", name = "b", width = 100, height = 50),
                Material(categoryId = "c1", uniqueId = "c", name = "c", width = 100, height = 50),
            ))
            db.favoriteDao().insert(MaterialFavorite("a", "Shapes", 1L))
            db.favoriteDao().insert(MaterialFavorite("b", "Shapes", 2L))
        }
        // No API is assigned; the tab's data must come from these DAOs.
        val repository = MaterialsRepository().apply {
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
            materialFavoriteDao = db.favoriteDao()
            materialRecentUseDao = db.recentUseDao()
        }
        val component = CommonApplication.getAppComponent(app)
        // An in-memory LanreZo database, needed only to build the manager for the home view model.
        val lanreZoDb = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val lanreZoManager = LanreZoManager(
            NetworkMonitor(app), lanreZoDb.styleDao(), lanreZoDb.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(),
            LanreZoUpdatePrefs(app),
        )
        // Reports no connection to the home view model's fetcher.
        val offline = object : NetworkStatusProvider {
            override fun isConnecting() = false
            override fun isWifiConnected() = false
        }
        // Dependencies are lambdas, created only when the factory calls them.
        val home = MaterialHomeViewModelFactory.create(
            { MaterialFetcher(repository, offline) }, { repository }, { component.getAnalytics() },
            { lanreZoManager }, { MaterialSearchHistory(app) },
        )
        // One factory per view-model class the tab may request, and an injector giving the tab a
        // fresh MaterialFavoriteListController.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                MaterialFavoriteListViewModel::class.java to MaterialFavoriteListViewModelProvider.create(
                    MaterialFavoriteListViewModelFactory.create({ app }, { repository })
                ).get() as ViewModelFactory<*, *>,
                MaterialDownloadViewModel::class.java to MaterialDownloadViewModelProvider.create(
                    MaterialDownloadViewModelFactory.create({ app }, { repository })
                ).get() as ViewModelFactory<*, *>,
                MaterialHomeViewModel::class.java to MaterialHomeViewModelProvider.create(home).get() as ViewModelFactory<*, *>,
            ),
            injectors = mapOf(MaterialFavoriteListFragment::class.java to { screen: Any ->
                MaterialFavoriteListFragmentInjector.injectController(
                    screen as MaterialFavoriteListFragment, MaterialFavoriteListController(app)
                )
            }),
        )

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HomeHost()
        // commitNow makes the host's container exist before the child transaction runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(HomeHost.CONTAINER, MaterialFavoriteListFragment.create()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Looked up once; the adapter fills in later, so the poll re-reads only the item count.
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        waitFor { list.adapter?.itemCount == 2 }
        val manage = activity.findViewById<View>(R.id.flManager)
        // The manage button must be visible once favourites exist.
        assertEquals(View.VISIBLE, manage.visibility)

        manage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pops the intent recorded for the started activity; null here means the click started
        // nothing.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MaterialManageDetailActivity::class.java.name, opened.component?.className)
        // Mavericks stores a screen's argument under the mavericks:arg extra key.
        val argument = opened.getParcelableExtra<MaterialManageDetailArgument>("mavericks:arg")!!
        assertEquals("FAVORITED", argument.materialCategoryChildren.folderMaskId)
        // The folder count is the number of favourites, 2, not the 3 materials in the category.
        assertEquals(2, argument.materialCategoryChildren.count)
        assertTrue("the manage screen opens in select mode", argument.favorateDefaultSelectMode)
    }
}
