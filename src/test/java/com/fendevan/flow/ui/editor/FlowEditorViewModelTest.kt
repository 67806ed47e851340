package com.fendevan.flow.ui.editor

import android.app.Activity
import android.os.Looper
import android.view.View
import app.media2.BitmapUtils
import app.media2.SliceHelper
import app.thumbnail.ThumbnailKey
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoInfo
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.crop.CropActivity
import com.fendevan.editorwidget.trim.VideoTrimActivity
import org.robolectric.Robolectric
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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The editor's page management: deleting pages that hold the page being edited
 * moves the editor to the page after them, the new page list is saved as one step of the draft,
 * and undo brings the deleted pages back. What the crop and trim screens hand back
 * lands on the element being edited and is saved.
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

    /** The editor on a one-page draft whose element [slice] is being edited. */
    private fun editing(slice: VideoSlice): Pair<FlowEditorViewModel, DraftBrief> {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val brief = runBlocking { DesignSizeViewModel.createTemplateFor(1080f, 1080f, "px", null, null) }
        val pages = brief.loadCurrentPages()!!
        val draft = brief.loadCurrentDrafts().single().apply { stickerItems = arrayListOf(StickerItem().apply { stickerDalnoRel = slice }) }
        return FlowEditorViewModelFactory.newInstance(
            FlowEditorState(brief, pages, draft = draft, draftPage = pages[0], activatedEditComponent = slice), app,
            SplashAdvertisementStore(Gson(), app), CommonApplication.getAppComponent(app).getDraftStore()
        ) to brief
    }

    private fun DraftBrief.savedElement() = loadCurrentDrafts().single().stickerItems?.singleOrNull()?.stickerDalnoRel

    @Test
    fun aVideoElementTrimmedToOneSecondKeepsThatRangeInTheDraft() {
        val clip = VideoSlice().apply {
            type = VideoSlice.TYPE_NORMAL_VIDEO
            videoInfo = VideoInfo("/nowhere/clip.mp4", 4000, 320, 240).apply { frameRate = 30f }
            setRange(0, 4_000_000)
        }
        val (editor, brief) = editing(clip)
        // the trim screen as the editor opens it (request 1004): the 1 s preset, then done
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoTrimActivity.startSingle(host, clip, 1004, true)
        val trim = Robolectric.buildActivity(VideoTrimActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        trim.selectSlice(0, false)
        trim.findViewById<View>(R.id.tvTrim1s).performClick()
        trim.findViewById<View>(R.id.ivTrimConfirm).performClick()

        editor.handleActivityResult(1004, Activity.RESULT_OK, shadowOf(trim).resultIntent)
        editor.waitFor { brief.savedElement()?.end == 1_000_000L }
        assertEquals(0L, brief.savedElement()!!.begin)
        File(brief.saveDirPath).deleteRecursively()
    }

    @Test
    fun aCroppedPhotoKeepsItsCropInTheDraft() {
        val photo = SliceHelper.createImageSlice("/sdcard/photo.png", BitmapUtils.ImageSize(1600, 900))
        val (editor, brief) = editing(photo)
        // the crop screen as the editor opens it (request 1003): a quarter turn, then done
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CropActivity.start(host, photo, photo.begin, 1003, 0f)
        val crop = Robolectric.buildActivity(CropActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        crop.findViewById<View>(R.id.ivRotate).performClick()
        crop.findViewById<View>(R.id.imageView_crop_done).performClick()
        val cropped = shadowOf(crop).resultIntent.getParcelableExtra<VideoSlice>("extra_data_video_slice")!!

        editor.handleActivityResult(1003, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        editor.waitFor { brief.savedElement()?.rotation == 270f }
        assertEquals(cropped.cropRectF, brief.savedElement()!!.cropRectF)
        File(brief.saveDirPath).deleteRecursively()
    }

    @Test
    fun pageThumbnailsAreStillTakenUpAfterSharing() {
        val (editor, brief) = editing(SliceHelper.createImageSlice("/sdcard/photo.png", BitmapUtils.ImageSize(1600, 900)))
        // a page whose thumbnail is already made is passed over; a pending key means nothing ran
        val made = File(brief.saveDirPath, "made.png").apply { writeText("") }
        fun request(step: String) = editor.thumbnailGenerator.run {
            addKeys(listOf(ThumbnailKey(step, made.path, 0))); start(); Thread.sleep(500); pollKey()
        }
        assertNull(request("page1"))
        editor.prepareShare()
        assertNull(request("page2"))
        File(brief.saveDirPath).deleteRecursively()
    }
}
