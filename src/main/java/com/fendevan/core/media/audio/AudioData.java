package com.fendevan.core.media.audio;

public class AudioData {

    /**
     * 1024 samples per frame at 48000 Hz gives 1024000000 / 48000 = 21333 us, truncated from
     * 21333.3.
     */
    public static long frameDurationUs = 1024 * 1000000L / 48000; // unit: us, 21333
    // Audio lengths are only exact to one AAC frame: a source trimmed by less than a frame is
    // still whole (AudioInfo, DraftUpgrader), and a track shorter than a frame holds no audio (VideoInfo).
    public static final long DURATION_TOLERANCE_US = frameDurationUs;
    public static final long MIN_AUDIO_DURATION_US = frameDurationUs;
    public static byte[] audioSpecificConfig = new byte[]{0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};
    public static byte[] adtsHeaderConfig = new byte[]{0x01, 0x18, 0x20, 0x07};

    public static float volumeEpsilon = 0.001f;
    public static float unitGain = 1.0f;

    /**
     * Pairs a table index with its sample rate.
     */
    public enum SampleRateIndex {
        SAMPLE_RATE_96000(0, 96000),
        SAMPLE_RATE_88200(1, 88200),
        SAMPLE_RATE_64000(2, 64000),
        SAMPLE_RATE_48000(3, 48000),
        SAMPLE_RATE_44100(4, 44100),
        SAMPLE_RATE_32000(5, 32000),
        SAMPLE_RATE_24000(6, 24000),
        SAMPLE_RATE_22050(7, 22050),
        SAMPLE_RATE_16000(8, 16000),
        SAMPLE_RATE_12000(9, 12000),
        SAMPLE_RATE_11025(10, 11025),
        SAMPLE_RATE_8000(11, 8000),
        SAMPLE_RATE_7350(12, 7350),
        /**
         * The entries from here on carry negative sampleRate values, so they are not real rates.
         */
        SAMPLE_RATE_RESERVED1(13, -1),
        SAMPLE_RATE_RESERVED2(14, -2),
        SAMPLE_RATE_EXPLICTLY(15, -3);

        int index;
        int sampleRate;

        SampleRateIndex(int index, int sampleRate) {
            this.index = index;
            this.sampleRate = sampleRate;
        }

        public int getIndex() {
            return index;
        }

        public int getSampleRate() {
            return sampleRate;
        }
    }


}
