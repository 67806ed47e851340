package com.fendevan.ai.ui.enhance

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.common.TestApplication
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.ai.ui.base.GenerateProgressFragment
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

/**
 * The enhance-photo screen, opened on a photo with a vendor of the AI market: its generate
 * button sends the photo to the vendor's server with the user's key while the progress page runs;
 * the vendor's answer can't be read here (its response script needs the JS engine, which has no JVM
 * build), so the progress page shows the generation's failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EnhancePhotoActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }

    @After
    fun tearDown() = graph.close()

    /** What the AI graph (AIComponentFactory; here the test's own) gives the screen, the market on the local server. */
    private fun fillAIGraph() {
        graph.installVendors()
        val factories = mapOf(
            EnhancePhotoViewModel::class.java to EnhancePhotoViewModelFactory.create(EnhancePhotoViewModelCreator.create({ app }, { graph.request })).get(),
        )
        LoopbackAIMarket.install(factories + graph.pendingFactory(), graph.kitMembers())
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun generatingSendsThePhotoToTheVendorAndThePageShowsTheFailure() {
        graph.startVendorServer()
        fillAIGraph()
        val photo = File(app.filesDir, "pick/portrait.png").apply { parentFile!!.mkdirs() }
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val argument = graph.installKit("enhance_portrait", """"imageInfo":{"source":{"platformFieldName":"image"}},""")
            .copy(inputFiles = listOf(AIMediaInputFile(filePath = photo.path)))

        val activity = Robolectric.buildActivity(
            EnhancePhotoActivity::class.java,
            Intent(app, EnhancePhotoActivity::class.java).putExtra("mavericks:arg", argument)
        ).setup().get()
        val generate = activity.findViewById<TextView>(R.id.btnGenerate)
        // the page enables its button once the kit's config is loaded and the photo is there
        idleUntil { generate.isEnabled }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivSelectPhoto).visibility)
        assertEquals(listOf(FragmentTag.GenerateConfig), activity.fragmentTags)

        generate.performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        assertEquals(listOf("POST /v1/enhance_portrait Bearer sk-test [image]"), graph.requests)
        assertEquals(listOf(FragmentTag.GenerateConfig, FragmentTag.Generating), activity.fragmentTags)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flContent) is GenerateProgressFragment)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(
            app.getString(R.string.ai_generate_error_common_tip),
            dialog.findViewById<TextView>(R.id.tvErrorMsg).text.toString()
        )
        val history = runBlocking { graph.dao.getAllHistory() }.single()
        assertEquals(listOf("acme", "enhance_portrait-v1", "failed"), listOf(history.vendorId, history.vendorModelId, history.status))
    }

    /** The success page offers to change the settings and to generate again. */
    @Test
    fun theSuccessPageOffersBackAndRetry() {
        fillAIGraph()
        val argument = graph.installKit("enhance_portrait", """"imageInfo":{"source":{"platformFieldName":"image"}},""")
        val activity = Robolectric.buildActivity(EnhancePhotoActivity::class.java, Intent(app, EnhancePhotoActivity::class.java).putExtra("mavericks:arg", argument)).setup().get()
        val page = EnhancePhotoGenerateSuccessFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.flContent, page).commitNow()
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.btnModify).visibility)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.btnRegenerate).visibility)
    }
}
