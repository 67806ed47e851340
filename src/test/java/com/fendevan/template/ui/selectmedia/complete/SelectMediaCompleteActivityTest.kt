package com.fendevan.template.ui.selectmedia.complete

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import app.common.TestApplication
import app.media2.SliceHelper
import app.settings.VideoEditorPrefs
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.videogenerator.draft.DraftManager
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * The screen the media picker hands its picks to for a photo template (extra_target_class): the
 * template draft is copied and its fillable slot takes the picked image, copied into the new draft.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SelectMediaCompleteActivityTest {

    private fun png(file: File, color: Int): File {
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun thePickedImageFillsTheSlotOfACopyOfTheTemplateDraft() {
        val app = RuntimeEnvironment.getApplication()
        // The drafts root outlives a test class in one JVM and a draft's folder is named after the second of
        // Robolectric's clock, which starts each test near 0: an earlier test's draft there would take the copy's folder.
        File(DraftManager.getInstance().getDefaultBriefSavePath(0L)).parentFile!!.listFiles()?.forEach { it.deleteRecursively() }
        val templateImage = png(File(app.filesDir, "tpl/template.png"), Color.RED)
        val picked = png(File(app.filesDir, "pick/picked.png"), Color.BLUE)

        // The template was saved earlier: its folder is named by an older time than the copy's.
        val brief = DraftBrief().apply { setSaveDirPath(DraftManager.getInstance().getDefaultBriefSavePath(1_000_000_000L)) }
        val page = DraftPage().apply { localID = UUID.randomUUID().toString() }
        val slot = SliceHelper.sliceFromPath(templateImage.path)!!
        val (meta, draft) = runBlocking {
            CreateMultiPageAlbumViewModel.createMetaAndDraft(
                brief.saveDirPath + File.separator + page.localID, slot, 1080f, 1920f, "", "", null, false
            )
        }
        DraftManager.getInstance().save(brief, page, arrayListOf(page), meta, draft)

        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(java.lang.reflect.Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, _, _ -> error("no template api in this job") } as TemplateApi),
            mapOf(
                SelectMediaCompleteViewModel::class.java to SelectMediaCompleteViewModelProvider.create(
                    SelectMediaCompleteViewModelFactory.create(Provider { app }, Provider { VideoEditorPrefs(app) })
                ).get() as viewmodel.factory.ViewModelFactory<*, *>
            ),
            mapOf(SelectMediaCompleteActivity::class.java to { _: Any -> })
        )

        // Other tests of the run may have left drafts behind: the copy is the one draft that is new.
        val draftsBefore = DraftManager.getInstance().loadDraftSync().map { it.saveDirPath }.toSet()
        val pick = SliceHelper.sliceFromPath(picked.path)!!
        val intent = Intent(app, SelectMediaCompleteActivity::class.java)
            .putParcelableArrayListExtra("video_slices", arrayListOf<VideoSlice>(pick))
            .putExtra("extra_result_last_page_transfer", brief)
        val activity = Robolectric.buildActivity(SelectMediaCompleteActivity::class.java, intent).setup().get()

        // The copy is filled and saved on a background thread; once saved, the screen hands it to the
        // editor and closes 300 ms later.
        val deadline = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue("the screen did not close after applying", activity.isFinishing)
        // the apply did not fail (its failure shows a toast)
        assertNull(ShadowToast.getTextOfLatestToast())
        val copy = DraftManager.getInstance().loadDraftSync().singleOrNull { it.saveDirPath !in draftsBefore }
        assertNotNull("no new draft folder beside $draftsBefore", copy)
        val filledSlot = copy!!.loadDraft(copy.loadCurrentPages()!!.first())!!.videoSlices.first()
        // The slot now shows the picked image, copied into the new draft's assets.
        assertTrue(filledSlot.dataPath, filledSlot.dataPath.startsWith(copy.saveDirPath + File.separator + "Asset"))
        assertEquals(picked.length(), File(filledSlot.dataPath).length())
        // The template draft keeps its own image.
        assertEquals(templateImage.path, brief.loadDraft(brief.loadCurrentPages()!!.first())!!.videoSlices.first().dataPath)
    }
}
