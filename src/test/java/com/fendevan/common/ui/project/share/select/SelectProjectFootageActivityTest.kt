package com.fendevan.common.ui.project.share.select

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.common.R
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Choosing the footage a shared project file carries: one cell per file of the main track, a tap
 * takes a file out, the size counts only the chosen files, and Done hands the draft back with the
 * choice on its slices.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SelectProjectFootageActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private fun image(id: Int, bytes: Int) = VideoSlice().apply {
        sliceId = id
        type = VideoSlice.TYPE_IMAGE
        imagePath = tmp.newFile("$id.png").apply { writeBytes(ByteArray(bytes)) }.path
        isSelected = true
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aTappedFileIsLeftOutOfTheSizeAndOfTheReturnedDraft() {
        val first = image(1, 2048)
        // the same file twice on the track shows once
        val draft = Draft().apply { videoSlices = arrayListOf(first, image(2, 1024), image(3, 0).also { it.imagePath = first.imagePath }) }
        val intent = Intent().putExtra("mavericks:arg", Argument(draft))
        val activity = Robolectric.buildActivity(SelectProjectFootageActivity::class.java, intent).setup().get()
        val size = activity.findViewById<TextView>(R.id.tvFileSize)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        idleUntil { size.text.toString() == "3.00 KB" && list.childCount == 3 }
        assertEquals("3.00 KB", size.text.toString())
        // the main track's header and its two files
        assertEquals(3, list.childCount)

        list.getChildAt(1).performClick()
        idleUntil { size.text.toString() == "1.00 KB" }
        assertEquals("1.00 KB", size.text.toString())

        activity.findViewById<TextView>(R.id.tvBtnDone).performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val returned = result.resultIntent.getParcelableExtra<Draft>("extra_draft")!!
        assertFalse(returned.videoSlices[0].isSelected)
        assertTrue(returned.videoSlices[1].isSelected)
        assertTrue(activity.isFinishing)
    }
}
