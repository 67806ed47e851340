/*
 * Audio processor that multiplies 16-bit PCM samples by a gain and clamps each result to the Short
 * range. setVolume may be called at any time, and queueInput reads the value as each buffer
 * arrives. onConfigure accepts only 16-bit PCM and keeps that format unchanged. A gain at or below
 * 1.0 makes queueInput copy the input bytes unchanged.
 */
package app.audio

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.BaseAudioProcessor
import androidx.media3.common.util.UnstableApi
import java.nio.ByteBuffer

@OptIn(UnstableApi::class)
class VolumeAudioProcessor(): BaseAudioProcessor() {
    private var volume = 1.0f
    fun setVolume(volume: Float) {
        this.volume = volume
    }


    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            // Returning NOT_SET makes BaseAudioProcessor treat this processor as inactive for
            // other encodings, so the pipeline skips it.
            return AudioProcessor.AudioFormat.NOT_SET
        }
        return AudioProcessor.AudioFormat(
            inputAudioFormat.sampleRate,
            inputAudioFormat.channelCount,
            inputAudioFormat.encoding
        )
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        val remaining = inputBuffer.remaining()
        if (remaining == 0) {
            return
        }
        val format = inputAudioFormat
        if (format.encoding != C.ENCODING_PCM_16BIT || volume <= 1.0f) {
            // The output buffer gets the same byte count as the input, and the bytes are copied
            // one at a time.
            val outputBuffer = replaceOutputBuffer(remaining)
            while (inputBuffer.hasRemaining()) {
                outputBuffer.put(inputBuffer.get())
            }
            outputBuffer.flip()
            return
        }

        val outputBuffer = replaceOutputBuffer(remaining)
        while (inputBuffer.hasRemaining()) {
            // Reads two bytes as one sample. For example, 20000 at gain 2.0 gives 40000, which is
            // then clamped to 32767.
            var value = inputBuffer.short * volume
            if (value > Short.MAX_VALUE) {
                value = Short.MAX_VALUE.toFloat()
            } else if (value < Short.MIN_VALUE) {
                value = Short.MIN_VALUE.toFloat()
            }
            // toInt truncates toward zero, so 1000.7 is written as 1000.
            outputBuffer.putShort(value.toInt().toShort())
        }

        // Flipping makes the written samples readable by the next stage.
        outputBuffer.flip()
    }
}
