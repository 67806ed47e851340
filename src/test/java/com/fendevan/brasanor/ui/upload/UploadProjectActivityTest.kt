/*
 * Saves one draft, starts the upload-choose route and builds UploadProjectActivity from the intent
 * it records. It waits for the list rows and the select-all label, then checks that the button
 * stays disabled until select-all is clicked and turns on after.
 */
package com.fendevan.brasanor.ui.upload

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TestApplication
import com.fendevan.brasanor.R
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.draft.DraftManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import java.io.File

/**
 * The upload chooser, opened by the cloud list's upload route: it lists the drafts on the
 * phone, and the upload button comes on once drafts are selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UploadProjectActivityTest {

    /**
     * Checks done every 20 ms, idling the main looper in between, and stops after 10 seconds
     * without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun selectingAllDraftsTurnsTheUploadButtonOn() {
        val app = RuntimeEnvironment.getApplication()
        // The current time gives this draft its own directory among any earlier ones.
        val dir = DraftManager.getInstance().getDefaultBriefSavePath(System.currentTimeMillis())
        File(dir).mkdirs()
        DraftBrief().apply {
            setName("Trip")
            setSaveDirPath(dir)
        }.saveToFile()

        Router.build("/cloud/backup_upload_choose").start(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(UploadProjectActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(UploadProjectActivity::class.java, started).setup().get()
        val selectAll = activity.requireViewById<TextView>(R.id.selectAllText)
        // The view found by selectAllButton is the one whose enabled state the test checks; the
        // click goes to selectAllText.
        val upload = activity.requireViewById<View>(R.id.selectAllButton)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Waits for both conditions: rows shown, and the label set to the select-all string
        // resource rather than a literal.
        idleUntil { selectAll.text.toString() == activity.getString(R.string.draft_trash_select_all) && list.childCount > 0 }
        assertTrue(list.childCount > 0)
        // With nothing selected, the button is off.
        assertFalse(upload.isEnabled)

        selectAll.performClick()
        idleUntil { upload.isEnabled }
        assertTrue(upload.isEnabled)
    }
}
