/*
 * Feeds 16-bit mono PCM through VolumeAudioProcessor and reads the samples back, and checks that a
 * float-encoded format leaves the processor inactive.
 */
package app.audio

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class VolumeAudioProcessorTest {

    /**
     * Configure is followed by flush before queueInput, the order the media3 AudioProcessor
     * contract needs for the new format to take effect. Samples go in and come back out two bytes
     * each, in native order.
     */
    private fun run(volume: Float, vararg samples: Short): List<Short> {
        val p = VolumeAudioProcessor()
        p.setVolume(volume)
        p.configure(AudioProcessor.AudioFormat(44_100, 1, C.ENCODING_PCM_16BIT))
        p.flush()
        val input = ByteBuffer.allocateDirect(samples.size * 2).order(ByteOrder.nativeOrder())
        samples.forEach { input.putShort(it) }
        input.flip()
        p.queueInput(input)
        val out = p.output
        return List(out.remaining() / 2) { out.short }
    }

    @Test
    fun loudVolumeScalesAndClampsWhileUpToOneCopies() {
        // At 2x, 1,000 becomes 2,000, while 40,000 and -40,000 fall outside 16 bits and clamp to
        // 32,767 and -32,768.
        assertEquals(listOf<Short>(2_000, 32_767, -32_768), run(2f, 1_000, 20_000, -20_000))
        // At 0.5 the samples come back as they went in: 1,000 and -7.
        assertEquals(listOf<Short>(1_000, -7), run(0.5f, 1_000, -7))
    }

    @Test
    fun otherEncodingsLeaveTheProcessorInactive() {
        val p = VolumeAudioProcessor()
        p.configure(AudioProcessor.AudioFormat(44_100, 2, C.ENCODING_PCM_FLOAT))
        assertFalse(p.isActive)
    }
}
