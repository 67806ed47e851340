/*
 * Most cases build a Draft in memory and write it as Gson JSON through saveToFile into a temporary
 * project folder. They then read it back with Draft.loadFromDraftDir, so the assertions see the
 * draft only after the load-time repairs. The text case instead passes an in-memory draft, marked
 * with localVersionAndroid 100, straight to DraftUpgrader.
 */
package com.fendevan.videogenerator.draft

import app.common.TestApplication
import app.core.MediaApplication
import app.draft.upgrade.DraftUpgrader
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.bean.VideoTransition
import com.fendevan.data.bean.subtitle.TextColorTheme
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.subtitle.KeyframeStatus
import com.fendevan.videogenerator.subtitle.subtitles.StandardSubtitle
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.videogenerator.videocanvas.drawable.StickerVideoDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repairs a draft gets when it is loaded from its project folder (DraftProcessor, run by Draft's load). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class DraftRepairRulesTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun aLoadedDraftDropsMissingMusicClampsSpeedsAndClearsTheOpeningTransition() {
        // Each test runs with a fresh rule, so reusing the folder name page never collides.
        val dir = tmp.newFolder("page")
        // Created empty so its path exists on disk. The second music item's gone.m4a is never
        // created.
        val song = tmp.newFile("song.m4a")
        val draft = Draft().apply {
            setSaveDirPath(dir.path)
            videoSlices = arrayListOf(
                VideoSlice().apply { speed = 20f; sliceId = 3; setTransition(2.toShort(), 0.toByte(), 500_000L, null) },
                VideoSlice().apply { speed = 0.01f; sliceId = 7 },
            )
            musicItems = arrayListOf(
                AudioInfo(song.path).apply { type = 2 },
                AudioInfo(tmp.root.path + "/gone.m4a").apply { type = 2 },
            )
        }
        draft.saveToFile(MediaApplication.getInstance2().gson.toJson(draft).toByteArray())

        val loaded = Draft.loadFromDraftDir(null, dir)!!

        // Only the music item whose file exists survives the load, and it is given a non-empty
        // uuid.
        assertEquals(listOf(song.path), loaded.musicItems.map { it.path })
        assertFalse(loaded.musicItems[0].uuid.isNullOrEmpty())
        assertEquals(8f, loaded.videoSlices[0].speed)
        // Speeds are clamped into 0.125..8: 20 drops to 8 and 0.01 rises to 0.125.
        assertEquals(0.125f, loaded.videoSlices[1].speed)
        // The transition set on the first slice before saving is gone after the load.
        assertTrue(loaded.videoSlices[0].isNoneTransition)
    }

    @Test
    fun anOldDraftsEndTransitionKeepsItsOutLengthAndItsStickersTakeIdsAboveTheSlices() {
        val dir = tmp.newFolder("page")
        val draft = Draft().apply {
            setSaveDirPath(dir.path)
            videoSlices = arrayListOf(VideoSlice().apply { sliceId = 4; setRange(0, 5_000_000) })
            videoTransitions = arrayListOf(VideoTransition().apply {
                setTransitionType(VideoTransition.TRANSITION_TYPE_END); animInDurationUs = 300_000; animOutDurationUs = 700_000
            })
            subtitleItems = arrayListOf(stickerSubtitle())
        }
        draft.saveToFile(MediaApplication.getInstance2().gson.toJson(draft).toByteArray())

        val loaded = Draft.loadFromDraftDir(null, dir)!!

        // The end transition takes its length from the out duration, 700,000, not the in duration
        // of 300,000.
        assertEquals(700_000L, loaded.endSliceTransition.durationUs)
        // The single sticker subtitle becomes a sticker item numbered one above the highest slice
        // id: 4 + 1 = 5.
        assertEquals(listOf(5), loaded.stickerItems!!.map { it.id })
    }

    @Test
    fun anOldDraftsStickerSubtitlesJoinItsStickerItemsWithIdsAboveThem() {
        val dir = tmp.newFolder("page")
        val draft = Draft().apply {
            setSaveDirPath(dir.path)
            videoSlices = arrayListOf(VideoSlice().apply { sliceId = 4 })
            stickerItems = arrayListOf(StickerItem(VideoSlice().apply { sliceId = 9 }))
            subtitleItems = arrayListOf(stickerSubtitle())
        }
        draft.saveToFile(MediaApplication.getInstance2().gson.toJson(draft).toByteArray())

        val loaded = Draft.loadFromDraftDir(null, dir)!!

        // The existing sticker item, built from a slice with id 9, keeps 9. The converted subtitle
        // takes the next id, 10, above both it and slice 4.
        assertEquals(listOf(9, 10), loaded.stickerItems!!.map { it.id })
    }

    @Test
    fun anOldDraftsTextKeepsItsShadowAndKeyframeRotationOnUpgrade() {
        val text = StandardSubtitle().apply { setFontSize(40f); setTextShadowRadius(3f) }
        val snapshot = KeyframeStatus().apply {
            position = floatArrayOf(0.5f, 0.5f); radians = (Math.PI / 2).toFloat()
            textColorTheme = TextColorTheme().apply { shadowRadius = 3f }
        }
        // snapshots is private to BaseVideoTextureVideoDrawable, so reflection is used to seed the
        // keyframe that later reads back as keyframes[0].
        BaseVideoTextureVideoDrawable::class.java.getDeclaredField("snapshots").apply { isAccessible = true }.set(text, arrayListOf(snapshot))
        val draft = Draft().apply { videoSlices = arrayListOf(); subtitleItems = arrayListOf(VideoTextureItem(text)); localVersionAndroid = 100 }

        DraftUpgrader.getInstance().upgradeLocalVersion(null, draft, false)

        // Font size 40 scales the shadow radius by 1/5 once.
        assertEquals(0.6f, text.textShadowRadius, 1e-4f)
        // The snapshot's π/2 radians come back as a keyframe rotation of 90 degrees.
        assertEquals(90f, text.keyframes[0].rotationDeg, 1e-3f)
    }

    /** A sticker as old drafts kept it: a subtitle item with a one-image sticker drawable. */
    private fun stickerSubtitle() = VideoTextureItem(StickerVideoDrawable().apply {
        // star.png is only named under the rule's root, never written.
        stickerImages = arrayListOf(tmp.root.path + "/star.png"); durationUs = 2_000_000
    })
}
