/*
 * Loads one progressive media URI on a background Loader, passes it through a
 * ProgressiveMediaExtractor into one SampleQueue per extracted track, and hands those samples to a
 * caller through the SampleSource.SampleStream methods. Extractor events (seek map, end of tracks,
 * format changes) and the load thread's progress signals are posted to a Handler on the
 * constructing thread's looper, so preparation and seek-map handling run there. A shared
 * ConditionVariable throttles the load thread: it is closed when preparation finishes and each
 * time a read passes continueLoadingCheckIntervalBytes beyond the last checkpoint, and
 * maybeStartLoading reopens it. The caller retains the stream, then prepares it, waits for
 * Callback.onPrepared, enables tracks, then reads and seeks; release tears down only when the
 * count of retain calls drops back to zero.
 */
package com.fendevan.videoplayer.extractor;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

import logging.Logger;

/**
 * One object serves as source, as its own stream (retain returns this), as the extractor's output
 * and as the Loader's callback, so all loading, extraction and reading state lives in the fields
 * below.
 */
public class ProgressiveMediaSampleSource implements SampleSource, SampleSource.SampleStream,
    ExtractorOutput, Loader.Callback<ProgressiveMediaSampleSource.LoadTask>, Loader.ReleaseCallback, SampleQueue.UpstreamFormatChangedListener {
  private final Uri uri;
  private final DataSource dataSource;
  private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
  private final Handler handler;
  private final DurationListener listener;
  @Nullable
  private final String cacheKey;
  /**
   * Input bytes the load thread may consume past its last checkpoint before it parks and asks the
   * callback to continue loading.
   */
  private final long continueLoadingCheckIntervalBytes;
  private final Loader loader;
  private final ProgressiveMediaExtractor progressiveMediaExtractor;
  /**
   * Gate that the load thread blocks on before every extractor read; prepare and maybeStartLoading
   * open it, and the load thread's byte checkpoint and maybeFinishPrepare close it.
   */
  private final ConditionVariable loadCondition;
  private final Runnable maybeFinishPrepareRunnable;
  private final Runnable continueLoadingRunnable;
  private boolean hasAudioOrVideoTrack;
  /**
   * Set on the handler thread when the data source reports a known length; it makes
   * shouldRestartLoad retry from the current position.
   */
  private boolean seekAborted;
  private boolean tracksEnded;
  private boolean prepared;
  private boolean loadingFinished;
  /**
   * Set when a load error is not retried because samples are prepared and readable; it blocks
   * maybeStartLoading until maybeResetSampleQueue or a seek clears it.
   */
  private boolean loadingPaused;
  private boolean released;
  /**
   * While true, reads and skips return nothing until readDiscontinuity reports positionUs.
   */
  private boolean pendingReset;
  private boolean discontinuityPending;
  /**
   * Target of a seek that needs a new load; it holds the C.TIME_UNSET literal used below when no
   * seek is pending.
   */
  private long pendingSeekPositionUs;
  private long positionUs;
  private long durationUs;
  private int loadRetryCount;
  private boolean hasSeeked;
  private TrackState trackState;
  private SeekMap seekMap;
  private Callback callback;
  private Allocator allocator;
  private SampleQueue[] sampleQueues;
  private TrackId[] trackIds;
  /**
   * Sum of all queue write indices when the current load started; later totals are compared
   * against it to detect progress.
   */
  private int sampleCountAtLoadStart;
  private int enabledTrackCount;
  /**
   * Number of retain calls not yet matched by release.
   */
  private int referenceCount;
  /**
   * Guards startLoading, maybeStartLoading and release against one another.
   */
  private final Object lock = new Object();

  public ProgressiveMediaSampleSource(Uri uri, DataSource dataSource,
      ProgressiveMediaExtractor progressiveMediaExtractor, LoadErrorHandlingPolicy loadErrorHandlingPolicy, DurationListener listener, @Nullable String cacheKey,
                                      int continueLoadingCheckIntervalBytes) {
    this.uri = uri;
    this.dataSource = dataSource;
    this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    this.listener = listener;
    this.cacheKey = cacheKey;
    this.continueLoadingCheckIntervalBytes = (long)continueLoadingCheckIntervalBytes;
    this.loader = new Loader("ProgressiveMediaSampleSource");
    this.progressiveMediaExtractor = progressiveMediaExtractor;
    this.loadCondition = new ConditionVariable();
      this.maybeFinishPrepareRunnable = () -> {
          ProgressiveMediaSampleSource.this.maybeFinishPrepare();
      };
      this.continueLoadingRunnable = () -> {
          ProgressiveMediaSampleSource.this.maybeContinueLoading();
      };
      // The Handler binds to the calling thread's looper, so that thread must have a Looper; all
      // posted extractor events run there.
      this.handler = Util.createHandlerForCurrentLooper();
      this.trackIds = new TrackId[0];
      this.sampleQueues = new SampleQueue[0];
      // This literal equals C.TIME_UNSET, meaning no seek is pending; durationUs starts out
      // unknown in the same way.
      this.pendingSeekPositionUs = -9223372036854775807L;
      this.durationUs = -9223372036854775807L;
      this.loadRetryCount = 1;
  }
    /**
     * Decides whether a failed load may be retried. When the length or duration is known, the
     * retry resumes where it stopped and progress is measured from currentSampleCount. Before
     * preparation, or while reads are suppressed, every queue is cleared and the task rewinds to
     * byte 0 and time 0; pendingReset stays set only if the source is already prepared. Otherwise
     * loading is paused and false is returned, which keeps buffered samples readable.
     */
    private boolean shouldRestartLoad(LoadTask loadable, int currentSampleCount) {
        if (seekAborted ||
                seekMap != null && seekMap.getDurationUs() != C.TIME_UNSET) {
            sampleCountAtLoadStart = currentSampleCount;
            return true;
        } else if (!prepared || shouldSuppressRead()) {
            pendingReset = prepared;
            positionUs = 0L;
            sampleCountAtLoadStart = 0;
            SampleQueue[] queues = sampleQueues;
            int length = queues.length;

            for (int i = 0; i < length; ++i) {
                SampleQueue sampleQueue = queues[i];
                sampleQueue.reset();
            }
            ProgressiveMediaSampleSource.LoadTask.setLoadPosition(loadable, 0L, 0L);
            return true;
        } else {
            loadingPaused = true;
            return false;
        }
    }

    /**
     * Total samples written across all queues; it grows as the extractor writes and falls when
     * queues are reset.
     */
    private int getTotalWriteIndex() {
        int total = 0;
        SampleQueue[] sampleQueues = this.sampleQueues;
        int length = sampleQueues.length;

        for(int i = 0; i < length; ++i) {
            SampleQueue sampleQueue = sampleQueues[i];
            total += sampleQueue.getWriteIndex();
        }

        return total;
    }

    /**
     * Largest queued timestamp over all queues, or over enabled ones only when the flag is false;
     * Long.MIN_VALUE when no queue qualifies. trackState is dereferenced only when disabled tracks
     * are excluded.
     */
    private long getLargestQueuedTimestampUs2(boolean includeDisabledTracks) {
        long largestQueuedTimestampUs = Long.MIN_VALUE;

        for(int i = 0; i < sampleQueues.length; ++i) {
            if (includeDisabledTracks || Assertions.checkNotNull(trackState).enabledTracks[i]) {
                largestQueuedTimestampUs = Math.max(largestQueuedTimestampUs, sampleQueues[i].getLargestQueuedTimestampUs());
            }
        }

        return largestQueuedTimestampUs;
    }

    private boolean isPendingSeek() {
        return this.pendingSeekPositionUs != -9223372036854775807L;
    }

    /**
     * Runs on the handler after the load thread parks at a byte checkpoint.
     */
    private void maybeContinueLoading() {
        if (!released) {
            notifyContinueLoadingRequired();
        }
    }

    /**
     * Sets only seekAborted; postSetPendingReset calls it for the load thread.
     */
    private void setPendingReset() {
        this.seekAborted = true;
    }

    private void handleSeekMap(SeekMap seekMap) {
        setSeekMap(seekMap);
    }

    /**
     * Runs on the handler after endTracks, after each format change and when the seek map arrives.
     * It completes only once tracks have ended, a seek map exists and every queue has a format, so
     * earlier calls return without effect.
     */
    private void maybeFinishPrepare() {
        try {
            if (!this.released && !this.prepared && this.tracksEnded && this.seekMap != null) {
                SampleQueue[] queues = this.sampleQueues;
                int queueCount = queues.length;

                for(int i = 0; i < queueCount; ++i) {
                    SampleQueue sampleQueue = queues[i];
                    if (sampleQueue.getUpstreamFormat() == null) {
                        return;
                    }
                }

                // Parks the load thread at its next read until maybeStartLoading reopens the gate,
                // so extraction stops once the tracks are known.
                this.loadCondition.close();
                int length = this.sampleQueues.length;
                TrackGroup[] trackArray = new TrackGroup[length];
                boolean[] trackEnabledStates = new boolean[length];

                for(int i = 0; i < length; ++i) {
                    Format trackFormat = this.sampleQueues[i].getUpstreamFormat();
                    if (trackFormat != null) {
                        String mimeType = trackFormat.sampleMimeType;
                        // A track's entry in trackEnabledStates is true only for audio or video
                        // MIME types; other tracks are still exposed but flagged false.
                        boolean isAudio = MimeTypes.isAudio(mimeType);
                        if (!isAudio && !MimeTypes.isVideo(mimeType)) {
                            isAudio = false;
                        } else {
                            isAudio = true;
                        }
                        trackEnabledStates[i] = isAudio;
                        this.hasAudioOrVideoTrack |= isAudio;
                        // Group ids are the queue index as a string, e.g. "0" and "1".
                        trackArray[i] = new TrackGroup(Integer.toString(i), trackFormat);
                    }
                }

                this.trackState = new TrackState(new TrackGroupArray(trackArray), trackEnabledStates);
                // The prepared flag blocks re-entry, so onPrepared is reached at most once.
                this.prepared = true;
                ((Callback) Assertions.checkNotNull(this.callback)).onPrepared();
            }

        } catch (Exception pe) {
            Logger.getLogger().e(pe, "Error in maybeFinishPrepare");
        }
    }

    /**
     * Records in trackRead that the track was read or skipped; nothing in this class clears the
     * flag.
     */
    private void markTrackSelected(int track) {
        this.assertPrepared();
        boolean[] trackIsAudioVideoFlags = this.trackState.trackRead;
        if (!trackIsAudioVideoFlags[track]) {
            trackIsAudioVideoFlags[track] = true;
        }
    }

    /**
     * Called when a read or skip yields nothing. If loading was paused after an error and an audio
     * or video track has run dry, loading restarts from the beginning: every queue is emptied, and
     * pendingSeekPositionUs 0 makes startLoading place the new load at the seek map's position for
     * time 0.
     */
    private void maybeResetSampleQueue(int track) {
        this.assertPrepared();
        boolean[] trackEnabledStates = this.trackState.trackEnabled;
        if (this.loadingPaused && trackEnabledStates[track] && !this.sampleQueues[track].isReady(false)) {
            this.pendingSeekPositionUs = 0L;
            this.loadingPaused = false;
            this.positionUs = 0L;
            this.pendingReset = true;
            this.sampleCountAtLoadStart = 0;
            SampleQueue[] queues = this.sampleQueues;
            int length = queues.length;

            for(int i = 0; i < length; ++i) {
                SampleQueue sampleQueue = queues[i];
                sampleQueue.reset();
            }

            this.notifyContinueLoadingRequired();
        }
    }

    private void notifyContinueLoadingRequired() {
        if (this.callback != null && !this.released) {
            this.callback.onContinueLoadingRequired();
        }
    }

    /**
     * Called on the load thread; the write to seekAborted is handed to the handler thread.
     */
    private void postSetPendingReset() {
        handler.post(() -> {
            setPendingReset();
        });
    }

    /**
     * Returns the queue already registered for id, found by linear search. After endTracks,
     * unknown ids get a DiscardingTrackOutput, so late tracks are dropped. Otherwise a queue is
     * created with the allocator from prepare, so prepare must run before the extractor asks for
     * tracks. Both arrays grow by one in step, which keeps trackIds[i] paired with
     * sampleQueues[i].
     */
    private TrackOutput getOrCreateTrackOutput(TrackId id) {
        int trackCount = this.sampleQueues.length;

        for(int i = 0; i < trackCount; ++i) {
            if (id.equals(this.trackIds[i])) {
                return this.sampleQueues[i];
            }
        }

        if (this.tracksEnded) {
            return new DiscardingTrackOutput();
        } else {
            SampleQueue trackOutput = SampleQueue.createWithoutDrm(this.allocator);
            trackOutput.setUpstreamFormatChangeListener(this);
            TrackId[] trackIds = Arrays.copyOf(this.trackIds, trackCount + 1);
            trackIds[trackCount] = id;
            this.trackIds = (TrackId[])Util.castNonNullTypeArray(trackIds);
            SampleQueue[] sampleQueues = Arrays.copyOf(this.sampleQueues, trackCount + 1);
            sampleQueues[trackCount] = trackOutput;
            this.sampleQueues = (SampleQueue[])Util.castNonNullTypeArray(sampleQueues);
            return trackOutput;
        }
    }

    /**
     * True when every queue can move its read position to positionUs within buffered data. A queue
     * is left alone when it has read nothing and isStartOfBuffer is true. A failed seekTo vetoes
     * the in-buffer seek only for audio or video tracks, or for any track when the source has no
     * audio or video track. For example, a failing subtitle queue next to a video track is
     * ignored.
     */
    private boolean canSeekInsideBuffer(boolean[] trackEnabledStates, long positionUs, boolean isStartOfBuffer) {
        int trackCount = this.sampleQueues.length;

        for(int i = 0; i < trackCount; ++i) {
            SampleQueue sampleQueue = this.sampleQueues[i];
            if ((sampleQueue.getReadIndex() != 0 || !isStartOfBuffer) && !sampleQueue.seekTo(positionUs, this.loadingFinished) && (trackEnabledStates[i] || !this.hasAudioOrVideoTrack)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Stores the extractor's seek map and duration on the handler thread and resets loadRetryCount
     * to 1. Before preparation this may complete prepare; afterwards the listener is told the
     * duration and whether the media is seekable.
     */
    private void setSeekMap(SeekMap seekMap) {
        this.seekMap = seekMap;
        this.durationUs = seekMap.getDurationUs();
        this.loadRetryCount = 1;
        if (this.prepared) {
            this.listener.onDurationKnown(this.durationUs, seekMap.isSeekable());
        } else {
            this.maybeFinishPrepare();
        }
    }

    /**
     * Starts a new LoadTask unless the source is released or a task is already running. When
     * prepared, the pending seek decides where the task starts: past a known duration, loading is
     * marked finished instead. Otherwise the task begins at the byte of the seek map's first seek
     * point, and every queue is given that start time.
     */
    private void startLoading() {
        synchronized (lock) {
            if (this.released) {
                return;
            }

            if (this.loader.isLoading()) {
                return;
            }

            ProgressiveMediaSampleSource.LoadTask loadable = new ProgressiveMediaSampleSource.LoadTask(this.uri, this.dataSource, this.progressiveMediaExtractor, this, this.loadCondition);
            if (this.prepared) {
                // For example, durationUs 10,000,000 and a seek to 12,000,000 end loading without
                // a new task.
                if (this.durationUs != C.TIME_UNSET && this.pendingSeekPositionUs > this.durationUs) {
                    this.loadingFinished = true;
                    this.pendingSeekPositionUs = -9223372036854775807L;
                    return;
                }

                ProgressiveMediaSampleSource.LoadTask.setLoadPosition(loadable, Assertions.checkNotNull(this.seekMap).getSeekPoints(this.pendingSeekPositionUs).first.position, this.pendingSeekPositionUs);
                SampleQueue[] queues = this.sampleQueues;
                int length = queues.length;

                for (int i = 0; i < length; ++i) {
                    SampleQueue sampleQueue = queues[i];
                    sampleQueue.setStartTimeUs(this.pendingSeekPositionUs);
                }

                this.pendingSeekPositionUs = -9223372036854775807L;
            }

            // Taken before the task starts, so onLoadError and readDiscontinuity can tell whether
            // this load wrote samples.
            this.sampleCountAtLoadStart = this.getTotalWriteIndex();
            if (this.released) {
                return;
            }

            // The Loader keeps retrying at least this many times before maybeThrowError reports an
            // error.
            int minRetryCount = this.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(this.loadRetryCount);
            this.loader.startLoading(loadable, this, minRetryCount);
        }
    }

    private boolean shouldSuppressRead() {
        return this.pendingReset || this.isPendingSeek();
    }

    private void assertPrepared() {
        Assertions.checkState(this.prepared);
        Assertions.checkNotNull(this.trackState);
        Assertions.checkNotNull(this.seekMap);
    }

    /**
     * Reached through continueLoading. It loads only while loading is not finished, not fatally
     * failed and not paused, and only when the source is unprepared or has a track enabled.
     * Opening the gate releases a blocked load thread. It returns true if the gate was closed
     * before or a new task was started. It holds lock, which startLoading re-enters.
     */
    public boolean maybeStartLoading(long positionUs) {
        synchronized (lock) {
            if (this.released) {
                return false;
            }
            if (!this.loadingFinished && !this.loader.hasFatalError() && !this.loadingPaused && (!this.prepared || this.enabledTrackCount != 0)) {
                boolean startLoadingNow = this.loadCondition.open();
                if (!this.loader.isLoading()) {
                    this.startLoading();
                    startLoadingNow = true;
                }

                return startLoadingNow;
            } else {
                return false;
            }
        }
    }

    /**
     * Unseekable media always resolves to 0. Otherwise SeekParameters choose between the seek
     * points around positionUs: EXACT keeps positionUs, and CLOSEST_SYNC picks the nearer point.
     */
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        this.assertPrepared();
        if (!this.seekMap.isSeekable()) {
            return 0L;
        } else {
            SeekMap.SeekPoints seekPoints = this.seekMap.getSeekPoints(positionUs);
            return seekParameters.resolveSeekPositionUs(positionUs, seekPoints.first.timeUs, seekPoints.second.timeUs);
        }
    }

    /**
     * Rethrows a load error only after the Loader has passed the policy's minimum retry count.
     */
    public void maybeThrowLoadError() throws IOException {
        int minRetryCount = this.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(this.loadRetryCount);
        this.loader.maybeThrowError(minRetryCount);
    }

    /**
     * Runs after a load is canceled, as by seekToUs or disableTrack. Unless the loader is being
     * released, all queues are emptied, and if any track is still enabled the callback is asked to
     * continue, so a fresh task starts from pendingSeekPositionUs.
     */
    @Override
    public void onLoadCanceled(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs, boolean loaderReleased) {
        this.loadErrorHandlingPolicy.onLoadTaskConcluded(LoadTask.getLoadId(loadable));

        if (!loaderReleased) {
            try {
                SampleQueue[] sampleQueues = this.sampleQueues;
                for (SampleQueue sampleQueue : sampleQueues) {
                    sampleQueue.reset();
                }
            } catch (Exception se) {
                Logger.getLogger().e(se, "Error resetting sample queues");
            }

            if (this.enabledTrackCount > 0) {
                this.notifyContinueLoadingRequired();
            }
        }
    }

    @Override
    public void onLoadCompleted(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs) {
        // Media without a known duration gets one from its samples: a largest timestamp of
        // 5,000,000 gives 5,010,000, and no samples give 0.
        if (this.durationUs == C.TIME_UNSET && this.seekMap != null) {
            boolean isSeekable = this.seekMap.isSeekable();
            long largestQueuedTimestampUs = this.getLargestQueuedTimestampUs2(true);
            long durationUs = largestQueuedTimestampUs == Long.MIN_VALUE ? 0L : 10000L + largestQueuedTimestampUs;
            this.durationUs = durationUs;
            this.listener.onDurationKnown(this.durationUs, isSeekable);
        }

        this.loadErrorHandlingPolicy.onLoadTaskConcluded(LoadTask.getLoadId(loadTask));
        // This keeps maybeStartLoading from starting another task and lets queue reads report end
        // of stream.
        this.loadingFinished = true;
        this.notifyContinueLoadingRequired();
    }

    /**
     * Asks the policy for a retry delay, and C.TIME_UNSET makes the error fatal. Otherwise
     * shouldRestartLoad chooses between retrying and stopping. A retry counts as progress when the
     * queues grew since the load started, which lets the Loader reset its error count.
     */
    @Override
    public Loader.LoadErrorAction onLoadError(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        StatsDataSource dataSource = LoadTask.getStatsDataSource(loadTask);

        LoadEventInfo loadEventInfo = new LoadEventInfo(LoadTask.getLoadId(loadTask), LoadTask.getDataSpec(loadTask), dataSource.getLastOpenedUri(), dataSource.getLastResponseHeaders(), elapsedRealtimeMs, loadDurationMs, dataSource.getBytesRead());
        MediaLoadData mediaLoadData = new MediaLoadData(1, -1, null, 0, null,
                Util.usToMs(LoadTask.getSeekTimeUs(loadTask)), Util.usToMs(this.durationUs));

        long retryDelayMs = this.loadErrorHandlingPolicy.getRetryDelayMsFor(
                new LoadErrorHandlingPolicy.LoadErrorInfo(loadEventInfo, mediaLoadData, error, errorCount));

        Loader.LoadErrorAction action;
        if (retryDelayMs == C.TIME_UNSET) {
            action = Loader.DONT_RETRY_FATAL;
        } else {
            int totalWriteIndex = this.getTotalWriteIndex();
            boolean madeProgress = totalWriteIndex > this.sampleCountAtLoadStart;
            if (this.shouldRestartLoad(loadTask, totalWriteIndex)) {
                action = Loader.createRetryAction(madeProgress, retryDelayMs);
            } else {
                action = Loader.DONT_RETRY;
            }
        }

        // Only concluded loads are reported to the policy; a retry reuses the same task and load
        // id.
        if (!action.isRetry()) {
            this.loadErrorHandlingPolicy.onLoadTaskConcluded(LoadTask.getLoadId(loadTask));
        }

        return action;
    }

    /**
     * Returns -3, Media3's C.RESULT_NOTHING_READ, while a reset or seek is pending. Otherwise it
     * marks the track read and reads from its queue, with loadingFinished letting the queue signal
     * end of stream. A read that yields nothing may restart loading through maybeResetSampleQueue.
     */
    int readSampleData(int track, FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        if (this.shouldSuppressRead()) {
            return -3;
        } else {
            this.markTrackSelected(track);
            int result = this.sampleQueues[track].read(formatHolder, buffer, readFlags, this.loadingFinished);
            if (result == -3) {
                this.maybeResetSampleQueue(track);
            }

            return result;
        }
    }

    /**
     * Each retain needs a matching release; the returned stream is this object.
     */
    @Override
    public SampleStream retain() {
        ++this.referenceCount;

        return this;
    }

    /**
     * Valid only after preparation, when trackState exists.
     */
    @Override
    public int getTrackCount() {
        return this.trackState.tracks.length;
    }

    /**
     * Drops samples before positionUs. Enabled tracks stop at their read position, while disabled
     * tracks may discard past it. It does nothing while a seek is pending, because the queues will
     * be reset.
     */
    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        this.assertPrepared();
        if (!this.isPendingSeek()) {
            boolean[] trackEnabledStates = this.trackState.enabledTracks;
            int trackCount = this.sampleQueues.length;

            for(int i = 0; i < trackCount; ++i) {
                this.sampleQueues[i].discardTo(positionUs, toKeyframe, trackEnabledStates[i]);
            }

        }
    }

    @Override
    public int readData(int streamIndex, long positionMs, FormatHolder formatHolder, DecoderInputBuffer buffer,
                        int readFlags) {
        // positionMs is not used.
        return this.readSampleData(streamIndex, formatHolder, buffer, readFlags);
    }

    /**
     * Called by the extractor on the load thread; preparation is finished on the handler.
     */
    @Override
    public void endTracks() {
        this.tracksEnded = true;
        this.handler.post(this.maybeFinishPrepareRunnable);
    }

    /**
     * Snaps positionUs through the seek map, using 0 when the media is unseekable, and makes it
     * the current position. If a seek is already pending, only the target changes. Otherwise an
     * in-buffer seek is tried first. If that fails, the pause and end flags are cleared and the
     * target becomes pendingSeekPositionUs for the next load.
     */
    @Override
    public long seekToUs(long positionUs, SeekParameters seekParameters) {
        this.assertPrepared();
        boolean[] trackEnabledStates = this.trackState.trackEnabled;
        if (!this.seekMap.isSeekable()) {
            positionUs = 0L;
        }
        positionUs = this.getAdjustedSeekPositionUs(positionUs, seekParameters);
        // True when seeking to the current position; canSeekInsideBuffer then leaves queues that
        // have read nothing untouched.
        boolean nothing = positionUs == this.positionUs;

        this.pendingReset = false;
        this.positionUs = positionUs;
        if (this.isPendingSeek()) {
            this.pendingSeekPositionUs = positionUs;
            return positionUs;
        } else {
            if (this.loadRetryCount != 7 && this.canSeekInsideBuffer(trackEnabledStates, positionUs, nothing)) {
                Logger.d("seekInsideBufferUs true");
                return positionUs;
            } else {
                Logger.d("seekInsideBufferUs false");
                this.loadingPaused = false;
                this.pendingSeekPositionUs = positionUs;
                this.loadingFinished = false;
                this.discontinuityPending = false;
                // A running load is canceled after its queues are emptied; onLoadCanceled resets
                // them and, with a track enabled, requests a new load at pendingSeekPositionUs.
                if (this.loader.isLoading()) {
                    SampleQueue[] queues = this.sampleQueues;
                    for (SampleQueue sampleQueue : queues) {
                        sampleQueue.discardToEnd();
                    }
                    this.loader.cancelLoading();
                } else {
                    // With no load running, clearing the fatal error lets the next startLoading
                    // run at pendingSeekPositionUs.
                    this.loader.clearFatalError();
                    SampleQueue[] queues = this.sampleQueues;
                    for (SampleQueue sampleQueue : queues) {
                        sampleQueue.reset();
                    }
                }
                return positionUs;
            }

        }
    }

    /**
     * Stores the callback and the allocator before the first load, so extractor tracks can get
     * queues; then it opens the gate and starts loading. It returns the current prepared flag, and
     * completion is signaled later through Callback.onPrepared.
     */
    @Override
    public boolean prepare(Callback callback, DefaultAllocator allocator, long positionUs) {
        this.callback = callback;
        this.allocator = allocator;
        loadCondition.open();
        startLoading();
        return prepared;
    }

    /**
     * Reports end of source when loading finished or no track is enabled, and the pending seek
     * target while one waits. Otherwise it takes the smallest largest-timestamp among enabled
     * audio or video queues that have not queued their last sample; video at 8 s and audio at 6 s
     * give 6 s. With no such queue it falls back to the largest over enabled queues, and with no
     * samples at all to positionUs.
     */
    @Override
    public long getBufferedPositionUs() {
        assertPrepared();
        if (loadingFinished || enabledTrackCount == 0) {
            return C.TIME_END_OF_SOURCE;
        } else if (isPendingSeek()) {
            return pendingSeekPositionUs;
        } else {
            long largestQueuedTimestampUs = Long.MAX_VALUE;
            if (hasAudioOrVideoTrack) {
                int trackCount = sampleQueues.length;
                for (int i = 0; i < trackCount; ++i) {
                    if (trackState.trackEnabled[i] && trackState.enabledTracks[i] && !sampleQueues[i].isLastSampleQueued()) {
                        largestQueuedTimestampUs = Math.min(largestQueuedTimestampUs, sampleQueues[i].getLargestQueuedTimestampUs());
                    }
                }
            }
            if (largestQueuedTimestampUs == Long.MAX_VALUE) {
                largestQueuedTimestampUs = getLargestQueuedTimestampUs2(false);
            }
            return largestQueuedTimestampUs == Long.MIN_VALUE ? positionUs : largestQueuedTimestampUs;
        }
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public Format getFormat(int track) {
        return trackState.tracks.get(track).getFormat(0);
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isLoading() {
        // False while the load thread is parked at a closed gate, even though a task is active.
        return loader.isLoading() && loadCondition.isOpen();
    }

    /**
     * Decides whether enabling a track needs a full seek. On the first call ever, any non-zero
     * position does. On later calls, enabling the first track after all were disabled does.
     * Otherwise the queue is checked: if it has read samples and cannot seek to positionUs within
     * its buffer, seekToUs runs with EXACT. For example, a first enable at 0 with an unread queue
     * needs no seek.
     */
    @Override
    public void enableTrack(int track, long positionUs) {
        boolean needDiscardTo = hasSeeked ? enabledTrackCount == 0 : positionUs != 0;
        boolean[] enabledTracks = this.trackState.enabledTracks;
        Assertions.checkState(!enabledTracks[track]);
        ++this.enabledTrackCount;
        enabledTracks[track] = true;
        if (!needDiscardTo) {
            SampleQueue sampleQueue = this.sampleQueues[track];
            needDiscardTo = sampleQueue.getReadIndex() != 0 && !sampleQueue.seekTo(positionUs, true);
        }

        if (needDiscardTo) {
            this.seekToUs(positionUs, SeekParameters.EXACT);
        }

        hasSeeked = true;
    }

    @Override
    public boolean isPreparedAndReady() {
        return prepared && (enabledTrackCount == 0 || getBufferedPositionUs() == Long.MIN_VALUE);
    }

    @Override
    public void continueLoading(long positionMs) {
        maybeStartLoading(positionMs);
    }

    @Override
    public void maybeThrowError(int track) throws IOException {
        // Surfaces the queue's own error first, then any load error past the retry threshold.
        sampleQueues[track].maybeThrowError();
        maybeThrowLoadError();
    }

    @Override
    public boolean isReady2(int track) {
        // A track is never ready while a reset or seek is pending.
        return !shouldSuppressRead() && sampleQueues[track].isReady(loadingFinished);
    }

    @Override
    public void disableTrack(int track) {
        // Only the last disable acts: it clears the pause and reset flags and empties all queues.
        // A running load is canceled after its queues are discarded, and because no track is
        // enabled, onLoadCanceled does not restart loading.
        --this.enabledTrackCount;
        if (this.enabledTrackCount == 0) {
            this.loadingPaused = false;
            this.pendingReset = false;
            if (this.loader.isLoading()) {
                SampleQueue[] queues = this.sampleQueues;
                int length = queues.length;

                int i;
                SampleQueue sampleQueue;
                for(i = 0; i < length; ++i) {
                    sampleQueue = queues[i];
                    sampleQueue.discardToEnd();
                }

                this.loader.cancelLoading();
            } else {
                SampleQueue[] queues = this.sampleQueues;
                for (SampleQueue sampleQueue : queues) {
                    sampleQueue.reset();
                }
            }

        }
    }

    @Override
    public void onLoaderReleased() {
        // Called by Loader.release once loading has stopped. It releases queue memory and the
        // extractor, and a queue that fails to release is logged and skipped.
        SampleQueue[] sampleQueues = this.sampleQueues;
        for (SampleQueue sampleQueue : sampleQueues) {
            try {
                sampleQueue.release();
            } catch (Exception se) {
                Logger.getLogger().e(se, "error while release sampleQueue");
            }
        }

        progressiveMediaExtractor.release();
    }

    @Override
    public void onUpstreamFormatChanged(Format format) {
        // Called on the load thread when a queue gets its first or a new format; preparation is
        // retried on the handler.
        handler.post(this.maybeFinishPrepareRunnable);
    }

    @Override
    public int skipData(int track, long positionUs) {
        // Skips samples in the track's queue up to positionUs, or to the end when loading
        // finished, and returns the count. A count of zero may restart loading through
        // maybeResetSampleQueue, as an empty read does.
        if (this.shouldSuppressRead()) {
            return 0;
        } else {
            this.markTrackSelected(track);
            SampleQueue sampleQueue = this.sampleQueues[track];
            int skipCount = sampleQueue.getSkipCount(positionUs, this.loadingFinished);
            sampleQueue.skip(skipCount);
            if (skipCount == 0) {
                this.maybeResetSampleQueue(track);
            }

            return skipCount;
        }
    }

    @Override
    public long readDiscontinuity() {
        // Returns positionUs once after a reset, when loading finished or the new load has written
        // samples; Long.MIN_VALUE means no discontinuity. For example, after shouldRestartLoad
        // rewinds a prepared source, reads stay suppressed until samples arrive, and then this
        // returns 0.
        if (this.discontinuityPending) {
            this.discontinuityPending = false;
            return positionUs;
        } else if (this.pendingReset && (this.loadingFinished || this.getTotalWriteIndex() > this.sampleCountAtLoadStart)) {
            this.pendingReset = false;
            return positionUs;
        } else {
            return Long.MIN_VALUE;
        }
    }

    @Override
    public void release() {
        // Tears down only when the last retain is released. It marks queues for release if
        // prepared and releases the loader, with onLoaderReleased finishing the job. It then drops
        // posted handler work, so no seek map or prepare step runs afterwards.
        synchronized (lock) {
            --referenceCount;
            if (referenceCount == 0) {
                if (prepared) {
                    SampleQueue[] sampleQueues = this.sampleQueues;
                    for (SampleQueue sampleQueue : sampleQueues) {
                        if (sampleQueue != null) {
                            sampleQueue.preRelease();
                        }
                    }
                }

                released = true;
                loader.release(this);
                handler.removeCallbacksAndMessages(null);
                prepared = false;
            }
        }
    }

    @Override
    public void seekMap(@NonNull SeekMap seekMap) {
        // Called on the load thread; the seek map is applied on the handler.
        handler.post(() -> {
            handleSeekMap(seekMap);
        });
    }

    @Override
    public TrackOutput track(int id, int type) {
        // Every track id is paired with the flag false, so the id alone tells tracks apart.
        return getOrCreateTrackOutput(new TrackId(id, false));
    }

    /**
     * One extraction pass over the URI, run by the Loader on its own thread. positionHolder
     * carries the byte offset used when reopening, and seekTimeUs the time for the extractor's
     * seek.
     */
    final class LoadTask implements Loader.Loadable {
        private final Uri uri;
        private final StatsDataSource statsDataSource;
        private final ProgressiveMediaExtractor extractor;
        private final ExtractorOutput extractorOutput;
        private final ConditionVariable loadCondition;
        private final PositionHolder positionHolder;
        private DataSpec dataSpec;
        private boolean seekPending;
        private volatile boolean loadCanceled;
        private long seekTimeUs;
        private final long loadId;

        static StatsDataSource getStatsDataSource(LoadTask loadTask) {
            return loadTask.statsDataSource;
        }

        static DataSpec getDataSpec(LoadTask loadTask) {
            return loadTask.dataSpec;
        }

        static long getLoadId(LoadTask loadTask) {
            return loadTask.loadId;
        }

        static long getSeekTimeUs(LoadTask loadTask) {
            return loadTask.seekTimeUs;
        }

        /**
         * Sets the next reopen offset and arms a seek, so the next open moves the extractor there.
         */
        static void setLoadPosition(LoadTask loadTask, long position, long timeUs) {
            loadTask.setSeekPosition(position, timeUs);
        }

        public LoadTask(Uri uri, DataSource dataSource, ProgressiveMediaExtractor extractor, ExtractorOutput extractorOutput, ConditionVariable loadCondition) {
            this.uri = uri;
            this.statsDataSource = new StatsDataSource(dataSource);
            this.extractor = extractor;
            this.extractorOutput = extractorOutput;
            this.loadCondition = loadCondition;
            this.positionHolder = new PositionHolder();
            // A new task always seeks the extractor on its first open.
            this.seekPending = true;
            this.loadId = LoadEventInfo.getNewId();
            dataSpec = this.buildDataSpec(0L);
        }

        private DataSpec buildDataSpec(long position) {
            return (new DataSpec.Builder()).setUri(this.uri).setPosition(position).setKey(ProgressiveMediaSampleSource.this.cacheKey).setFlags(6).build();
        }

        private void setSeekPosition(long position, long timeUs) {
            positionHolder.position = position;
            seekTimeUs = timeUs;
            seekPending = true;
        }

        @Override
        public void cancelLoad() {
            loadCanceled = true;
        }

        /**
         * Repeatedly opens the source at positionHolder.position, starts the extractor there and
         * reads until the extractor returns a result other than continue, the task is canceled or
         * an error propagates. A seek request from the extractor reopens at the requested offset.
         * Any other ending records the extractor's input position, so a retry resumes there.
         */
        @Override
        public void load() throws IOException {
            int result = 0;
            while (result == 0 && !loadCanceled) {
                try {
                    long previousPosition = positionHolder.position;
                    dataSpec = buildDataSpec(previousPosition);
                    long length = statsDataSource.open(dataSpec);
                    if (loadCanceled) {
                        break;
                    }

                    // A known length is made absolute for the extractor: 4,000 bytes left from
                    // offset 1,000 give 5,000. It also tells the source that restarts may resume
                    // in place.
                    if (length != C.LENGTH_UNSET) {
                        length += previousPosition;
                        ProgressiveMediaSampleSource.this.postSetPendingReset();
                    }

                    ProgressiveMediaExtractor progressiveMediaExtractor = extractor;
                    StatsDataSource dataSource = statsDataSource;
                    progressiveMediaExtractor.init(dataSource, uri, dataSource.getResponseHeaders(), previousPosition, length, extractorOutput);
                    if (seekPending) {
                        extractor.seek(previousPosition, seekTimeUs);
                        seekPending = false;
                    }

                    while (result == 0 && !loadCanceled) {
                        try {
                            // Parks here whenever the gate is closed; an interrupt becomes an
                            // InterruptedIOException for the Loader.
                            loadCondition.block();
                        } catch (InterruptedException interruptedException) {
                            throw new InterruptedIOException();
                        }

                        result = extractor.read(positionHolder);

                        long currentInputPosition = extractor.getCurrentInputPosition();
                        // With an interval of 1,048,576 bytes and a start at 0, the first read
                        // that ends past 1,048,576 closes the gate and posts a continue request;
                        // the checkpoint then moves to that position.
                        if (currentInputPosition > previousPosition + continueLoadingCheckIntervalBytes) {
                            loadCondition.close();
                            handler.post(continueLoadingRunnable);
                            previousPosition = currentInputPosition;
                        }
                    }
                } finally {
                    // A result of 1 means the extractor asked to continue from positionHolder.
                    if (result == 1) {
                        result = 0;
                    } else if (extractor.getCurrentInputPosition() != C.LENGTH_UNSET) {
                        positionHolder.position = extractor.getCurrentInputPosition();
                    }

                    // Closed on every pass, so the next outer iteration reopens with a fresh
                    // DataSpec.
                    DataSourceUtil.closeQuietly(statsDataSource);
                }
            }
        }
    }

    /**
     * Key pairing an extractor track id with a flag; equality and hash use both, e.g. index 2 with
     * false hashes to 62.
     */
    private static final class TrackId {
        public final int trackIndex;
        public final boolean trackFlag;

        public TrackId(int trackIndex, boolean trackFlag) {
            this.trackIndex = trackIndex;
            this.trackFlag = trackFlag;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }  else if (obj != null && TrackId.class == obj.getClass()) {
                TrackId other = (TrackId)obj;
                return this.trackIndex == other.trackIndex && this.trackFlag == other.trackFlag;
            }  else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return this.trackIndex * 31 + (this.trackFlag ? 1 : 0);
        }
    }

    /**
     * trackEnabled holds the audio or video flags fixed at preparation, enabledTracks the caller's
     * current selection from enableTrack, and trackRead the tracks that were read or skipped; all
     * three are indexed like sampleQueues.
     */
    private static final class TrackState {
        public final TrackGroupArray tracks;
        public final boolean[] trackEnabled;
        public final boolean[] enabledTracks;
        public final boolean[] trackRead;

        public TrackState(TrackGroupArray tracks, boolean[] trackEnabled) {
            this.tracks = tracks;
            this.trackEnabled = trackEnabled;
            int trackCount = tracks.length;
            this.enabledTracks = new boolean[trackCount];
            this.trackRead = new boolean[trackCount];
        }
    }

    /**
     * Receives the duration when a seek map arrives after preparation, or when a completed load
     * derives one from its samples.
     */
    public interface DurationListener {
        void onDurationKnown(long durationUs, boolean isSeekable);
    }

}
