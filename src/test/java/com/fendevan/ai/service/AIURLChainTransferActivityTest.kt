/*
 * Drives AIURLChainTransferActivity under Robolectric with a VN Flow vendor written to disk before
 * each test. The vendor has a config listing one kit, a saved version, and the kit's model config
 * and empty scripts. open starts the activity with the kit id as an extra, then pumps the main
 * looper so the screen's work can finish. The photo test follows the picker request, returns a
 * picked image, and reads the kit's argument from the next started intent. The missing-kit test
 * expects the screen to finish without starting anything.
 */
package com.fendevan.ai.service

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.enhance.EnhancePhotoActivity
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.core.component.data.toMemoryBigData
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.mediaselector.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * A kit link (`…://AIKit?id=`) runs through the transfer screen: a kit that works on photos
 * opens the media picker, and the picked photo opens the kit's screen with it; an id that no
 * installed kit has closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIURLChainTransferActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The VN Flow vendor as its download installs it, with the enhance kit, which takes a photo. */
    @Before
    fun installVNFlow() {
        // Clears AIKitHelper's cached current vendor by reflection, so each test uses the vendor
        // written below and not one left from an earlier test.
        AIKitHelper::class.java.getDeclaredField("currentVendor").apply { isAccessible = true }.set(AIKitHelper, null)
        val vendorDir = File(AIVendorPaths.getVendorDirPath("VNFlow")).apply { mkdirs() }
        File(vendorDir, "config.json").writeText("""{"id":"VNFlow","name":"VN Flow","version":1,"apps":[{"id":"enhance_portrait","workflow":"Enhance"}]}""")
        // The saved version, 1, is the same number as the version in the vendor config just
        // written.
        AIMarketMmkv.instance.saveVendorVersion("VNFlow", 1)
        val appDir = File(vendorDir, "enhance_portrait").apply { mkdirs() }
        File(AIVendorPaths.getConfigPath(appDir.path)).writeText(
            """{"models":[{"model":"enhance-v1","imageInfo":{"source":{"platformFieldName":"image"}},"request":{"submit":{"url":"http://127.0.0.1:1/v1","method":"POST"}}}]}"""
        )
        // Empty request and response scripts sit beside the model config, so the kit directory has
        // every file the paths helper names.
        File(AIVendorPaths.getRequestScriptPath(appDir.path)).writeText("")
        File(AIVendorPaths.getResponseScriptPath(appDir.path)).writeText("")
    }

    private fun open(id: String): Activity {
        val activity = Robolectric.buildActivity(
            AIURLChainTransferActivity::class.java,
            Intent(app, AIURLChainTransferActivity::class.java).putExtra("EXTRA_AI_KIT", id)
        ).setup().get()
        // Fifty rounds of a 20 ms sleep plus 20 ms of looper time give background work and the
        // main-thread callbacks it posts about a second to complete.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return activity
    }

    @Test
    fun aKitLinkPicksAPhotoThenOpensTheKitWithIt() {
        val activity = open("enhance_portrait")
        // The picker is started for a result, so the test reads it from the activity's own
        // started-for-result queue.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, picker.intent.component!!.className)

        val photo = VideoSlice().apply { type = VideoSlice.TYPE_IMAGE; imagePath = "/sdcard/portrait.png" }
        shadowOf(activity).receiveResult(
            picker.intent, Activity.RESULT_OK,
            Intent().putExtra("extra_result_video_slices", arrayListOf(photo).toMemoryBigData())
        )
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        val kit = shadowOf(app).nextStartedActivity
        assertEquals(EnhancePhotoActivity::class.java.name, kit.component!!.className)
        // The kit's argument travels under the mavericks:arg extra, carrying the kit id and the
        // picked file's path.
        val argument = kit.getParcelableExtra<AIAppConfigArgument>("mavericks:arg")!!
        assertEquals("enhance_portrait", argument.dallaTorId)
        assertEquals(listOf("/sdcard/portrait.png"), argument.inputFiles!!.map { it.filePath })
    }

    @Test
    fun aLinkToAKitThatIsNotInstalledClosesTheScreen() {
        val activity = open("colorize")

        // No installed kit is called colorize, so the screen finishes and no activity is started.
        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
