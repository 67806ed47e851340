/*
 * Robolectric tests that install one vendor kit on disk before each test and then reach the AI
 * service in two ways: through the deep-link router, following each started activity, and through
 * the service locator. Setup clears AIKitHelper's currentVendor, writes the vendor's config.json,
 * records its version, and writes the kit's model config and empty scripts. Teardown deletes the
 * directory, sets the version back to 0 and clears currentVendor again, so no test starts with
 * state left by another.
 */
package com.fendevan.ai.service

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import app.dallator.DallaTorService
import app.dallator.QueryTTSCostRequest
import app.link.DeepLinkRouter
import app.storage.AIMarketMmkv
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.tts.TextToSpeechActivity
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.ServiceLocator
import java.io.File
import java.time.Duration

/**
 * The app's AI service as the other parts reach it through DRouter: a kit link (`flow://AIKit?id=`)
 * opens the kit it names; the text-to-speech cost is the TTS kit's price, unknown (-1) without a
 * price script.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DallaTorServiceImplTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reflection reaches the private currentVendor field on the AIKitHelper object and sets it to
     * null; setup and teardown both call this, so a vendor set in one test does not carry into the
     * next.
     */
    private fun resetVendor() =
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)

    /** The VN Flow kits as their download installs them, with the text-to-speech kit (no photo input, no price script). */
    @Before
    fun installVNFlow() {
        resetVendor()
        val vendorDir = File(AIVendorPaths.getVendorDirPath("VNFlow")).apply { mkdirs() }
        File(vendorDir, "config.json").writeText("""{"id":"VNFlow","name":"VN Flow","version":1,"apps":[{"id":"tts","workflow":"tts"}]}""")
        // The saved version 1 matches the "version":1 written into config.json just above.
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", 1)
        val appDir = File(vendorDir, "tts").apply { mkdirs() }
        // The model's submit URL points at loopback port 1, and no server is started in this file.
        File(AIVendorPaths.getConfigPath(appDir.path)).writeText(
            """{"models":[{"model":"tts-v1","request":{"submit":{"url":"http://127.0.0.1:1/v1/tts","method":"POST"}}}]}"""
        )
        File(AIVendorPaths.getRequestScriptPath(appDir.path)).writeText("")
        File(AIVendorPaths.getResponseScriptPath(appDir.path)).writeText("")
    }

    @After
    fun tearDown() {
        File(AIVendorPaths.getVendorDirPath("VNFlow")).deleteRecursively()
        // Saving 0 resets the recorded version for VNFlow; the files themselves were deleted on
        // the line before.
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", 0)
        resetVendor()
    }

    /**
     * Fifty rounds of a 20 ms real sleep plus 20 ms of main-looper time give about 1000 ms of
     * each, so background work has time to post back and run on the main thread.
     */
    private fun idle() = repeat(50) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    @Test
    fun aKitLinkOpensTheKitItNames() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        DeepLinkRouter.handleUrl(host, "flow://AIKit?id=tts", null)
        // The router does not open the kit directly: it first starts the transfer activity, which
        // must then be built from that same intent for the chain to go on.
        val transfer = shadowOf(host).nextStartedActivity
        assertEquals(AIURLChainTransferActivity::class.java.name, transfer.component!!.className)
        Robolectric.buildActivity(AIURLChainTransferActivity::class.java, transfer).setup()
        idle()

        // The kit screen is started from the application, not from the host activity, so it is
        // read from the application's shadow.
        val kit = shadowOf(app).nextStartedActivity
        assertEquals(TextToSpeechActivity::class.java.name, kit.component!!.className)
        // The id parameter of the link ("tts") reaches the kit as dallaTorId of the argument
        // stored under "mavericks:arg".
        assertEquals("tts", kit.getParcelableExtra<AIAppConfigArgument>("mavericks:arg")!!.dallaTorId)
    }

    @Test
    fun theSpeechCostIsUnknownWithoutTheKitsPriceScript() {
        val service = ServiceLocator.service(DallaTorService::class.java).get()

        // uploadMaterials is a suspend call, and runBlocking waits for its result.
        assertEquals(-1f, runBlocking { service.uploadMaterials(listOf(QueryTTSCostRequest("Hello there", "warm"))) })
    }
}
