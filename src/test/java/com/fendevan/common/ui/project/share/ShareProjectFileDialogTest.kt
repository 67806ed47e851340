/*
 * Builds a ShareProjectFileDialog over a draft of two image slices written into a temporary
 * folder, and separately inflates the protect-config layout. The sheet tests read its counts and
 * size, press Share and wait until packing fails, and send raw touches to the pro switches. The
 * config test flips the switches, picks from the export limit list and reads the request the
 * layout builds. TemporaryFolder gives each test new files and removes them afterwards.
 */
package com.fendevan.common.ui.project.share

import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.common.TestApplication
import app.ui.binding.ProjectProtectConfigBinding
import com.fendevan.common.R
import com.fendevan.common.widget.SwitchButton
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Sharing a draft as a project file: the sheet shows what the file holds, Share packs it (and says
 * so when the draft cannot be packed), the protect switches are offered to paying users only, and
 * the protect settings turn into the share request sent to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ShareProjectFileDialogTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Built when the test instance is created, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The image file is filled with the given number of zero bytes, which sets the size the sheet
     * reports.
     */
    private fun image(id: Int, bytes: Int) = VideoSlice().apply {
        sliceId = id
        type = VideoSlice.TYPE_IMAGE
        imagePath = tmp.newFile("$id.png").apply { writeBytes(ByteArray(bytes)) }.path
    }

    private fun openDialog(): ShareProjectFileDialog {
        // 2048 + 1024 = 3072 bytes, shown as 3.00 KB at 1024 bytes per KB.
        val draft = Draft().apply { videoSlices = arrayListOf(image(1, 2048), image(2, 1024)) }
        val brief = DraftBrief().apply {
            setName("Trip")
            // A new, empty folder serves as the draft's save directory.
            setSaveDirPath(tmp.newFolder("trip").path)
        }
        // The same draft is passed both in the list and on its own.
        return ShareProjectFileDialog(activity, brief, listOf(draft), draft).also {
            it.show()
            // Draining the looper after show() lets the sheet finish binding its views before they
            // are read.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Sleeps and drains the main looper in turns; gives up after 5 s without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun shareShowsTheFileContentPacksAndReportsADraftThatCannotBePacked() {
        val dialog = openDialog()
        assertEquals("Trip", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals("2", dialog.findViewById<TextView>(R.id.tvSelectedFootageCount)!!.text.toString())
        // The draft holds no text slices.
        assertEquals("0", dialog.findViewById<TextView>(R.id.tvTextCount)!!.text.toString())
        assertEquals("3.00 KB", dialog.findViewById<TextView>(R.id.tvSize)!!.text.toString())

        val share = dialog.findViewById<TextView>(R.id.tvShare)!!
        val progress = dialog.findViewById<View>(R.id.progressBarbGenerating)!!
        share.performClick()
        // packing: no Share button, a progress bar, and the sheet holds still
        assertEquals(View.GONE, share.visibility)
        assertEquals(View.VISIBLE, progress.visibility)
        // Dragging is turned off while packing runs.
        assertFalse(dialog.behavior.isDraggable)

        // a draft with no saved steps cannot be packed: the sheet says so and offers Share again
        idleUntil { share.visibility == View.VISIBLE }
        // After the failure a toast explains it, the progress bar hides and dragging is turned
        // back on.
        assertEquals(activity.getString(R.string.frv_share_project_file_pack_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, progress.visibility)
        assertTrue(dialog.behavior.isDraggable)
    }

    @Test
    fun anUnpaidUserTouchingAProSwitchIsAskedToSubscribeAndTheSwitchStaysOff() {
        val dialog = openDialog()
        // the router's premium service is the app's provider: unpaid
        val prompts = listOf(
            R.id.sbReadOnly to (R.string.read_only_subscribe_title to R.string.read_only_subscribe_message),
            R.id.sbProtectProject to (R.string.share_project_subscribe_title to R.string.share_project_subscribe_message),
        )
        // Each switch has its own pair of title and message strings for the prompt.
        for ((switchId, texts) in prompts) {
            val switch = dialog.findViewById<SwitchButton>(switchId)!!
            // A real down/up pair at (1,1), 10 ms apart, so that the switch's own touch handling
            // runs instead of a direct setChecked.
            val now = SystemClock.uptimeMillis()
            switch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            switch.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
            shadowOf(Looper.getMainLooper()).idle()

            // Both switches raise a DialogFragment under the same tag, SubscribeRequestDialog.
            val prompt = activity.supportFragmentManager.findFragmentByTag("SubscribeRequestDialog") as DialogFragment
            assertEquals(activity.getString(texts.first), prompt.requireView().findViewById<TextView>(R.id.tvTitle)!!.text.toString())
            assertEquals(activity.getString(texts.second), prompt.requireView().findViewById<TextView>(R.id.tvDescription)!!.text.toString())
            // The switch stays off after the prompt is shown.
            assertFalse(switch.isChecked)
            // Dismissed at once so the next pass finds only its own prompt under the shared tag.
            prompt.dismissNow()
        }
    }

    @Test
    fun protectionSendsOnlyChosenLimitsWithTheExpirationInSecondsAndNoExportsWhenReadOnly() {
        // Inflated on its own, without the dialog, so its request-building can be checked
        // directly.
        val config = ProjectProtectConfigBinding.inflate(LayoutInflater.from(activity))
        val layout = config.root
        // without protection nothing goes to the server
        assertNull(layout.getProjectShareConfigRequest())

        config.sbProtectProject.isChecked = true
        assertEquals(View.VISIBLE, config.llExpiration.visibility)
        // protection starts at 7 days, exports unlimited
        layout.getProjectShareConfigRequest()!!.let {
            // 7 days in seconds: 7 × 24 × 60 × 60 = 604800.
            assertEquals(7 * 24 * 60 * 60L, it.validDurationOfSecond)
            assertEquals(-1, it.exportLimit)
        }

        // an export limit of 5 is sent as chosen, but read-only allows no export at all
        config.llExportLimits.performClick()
        val limits = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 2 of the limit list is the value 5 that is asserted next.
        shadowOf(limits.listView).performItemClick(2)
        assertEquals(5, layout.getProjectShareConfigRequest()!!.exportLimit)
        config.sbReadOnly.isChecked = true
        assertEquals("0", config.tvExportLimits.text.toString())
        // With read-only on, the label shows 0 while the request carries -1, the same value sent
        // when exports are unlimited.
        assertEquals(-1, layout.getProjectShareConfigRequest()!!.exportLimit)
        config.sbReadOnly.isChecked = false
        // Turning read-only off restores the limit of 5 chosen earlier.
        assertEquals("5", config.tvExportLimits.text.toString())

        // a password of 1 to 3 characters is refused, and so is any request while offline
        config.etAccessPassword.setText("abc")
        // "abc", 3 characters, gives null; "abcd", 4 characters, is accepted.
        assertNull(layout.getProjectShareConfigRequest())
        config.etAccessPassword.setText("abcd")
        assertNotNull(layout.getProjectShareConfigRequest())
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // With no active network the layout returns null and posts a toast, which can only be read
        // after the looper drains.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertNull(layout.getProjectShareConfigRequest())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.common_network_unavailable), ShadowToast.getTextOfLatestToast())
    }
}
