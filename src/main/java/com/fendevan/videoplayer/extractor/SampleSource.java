/*
 * Contract between a sample consumer and a media loader: retain hands out a SampleStream that is
 * prepared with a Callback, enabled per track, read, seeked and finally released. In
 * ProgressiveMediaSampleSource, onPrepared fires once tracks and a seek map are known, and
 * onContinueLoadingRequired is sent when the load thread parks or a load ends.
 */
package com.fendevan.videoplayer.extractor;

import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import java.io.IOException;

public interface SampleSource {
  SampleSource.SampleStream retain();

  public interface Callback {
    void onContinueLoadingRequired();
    void onPrepared();
  }
  public interface SampleStream {
    boolean isPrepared();

    boolean prepare(Callback callback, DefaultAllocator allocator, long positionUs);

    boolean isLoading();

    void continueLoading(long positionUs);

    boolean isReady2(int streamIndex);
    void maybeThrowError(int streamIndex) throws IOException;
    boolean isPreparedAndReady();

    long getBufferedPositionUs();

    void discardBuffer(long positionUs, boolean toKeyframe);

    int readData(int streamIndex, long positionMs, FormatHolder formatHolder,
                 DecoderInputBuffer buffer, int readFlags);

    long getDurationUs();
    Format getFormat(int track);
    int getTrackCount();
    void enableTrack(int track, long position);
    void disableTrack(int track);
    int skipData(int track, long positionUs);
    void release();
    long seekToUs(long positionUs, SeekParameters seekParameters);
    long readDiscontinuity();
  }
}
