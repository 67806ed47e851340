/*
 * Builds an AudioInfo over a 10 s source that starts at 1 s on the timeline with a 2 s slice. The
 * tests add keyframes at timeline times, then check how the volume is computed while decoding and
 * how it is written to and read from the project JSON.
 */
package com.fendevan.data.bean

import com.fendevan.core.media.audio.AudioData
import com.fendevan.data.project.SimpleProjectDataAdapter
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A music clip's volume keyframes (EditorItem's rules through AudioInfo) and how the clip's volume
 * goes into the project file.
 */
@RunWith(RobolectricTestRunner::class)
class AudioKeyframeRulesTest {

    /**
     * With the defaults the clip covers 1 s to 3 s on the timeline.
     */
    private fun clip(startUs: Long = 1_000_000L, sliceUs: Long = 2_000_000L) = AudioInfo("/music/a.m4a").apply {
        startTimeUs = startUs
        setSourceDuration(10_000_000L)
        sliceDuration = sliceUs
    }

    /**
     * createKeyframe takes a timeline time, so the offset is added to startTimeUs; the stored
     * timeOffsetUs comes out relative to the clip start again.
     */
    private fun AudioInfo.key(offsetUs: Long, volume: Float) =
        addKeyframe(createKeyframe(startTimeUs + offsetUs).also { it.volume = volume })

    @Test
    fun decodeVolumeFollowsSortedKeyframesWithinTheSlice() {
        val audio = clip()
        audio.key(1_000_000L, 1.0f)
        audio.key(0L, 0.2f)
        audio.key(3_000_000L, 0.0f) // past the 2 s slice: never reached
        // Keyframes added out of order are stored sorted by offset. validKeyPosition is 1, the
        // index of the 1 s keyframe, which is the last one inside the slice.
        assertEquals(listOf(0L, 1_000_000L, 3_000_000L), audio.keyframes.map { it.timeOffsetUs })
        assertEquals(1, audio.validKeyPosition)

        audio.calKeyframeParamsDecode(500_000L) // before the clip: first keyframe
        assertEquals(0.2f, audio.volume, 0f)
        // 1.25 s on the timeline is 0.25 s into the clip, a quarter of the 1 s gap between the
        // keyframes: 0.2 + 0.25 × 0.8 = 0.4.
        audio.calKeyframeParamsDecode(1_250_000L) // a quarter of the way from 0.2 to 1.0
        assertEquals(0.4f, audio.volume, 1e-5f)
        // 2.9 s is 1.9 s into the clip, past the 1 s keyframe, so its 1.0 holds.
        audio.calKeyframeParamsDecode(2_900_000L) // after the last keyframe inside the slice
        assertEquals(1.0f, audio.volume, 0f)
    }

    @Test
    fun previewAndEditingLeaveTheVolumeAlone() {
        val audio = clip()
        audio.key(0L, 0.2f)
        audio.key(1_000_000L, 1.0f)
        audio.volume = 0.7f
        audio.calKeyframeParams(1_500_000L) // preview path: audio applies keyframes only when decoding
        assertEquals(0.7f, audio.volume, 0f)
        // isEditing blocks the decode path as well, so the volume set by hand stays at 0.7.
        audio.isEditing = true
        audio.calKeyframeParamsDecode(1_500_000L)
        assertEquals(0.7f, audio.volume, 0f)
    }

    @Test
    fun wholeAudioAllowsLessThanOneFrameTrimmed() {
        // With a 10 s source, a slice short by less than one audio frame still counts as whole. A
        // slice short by exactly one frame does not, and a slice longer than the source does.
        assertTrue(clip(sliceUs = 10_000_000L - AudioData.frameDurationUs + 1).isWholeAudio)
        assertFalse(clip(sliceUs = 10_000_000L - AudioData.frameDurationUs).isWholeAudio)
        assertTrue(clip(sliceUs = 12_000_000L).isWholeAudio)
    }

    @Test
    fun projectFileVolumeDependsOnKeyframesAndIsCappedOnRead() {
        val gson = GsonBuilder().registerTypeAdapter(AudioInfo::class.java, SimpleProjectDataAdapter<AudioInfo>()).create()
        val audio = clip().apply { volume = 0.6f }
        // With no keyframes, the clip's own volume is written.
        assertEquals(0.6f, gson.toJsonTree(audio).asJsonObject["volume"].asFloat, 0f)
        audio.key(0L, 0.3f)
        // With one keyframe, that keyframe's volume is written instead of the clip's.
        assertEquals(0.3f, gson.toJsonTree(audio).asJsonObject["volume"].asFloat, 0f)
        audio.key(1_000_000L, 0.9f)
        val json = gson.toJsonTree(audio).asJsonObject
        // With keyframes of 0.3 and 0.9, the written volume is 1, which matches neither keyframe.
        assertEquals(1f, json["volume"].asFloat, 0f)
        assertEquals(2_000_000L, json["sliceDurationUs"].asLong)
        assertEquals(1_000_000L, json["startTimeUs"].asLong)

        json.addProperty("volume", 2.0f)
        val back = gson.fromJson(json, AudioInfo::class.java)
        // A stored 2.0 is capped at 1.5 on read, while the source duration and the slice come back
        // unchanged from the file.
        assertEquals(1.5f, back.volume, 0f)
        assertEquals(10_000_000L, back.sourceDuration)
        assertEquals(2_000_000L, back.sliceDuration)
    }
}
