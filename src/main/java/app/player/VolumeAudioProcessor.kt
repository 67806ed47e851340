/*
 * Boosts 16-bit PCM audio in a Media3 processor chain: onConfigure activates it only for that
 * encoding, and queueInput scales and clamps each sample when volume exceeds 1, otherwise copying
 * the bytes through.
 */
package app.player

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.BaseAudioProcessor
import java.nio.ByteBuffer

class VolumeAudioProcessor : BaseAudioProcessor() {

    private var volume: Float = 1f

    fun setVolume(volume: Float) {
        this.volume = volume
    }

    override fun onConfigure(inputAudioFormat: AudioFormat): AudioFormat {
        return if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            // NOT_SET marks the processor inactive for this format, so Media3 bypasses it for
            // other encodings.
            AudioFormat.NOT_SET
        } else {
            AudioFormat(
                inputAudioFormat.sampleRate,
                inputAudioFormat.channelCount,
                inputAudioFormat.encoding
            )
        }
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        val remaining = inputBuffer.remaining()
        if (remaining == 0) {
            return
        }
        if (inputAudioFormat.encoding == C.ENCODING_PCM_16BIT && volume > 1f) {
            val buffer = replaceOutputBuffer(remaining)
            while (inputBuffer.hasRemaining()) {
                // Example: 20000 at volume 2 gives 40000, clamped to 32767; toInt then truncates
                // the float toward zero.
                var sample = inputBuffer.short * volume
                // 限制音量，防止破音
                if (sample > Short.MAX_VALUE) {
                    sample = Short.MAX_VALUE.toFloat()
                } else if (sample < Short.MIN_VALUE) {
                    sample = Short.MIN_VALUE.toFloat()
                }
                buffer.putShort(sample.toInt().toShort())
            }
            buffer.flip()
        } else {
            // A volume of 1 or less copies samples byte for byte, so nothing is attenuated.
            val buffer = replaceOutputBuffer(remaining)
            while (inputBuffer.hasRemaining()) {
                buffer.put(inputBuffer.get())
            }
            buffer.flip()
        }
    }
}
