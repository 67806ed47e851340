/*
 * Wraps a media3 SonicAudioProcessor as an AudioProcessor and forwards every call unchanged, but
 * inside a monitor on an object supplied by the caller. Because the lock is external, any other
 * code that synchronizes on the same object can change speed or ask for playout duration without
 * interleaving with configure, queueInput, getOutput or flush.
 */
package app.audio.math;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.SonicAudioProcessor;

import java.nio.ByteBuffer;

class SonicAudioWrapper implements AudioProcessor {
    /**
     * Monitor held around every processor call; the caller supplies it, so the same object can
     * guard other state too.
     */
    private final Object lock;
    private final SonicAudioProcessor sonicProcessor;

    public SonicAudioWrapper(Object lock, boolean useTimeStretch) {
        this.lock = lock;
        this.sonicProcessor = new SonicAudioProcessor();
    }

    /**
     * Reads under the lock so the answer is not computed in the middle of a speed change or of
     * queued input.
     */
    public final long getPlayoutDuration(long dur) {
        long playoutDuration;
        synchronized (lock) {
            playoutDuration = this.sonicProcessor.getPlayoutDuration(dur);
        }
        return playoutDuration;
    }

    /**
     * Changes speed under the same lock as queueInput and getOutput, so a change never lands
     * partway through one of those calls.
     */
    public final void applySpeed(float speed) {
        synchronized (lock) {
            this.sonicProcessor.setSpeed(speed);
        }
    }

    @Override
    public final AudioFormat configure(AudioFormat input) throws AudioProcessor.UnhandledAudioFormatException {
        AudioFormat outputFormat;
        synchronized (lock) {
            outputFormat = this.sonicProcessor.configure(input);
        }
        return outputFormat;
    }

    @Override
    public final void flush() {
        synchronized (lock) {
            this.sonicProcessor.flush();
        }
    }

    @Override
    public long getDurationAfterProcessorApplied(long durationUs) {
        return getPlayoutDuration(durationUs);
    }

    @Override
    public final ByteBuffer getOutput() {
        ByteBuffer output;
        synchronized (lock) {
            output = this.sonicProcessor.getOutput();
        }
        return output;
    }

    @Override
    public final boolean isActive() {
        boolean active;
        synchronized (lock) {
            active = this.sonicProcessor.isActive();
        }
        return active;
    }

    @Override
    public final boolean isEnded() {
        boolean ended;
        synchronized (lock) {
            ended = this.sonicProcessor.isEnded();
        }
        return ended;
    }

    @Override
    public final void queueEndOfStream() {
        synchronized (lock) {
            this.sonicProcessor.queueEndOfStream();
        }
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        synchronized (lock) {
            this.sonicProcessor.queueInput(inputBuffer);
        }
    }

    @Override
    public final void reset() {
        synchronized (lock) {
            this.sonicProcessor.reset();
        }
    }
}
