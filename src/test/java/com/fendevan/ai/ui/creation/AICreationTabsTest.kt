/*
 * Runs the creation screen's kit and market tabs under Robolectric by adding AIKitsFragment or
 * AIMarketFragment to a bare FragmentActivity after LoopbackAIMarket.install has registered the
 * managers, repositories and view-model factories they read. Each test does its setup before
 * hosting: it writes the vendor config and version, clears AIKitHelper's currentVendor, and
 * installs kits or serves the vendor list. It then polls the main looper until the wanted Compose
 * text or RecyclerView rows appear. Clicks go through semantics actions or performClick, and the
 * check reads the next started activity's component. The lazily built graph is closed after every
 * test.
 */
package com.fendevan.ai.ui.creation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.enhance.EnhancePhotoActivity
import com.fendevan.ai.ui.idphoto.IDPhotoActivity
import com.fendevan.ai.ui.photo.TextToPhotoActivity
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.ai.utils.VNFlowAIKitsManager
import com.fendevan.core.component.data.MemoryBigData
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.mediaselector.ui.MatisseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The creation screen's AI tabs, each hosted as the creation screen hosts it: the kits tab lists the
 * kits of the app's kit config under their categories and opens a tapped kit's screen; the market
 * tab lists the vendors of the market server (on this machine) with their install action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AICreationTabsTest {

    /**
     * Read again on each access, so it always refers to the application Robolectric set up for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built on first use; JUnit makes a new test instance for each test method, so no two tests
     * share a graph.
     */
    private val graph by lazy { LoopbackAIMarket(app) }

    /**
     * Closing the graph forces it to be built if the test never used it.
     */
    @After
    fun tearDown() = graph.close()

    /**
     * Waits for background work without blocking the main looper for good: each round sleeps 20 ms
     * of real time so other threads can progress, then runs the main-looper tasks due in the next
     * 20 ms of Robolectric's clock. After 10 s it returns quietly, so a condition that never holds
     * shows up in the assertion that follows.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * setup() takes the activity through create, start and resume; commitNow adds the fragment at
     * once, so its view exists when this returns.
     */
    private fun host(fragment: Fragment): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }

    /**
     * Depth-first search for Compose roots. A view that is a RootForTest is returned without
     * searching inside it, and a plain leaf view yields an empty list.
     */
    private fun roots(v: View): List<RootForTest> =
        (v as? RootForTest)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    /**
     * Maps every text of the merged semantics tree to its node. When two nodes show the same text,
     * toMap keeps the last one. first() throws if the window holds no Compose root yet.
     */
    private fun texts(activity: FragmentActivity): Map<String, SemanticsNode> {
        // Measures and lays out the root first, so the semantics tree reflects the latest
        // composition.
        val owner = roots(activity.window.decorView).first().apply { measureAndLayoutForTest() }
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node }
        }.toMap()
    }

    @Test
    fun theKitsOfTheConfigAreListedAndATapOpensTheKitsScreen() {
        // the app's kit config (VNFlow), installed, with its upscale kit
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", 1)
        // Config with two categories: Photo, holding Upscale and a pro Colorize, and Video,
        // holding no apps.
        File(AIVendorPaths.getVendorDirPath("VNFlow"), "config.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"id":"VNFlow","revision":1,"categories":[{"nameMap":{"en":"Photo"},"apps":[{"id":"upscale","name":"Upscale"},""" +
                """{"id":"colorize","name":"Colorize","paymentType":"pro"}]},{"nameMap":{"en":"Video"},"apps":[]}]}"""
        )
        // Clears the private currentVendor of the AIKitHelper object by reflection, so the helper
        // holds no vendor from before the config above was written.
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)
        // Installs only the upscale kit for VNFlow version 1; Colorize is listed in the config but
        // not installed.
        graph.installKit("upscale", "", AIVendor(id = "VNFlow", version = 1))
        val component = CommonApplication.getAppComponent(app)
        val kits = VNFlowAIKitsManager(app, AIMarketMmkv.instance, component.getSessionRepository(), component.getSplashAdRepository())
        // The fragment reaches the kits manager through the member name "getVNFlowAIKitsManager".
        // No view-model factories are needed here.
        LoopbackAIMarket.install(emptyMap(), mapOf("getVNFlowAIKitsManager" to kits))

        val activity = host(AIKitsFragment())
        // The list fills asynchronously, so the test waits for the first kit's title before
        // reading the screen.
        idleUntil { "Upscale" in texts(activity) }

        // a category without kits shows no title
        assertEquals(setOf("Photo", "Upscale", "Colorize", "PRO", "EA"), texts(activity).keys)
        // Runs the tile's click handler through its semantics OnClick action instead of a touch
        // event.
        texts(activity).getValue("Upscale").config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent it returns, unlike the peek used while waiting.
        assertEquals(EnhancePhotoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * A fresh install: the app's start installs the bundled kits, and a tapped kit opens its screen (a kit
     * that works on a photo through the media picker first).
     */
    @Test
    fun onAFreshInstallTheBundledKitsOpenTheirScreens() {
        // Version -1 marks the VNFlow config as not installed, which is the fresh-install state
        // the asset check starts from.
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", -1)
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)
        val component = CommonApplication.getAppComponent(app)
        val kits = VNFlowAIKitsManager(app, AIMarketMmkv.instance, component.getSessionRepository(), component.getSplashAdRepository())
        // Runs the startup check here, before the fragment is hosted, so the bundled kits are in
        // place when the list loads.
        kits.checkAssetVNFlowKitsConfigVersion()
        LoopbackAIMarket.install(emptyMap(), mapOf("getVNFlowAIKitsManager" to kits))

        val activity = host(AIKitsFragment())
        idleUntil { "Text to image" in texts(activity) }
        // Taps a kit by its title, waits for the resulting start, and consumes and returns that
        // intent.
        fun tap(kit: String): Intent {
            texts(activity).getValue(kit).config[SemanticsActions.OnClick].action!!.invoke()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals(TextToPhotoActivity::class.java.name, tap("Text to image").component!!.className)
        // This kit first opens the media picker rather than its own screen.
        val picker = tap("ID / passport photo")
        assertEquals(MatisseActivity::class.java.name, picker.component!!.className)
        val photo = VideoSlice().apply { type = VideoSlice.TYPE_IMAGE; imagePath = "/sdcard/face.png" }
        // Answers the picker with one image slice, wrapped by MemoryBigData under the picker's
        // result key. The fragment then opens the ID photo screen.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("extra_result_video_slices", MemoryBigData.wrap(arrayListOf(photo))))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(IDPhotoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The market tab over a market server on this machine that lists [vendors] (JSON objects). */
    private fun openMarket(vararg vendors: String): () -> List<View> {
        // Serves the listed vendor JSON objects as the data array of a response with code 1, then
        // starts the server before the fragment can request it.
        graph.server.createContext("/api/public/market/vendors") { exchange ->
            val body = """{"code":1,"data":[${vendors.joinToString(",")}]}"""
            // The declared length is the character count. It matches the bytes written only while
            // the body is ASCII, as every vendor JSON in these tests is.
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        graph.server.start()
        // Each dependency is passed as a lambda, so the factory reads the application, MMKV store,
        // keys, key DAO and market from this test's graph.
        val factory = AIMarketViewModelFactoryProvider.createProvider(AIMarketViewModelFactory.create(
            { app }, { AIMarketMmkv.instance }, { graph.keys }, { graph.db.aiShareMarketKeyDao() }, { graph.market })).get()
        // The market view model comes from this factory, and the repository is reached under the
        // member name "getAIRepository".
        LoopbackAIMarket.install(mapOf(AIMarketViewModel::class.java to factory), mapOf("getAIRepository" to graph.repository))
        val list = host(AIMarketFragment()).findViewById<RecyclerView>(R.id.rvList)!!
        // Re-reads the list's children on every call, so it reflects the latest binding. It keeps
        // only views that contain a vendor name, which drops rows of any other kind.
        val rows = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvVendorName) != null } }
        // With two vendors served, this waits until two vendor rows are laid out.
        idleUntil { rows().size == vendors.size }
        return rows
    }

    @Test
    fun theMarketListsTheServersVendorsToInstall() {
        // Acme has a rating and 1200 reviewers; Zeta has neither, and lists revision 2.
        val rows = openMarket("""{"id":"acme","name":"Acme","rate":4.5,"reviewers":1200,"revision":1}""", """{"id":"zeta","name":"Zeta","revision":2}""")

        assertEquals(listOf("Acme", "Zeta"), rows().map { it.findViewById<TextView>(R.id.tvVendorName)!!.text.toString() })
        // 1200 reviewers is shown in short form as "1k+".
        assertEquals("1k+", rows()[0].findViewById<TextView>(R.id.tvReviewersCount)!!.text.toString())
        // A vendor not installed shows the install label in its status.
        assertEquals(app.getString(R.string.ai_vendor_install), rows()[0].findViewById<TextView>(R.id.tvInstallStatus)!!.text.toString())
    }

    /** An installed vendor with the user's key comes first, needs no action, and a tapped app opens its kit. */
    @Test
    fun anInstalledVendorWithItsKeyOpensATappedAppsKit() {
        // Acme is installed at version 1 and has the user's API key, unlike Zeta.
        AIMarketMmkv.instance.saveVendorVersion("acme", 1)
        AIMarketMmkv.instance.saveApiKey("acme", "sk-test")
        graph.installKit("upscale", "", AIVendor(id = "acme", version = 1))
        // The server lists Zeta before Acme.
        val rows = openMarket("""{"id":"zeta","name":"Zeta","revision":2}""", """{"id":"acme","name":"Acme","revision":1,"apps":[{"id":"upscale","name":"Upscale"}]}""")

        // Acme still comes first, because installed vendors lead the list.
        assertEquals(listOf("Acme", "Zeta"), rows().map { it.findViewById<TextView>(R.id.tvVendorName)!!.text.toString() })
        // The installed vendor needs no action, so its status view is hidden.
        assertEquals(View.GONE, rows()[0].findViewById<View>(R.id.tvInstallStatus)!!.visibility)
        // The row's nested app list shares the rvList id with the outer list. Searching from the
        // row finds the inner one.
        val apps = rows()[0].findViewById<RecyclerView>(R.id.rvList)!!
        idleUntil { apps.findViewById<View>(R.id.tvAIVendorApp) != null }
        val tile = apps.findViewById<TextView>(R.id.tvAIVendorApp)!!
        assertEquals("Upscale", tile.text.toString())
        (tile.parent as View).performClick()
        // The row's context is the hosting activity, which records the started activity.
        val activity = apps.context as FragmentActivity
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(EnhancePhotoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
