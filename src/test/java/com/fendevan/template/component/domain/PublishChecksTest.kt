/*
 * Runs the publish flow end to end inside a Robolectric app. A draft with two photo stickers is
 * saved through DraftManager, PreparePublishTemplateUseCase turns its brief into a template plus a
 * copied draft, and CheckTemplateCanPublishUseCase scores that template. The two use cases share
 * no object; what links them is the template, whose localCreateDraftDir names the copy the check
 * reads back. The draft must be saved before preparing, and the check fails once that copy and its
 * files are absent. All files live under the application's filesDir.
 */
package com.fendevan.template.component.domain

import app.common.CommonApplication
import app.common.TestApplication
import app.settings.VideoEditorPrefs
import com.fendevan.core.draft.countDraftElements
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.ai.AIModelInfo
import com.fendevan.data.bean.ai.AIResultInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The publish checks: preparing a draft for publishing copies it, keeps the AI-made parts
 * replaceable and locks the rest; the check of the template made from it finds the locked user
 * photo as unofficial material; a music template is unofficial only with offline audio; a
 * template whose draft copy and files are gone fails the check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PublishChecksTest {

    /**
     * A getter, not a stored value, so each access reads the application of the sandbox the
     * current test runs in.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The app's component graph; the account manager and the splash ad repository below come from
     * it.
     */
    private val component get() = CommonApplication.getAppComponent(app)
    private val accounts get() = component.getAccountManager()
    /**
     * Also a getter: every use builds a fresh check use case from the current component, so no
     * state carries over between calls or tests.
     */
    private val check get() = CheckTemplateCanPublishUseCase(
        accounts, VideoEditorPrefs(app), CheckDraftContainsUnofficialMaterialUseCase(), component.getSplashAdRepository(),
    )

    /**
     * An image slice backed by a real file: 16 zero bytes are written to filesDir/<uuid>.png so
     * that imagePath names a file on disk.
     */
    private fun photo(uuid: String) = VideoSlice().apply {
        type = VideoSlice.TYPE_IMAGE
        imagePath = File(app.filesDir, "$uuid.png").apply { writeBytes(ByteArray(16)) }.path
        setUuid(uuid)
    }

    @Test
    fun aPreparedDraftKeepsItsAIPartReplaceableAndTheCheckFindsTheLockedUserPhoto() {
        // The only slice given an AIResultInfo; the lock states asserted after preparation show
        // that this is what leaves it unlocked.
        val ai = photo("ai").apply { aiResultInfo = AIResultInfo("r", null, AIModelInfo("acme", "swap", 1, "face_swap"), null) }
        // No video slices at all: both photos are stickers, the AI one first, so the lock list
        // read back later comes in that order.
        val draft = Draft().apply {
            videoSlices = arrayListOf()
            stickerItems = arrayListOf(StickerItem(ai), StickerItem(photo("mine")))
            // These render ratio numbers are what the template later reports as its pixel size,
            // 720 by 1280.
            renderRatioWidth = 720
            renderRatioHeight = 1280
        }
        // The brief's name "Trip" becomes the template title; its save dir is where
        // createAndSaveDraft writes the original draft.
        val brief = DraftBrief().apply { setName("Trip"); setSaveDirPath(File(app.filesDir, "drafts/trip").path) }
        // Must run before prepare, since prepare is handed the brief and reads the draft from it.
        DraftManager.getInstance().createAndSaveDraft(brief, draft)

        val prepare = PreparePublishTemplateUseCase(accounts)
        // With no drafts to publish, prepare returns the Empty object itself; assertSame checks
        // identity, not equality.
        assertSame(PreparePublishTemplateResult.Empty, runBlocking { prepare(app, brief, emptyList()) })
        // The cast makes any result other than Success fail the test with a ClassCastException.
        val result = runBlocking { prepare(app, brief, listOf(draft)) } as PreparePublishTemplateResult.Success
        val template = result.argument.template!!
        // The template points at the app-wide draft dir from StoragePathUtils, not at the brief's
        // own save dir.
        assertEquals(StoragePathUtils.getDraftDir(app), template.localCreateDraftDir)
        assertEquals("Trip", template.title)
        assertEquals(720 to 1280, template.pixelWidth to template.pixelHeight)

        // the copy holds the draft as prepared: only the AI-made sticker stays open to the user
        val copied = DraftBrief.loadFromDir(template.localCreateDraftDir!!)!!.loadCurrentDrafts().single()
        // Read in sticker order: the AI sticker is unlocked (false), and the user's own photo is
        // manually locked (true).
        assertEquals(listOf(false, true), copied.stickerItems!!.map { it.stickerDalnoRel.isManualLocked })
        // Preparation also sets both flags on the copy, hiding the full edit entry and locking the
        // render ratio.
        assertTrue(copied.isHideFullEditEntry && copied.isLockingRenderRatioSize)

        // first() takes the check flow's first emission and then stops collecting.
        val checked = runBlocking { check(template).first() }
        assertTrue(checked.hasUnofficialMaterial)
        // The locked user photo scores 10 under "photo", and the total is also 10, so the unlocked
        // AI sticker adds nothing to the score.
        assertEquals(10, checked.unofficialMaterialScores["photo"])
        assertEquals(10, checked.totalUnofficialMaterialScore)
        // no score of its own: the template is scored by its drafts' elements
        assertEquals(copied.countDraftElements(), checked.videoCountScores)
        // Exactly one draft, the copy, is loaded by the check.
        assertEquals(1, checked.drafts!!.size)
        // With unofficial material found, this template is not allowed onto the market.
        assertFalse(checked.isAllowPublishToMarket)
    }

    @Test
    fun aMusicTemplateIsUnofficialOnlyWithOfflineAudio() {
        // The AudioInfo has no packId, which is the case counted as offline audio and scored 10
        // under "music".
        val offline = runBlocking { check(MusicTemplate(AudioInfo(), arrayListOf(1L, 2L), 0L)).first() }
        assertTrue(offline.hasUnofficialMaterial)
        assertEquals(10, offline.unofficialMaterialScores["music"])
        // The check reports 3 as this music template's video count score.
        assertEquals(3, offline.videoCountScores)

        // The same template with a packId set: the audio now counts as online, so no unofficial
        // material is found.
        val online = runBlocking { check(MusicTemplate(AudioInfo().apply { packId = "pack-1" }, arrayListOf(1L, 2L), 0L)).first() }
        assertFalse(online.hasUnofficialMaterial)
        assertEquals(0, online.totalUnofficialMaterialScore)
    }

    @Test
    fun aTemplateWhoseDraftCopyAndFilesAreGoneFailsTheCheck() {
        // A template whose draft dir points at a path that is never created under filesDir.
        val gone = MediaTemplate().apply { localCreateDraftDir = File(app.filesDir, "nowhere").path }
        // The failure surfaces when the flow is collected; any Exception subclass satisfies the
        // assertion.
        assertThrows(Exception::class.java) { runBlocking { check(gone).first() } }
    }
}
