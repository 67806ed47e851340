package com.fendevan.flow.ui.editor

import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import app.splash.SplashAdvertisementStore
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.size.DesignSizeViewModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The editor's page management (jobs 57 and 59): deleting pages that hold the page being edited
 * moves the editor to the page after them, the new page list is saved as one step of the draft,
 * and undo brings the deleted pages back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FlowEditorViewModelTest {

    private fun FlowEditorViewModel.waitFor(condition: (FlowEditorState) -> Boolean): FlowEditorState {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(this) { it }
            if (condition(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("the state never came")
    }

    @Test
    fun deletingTheEditedPagesSelectsTheNextOneSavesAndUndoBringsThemBack() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val brief = runBlocking { DesignSizeViewModel.createTemplateFor(1080f, 1080f, "px", null, null) }
        val pages = brief.loadCurrentPages()!! + listOf("b", "c", "d").map { DraftPage(localID = it) }
        val viewModel = FlowEditorViewModelFactory.newInstance(
            FlowEditorState(brief, pages, draftPage = pages[1]), app,
            SplashAdvertisementStore(Gson(), app), CommonApplication.getAppComponent(app).getDraftStore()
        )

        // the four pages are saved as one step first, as adding them would
        viewModel.saveWithDefaults(saveType = 2)
        viewModel.waitFor { brief.loadCurrentPages()!!.size == 4 }

        viewModel.deleteDraftPages(setOf("b", "c"))
        val deleted = viewModel.waitFor { it.draftPages.size == 2 && brief.loadCurrentPages()!!.size == 2 }
        assertEquals("d", deleted.draftPage?.localID)
        assertEquals(listOf(pages[0].localID, "d"), brief.loadCurrentPages()!!.map { it.localID })

        viewModel.undo()
        val restored = viewModel.waitFor { it.draftPages.size == 4 }
        assertEquals(pages.map { it.localID }, restored.draftPages.map { it.localID })
        // the drafts root is shared by the tests of one JVM
        File(brief.saveDirPath).deleteRecursively()
    }
}
