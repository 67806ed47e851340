/*
 * Puts the grid page in a real fragment tree under Robolectric, then checks the list it shows and
 * what a tap does. The test first installs a repository using the app's Gson, a brand-kit manager
 * over an in-memory database, an offline network provider, four view-model factories and a no-op
 * injector for the page. Only then does it start an activity, add a HomeHost fragment and nest the
 * page in the host's container. The pick is read back from host.home. waitFor drains the main
 * looper until the adapter count or the state reaches the expected value.
 */
package com.fendevan.flowmaterial.ui.aggregation.element.grid

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.core.MediaApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import app.material.MaterialFetcher
import app.materials.di.MaterialGraphForTests
import app.network.NetworkStatusProvider
import app.store.MaterialSearchHistory
import app.lanrezo.MaterialSearchHistory as GridSearchHistory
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
 * The grid page of the material library's elements tab: it lists the app's grid layouts (assets/grid/grid.json)
 * under a title, and a tap hands the grid to the material home and puts it first in a "recently used" row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GridMaterialAggregationFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each round. It then asserts once
     * more, so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /** The material home that holds the page as a tab; its view model receives the pick. */
    class HomeHost : Fragment(), MavericksView {
        /**
         * A lazy delegate scoped to this fragment, created on first access. The test reads the
         * pick from it after the tap.
         */
        val home: MaterialHomeViewModel by fragmentViewModel()

        /**
         * The frame's id is set to CONTAINER so the child transaction below can place the page in
         * it.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }

        /**
         * Nothing to redraw: the host only holds the view model.
         */
        override fun invalidate() = Unit

        companion object {
            /**
             * A view id assigned in code to the frame. The page's transaction targets it.
             */
            const val CONTAINER = 0x7f7f0103
        }
    }

    @Test
    fun theGridsAreListedAndAPickReachesTheHomeAndTheRecentRow() {
        // The app component supplies the Retrofit, account manager and analytics used below.
        val component = CommonApplication.getAppComponent(app)
        // The grid data holds abstract grid elements: the project's Gson (with its grid adapter) reads it.
        val repository = MaterialsRepository().apply { gson = MediaApplication.getApplication().gson }
        // The brand-kit manager gets its own in-memory database and prefs. The test never inspects
        // it, but the home factory takes a provider for it.
        val lanreZoDb = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val lanreZoManager = LanreZoManager(
            NetworkMonitor(app), lanreZoDb.styleDao(), lanreZoDb.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(), LanreZoUpdatePrefs(app),
        )
        // Both connection checks answer false for the fetcher.
        val offline = object : NetworkStatusProvider {
            override fun isConnecting() = false
            override fun isWifiConnected() = false
        }
        val home = MaterialHomeViewModelFactory.create(
            { MaterialFetcher(repository, offline) }, { repository }, { component.getAnalytics() },
            { lanreZoManager }, { MaterialSearchHistory(app) },
        )
        // Maps each view-model class to its factory. The page's injector is a lambda that does
        // nothing.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                MaterialHomeViewModel::class.java to MaterialHomeViewModelProvider.create(home).get() as ViewModelFactory<*, *>,
                RequestResultViewModel::class.java to
                    RequestResultMavericksFactory.create(RequestResultViewModelFactory.create { app }).get() as ViewModelFactory<*, *>,
                MaterialAggregationViewModel::class.java to MaterialAggregationMavericksFactory.createFactory(
                    MaterialAggregationViewModelFactory.create({ repository }, { app }, { GridSearchHistory(app) })
                ).get() as ViewModelFactory<*, *>,
                MaterialDownloadViewModel::class.java to MaterialDownloadViewModelProvider.create(
                    MaterialDownloadViewModelFactory.create({ app }, { repository })
                ).get() as ViewModelFactory<*, *>,
            ),
            injectors = mapOf(GridMaterialAggregationFragment::class.java to { _: Any -> }),
        )

        // setup() drives the activity to resumed, so commitNow can add fragments synchronously.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HomeHost()
        // The host must be attached first, because the page goes into the host's child fragment
        // manager and its container view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val page = GridMaterialAggregationFragment.newInstance(MaterialElementType.GRID.type)
        host.childFragmentManager.beginTransaction().add(HomeHost.CONTAINER, page).commitNow()
        // Flushes main-looper work posted while the fragments were created.
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // the "all grids" title and the four grids of the asset
        waitFor { list.adapter?.itemCount == 5 }
        // A list that has never been measured has no view holders. Measuring and laying it out at
        // 1080x1920 binds the visible items, so position 2 can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 0 is the title, so position 2 is the second grid.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        // The pick reaches the home view model as a Success request.
        waitFor { withState(host.home) { it.materialArgumentRequest } is Success }
        // Invoking the Async gives its value. The cast fails the test if the picked argument is
        // not a grid argument.
        val picked = withState(host.home) { it.materialArgumentRequest }() as MaterialElementGridArgument
        assertEquals("grid_2_rows", picked.gridContainer.identifier)
        // the pick now leads a "recently used" title and carousel above the full list
        waitFor { list.adapter?.itemCount == 7 }
    }
}
