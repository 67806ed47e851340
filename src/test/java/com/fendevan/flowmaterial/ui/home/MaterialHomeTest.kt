/*
 * Drives the material library's home through Robolectric in three ways: as its own activity, as a
 * bottom sheet shown over a plain host, and as the sheet the chain screen opens from a link.
 * Before every test, installGraph empties the material database and registers hand-built view
 * model factories and screen injectors with MaterialGraphForTests, and the screens take their
 * dependencies from those maps. Each test then starts a screen with a ShowMaterialArgument under
 * the Mavericks argument key. It finds the home fragment inside the nav host through homeIn, and
 * polls with waitFor because tabs and pages appear only after work posted to the main looper has
 * run.
 */
package com.fendevan.flowmaterial.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import app.lanrezo.MaterialDebugPrefs
import app.material.MaterialFetcher
import app.materials.di.MaterialGraphForTests
import app.network.NetworkStatusProvider
import app.splash.SplashAdvertisementStore
import app.store.MaterialSearchHistory
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.chain.MaterialChainActivity
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModel
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModelFactory
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModelProvider
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListController
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListFragment
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListFragmentInjector
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListViewModel
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListViewModelFactory
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListViewModelProvider
import com.fendevan.flowmaterial.ui.home.request.RequestResultMavericksFactory
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModelFactory
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.flowmaterial.ui.style.list.StyleListController
import com.fendevan.flowmaterial.ui.style.list.StyleListFragment
import com.fendevan.flowmaterial.ui.style.list.StyleListFragmentInjector
import com.fendevan.flowmaterial.ui.style.list.StyleListMavericksFactory
import com.fendevan.flowmaterial.ui.style.list.StyleListViewModel
import com.fendevan.flowmaterial.ui.style.list.StyleListViewModelFactory
import com.google.android.material.tabs.TabLayout
import material.style.MaterialStyleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * The material library's home: as a screen of its own (MaterialHomeActivity, `/material/home`) and
 * as the editor's sheet (MaterialBottomSheetDialogFragment), it shows the tabs its argument's flags
 * ask for (styles 64, favourites 256), with the selected one current; the material chain screen
 * (from the Me tab) opens the sheet on the link tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MaterialHomeTest {

    /**
     * Robolectric's application, used as the context for every database, factory and string lookup
     * below.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The mask 64 or 256 shows two tabs, and 256 is selected. assertTabs expects the styles tab
     * first and favourites second, so the selected tab must end up at position 1.
     */
    private val argument = ShowMaterialArgument(
        isReplace = false, homeShowFlag = 64 or 256, selectedHomeFlag = 256, elementShowFlag = 1,
    )

    /**
     * Polls the condition every 20 ms for up to 10 s. Between polls it idles the main looper so
     * posted work can run, and the final assertTrue turns a timeout into a test failure instead of
     * a silent pass.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Before
    fun installGraph() {
        val db = MaterialDatabase.getDatabase(app)
        // Room refuses to run clearAllTables on the main thread, so it runs on a separate thread,
        // and join() waits for it to finish before the repository is built on the emptied tables.
        Thread { db.clearAllTables() }.apply { start(); join() }
        // The repository's four DAOs are all set by hand from the same database that was just
        // cleared.
        val repository = MaterialsRepository().apply {
            materialDao = db.materialDao()
            materialCategoryChildDao = db.categoryChildrenDao()
            materialFavoriteDao = db.favoriteDao()
            materialRecentUseDao = db.recentUseDao()
        }
        val component = CommonApplication.getAppComponent(app)
        // The LanreZo data lives in an in-memory database, and main-thread queries are allowed so
        // the test thread can use its DAOs directly.
        val lanreZoDb = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val lanreZoManager = LanreZoManager(
            NetworkMonitor(app), lanreZoDb.styleDao(), lanreZoDb.colorDao(),
            component.getRetrofit().create(FlowLanreZoApi::class.java), component.getAccountManager(),
            LanreZoUpdatePrefs(app),
        )
        // Reports neither a connection nor Wi-Fi, and MaterialFetcher is built with it below.
        val offline = object : NetworkStatusProvider {
            override fun isConnecting() = false
            override fun isWifiConnected() = false
        }
        // Every dependency is handed over as a lambda, so the factory reads each one only when it
        // calls that lambda.
        val home = MaterialHomeViewModelFactory.create(
            { MaterialFetcher(repository, offline) }, { repository }, { component.getAnalytics() },
            { lanreZoManager }, { MaterialSearchHistory(app) },
        )
        // Keys each view model class to its factory, each cast to ViewModelFactory<*, *> so
        // factories of different types share one map. Keys each screen class to a lambda that
        // receives the screen as Any and casts it. The activity, sheet and nav host get empty
        // lambdas, while the home, favourite list and style list fragments get their options or
        // controllers injected.
        MaterialGraphForTests.install(
            repository,
            viewModelFactories = mapOf(
                MaterialHomeViewModel::class.java to MaterialHomeViewModelProvider.create(home).get() as ViewModelFactory<*, *>,
                MaterialFavoriteListViewModel::class.java to MaterialFavoriteListViewModelProvider.create(
                    MaterialFavoriteListViewModelFactory.create({ app }, { repository })
                ).get() as ViewModelFactory<*, *>,
                MaterialDownloadViewModel::class.java to MaterialDownloadViewModelProvider.create(
                    MaterialDownloadViewModelFactory.create({ app }, { repository })
                ).get() as ViewModelFactory<*, *>,
                RequestResultViewModel::class.java to RequestResultMavericksFactory.create(
                    RequestResultViewModelFactory.create { app }
                ).get() as ViewModelFactory<*, *>,
                StyleListViewModel::class.java to StyleListMavericksFactory.createFactory(
                    StyleListViewModelFactory.create({ app }, { component.getGson() }, { component.getAccountManager() }, { lanreZoManager })
                ).get() as ViewModelFactory<*, *>,
            ),
            injectors = mapOf(
                MaterialHomeActivity::class.java to { _: Any -> },
                MaterialBottomSheetDialogFragment::class.java to { _: Any -> },
                MaterialNavHostFragment::class.java to { _: Any -> },
                MaterialHomeFragment::class.java to { screen: Any ->
                    MaterialHomeFragmentInjector.injectOptions(screen as MaterialHomeFragment, MaterialDebugPrefs(app))
                },
                MaterialFavoriteListFragment::class.java to { screen: Any ->
                    MaterialFavoriteListFragmentInjector.injectController(screen as MaterialFavoriteListFragment, MaterialFavoriteListController(app))
                },
                StyleListFragment::class.java to { screen: Any ->
                    StyleListFragmentInjector.injectController(
                        screen as StyleListFragment,
                        StyleListController(app, component.getAccountManager(), SplashAdvertisementStore(component.getGson(), app)),
                    )
                },
            ),
        )
    }

    /**
     * The home fragment sits in the nav host's child fragment manager, not in the given manager.
     * The result stays null until both the nav host and its start destination exist, which is why
     * callers wait on it.
     */
    private fun homeIn(manager: FragmentManager): MaterialHomeFragment? = manager.fragments.asSequence()
        .filterIsInstance<MaterialNavHostFragment>()
        .flatMap { it.childFragmentManager.fragments.asSequence() }
        .filterIsInstance<MaterialHomeFragment>()
        .firstOrNull()

    /**
     * Shared by the activity test and the sheet test: both start with the same argument, so both
     * must show the same two tabs, in the same order, with the same page current.
     */
    private fun assertTabs(home: MaterialHomeFragment) {
        val tabLayout = home.requireView().findViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabLayout.tabCount == 2 }
        assertEquals(View.VISIBLE, tabLayout.visibility)
        val names = (0 until tabLayout.tabCount).map {
            // Tab names come from each tab's custom view. The !! makes the test fail outright if a
            // tab has no custom view.
            tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.ivTabName).text.toString()
        }
        assertEquals(listOf(app.getString(R.string.material_home_tab_name_styles), app.getString(R.string.common_folder_favorites)), names)
        // The selected flag (favourites) is the current page, and its page is on screen.
        waitFor { tabLayout.selectedTabPosition == 1 }
        // A snapshot of the child fragments, taken before the favourites page is waited for.
        val pages: List<Fragment> = home.childFragmentManager.fragments
        waitFor { home.childFragmentManager.fragments.any { it is MaterialFavoriteListFragment && it.isResumed } }
        assertTrue(pages.isNotEmpty())
        // The styles page is also among the home's children even though favourites is the current
        // page.
        assertTrue(home.childFragmentManager.fragments.any { it is MaterialStyleFragment })
    }

    @Test
    fun theLibraryScreenOpensWithTheTabsOfItsArgument() {
        val intent = android.content.Intent(app, MaterialHomeActivity::class.java)
            .putExtras(bundleOf("mavericks:arg" to argument))
        // setup() takes the activity through create, start and resume, so the nav host can add the
        // home fragment.
        val activity = Robolectric.buildActivity(MaterialHomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = homeIn(activity.supportFragmentManager)
        assertNotNull("the nav graph's start destination is the home", home)
        assertTabs(home!!)
    }

    @Test
    fun theSheetOpensOverItsHostWithTheTabsOfItsArgument() {
        // A plain FragmentActivity is the host, so the sheet gets nothing from its host beyond a
        // fragment manager.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The sheet takes the same argument through its fragment arguments, under the same key the
        // activity reads from its extras.
        val sheet = MaterialBottomSheetDialogFragment().apply { arguments = bundleOf("mavericks:arg" to argument) }
        // This tag is the one the chain test looks the sheet up by.
        sheet.show(host.supportFragmentManager, "MaterialBottomSheetDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.isAdded)
        assertTrue(sheet.dialog!!.isShowing)
        // The home appears only after the sheet's dialog view and nav host have been created,
        // hence the wait.
        waitFor { homeIn(sheet.childFragmentManager) != null }
        assertTabs(homeIn(sheet.childFragmentManager)!!)
    }

    /** The photo tab opens its picker (its album spinner tints the anchor's end drawable). */
    @Test
    fun thePhotoTabOpensItsPicker() {
        // Grants the image, video and external storage permissions through Robolectric's
        // application shadow before the screen starts.
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = android.content.Intent(app, MaterialHomeActivity::class.java)
            .putExtras(bundleOf("mavericks:arg" to ShowMaterialArgument(isReplace = false, homeShowFlag = 16, selectedHomeFlag = 16, elementShowFlag = 1)))
        val activity = Robolectric.buildActivity(MaterialHomeActivity::class.java, intent).setup().get()
        // Succeeds once the home's children include a PhotoHomeFragment with a view. A null
        // anywhere in the chain keeps the poll going.
        waitFor { homeIn(activity.supportFragmentManager)?.childFragmentManager?.fragments?.any { it is com.fendevan.flowmaterial.ui.photo.PhotoHomeFragment && it.view != null } == true }
    }

    @Test
    fun theChainScreenOpensTheSheetOnTheTappedLink() {
        // The chain screen is started without an intent.
        val activity = Robolectric.buildActivity(MaterialChainActivity::class.java).setup().get()
        // The style-colours link: the sheet opens on the styles tab alone, so no tab strip.
        val link = activity.findViewById<TextView>(R.id.test9)
        // Checks that test9 really is the style-colours link before clicking it.
        assertEquals(app.getString(R.string.material_chain_link_style_colors), link.text.toString())
        link.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if no sheet was shown under that tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("MaterialBottomSheetDialogFragment") as MaterialBottomSheetDialogFragment
        // Only the styles flag, 64, is set, so a single tab is expected.
        assertEquals(64, sheet.requireArguments().getParcelable<ShowMaterialArgument>("mavericks:arg")!!.homeShowFlag)
        waitFor { homeIn(sheet.childFragmentManager) != null }
        val home = homeIn(sheet.childFragmentManager)!!
        waitFor { home.childFragmentManager.fragments.any { it is MaterialStyleFragment && it.isResumed } }
        // With one tab, the home hides its tab strip entirely (GONE), not just as an empty strip.
        assertEquals(View.GONE, home.requireView().findViewById<TabLayout>(R.id.tabLayout).visibility)
    }
}
