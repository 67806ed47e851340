/*
 * Robolectric test that serves the market's kit response from an in-process HTTP server on a
 * loopback port and stages one vendor's install state: its version, key, kit config and empty
 * scripts. It then wires its own view-model factory and fragment injector into the AI graph and
 * shows the toggle sheet. The rows are read back from the sheet's RecyclerView until both served
 * models appear. A click on a row should report the vendor id and model id through the callback
 * given to newInstance and dismiss the sheet. The server and install state are set up before
 * fillAIGraph builds the managers and before the sheet is shown.
 */
package com.fendevan.ai.ui.aimodel

import com.fendevan.ai.LoopbackAIMarket
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.ai.di.AIModelDatabaseProvider
import app.ai.injection.AIApiFactory
import app.ai.injection.AINetworkModule
import app.common.CommonApplication
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.R
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.dao.NewAIHistoryDatabase
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper
import com.fendevan.ai.utils.VNFlowAIKitsManager
import com.fendevan.ai.utils.VNFlowAIMarketManager
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.sun.net.httpserver.HttpServer
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import javax.inject.Provider

/**
 * The AI model list of a kit (the model toggle sheet): the kit's vendors from the market server,
 * each with its models; a model is usable when its vendor is installed with a key and the
 * vendor's kit config names it, and picking a usable model reports it and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ToggleAIModelFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * An in-memory Room database that lets the DAOs run on the main thread the test drives.
     * Because it is lazy, tearDown's close() builds it even in a test that never used it.
     */
    private val db by lazy { Room.inMemoryDatabaseBuilder(app, NewAIHistoryDatabase::class.java).allowMainThreadQueries().build() }
    /**
     * Port 0 lets the system choose a free port, which fillAIGraph reads back from server.address.
     * A backlog of 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @After
    fun tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges to finish.
        server.stop(0)
        db.close()
    }

    /** What the AI graph (AIComponentFactory; here the test's own) gives the sheet, the market on the local server. */
    private fun fillAIGraph() {
        val component = CommonApplication.getAppComponent(app)
        // Copies the app component's Retrofit with only the base URL changed, so API paths such as
        // /api/public/app/enhance_portrait hit the context the test registers on the loopback
        // server.
        val retrofit = component.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:${server.address.port}/").build()
        val repository = AIRepository(AIApiFactory.provideAIApi(AINetworkModule(), retrofit))
        val mmkv = AIMarketMmkv.instance
        val market = VNFlowAIMarketManager(app, repository, mmkv)
        // Twenty-five idle rounds give about 500 ms of real and main-looper time after the market
        // manager is created, before the key and kit helpers are built.
        repeat(25) { idle() }
        val keys = AIVendorKeyHelper(app, db.aiShareMarketKeyDao(), mmkv, component.getAccountManager())
        val kits = VNFlowAIKitsManager(app, mmkv, component.getSessionRepository(), component.getSplashAdRepository())
        // Each lambda hands the factory one of the instances built above. The key helper and the
        // factory share the same share-market key DAO from the in-memory database.
        val factory = ToggleAIModelViewModelProvider.create(ToggleAIModelViewModelFactory.create(
            { app }, { repository }, { mmkv }, { db.aiShareMarketKeyDao() }, { keys }, { kits }, { market })).get()
        // Only ToggleAIModelViewModel gets a factory here.
        LoopbackAIMarket.install(mapOf(ToggleAIModelViewModel::class.java to factory))
        // Maps ToggleAIModelFragment to an injector that does nothing, so injecting the fragment
        // finds a factory instead of failing for a missing binding. No other class has an entry.
        AIModelDatabaseProvider.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                ToggleAIModelFragment::class.java to Provider { AndroidInjector.Factory<Any> { AndroidInjector { } } }
            ),
            emptyMap()
        )
    }

    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * Polls until the condition holds or 10 s pass. On timeout it returns without error, so the
     * assertions that follow are what fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }

    @Test
    fun theKitsVendorsAreListedAndPickingAUsableModelReportsIt() {
        server.createContext("/api/public/app/enhance_portrait") { exchange ->
            val body = """{"code":1,"data":{"id":"enhance_portrait","vendors":[{"id":"acme","name":"Acme","revision":1,"models":[""" +
                """{"id":"enhance-v1","name":"Enhance","description":"Sharper"},{"id":"enhance-v2","name":"Enhance 2","description":"Newer"}]}]}}"""
            // body.length is sent as the content length. It equals the byte count only because the
            // body is plain ASCII.
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        // the vendor is installed (its kit config names only the first model) and has the user's key
        AIMarketMmkv.instance.saveVendorVersion("acme", 1)
        AIMarketMmkv.instance.saveApiKey("acme", "sk-test")
        val kitDir = File(AIVendorPaths.getVendorDirPath("acme"), "enhance_portrait").apply { mkdirs() }
        // Listing only enhance-v1 is what makes the second row, enhance-v2, the one expected at
        // alpha 0.5.
        File(AIVendorPaths.getConfigPath(kitDir.path)).writeText("""{"models":[{"model":"enhance-v1"}]}""")
        File(AIVendorPaths.getRequestScriptPath(kitDir.path)).writeText("")
        File(AIVendorPaths.getResponseScriptPath(kitDir.path)).writeText("")
        fillAIGraph()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: Pair<String, String>? = null
        // The callback stores vendor.id paired with modelId in picked, which is checked after the
        // sheet closes.
        ToggleAIModelFragment.newInstance(ToggleAIModelArgument("enhance_portrait", null, "")) { vendor, modelId -> picked = vendor.id to modelId }
            .show(activity.supportFragmentManager, "toggle")
        val sheet = { activity.supportFragmentManager.findFragmentByTag("toggle") as ToggleAIModelFragment? }
        // Keeps only list children that hold a tvCreditDescription view, so only model rows are
        // counted. Once the sheet is gone, sheet() is null and the list comes back empty.
        val rows = {
            val list = sheet()?.view?.findViewById<RecyclerView>(R.id.rvList)
            (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvCreditDescription) != null }
        }
        idleUntil { rows().size == 2 }

        assertEquals("Acme", sheet()!!.requireView().findViewById<TextView>(R.id.tvVendorName).text.toString())
        assertEquals(listOf("Enhance", "Enhance 2"), rows().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        // the model that the vendor's kit config does not name can't be used
        assertEquals(listOf(1.0f, 0.5f), rows().map { it.findViewById<View>(R.id.content).alpha })

        // The first row is enhance-v1, the model the kit config names.
        rows().first().performClick()
        // sheet() becomes null once the fragment manager no longer finds the "toggle" tag.
        idleUntil { sheet() == null }

        assertEquals("acme" to "enhance-v1", picked)
        assertNull(sheet())
    }
}
