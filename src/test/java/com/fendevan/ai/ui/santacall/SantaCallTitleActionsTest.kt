/*
 * Opens the Santa call page on a loopback market whose app endpoint lists one vendor with two
 * models. It also rewrites the installed kit's config so that the kit offers both models. The
 * tests click the title row and the help button, and find the sheets these open among the child
 * fragments of the activity's fragments. tearDown undoes the state the tests leave outside the
 * in-memory graph: the vendor's key and version in MMKV, the guide folder on disk, and the kit UI
 * text cached inside AIKitHelper.
 */
package com.fendevan.ai.ui.santacall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.collection.LruCache
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import app.common.TestApplication
import app.factory.ShowcaseDownloadHelper
import app.storage.AIMarketMmkv
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.aimodel.ToggleAIModelFragment
import com.fendevan.ai.ui.aimodel.ToggleAIModelViewModel
import com.fendevan.ai.ui.aimodel.ToggleAIModelViewModelFactory
import com.fendevan.ai.ui.aimodel.ToggleAIModelViewModelProvider
import com.fendevan.ai.ui.base.AIBaseMvRxActivityWithBinding
import com.fendevan.ai.ui.guide.AIGuideFragment
import com.fendevan.ai.ui.guide.AIGuideViewModel
import com.fendevan.ai.ui.guide.AIGuideViewModelCreator
import com.fendevan.ai.ui.guide.AIGuideViewModelFactory
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.ai.utils.VNFlowAIKitsManager
import com.fendevan.flow.ui.debug.InMemoryMMKV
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
 * The Santa call page's title and help actions: the title (the vendor and model the kit runs on)
 * opens the kit's model list sheet, whose pick runs the kit from then on; the help button opens
 * the kit's guide sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SantaCallTitleActionsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }
    /**
     * The kit's guide lives in a folder named after the kit, under the VNFlow vendor directory.
     * The help test writes ui.json there.
     */
    private val guideDir get() = File(AIVendorPaths.getVendorDirPath("VNFlow"), "santa_call")

    @After
    fun tearDown() {
        graph.close()
        // Resets what openKit saved, leaving acme with an empty key and version -1 for the next
        // test.
        AIMarketMmkv.instance.saveApiKey("acme", "")
        AIMarketMmkv.instance.saveVendorVersion("acme", -1)
        guideDir.deleteRecursively()
        // the kit's guide text is kept once read
        (AIKitHelper::class.java.getDeclaredField("vendorAppUiCache").apply { isAccessible = true }.get(AIKitHelper) as LruCache<*, *>).evictAll()
    }

    private fun openKit(): AIBaseMvRxActivityWithBinding<*> {
        // Answers the app query with one vendor, acme at revision 1, whose models are
        // santa_call-v1 (Santa) and santa_call-v2 (Santa 2).
        graph.server.createContext("/api/public/app/santa_call") { exchange ->
            val body = """{"code":1,"data":{"id":"santa_call","vendors":[{"id":"acme","name":"Acme","revision":1,"models":[""" +
                """{"id":"santa_call-v1","name":"Santa"},{"id":"santa_call-v2","name":"Santa 2"}]}]}}"""
            // The content length uses body.length, which equals the byte count only while the body
            // stays ASCII.
            exchange.sendResponseHeaders(200, body.length.toLong())
            // Closing the response stream through use also ends the exchange.
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        graph.startVendorServer()
        graph.installVendors()
        // Version 1 is the same revision the endpoint reports for acme, and sk-test is stored as
        // its key.
        AIMarketMmkv.instance.saveVendorVersion("acme", 1)
        AIMarketMmkv.instance.saveApiKey("acme", "sk-test")
        val component = CommonApplication.getAppComponent(app)
        val mmkv = AIMarketMmkv.instance
        // The model toggle view model needs a kits manager, built here from the app component's
        // session and splash-ad repositories.
        val kits = VNFlowAIKitsManager(app, mmkv, component.getSessionRepository(), component.getSplashAdRepository())
        val assets = ShowcaseDownloadHelper(app, component.getAnalytics())
        val factories = mapOf(
            SantaCallViewModel::class.java to SantaCallMavericksFactory.provider(SantaCallViewModelFactory.create({ app }, { graph.useCase }, { assets })).get(),
            ToggleAIModelViewModel::class.java to ToggleAIModelViewModelProvider.create(ToggleAIModelViewModelFactory.create(
                { app }, { graph.repository }, { mmkv }, { graph.db.aiShareMarketKeyDao() }, { graph.keys }, { kits }, { graph.market })).get(),
            AIGuideViewModel::class.java to AIGuideViewModelFactory.create(AIGuideViewModelCreator.create { app }).get(),
        )
        LoopbackAIMarket.install(factories + graph.pendingFactory(), graph.kitMembers())
        // The kit is installed with an empty extra fragment, unlike the four-setting kit the page
        // test writes.
        val argument = graph.installKit("santa_call", "")
        // the vendor's kit offers a second model
        val config = File(argument.aiAppConfigJsonFilePath)
        // Takes the text between the first '[' and the last ']', which is the single model entry
        // in the written config. For example, {"models":[M]} gives M.
        val model = config.readText().substringAfter("[").substringBeforeLast("]")
        // Writes the models back as [M, M'], where M' is M with santa_call-v1 replaced by
        // santa_call-v2, so the kit offers two models.
        config.writeText("""{"models":[$model,${model.replace("santa_call-v1", "santa_call-v2")}]}""")
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("com.fendevan.ai.ui.santacall.SantaCallActivity") as Class<Activity>
        return Robolectric.buildActivity(screen, Intent(app, screen).putExtra("mavericks:arg", argument)).setup().get()
            as AIBaseMvRxActivityWithBinding<*>
    }

    /**
     * Polls for at most ten seconds, sleeping 20 ms and advancing the main looper by 20 ms each
     * round. On timeout it just returns.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Looks for sheets one level down, among each activity fragment's child fragments.
     * singleOrNull gives null both when no sheet is shown and when more than one matches.
     */
    private inline fun <reified T> FragmentActivity.sheet(): T? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().singleOrNull()

    @Test
    fun theTitleOpensTheModelListAndThePickedModelRunsTheKit() {
        val activity = openKit()
        val viewModel = activity.generateViewModel
        // The model name being shown means the page has loaded, and the kit starts on its first
        // model.
        idleUntil { activity.findViewById<TextView>(R.id.tvModelName)?.isShown == true }
        assertEquals("santa_call-v1", viewModel.aiModelId)

        // Clicks the nearest ancestor of the model name that has a click listener, since the
        // listener may sit on the title row rather than on the text.
        generateSequence(activity.findViewById<View>(R.id.tvModelName)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Rows are the list's laid-out children that contain a credit description view, so any
        // other kind of child is left out.
        val rows = {
            val list = activity.sheet<ToggleAIModelFragment>()?.view?.findViewById<RecyclerView>(R.id.rvList)
            (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvCreditDescription) != null }
        }
        idleUntil { rows().size == 2 }
        assertEquals(listOf("Santa", "Santa 2"), rows().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        // The last row is Santa 2. The wait that follows needs both the model switch and the
        // sheet's dismissal.
        rows().last().performClick()
        idleUntil { viewModel.aiModelId == "santa_call-v2" && activity.sheet<ToggleAIModelFragment>() == null }

        assertEquals("santa_call-v2", viewModel.aiModelId)
        // The vendor stays acme, because only the model changed.
        assertEquals("acme", viewModel.appConfigFlow.value!!.vendor.id)
    }

    @Test
    fun theHelpButtonOpensTheKitsGuide() {
        guideDir.mkdirs()
        // A minimal guide: an English introduce entry with a title, a message, one image URL and
        // comparable set to false.
        File(guideDir, "ui.json").writeText(
            """{"localized":{"en":{"introduce":{"title":"Call Santa","message":"Santa calls whom you name.",""" +
                """"images":[{"url":"file:///android_asset/none.png"}],"comparable":false}}}}"""
        )
        val activity = openKit()
        idleUntil { activity.findViewById<View>(R.id.btnExtra) != null }

        activity.findViewById<View>(R.id.btnExtra).performClick()
        // Reads a text view from the guide sheet by id. It returns null while the sheet or its
        // view is not there yet.
        val text = { id: Int -> activity.sheet<AIGuideFragment>()?.view?.findViewById<TextView>(id)?.text?.toString() }
        idleUntil { text(R.id.tvTitle) == "Call Santa" }
        assertEquals("Santa calls whom you name.", text(R.id.tvDes))

        // Continue should dismiss the guide, and the wait then expects the sheet to be gone.
        activity.sheet<AIGuideFragment>()!!.requireView().findViewById<View>(R.id.tvContinue).performClick()
        idleUntil { activity.sheet<AIGuideFragment>() == null }
        assertEquals(null, activity.sheet<AIGuideFragment>())
    }
}
