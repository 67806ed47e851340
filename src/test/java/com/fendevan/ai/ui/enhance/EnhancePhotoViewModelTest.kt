package com.fendevan.ai.ui.enhance

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.ai.di.AIModelDatabaseProvider
import app.common.TestApplication
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.ui.base.AIMarketKeyInvalid
import com.fendevan.ai.ui.base.AIUIEffect
import com.fendevan.ai.ui.base.StartGenerateEffect
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The enhance-photo kit's view model with a vendor of the AI market, as the kit's installed
 * config describes the request (the screen's own test follows a generation through the vendor's server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EnhancePhotoViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }

    @After
    fun tearDown() = graph.close()

    /** What the AI graph (AIComponentFactory; here the test's own) gives the kit, the market on the local server. */
    private fun fillAIGraph(vararg installed: AIVendor) {
        graph.installVendors(*installed)
        LoopbackAIMarket.install(
            mapOf(EnhancePhotoViewModel::class.java to EnhancePhotoViewModelFactory.create(EnhancePhotoViewModelCreator.create({ app }, { graph.request })).get()),
            graph.kitMembers(),
        )
    }

    /** Installs the kit "enhance_portrait" of [vendor]: its config names the submit request and how the key goes with it. */
    private fun install(vendor: AIVendor): AIAppConfigArgument =
        graph.installKit("enhance_portrait", """"imageInfo":{"source":{"platformFieldName":"image"}},""", vendor)

    private fun photo(): String {
        val file = File(app.filesDir, "pick/portrait.png").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** The kit's view model as the graph makes it, its effects collected as the screen would see them. */
    private fun openKit(argument: AIAppConfigArgument): Pair<EnhancePhotoViewModel, List<AIUIEffect>> {
        val factory = AIModelDatabaseProvider.obtainComponent(app).viewModelFactories()[EnhancePhotoViewModel::class.java]
            as EnhancePhotoViewModelFactory
        val viewModel = factory.createViewModel(EnhancePhotoViewState(argument))
        val effects = ArrayList<AIUIEffect>()
        viewModel.uiEffects.observeForever { it?.let(effects::add) }
        idleUntil { viewModel.appConfigFlow.value != null }
        return viewModel to effects
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Nothing is sent unpaid: a market vendor without a usable key asks for one, and a VN Flow kit
     * (paid in credits) whose price can't be worked out here, with an empty balance, is not started.
     */
    @Test
    fun nothingIsSentWithoutAKeyOrCredits() {
        graph.startVendorServer()
        val keyless = AIVendor(id = "acme", name = "Acme", status = AIVendorDownloadStatus.INSTALL)
        fillAIGraph(keyless)
        val (viewModel, effects) = openKit(install(keyless))
        viewModel.updateSavePath(photo())
        viewModel.generate()
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<AIUIEffect>(AIMarketKeyInvalid), effects)

        val (vnFlowKit, vnFlowEffects) = openKit(install(AIVendor(id = "VNFlow", status = AIVendorDownloadStatus.INSTALL)))
        vnFlowKit.updateSavePath(photo())
        vnFlowKit.generate()
        idleUntil { vnFlowEffects.isNotEmpty() }
        assertTrue(vnFlowEffects.none { it is StartGenerateEffect })

        assertEquals(emptyList<String>(), graph.requests)
        assertEquals(emptyList<Any>(), runBlocking { graph.dao.getAllHistory() })
    }
}
