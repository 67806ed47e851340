package app.audio2

import android.media.AudioFormat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.media3.common.audio.AudioProcessor
import app.logging.Logger
import com.fendevan.core.audio.WebRTCAudioProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.max

/**
 * Media3 Audio Processor plugin that integrates WebRTC audio processing with
 * configurable acoustic echo cancellation (AEC), noise suppression (NS),
 * automatic gain control (AGC), and high-pass filtering.
 *
 * This processor can be inserted into a Media3 audio pipeline to apply WebRTC
 * audio processing to audio data. It supports dynamic configuration changes
 * during playback.
 *
 * The processor handles both PCM_16BIT and PCM_FLOAT audio formats and can process
 * mono or stereo audio.
 */
@StabilityInferred(parameters = 0)
class Media3WebRtcAudioProcessor
    /**
     * Java callers get a no-argument constructor using the disabled config, which leaves isActive
     * false.
     */
    @JvmOverloads
    constructor(config: AudioProcessorConfig = AudioProcessorConfig.createDisabled()) : AudioProcessor {
        // Current configuration - can be updated dynamically
        private var config: AudioProcessorConfig

        // WebRTC audio processor
        private val webRtcProcessor: WebRTCAudioProcessor

        // Audio format tracking
        private var inputFormat: AudioProcessor.AudioFormat = AudioProcessor.AudioFormat.NOT_SET
        // Stays NOT_SET until configure succeeds; isActive checks it.
        private var configuredFormat: AudioProcessor.AudioFormat = AudioProcessor.AudioFormat.NOT_SET

        // Output buffer for processed audio
        private var outputBuffer: ByteBuffer = EMPTY_BUFFER
        // Kept in write mode between calls, position being the count of unprocessed bytes. Starts
        // at zero capacity and grows on demand.
        private var pendingInput: ByteBuffer = EMPTY_BUFFER

        // Processing state
        private var inputEnded = false
        private var processingActive = false
        // Set when the active state flips; cleared only by a successful reconfigureWebRtc.
        private var reconfigurePending = false

        // Audio format specifics for frame processing
        private var bytesPerSample = 0
        private var frameSizeBytes = 0

        /**
         * Creates a new Media3WebRTCAudioProcessor with the specified configuration.
         *
         * @param config The audio processing configuration (defaults to disabled)
         */
        init {
            this.config = config
            this.webRtcProcessor = WebRTCAudioProcessor()
            Logger.log("Created Media3WebRTCAudioProcessor with config: $config")
            updateActiveState()
        }

        /**
         * Updates the audio processing configuration dynamically.
         * This method can be called during audio processing to change parameters.
         *
         * @param newConfig The new audio processing configuration
         */
        fun updateConfig(newConfig: AudioProcessorConfig) {
            if (config == newConfig) return

            Logger.log("updateConfig: $newConfig")
            val oldActive = processingActive
            config = newConfig
            updateActiveState()

            if (oldActive != processingActive) {
                // Processing state changed, need to reinitialize
                reconfigurePending = true
                Logger.log("Processing active state changed: $oldActive -> $processingActive")

                // Turning off drops the native processor; queueInput then passes audio through
                // unchanged.
                if (oldActive && !processingActive) {
                    // Was active, now inactive - clean up processor
                    if (webRtcProcessor.isProcessorCreated()) {
                        Logger.log("Destroying WebRTC processor as processing became inactive")
                        webRtcProcessor.destroyProcessor()
                    }
                } else if (!oldActive && processingActive && inputFormat != AudioProcessor.AudioFormat.NOT_SET) {
                    // Was inactive, now active - need to initialize processor
                    Logger.log("Reinitializing WebRTC processor as processing became active")
                    reconfigureWebRtc(null)
                }
            } else if (processingActive && webRtcProcessor.isInitialized()) {
                // Just update the config on the existing processor
                webRtcProcessor.applyConfig(newConfig)
            }
        }

        /**
         * Updates the active state based on the current configuration.
         * Processing is active if any audio processing feature is enabled.
         */
        private fun updateActiveState() {
            processingActive =
                config.isAecEnabled || config.isNsEnabled ||
                    config.isAgcEnabled || config.isHpfEnabled
            Logger.log("Processing active state updated: $processingActive " +
                    "(AEC=${config.isAecEnabled}, NS=${config.isNsEnabled}, " +
                    "AGC=${config.isAgcEnabled}, HPF=${config.isHpfEnabled})")
        }

        /**
         * Configures the processor with the given input format.
         *
         * @param inputAudioFormat The audio format for the input
         * @return The audio format for the output (same as input)
         * @throws AudioProcessor.UnhandledAudioFormatException if the format is not supported
         */
        @Throws(AudioProcessor.UnhandledAudioFormatException::class)
        override fun configure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
            Logger.log("configure: $inputAudioFormat")

            // Validate input format
            if (inputAudioFormat.encoding != AudioFormat.ENCODING_PCM_16BIT &&
                inputAudioFormat.encoding != AudioFormat.ENCODING_PCM_FLOAT
            ) {
                Logger.logError("Unsupported encoding: ${inputAudioFormat.encoding}")
                throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
            }

            val channelCount = inputAudioFormat.channelCount
            if (channelCount != 1 && channelCount != 2) {
                Logger.logError("Unsupported channel count: $channelCount")
                throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
            }

            // Store the format info
            inputFormat = inputAudioFormat

            // Check if processing should be active
            updateActiveState()

            // Initialize WebRTC processor if processing is active
            if (processingActive) {
                // Create WebRTC processor instance
                if (!webRtcProcessor.createProcessor()) {
                    // Native setup failures are reported with the same exception as an unsupported
                    // format.
                    Logger.logError("Failed to create WebRTC processor")
                    throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
                }

                // Initialize with sample rate and channel count
                if (!webRtcProcessor.initialize(inputAudioFormat.sampleRate, inputAudioFormat.channelCount)) {
                    Logger.logError("Failed to initialize WebRTC processor")
                    throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
                }

                // Apply current configuration
                webRtcProcessor.applyConfig(config)
                Logger.log("WebRTC processor configured successfully for ${
                    if (inputAudioFormat.encoding == AudioFormat.ENCODING_PCM_16BIT)
                        "PCM_16BIT" else "PCM_FLOAT"} format")
            } else {
                Logger.log("Processing not active, skipping WebRTC processor initialization")
            }

            // Store the configured format for output
            configuredFormat = inputAudioFormat

            // Determine bytes per sample based on encoding
            bytesPerSample =
                when (inputAudioFormat.encoding) {
                    AudioFormat.ENCODING_PCM_16BIT -> 2
                    AudioFormat.ENCODING_PCM_FLOAT -> 4
                    else -> 0 // Won't reach here due to validation
                }
            // Calculate frame size (10ms frame based on sample rate)
            val framesPerChunk = inputAudioFormat.sampleRate / 100 // 10ms frame
            // One 10 ms chunk: 48000 Hz stereo 16-bit gives 480 * 2 * 2 = 1920 bytes; 44100 Hz
            // mono float gives 441 * 1 * 4 = 1764. The next step clears any bytes still buffered
            // from an earlier format.
            frameSizeBytes = framesPerChunk * inputAudioFormat.channelCount * bytesPerSample

            // Ensure input buffer capacity for at least one full frame
            ensureInputCapacity(frameSizeBytes * 2)

            // The output format is the input format; sample rate and channels are unchanged.
            return configuredFormat
        }

        /**
         * Checks if this processor is active and should be included in the audio pipeline.
         *
         * @return true if a format is configured and at least one feature is enabled, false otherwise
         */
        override fun isActive(): Boolean = configuredFormat != AudioProcessor.AudioFormat.NOT_SET && processingActive

        /**
         * Queues input data for processing.
         * Data is accumulated and processed in frame-sized chunks.
         *
         * @param inputBuffer The input buffer containing audio data to process
         */
        override fun queueInput(inputBuffer: ByteBuffer) {
            val inputSize = inputBuffer.remaining()
            if (inputSize == 0) {
                return
            }

            // Pass-through copies any held bytes, then input, to output. duplicate() lets put read
            // without moving inputBuffer, whose position is then set to its limit to mark it consumed.
            if (!processingActive) {
                // Reuses or replaces outputBuffer, overwriting output not yet taken, so getOutput
                // must be called before the next queueInput.
                pendingInput.flip()
                ensureOutputCapacity(pendingInput.remaining() + inputSize)
                outputBuffer.put(pendingInput)
                pendingInput.clear()
                outputBuffer.put(inputBuffer.duplicate())
                outputBuffer.flip()
                inputBuffer.position(inputBuffer.limit())
                return
            }

            // Only whole 10 ms chunks come out; a shorter remainder waits for more input.
            appendInput(inputBuffer)
            val processed = processFrames()
            if (!processed.hasRemaining()) {
                outputBuffer = EMPTY_BUFFER
            } else {
                ensureOutputCapacity(processed.remaining())
                outputBuffer.put(processed)
                outputBuffer.flip()
            }
            inputBuffer.position(inputBuffer.limit())
        }

        /**
         * Returns a buffer containing processed audio data.
         * The caller must read the entire buffer before the next call.
         *
         * @return A ByteBuffer containing processed audio data
         */
        override fun getOutput(): ByteBuffer {
            // Resetting to EMPTY_BUFFER marks the output as taken for isEnded.
            val result = outputBuffer
            outputBuffer = EMPTY_BUFFER
            return result
        }

        /**
         * Queues an end-of-stream signal.
         * This method moves any remaining buffered data to the output.
         */
        override fun queueEndOfStream() {
            if (!processingActive && pendingInput.position() == 0) {
                inputEnded = true
                return
            }

            // The sub-chunk remainder, shorter than frameSizeBytes, is emitted without WebRTC
            // processing, so no input bytes are lost at end of stream.
            pendingInput.flip()
            if (!pendingInput.hasRemaining()) {
                outputBuffer = EMPTY_BUFFER
            } else {
                ensureOutputCapacity(pendingInput.remaining())
                outputBuffer.put(pendingInput)
                outputBuffer.flip()
            }
            pendingInput.clear()
            inputEnded = true
        }

        /**
         * Checks if this processor has finished processing all input.
         *
         * @return true if all input has been processed and output has been retrieved
         */
        override fun isEnded(): Boolean = inputEnded && outputBuffer == EMPTY_BUFFER

        /**
         * Resets this processor to its initial state.
         */
        override fun reset() {
            // After this processingActive stays false until configure recomputes it, so input
            // queued before then passes through unchanged.
            Logger.log("reset")

            // Use flush to clean up buffers first
            flush()

            // Clean up WebRTC processor if it exists
            if (webRtcProcessor.isProcessorCreated()) {
                webRtcProcessor.destroyProcessor()
            }

            // Reset state
            inputFormat = AudioProcessor.AudioFormat.NOT_SET
            configuredFormat = AudioProcessor.AudioFormat.NOT_SET
            processingActive = false
            reconfigurePending = false
        }

        /**
         * Flushes all buffers in this processor.
         */
        override fun flush() {
            // Keeps format, config and native processor; only buffered bytes and the end flag are
            // dropped. pendingInput returns to zero capacity and regrows on the next append.
            Logger.log("flush")

            // Clear all audio buffers
            pendingInput = EMPTY_BUFFER
            outputBuffer = EMPTY_BUFFER

            // Reset state flags
            inputEnded = false
        }


        /**
         * Ensure the output buffer has at least the specified capacity.
         * If not, allocate a new buffer.
         */
        private fun ensureOutputCapacity(requiredCapacity: Int) {
            // EMPTY_BUFFER has capacity 0, so first use always allocates; otherwise the buffer is
            // reused with its limit set to the size asked for.
            if (outputBuffer.capacity() < requiredCapacity) {
                // Create a new direct ByteBuffer with the required capacity
                outputBuffer = ByteBuffer.allocateDirect(requiredCapacity).order(ByteOrder.nativeOrder())
            } else {
                outputBuffer.clear()
                // Limit the buffer to the required capacity
                outputBuffer.limit(requiredCapacity)
            }
        }

        // Appends data to the pending input, growing the buffer when needed
        private fun appendInput(src: ByteBuffer) {
            // pendingInput is in write mode, so position is the count of held bytes. Example:
            // capacity 3840 holding 3000, 2000 incoming: required 5000, new capacity max(5000,
            // 7680) = 7680.
            val required = pendingInput.position() + src.remaining()
            if (pendingInput.capacity() < required) {
                val newBuffer =
                    ByteBuffer
                        .allocateDirect(max(required, pendingInput.capacity() * 2))
                        .order(ByteOrder.nativeOrder())
                // Flip so the held bytes are copied into the new buffer.
                pendingInput.flip()
                newBuffer.put(pendingInput)
                pendingInput = newBuffer
            }
            pendingInput.put(src)
        }

        // Processes all whole frames in the pending input and keeps the remainder for later
        private fun processFrames(): ByteBuffer {
            // Read mode; both paths below return pendingInput to write mode.
            pendingInput.flip()
            val totalAvailable = pendingInput.remaining()
            // A zero chunk size, from a sample rate below 100 Hz or no configure yet, yields no
            // chunks.
            val frames = if (frameSizeBytes > 0) totalAvailable / frameSizeBytes else 0
            if (frames == 0) {
                // Compact after flip restores write mode with the held bytes unchanged.
                pendingInput.compact()
                return EMPTY_BUFFER
            }

            val outputSize = frames * frameSizeBytes
            // This local shadows the field; queueInput copies it into outputBuffer.
            val outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder())

            for (i in 0 until frames) {
                val frame = sliceBuffer(pendingInput, i * frameSizeBytes, frameSizeBytes)
                // Samples per channel in one chunk, e.g. 1920 / (2 * 2) = 480.
                val frameSizeSamples = frameSizeBytes / (bytesPerSample * inputFormat.channelCount)
                val processed =
                    when (inputFormat.encoding) {
                        AudioFormat.ENCODING_PCM_16BIT ->
                            webRtcProcessor.processCaptureBuffer(frame, frameSizeSamples)
                        AudioFormat.ENCODING_PCM_FLOAT ->
                            webRtcProcessor.processCaptureFloatBuffer(frame, frameSizeSamples)
                        else -> false
                    }

                // Every chunk is written out whether or not the call returned true, so output
                // length always equals consumed input.
                if (!processed) {
                    outputBuffer.put(frame.duplicate())
                } else {
                    outputBuffer.put(frame.duplicate())
                }
            }

            outputBuffer.flip()
            val consumed = frames * frameSizeBytes
            // Example: 1920-byte chunks and 5000 bytes held give 2 chunks (3840 bytes); the 1160
            // left move to the front for the next call.
            val leftover = totalAvailable - consumed
            if (leftover > 0) {
                val leftoverBuffer = sliceBuffer(pendingInput, consumed, leftover)
                pendingInput.clear()
                pendingInput.put(leftoverBuffer)
            } else {
                pendingInput.clear()
            }
            return outputBuffer
        }

        private fun sliceBuffer(
            buffer: ByteBuffer,
            offset: Int,
            length: Int,
        ): ByteBuffer {
            // duplicate() and slice() share content but come back big-endian, so native order is
            // set again. Offsets count from the source's position, which stays untouched.
            val duplicate = buffer.duplicate().order(ByteOrder.nativeOrder())
            duplicate.position(buffer.position() + offset)
            duplicate.limit(buffer.position() + offset + length)
            return duplicate.slice().order(ByteOrder.nativeOrder())
        }

        private fun ensureInputCapacity(requesting: Int) {
            // Replaces a buffer that is too small or not direct; either way held bytes are
            // discarded.
            if (pendingInput.capacity() < requesting || !pendingInput.isDirect) {
                pendingInput = ByteBuffer.allocateDirect(requesting).order(ByteOrder.nativeOrder())
            }
            pendingInput.clear()
        }

        private fun reconfigureWebRtc(enhancedConfig: AudioProcessorPlaceholder?) {
            // Without a format the sample rate is unknown; configure builds the processor instead.
            if (!processingActive || inputFormat == AudioProcessor.AudioFormat.NOT_SET) {
                return
            }

            // Failures are logged, not thrown: the processor ends up destroyed and
            // reconfigurePending stays set.
            try {
                if (!webRtcProcessor.createProcessor()) {
                    Logger.logError("Failed to create WebRTC processor during reconfiguration")
                    return
                }

                if (!webRtcProcessor.initialize(inputFormat.sampleRate, inputFormat.channelCount)) {
                    Logger.logError("Failed to initialize WebRTC processor during reconfiguration")
                    webRtcProcessor.destroyProcessor()
                    return
                }

                webRtcProcessor.applyConfig(config)
                reconfigurePending = false
                Logger.log("WebRTC processor reconfigured successfully")
            } catch (e: Exception) {
                Logger.logException(e, "Error during WebRTC processor reconfiguration")
                if (webRtcProcessor.isProcessorCreated()) {
                    webRtcProcessor.destroyProcessor()
                }
            }
        }

        companion object {
            // Empty ByteBuffer used for uninitialized buffers
            private val EMPTY_BUFFER: ByteBuffer =
                ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder())
        }
    }
