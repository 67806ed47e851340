/*
 * Runs the gradient page inside a host fragment that owns the material home view model, and checks
 * that tapping a listed gradient shows up in that view model's state. Only the home view model
 * factory and the page's controller injector are registered with MaterialGraphForTests. The page
 * is then added under the host, with its gradients as arguments. Once the rows are laid out, the
 * test clicks the second row and polls the home state until materialArgumentRequest is a Success
 * holding that gradient.
 */
package com.fendevan.flowmaterial.ui.list.background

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
import app.material.MaterialFetcher
import app.materials.di.MaterialGraphForTests
import app.network.NetworkStatusProvider
import app.store.MaterialSearchHistory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.data.bean.BackgroundGradientStop
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.MaterialBackgroundGradientColorArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelFactory
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelProvider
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
 * The material sheet's gradient page: it lists the gradients it was opened with, and picking one
 * hands it to the material home as the chosen background.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GradientColorListFragmentTest {

    /**
     * The Robolectric application, used for resources, databases and the app component.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls the condition for up to 10 seconds of real time, sleeping 20 ms and running due
     * main-looper tasks between checks; a condition still false at the end fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /** The material home that the page is pushed on; its view model receives the pick. */
    class HomeHost : Fragment(), MavericksView {
        /**
         * fragmentViewModel scopes the home view model to this host, and the test reads the pick
         * from this instance, so the page must reach the same one.
         */
        val home: MaterialHomeViewModel by fragmentViewModel()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }

        /**
         * MavericksView requires invalidate; the host renders nothing from state.
         */
        override fun invalidate() = Unit

        companion object {
            /**
             * Used both as the frame's id and as the child transaction's container id, so the two
             * match.
             */
            const val CONTAINER = 0x7f7f0102
        }
    }

    private fun gradient(from: String, to: String) = BackgroundGradientColor(
        0f, 0f, 1f, 1f, listOf(BackgroundGradientStop(from, 0f), BackgroundGradientStop(to, 1f))
    )

    @Test
    fun theGradientsAreListedAndAPickReachesTheHome() {
        val repository = MaterialsRepository()
        val component = CommonApplication.getAppComponent(app)
        // An in-memory database that backs only the manager handed to the home factory.
        val lanreZoDb = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val lanreZoManager = LanreZoManager(
            NetworkMonitor(app), lanreZoDb.styleDao(), lanreZoDb.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(), LanreZoUpdatePrefs(app),
        )
        // Reports no connection at all to the fetcher.
        val offline = object : NetworkStatusProvider {
            override fun isConnecting() = false
            override fun isWifiConnected() = false
        }
        val home = MaterialHomeViewModelFactory.create(
            { MaterialFetcher(repository, offline) }, { repository }, { component.getAnalytics() },
            { lanreZoManager }, { MaterialSearchHistory(app) },
        )
        // Only the home view model factory is registered; the page's injector gives it a new
        // GradientColorListController.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                MaterialHomeViewModel::class.java to MaterialHomeViewModelProvider.create(home).get() as ViewModelFactory<*, *>,
            ),
            injectors = mapOf(GradientColorListFragment::class.java to { screen: Any ->
                GradientColorListFragmentInjector.injectController(screen as GradientColorListFragment, GradientColorListController())
            }),
        )
        // Two gradients, so the list should show 2 rows, and the pick made below is the second.
        val colors = listOf(gradient("FF0000", "00FF00"), gradient("0000FF", "FFFFFF"))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HomeHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // buildArguments packs the gradients the page will list.
        val page = GradientColorListFragment().apply { arguments = GradientColorListFragment.buildArguments(colors) }
        host.childFragmentManager.beginTransaction().add(HomeHost.CONTAINER, page).commitNow()
        // Runs the tasks the attach left queued on the main looper before the title is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The title comes from a string resource, not from the arguments.
        assertEquals(app.getString(R.string.material_bg_gradient), activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        waitFor { list.adapter?.itemCount == 2 }
        // measure(0, 0) passes an unspecified spec; the layout then gives the list its full
        // bounds, so view holders exist for the rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The !! fails the test if row 1 was not laid out.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The pick reaches the home view model asynchronously, so the test waits for the request
        // to become a Success.
        waitFor { withState(host.home) { it.materialArgumentRequest } is Success }
        // Invoking the Async returns its value, which must be a gradient argument.
        val picked = withState(host.home) { it.materialArgumentRequest }() as MaterialBackgroundGradientColorArgument
        assertEquals(colors[1], picked.color)
    }
}
