/*
 * Runs the use case on single drafts built only from audio entries, then reads the result's flag,
 * its score per category and its total.
 */
package com.fendevan.template.component.domain

import com.fendevan.flow.ui.debug.InMemoryMMKV
import app.common.TestApplication
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.Draft
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Before a template is published, its drafts are scanned for material that is not the app's own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CheckDraftContainsUnofficialMaterialUseCaseTest {

    /**
     * Type, pack id and pack item id are the only fields set on each audio.
     */
    private fun audio(type: Int, packId: String?, packItemId: String?) = AudioInfo().apply {
        setType(type)
        setPackId(packId)
        setPackItemId(packItemId)
    }

    private fun draft(vararg audios: AudioInfo) = Draft().apply { setMusicItems(audios.toList()) }

    @Test
    fun ownMusicMarksTheDraftWhileASoundEffectWithoutPackOnlyScores() = runBlocking {
        val useCase = CheckDraftContainsUnofficialMaterialUseCase()

        val withOwnMusic = useCase(listOf(draft(audio(0, "p", null), audio(0, "p", "i"), audio(1, null, null))))
        assertTrue(withOwnMusic.hasUnofficialMaterial())
        assertEquals(100, withOwnMusic.getUnofficialMaterialScores()["music"])
        assertEquals(5, withOwnMusic.getUnofficialMaterialScores()["sound_effect"])
        // The category scores add up to the total: 100 + 5 = 105.
        assertEquals(105, withOwnMusic.getTotalScore())

        // Two sound-effect entries, one with a pack id and one without, score 5 together and leave
        // the flag false, so a non-zero total alone does not set the flag.
        val soundEffectOnly = useCase(listOf(draft(audio(1, null, null), audio(1, "p", null))))
        assertFalse(soundEffectOnly.hasUnofficialMaterial())
        assertEquals(5, soundEffectOnly.getTotalScore())
    }
}
