/*
 * Runs the brand kit management screen against a local HTTP server and an in-memory LanreZo
 * database. The server starts when the test instance is built and records each request as a method
 * and URI in asked. bind signs a user in, points the vnflow domain at the server's port, and
 * registers the style list view model factory and account injector with MaterialGraphForTests.
 * stop shuts the server, closes the database and signs out. Tests assert on both the screen and
 * asked, polling with waitFor for up to 30 s, and the last test works on RenameDialog alone over a
 * plain activity.
 */
package com.fendevan.flowmaterial.ui.lanrezo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.account.di.ApplicationComponentProvider
import app.common.CommonApplication
import app.common.TestApplication
import app.factory2.NetworkMonitor
import app.lanrezo.LanreZoUpdatePrefs
import app.materials.di.MaterialGraphForTests
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.data.database.FontDatabase
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.premium.subscription.SubscriptionActivity
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListFragment
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListFragmentInjector
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListViewModel
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListViewModelFactory
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListViewModelFactoryProvider
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontManager
import com.sun.net.httpserver.HttpServer
import injection.CommonInjector
import kotlinx.coroutines.runBlocking
import lanrezo.dialog.RenameDialog
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The brand kit screen: its styles tab asks the server for the signed-in user's styles and
 * lists the stored ones whose fonts are at hand; an empty kit shows its empty state, and a free user
 * at the style limit who adds a style is sent to the subscription offer; in select mode (the
 * editor's pick) a tapped style becomes the default on the server and is handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LanreZoManageActivityTest {
    /**
     * A getter, so the application is read from Robolectric each time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    /**
     * Requests are handled on the server's own thread while the test thread reads the list, so it
     * is a concurrent list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which bind later reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked.add("${exchange.requestMethod} ${exchange.requestURI}")
            // A path ending in /styles/default gets null data. Any other path gets version 1 with
            // an empty list, which is what makes the kit empty in the first test.
            val data = if (exchange.requestURI.path.endsWith("/styles/default")) "null" else """{"version":1,"list":[]}"""
            // Every reply uses the same envelope, with code 1 and the chosen data.
            val body = """{"code":1,"data":$data}""".toByteArray()
            // The content length is the exact byte size of the body written next.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private lateinit var database: LanreZoDatabase

    /** A signed-in user and what the materials graph binds for this screen. */
    @Before
    fun bind() {
        // Sets the injectionPending field declared on CommonInjector to true on
        // ApplicationComponentProvider, using reflection because it is not otherwise accessible.
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }
            .setBoolean(ApplicationComponentProvider, true)
        val component = CommonApplication.getAppComponent(app)
        // User id 7 must match the userId of the stored style and the 7L used for findDefaultStyle
        // in the select-mode test.
        component.getAccountManager().updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )
        // Requests under the vnflow domain go to the local server's port.
        RetrofitUrlManager.getInstance().putDomain("vnflow", "http://127.0.0.1:${server.address.port}/")
        // Assigned here and closed in stop, so each test gets a fresh database.
        database = Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build()
        val api = component.getRetrofit().create(FlowLanreZoApi::class.java)
        // The manager and the view model factory below share this database's style DAO.
        val manager = LanreZoManager(
            NetworkMonitor(app), database.styleDao(), database.colorDao(), api, component.getAccountManager(), LanreZoUpdatePrefs(app)
        )
        val factory = LanreZoStyleListViewModelFactory.create(
            { app }, { manager }, { database.styleDao() }, { component.getAccountManager() }, { api }
        )
        // An empty MaterialsRepository is enough here, since the style list factory takes its data
        // through the manager, the DAO and the API.
        MaterialGraphForTests.install(
            MaterialsRepository(),
            viewModelFactories = mapOf(
                LanreZoStyleListViewModel::class.java to
                    LanreZoStyleListViewModelFactoryProvider.create(factory).get() as ViewModelFactory<*, *>
            ),
            injectors = mapOf(
                LanreZoStyleListFragment::class.java to { it: Any ->
                    LanreZoStyleListFragmentInjector.injectAccount(it as LanreZoStyleListFragment, component.getPreferences())
                }
            ),
        )
    }

    @After
    fun stop() {
        // stop(0) shuts the server without waiting for exchanges in progress.
        server.stop(0)
        database.close()
        // Signs out only if still signed in, so the next test starts from bind's sign-in alone.
        CommonApplication.getAppComponent(app).getAccountManager().let { if (it.isLoggedIn) it.logout() }
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper between polls, and asserts at the
     * end so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun anEmptyKitOffersToAddAStyleAndAFreeUserAtTheLimitIsSentToTheOffer() {
        val activity = Robolectric.buildActivity(LanreZoManageActivity::class.java).setup().get()
        // single() fails the test unless the screen holds exactly one page.
        val page = activity.getFragments().single()
        waitFor { page.view?.findViewById<View>(R.id.tvEmpty)?.visibility == View.VISIBLE }
        assertEquals(1, activity.getTabs().size)
        // The styles are requested with a GET carrying version=0 in the query.
        waitFor { asked.any { it.startsWith("GET /") && it.endsWith("/api/v1/user/lanrezo/styles?version=0") } }
        assertEquals(View.GONE, page.requireView().findViewById<TextView>(R.id.tvAddStyle).visibility)

        // the launch config gives free users no styles (no limit set): adding one leads to the offer
        page.requireView().findViewById<View>(R.id.btEmpty).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The offer is checked through the next activity start Robolectric recorded.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun inSelectModeATappedStyleBecomesTheDefaultAndIsHandedBack() {
        // a stored style (not uploaded yet) whose fonts are on the device
        runBlocking {
            // The stored font's postScriptName matches both fonts of the style below.
            FontDatabase.getInstance(app).fontDao.insert(Font(postScriptName = "Brand-Title", elegantName = "Brand Title"))
            // The row belongs to user 7 and is not marked as uploaded.
            database.styleDao().insert(
                LanreZoStyle(
                    localUniqueId = "l-1", uniqueId = "s-1", name = "Brand",
                    titleFont = LanreZoStyleFont(postScriptName = "Brand-Title"),
                    subtitleFont = LanreZoStyleFont(postScriptName = "Brand-Title"),
                    color = listOf("FF0000", "00FF00", "0000FF"), type = "private", userId = 7, isUploadSuccess = false,
                )
            )
        }
        // The fonts are loaded and the test waits until Brand-Title can be found, all before the
        // screen starts, so the style's fonts are at hand when the list is built.
        FontManager.getInstance().initAndFlowAllFont()
        waitFor { FontManager.getInstance().getFontByPostScriptName("Brand-Title") != null }

        // The select-mode extra makes a tap pick a style instead of opening it.
        val intent = Intent(app, LanreZoManageActivity::class.java).putExtra("EXTRA_IS_SELECT_MODE", true)
        val activity = Robolectric.buildActivity(LanreZoManageActivity::class.java, intent).setup().get()
        val list = activity.getFragments().single().requireView().findViewById<RecyclerView>(R.id.rvList)
        // Waits until the first row has a view holder that can be clicked.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        waitFor { activity.isFinishing }
        // The pick reached the server as a PUT to the default-style endpoint.
        assertTrue(asked.any { it.startsWith("PUT /") && it.endsWith("/api/v1/user/lanrezo/styles/default") })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The style handed back is the stored one, identified by its local unique id.
        val picked = shadowOf(activity).resultIntent.getParcelableExtra<LanreZoStyle>("EXTRA_SELECT_RESULT")!!
        assertEquals("l-1", picked.localUniqueId)
        // The local database also records l-1 as user 7's default.
        val stored = runBlocking { database.styleDao().findDefaultStyle(7L) }!!
        assertEquals("l-1", stored.localUniqueId)
    }

    @Test
    fun aRenameDialogTheSystemRecreatesClosesInsteadOfOpeningBlank() {
        // The controller is kept so the host activity can be recreated below.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The listener does nothing, and "Brand" is the name the dialog starts with.
        RenameDialog.show(controller.get().supportFragmentManager, object : RenameDialog.RenameListener {
            override fun onRenamed(name: String) {}
        }, "Brand")
        shadowOf(Looper.getMainLooper()).idle()

        // a rotation recreates the open dialog without its listener and name
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation, no dialog is left under its tag.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("LanreZoStyleRenameDialog"))
    }
}
