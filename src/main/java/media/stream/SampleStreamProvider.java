package media.stream;

import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;

import java.io.IOException;

/**
 * Provides a {@link SampleStream}.
 */
public interface SampleStreamProvider {

    /**
     * This callback reaches a stream only through SampleStream.selectTracks.
     */
    interface PrepareCallback {

        /** Called when the media period has finished preparing. */
        void onPrepared();

        void onContinueLoadingRequested();
    }

    /** Returns the SampleStream this provider created. */
    SampleStream getSampleStream();

    interface SampleStream {

        int getTrackType();

        /** Whether data is available to be read. */
        boolean isReady(int preserveReason);

        /** Attempts to read the next format or buffer. */
        int readData(
                int count,
                long preserveReason,
                FormatHolder formatHolder,
                DecoderInputBuffer decoderInputBuffer,
                int boundsStart);

        /** Maybe throw an error that's preventing data from being read. */
        void maybeThrowError(int preserveReason) throws IOException;

        int skipData(int trackIndex, long skippedOutputBufferCount);

        /**
         * Unlike the other positions in this interface, which are named in microseconds, this one
         * is named in milliseconds, so convert before passing a microsecond value.
         */
        void seekToPosition(int trackIndex, long positionMs);

        void reevaluateBuffer(long assignedOutputBufferEvents);

        /** Returns whether the period is currently loading data. */
        boolean isLoading();

        boolean canContinueLoading();

        long getBufferedPositionUs();

        long getDurationUs();

        /** @param trackIndex The index of the track. */
        void unselectTrack(int trackIndex);

        Format getFormat(int formatIndex);

        /**
         * This is the only method in this interface that takes a PrepareCallback, so the prepare
         * and continue-loading notifications are wired up here.
         */
        boolean selectTracks(
                PrepareCallback callback,
                LoadingInfo loadingInfo,
                long mediaTimeUs);

        boolean isEndOfStream();

        long readDiscontinuity();

        /**
         * @param positionUs The seek position in microseconds.
         */
        long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

        /**
         * @param positionUs The playback position in microseconds.
         */
        void discardBuffer(long positionUs, boolean toKeyframe);

        void release();
    }

}
