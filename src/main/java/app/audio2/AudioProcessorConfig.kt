package app.audio2

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Configuration class for audio processing features including acoustic echo cancellation (AEC),
 * noise suppression (NS), automatic gain control (AGC), high-pass filter (HPF), and stream delay.
 */
@StabilityInferred(parameters = 1)
class AudioProcessorConfig(

    private val enableAEC: Boolean = false,


     private val enableNS: Boolean = false,


    private val enableAGC: Boolean = false,


     private val enableHPF: Boolean = false,


     private val streamDelayMs: Int = 0
) {
    /**
     * Any of the four flags being true makes the Media3 processor active; the stream delay alone
     * never does.
     */
    val isAecEnabled: Boolean
        get() = enableAEC

    val isNsEnabled: Boolean
        get() = enableNS

    val isAgcEnabled: Boolean
        get() = enableAGC

    val isHpfEnabled: Boolean
        get() = enableHPF

    fun getStreamDelayMs(): Int {
        return streamDelayMs
    }

    /**
     * Compares all five fields; the processor's updateConfig relies on this to ignore a config
     * equal to the current one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioProcessorConfig) return false
        return enableAEC == other.enableAEC &&
                enableNS == other.enableNS &&
                enableAGC == other.enableAGC &&
                enableHPF == other.enableHPF &&
                streamDelayMs == other.streamDelayMs
    }

    /**
     * Combines the same five fields in the same order with multiplier 31, so equal configs always
     * hash equally.
     */
    override fun hashCode(): Int {
        return ((((enableAEC.hashCode() * 31 +
                enableNS.hashCode()) * 31 +
                enableAGC.hashCode()) * 31 +
                enableHPF.hashCode()) * 31 +
                streamDelayMs.hashCode())
    }

    /**
     * This text appears in the processor's log lines.
     */
    override fun toString(): String {
        return "AudioProcessorConfig(" +
                "AEC=" + enableAEC +
                ", NS=" + enableNS +
                ", AGC=" + enableAGC +
                ", HPF=" + enableHPF +
                ", delay=" + streamDelayMs + "ms)"
    }

    companion object {
        /**
         * Creates a default configuration with NS and AGC enabled, zero stream delay.
         *
         * @return Default audio processor configuration
         */
        fun createDefault(): AudioProcessorConfig {
            return AudioProcessorConfig(
                enableAEC = false,
                enableNS = true,
                enableAGC = true,
                enableHPF = false,
                streamDelayMs = 0
            )
        }

        /**
         * Creates a configuration with all audio processing disabled and zero stream delay.
         *
         * @return Disabled audio processor configuration
         */
        fun createDisabled(): AudioProcessorConfig {
            return AudioProcessorConfig(
                enableAEC = false,
                enableNS = false,
                enableAGC = false,
                enableHPF = false,
                streamDelayMs = 0
            )
        }
    }
}
