/*
 * Turns AI on by writing a vendor version and a one-kit config for VNFlow, and clears
 * AIKitHelper's cached vendor so the new config is read. It then installs a LoopbackAIMarket graph
 * that provides the history view model, DAO and kits manager, and inserts one AI history record.
 * Next it hosts ProjectFragment and waits first for page f0's view, then for the second pager
 * title to read "AI assets (1)". tearDown closes the graph, resets the vendor version and clears
 * the cached vendor again, so later tests do not inherit this setup.
 */
package com.fendevan.brasanor.ui.local

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.CommonApplication
import app.common.TestApplication
import app.draft.databinding.LocalProjectBinding
import app.storage.AIMarketMmkv
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.tab.AITabHistoryFragment
import com.fendevan.ai.ui.tab.AITabHistoryMavericksFactory
import com.fendevan.ai.ui.tab.AITabHistoryViewModel
import com.fendevan.ai.ui.tab.AITabHistoryViewModelFactory
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.ai.utils.VNFlowAIKitsManager
import com.fendevan.brasanor.ui.ProjectFragment
import com.fendevan.brasanor.ui.list.DraftListFragment
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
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
import java.io.File
import java.time.Duration

/**
 * The projects tab's local page (LocalProjectFragment, the tab's page 0): with the app's AI kits on,
 * the drafts page and the AI history page, titled with the count of each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LocalProjectFragmentTest {

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created on first use; if the test never touched it, tearDown's close is that first use.
     */
    private val graph by lazy { LoopbackAIMarket(app) }

    @After
    fun tearDown() {
        graph.close()
        // Overwrites the version the test wrote.
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", -1)
        // Sets AIKitHelper's currentVendor field to null through reflection, so no later test sees
        // the vendor this test loaded.
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)
    }

    @Test
    fun theLocalPageShowsTheDraftsAndTheAIHistoryPages() {
        // the app's kit config (VNFlow) installed with one kit: AI is on
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", 1)
        File(AIVendorPaths.getVendorDirPath("VNFlow"), "config.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"id":"VNFlow","revision":1,"categories":[{"nameMap":{"en":"Photo"},"apps":[{"id":"upscale","name":"Upscale"}]}]}"""
        )
        // The same clearing before the test, so a vendor cached by earlier code does not hide the
        // config just written.
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)
        val component = CommonApplication.getAppComponent(app)
        val kits = VNFlowAIKitsManager(app, AIMarketMmkv.instance, component.getSessionRepository(), component.getSplashAdRepository())
        // The first map gives the view-model factories and the second gives named objects: the
        // kits manager built above and the graph's history DAO.
        LoopbackAIMarket.install(
            mapOf(
                AITabHistoryViewModel::class.java to AITabHistoryMavericksFactory.provider(
                    AITabHistoryViewModelFactory.create({ app }, { graph.dao }, { graph.manager })).get(),
                graph.pendingFactory(),
            ),
            mapOf("getVNFlowAIKitsManager" to kits, "getAIHistoryDao" to graph.dao),
        )
        // One record with no output images, the 1 expected in the AI page's title.
        runBlocking { graph.dao.insert(AIHistory.ofImages(dallaTorId = "upscale", timeUs = 1_000L, outputImages = emptyList())) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val project = ProjectFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, project).commitNow()
        val deadline = System.currentTimeMillis() + 10_000
        // idleFor also moves the looper clock on by 20 ms, so delayed posts run as well as
        // immediate ones.
        val idle = { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        while (project.childFragmentManager.findFragmentByTag("f0")?.view == null && System.currentTimeMillis() < deadline) idle()
        // the projects tab's page 0 is the local page
        val page = project.childFragmentManager.findFragmentByTag("f0")
        assertTrue(page is LocalProjectFragment)
        val binding = LocalProjectBinding.bind(page!!.requireView())
        val navigator = binding.magicIndicator.navigator as CommonNavigator
        val title = { i: Int -> (navigator.getPagerTitleView(i) as TextView).text.toString() }
        // Shares the deadline set above, so both waits together take at most 10 seconds.
        while (title(1) != "AI assets (1)" && System.currentTimeMillis() < deadline) idle()

        // The local page's pager holds two pages, drafts and AI history.
        assertEquals(2, binding.viewPager.adapter!!.count)
        assertEquals("AI assets (1)", title(1))
        // Only the title's start is checked, because drafts written by other tests may still be in
        // the drafts root.
        assertTrue(title(0).startsWith("Projects ("))
        val pages = page.childFragmentManager.fragments
        assertTrue(pages.any { it is DraftListFragment && it.view != null })
        assertTrue(pages.any { it is AITabHistoryFragment && it.view != null })
    }
}
