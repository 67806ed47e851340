package com.fendevan.brasanor.ui.folder.detail

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.common.TestApplication
import app.folder.DraftFolderComponentProvider
import com.fendevan.brasanor.R
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.folder.dao.DraftAttribution
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.DraftPreference
import com.fendevan.folder.ui.detail.Argument
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.runBlocking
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
 * A folder opened from the draft list (job 25): the folder row's route opens the folder's screen,
 * injected through the draft graph, under the folder's name and listing the drafts filed in it only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FolderDetailActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun saveDraft(name: String, time: Long): String {
        val dir = DraftManager.getInstance().getDefaultBriefSavePath(time)
        File(dir).mkdirs()
        DraftBrief().apply {
            setName(name)
            setSaveDirPath(dir)
        }.saveToFile()
        return dir
    }

    @Test
    fun theFolderRouteOpensTheFolderWithItsOwnDrafts() {
        val app = RuntimeEnvironment.getApplication()
        // the draft module's start files the drafts it finds into the default folder first
        idleUntil { DraftPreference(app).isMigrateImportedDraftDone() }
        val filed = saveDraft("Beach", 4_000_000_000L)
        saveDraft("Office", 4_100_000_000L)
        runBlocking {
            DraftFolderComponentProvider.obtainComponent(app).navigator
                .insert(DraftAttribution("my-folder", filed, 1, false, System.currentTimeMillis()))
        }

        val folder = DraftFolder(uniqueId = "my-folder", folderName = "Trips")
        Router.build("/draft/folder/detail").putExtra("mavericks:arg", Argument(folder)).start(app)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(FolderDetailActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(FolderDetailActivity::class.java, started).setup().get()
        // the screen's own header views (the draft items in its list hold a tvTitle of their own)
        val root = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        fun header(id: Int) = (0 until root.childCount).map(root::getChildAt).first { it.id == id } as TextView
        idleUntil { header(R.id.tvTitle).text.isNotEmpty() }
        assertEquals("Trips", header(R.id.tvTitle).text.toString())
        assertEquals("1", header(R.id.tvFolderChildSize).text.toString())
        assertEquals(listOf("Beach"), activity.controller.drafts.map { it.name })
    }
}
