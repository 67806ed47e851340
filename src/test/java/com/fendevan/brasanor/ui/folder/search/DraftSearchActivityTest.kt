package com.fendevan.brasanor.ui.folder.search

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.common.TestApplication
import com.fendevan.brasanor.R
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.draft.DraftManager
import org.junit.Assert.assertEquals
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
 * The draft search (job 26), opened by the draft list's search route: typing a word lists the
 * drafts whose names hold it, case aside.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftSearchActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun saveDraft(name: String, time: Long) {
        val dir = DraftManager.getInstance().getDefaultBriefSavePath(time)
        File(dir).mkdirs()
        DraftBrief().apply {
            setName(name)
            setSaveDirPath(dir)
        }.saveToFile()
    }

    @Test
    fun typingAWordListsTheDraftsNamedWithIt() {
        val app = RuntimeEnvironment.getApplication()
        saveDraft("Beach trip", 4_000_000_000L)
        saveDraft("Office", 4_100_000_000L)

        Router.build("/draft/design/search").start(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(DraftSearchActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(DraftSearchActivity::class.java, started).setup().get()
        val search = activity.requireViewById<EditText>(R.id.etSearch)

        // the drafts load in the background: the word is typed again until the list has them
        idleUntil {
            search.setText("BEACH")
            shadowOf(Looper.getMainLooper()).idle()
            activity.controller.draftList.isNotEmpty()
        }
        assertEquals(listOf("Beach trip"), activity.controller.draftList.map { it.name })
    }
}
