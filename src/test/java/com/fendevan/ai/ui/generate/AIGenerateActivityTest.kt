package com.fendevan.ai.ui.generate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.common.TestApplication
import com.fendevan.ai.LoopbackAIMarket
import com.fendevan.ai.R
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.basebusiness.AIGenerateArgument
import com.fendevan.basebusiness.AIGenerateParam
import com.fendevan.basebusiness.AITemplateGenerateImage
import com.fendevan.data.bean.ai.AIModelInfo
import com.fendevan.data.bean.ai.AIResultInfo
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
 * The template slot's generate screen: the slot's model, found in the draft's AI folder,
 * opens its settings sheet with the slot's values; confirming sends the slot's photo to the vendor
 * on this machine with the user's key (the vendor's answer needs the JS engine, so the progress
 * page shows the failure); closing the sheet closes the screen with no result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIGenerateActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val graph by lazy { LoopbackAIMarket(app) }
    private val requests get() = graph.requests

    @After
    fun tearDown() = graph.close()

    /** What the AI graph (AIComponentFactory; here the test's own) gives the screen, the market on the local server. */
    private fun openSlot(): Activity {
        graph.startVendorServer()
        graph.installVendors()
        val factories = mapOf(
            AIGenerateViewModel::class.java to AIGenerateViewModelFactory.create(AIGenerateViewModelCreator.create({ app }, { graph.request })).get(),
        )
        LoopbackAIMarket.install(factories + graph.pendingFactory(), graph.kitMembers())

        // the slot's model, copied into the draft's AI folder when the slot was generated; the vendor installs it too
        val aiFolder = File(app.filesDir, "draft1/AI")
        graph.installKit("enhance_portrait", """"imageInfo":{"source":{"platformFieldName":"image"}},""")
        File(AIVendorPaths.getVendorDirPath("acme"), "enhance_portrait").copyRecursively(File(aiFolder, "acme_v1/enhance_portrait"))
        val photo = File(app.filesDir, "draft1/slot.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val info = AIResultInfo(uuid = "slot-1", params = hashMapOf("strength" to 2.0), modelInfo = AIModelInfo("acme", "enhance_portrait-v1", 1, "enhance_portrait"), usageInfo = null)
        val argument = AIGenerateArgument(AIGenerateParam(info, listOf(AITemplateGenerateImage(photo.path, false)), aiFolder.path))
        return Robolectric.buildActivity(AIGenerateActivity::class.java, Intent(app, AIGenerateActivity::class.java).putExtra("mavericks:arg", argument))
            .setup().get()
    }

    private fun idle(times: Int = 1) = repeat(times) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }

    private fun Activity.sheet() =
        (this as AIGenerateActivity).supportFragmentManager.findFragmentByTag("GenerateConfigDialog") as DialogFragment?

    @Test
    fun confirmingTheSlotSettingsSendsThePhotoToTheVendor() {
        val activity = openSlot() as AIGenerateActivity
        idleUntil { activity.sheet()?.dialog != null }
        assertEquals(2.0, activity.getBaseViewModel().getParamValue("strength"))

        activity.sheet()!!.dialog!!.findViewById<TextView>(R.id.confirmButton).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        assertEquals(listOf("POST /v1/enhance_portrait Bearer sk-test [image]"), requests)
        assertEquals(listOf(FragmentTag.Generating), activity.fragmentTags)
        assertEquals("failed", runBlocking { graph.dao.getAllHistory() }.single().status)
    }

    @Test
    fun closingTheSettingsClosesTheScreenWithoutAResult() {
        val activity = openSlot()
        idleUntil { activity.sheet()?.dialog != null }

        activity.sheet()!!.dialog!!.findViewById<TextView>(R.id.closeButton).performClick()
        idle(5)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(requests.isEmpty())
    }

}
