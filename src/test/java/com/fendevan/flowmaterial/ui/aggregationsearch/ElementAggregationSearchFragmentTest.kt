/*
 * Drives the element tab's search page end to end under Robolectric and checks what it shows at
 * each step. It builds real view-model factories around one MaterialsRepository and registers
 * them, with per-fragment injectors, through MaterialGraphForTests. It then nests
 * ElementAggregationSearchFragment inside a Mavericks host fragment, whose home view model is
 * where a tapped result lands. The single test calls applySearch, resetSearch and applySearch
 * again in that order. After each call it idles the main looper, or polls until the expected
 * RecyclerView and item count appear, because the pages are swapped and filled asynchronously.
 */
package com.fendevan.flowmaterial.ui.aggregationsearch

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import app.lanrezo.MaterialDebugPrefs
import app.lanrezo.MaterialSearchHistory as AggregationSearchHistory
import app.material.MaterialFetcher
import app.materials.di.MaterialGraphForTests
import app.network.NetworkStatusProvider
import app.store.MaterialSearchHistory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.MaterialElementGridArgument
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationMavericksFactory
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationViewModel
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationViewModelFactory
import com.fendevan.flowmaterial.ui.aggregation.element.grid.GridMaterialAggregationFragment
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
import com.fendevan.flowmaterial.ui.search.result.SearchResultMavericksFactory
import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModel
import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModelFactory
import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultController
import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultFragment
import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultFragmentInjector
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
 * The search of the element tab's grid page: the page shows the grids until a search runs, then its
 * result page lists only the grids whose name holds the keyword, and a tapped result goes to the
 * material home; resetting the search shows the grid page again, and a keyword that no grid holds
 * shows the empty result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ElementAggregationSearchFragmentTest {

    /**
     * The Robolectric application, shared by every factory supplier below and by the final string
     * lookup.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls the condition at most about 10 seconds, sleeping 20 ms and idling the main looper each
     * round, then asserts it once more so a timeout fails the test rather than returning quietly.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Robolectric's main looper runs posted work and Mavericks state deliveries only when
            // idled here, so sleeping alone would never let the condition change.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /** The element tab of the material home; its view model receives the pick. */
    class HomeHost : Fragment(), MavericksView {
        /**
         * Scoped to this host fragment by Mavericks; the test reads this instance with withState
         * to see which argument the tapped result produced.
         */
        val home: MaterialHomeViewModel by fragmentViewModel()

        /**
         * A bare FrameLayout carrying CONTAINER as its id, so the child fragment transaction below
         * has a view to place the search fragment into.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }

        /**
         * Nothing to render: the host only owns the home view model and the container view.
         */
        override fun invalidate() = Unit

        companion object {
            /**
             * Must equal the id set in onCreateView and the one used in the child transaction, or
             * the search fragment finds no container.
             */
            const val CONTAINER = 0x7f7f0104
        }
    }

    @Test
    fun aSearchListsTheMatchingGridsAndAResultIsPicked() {
        // Supplies the Gson, Retrofit, account manager and analytics that the factories below are
        // built from.
        val component = CommonApplication.getAppComponent(app)
        // Only gson is assigned on this repository, and this one instance is handed to every
        // factory and to install.
        val repository = MaterialsRepository().apply { gson = component.getGson() }
        // An in-memory Room database that allows main-thread queries, so the LanreZo DAOs start
        // empty on each run and never touch disk.
        val lanreZoDb = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        // Built from the in-memory DAOs and the app's Retrofit; the home factory receives it
        // through a lambda.
        val lanreZoManager = LanreZoManager(
            NetworkMonitor(app), lanreZoDb.styleDao(), lanreZoDb.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(), LanreZoUpdatePrefs(app),
        )
        // Both checks answer false, so the MaterialFetcher given to the home view model sees no
        // connection.
        val offline = object : NetworkStatusProvider {
            override fun isConnecting() = false
            override fun isWifiConnected() = false
        }
        // Each dependency is passed as a lambda, so it is created only when the factory invokes
        // it.
        val home = MaterialHomeViewModelFactory.create(
            { MaterialFetcher(repository, offline) }, { repository }, { component.getAnalytics() },
            { lanreZoManager }, { MaterialSearchHistory(app) },
        )
        // Registers one factory per view-model class and one injector per fragment class; the
        // casts to ViewModelFactory<*, *> let differently typed factories share one map. The grid
        // page gets a no-op injector, while each grid result fragment gets a fresh
        // GridSearchResultController.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                MaterialHomeViewModel::class.java to MaterialHomeViewModelProvider.create(home).get() as ViewModelFactory<*, *>,
                RequestResultViewModel::class.java to
                    RequestResultMavericksFactory.create(RequestResultViewModelFactory.create { app }).get() as ViewModelFactory<*, *>,
                MaterialAggregationViewModel::class.java to MaterialAggregationMavericksFactory.createFactory(
                    MaterialAggregationViewModelFactory.create({ repository }, { app }, { AggregationSearchHistory(app) })
                ).get() as ViewModelFactory<*, *>,
                MaterialDownloadViewModel::class.java to MaterialDownloadViewModelProvider.create(
                    MaterialDownloadViewModelFactory.create({ app }, { repository })
                ).get() as ViewModelFactory<*, *>,
                SearchResultViewModel::class.java to SearchResultMavericksFactory.createFactory(
                    SearchResultViewModelFactory.create({ app }, { repository })
                ).get() as ViewModelFactory<*, *>,
            ),
            injectors = mapOf(
                GridMaterialAggregationFragment::class.java to { _: Any -> },
                GridSearchResultFragment::class.java to { screen: Any ->
                    GridSearchResultFragmentInjector.injectController(
                        screen as GridSearchResultFragment, GridSearchResultController(app, MaterialDebugPrefs(app))
                    )
                },
            ),
        )

        // setup() brings the activity to resumed, so fragments committed afterwards create their
        // views at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HomeHost()
        // commitNow runs synchronously, so the host's container view exists before the child
        // transaction refers to it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val search = ElementAggregationSearchFragment.newInstance(MaterialElementType.GRID.type, "")
        // Added to the host's child manager, not the activity's, so the search page sits under the
        // host that owns the home view model.
        host.childFragmentManager.beginTransaction().add(HomeHost.CONTAINER, search).commitNow()
        // Flushes work posted while the search fragment was created.
        shadowOf(Looper.getMainLooper()).idle()

        // Before a search the tab's grid page shows.
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView)?.isShown == true }
        // Kept so the same view can be checked for visibility after the search and after the
        // reset.
        val grids = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // single() throws unless exactly one child is attached, so this also proves the grid page
        // is the only page before a search.
        assertTrue(search.childFragmentManager.fragments.single() is GridMaterialAggregationFragment)

        // The tab hands its search over (as ElementHomeFragment.onSearch does): the result page
        // replaces the grid page and lists the two grids named "... columns".
        search.applySearch("columns", null, null, null)
        // The result list is looked up again on each poll because it appears only after the
        // search; 2 is the number of grid names holding "columns".
        waitFor { activity.findViewById<RecyclerView>(R.id.rvList)?.adapter?.itemCount == 2 }
        val results = activity.findViewById<RecyclerView>(R.id.rvList)
        assertTrue(results.isShown)
        // isShown is false when the view or any ancestor is not visible or the view is detached,
        // so this holds however the grid page was hidden.
        assertTrue(!grids.isShown)

        // RecyclerView binds rows only after measure and layout; without a fixed 1080×1920 pass
        // findViewHolderForAdapterPosition returns null and the !! throws.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        results.layout(0, 0, 1080, 1920)
        // Taps the second row, which the assertion below expects to be grid_3_columns.
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Polls until the home view model's request reaches Success, since the pick is delivered
        // asynchronously.
        waitFor { withState(host.home) { it.materialArgumentRequest } is Success }
        // Invoking the Async returns its value; the cast throws if the pick produced another
        // argument type.
        val picked = withState(host.home) { it.materialArgumentRequest }() as MaterialElementGridArgument
        assertEquals("grid_3_columns", picked.gridContainer.identifier)

        // Resetting the search shows the grid page again.
        search.resetSearch()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(grids.isShown)

        // A keyword that no grid's name holds shows the empty result row.
        search.applySearch("nothing like it", null, null, null)
        // A search with no match yields one row, the empty-result message, rather than an empty
        // adapter.
        waitFor { activity.findViewById<RecyclerView>(R.id.rvList)?.adapter?.itemCount == 1 }
        val empty = activity.findViewById<RecyclerView>(R.id.rvList)
        empty.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        empty.layout(0, 0, 1080, 1920)
        val row = empty.findViewHolderForAdapterPosition(0)!!.itemView
        // The expected text is the no-filters empty message; all three extra arguments of
        // applySearch were null.
        assertEquals(app.getString(R.string.material_search_result_empty_no_filters), row.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
