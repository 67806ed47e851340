/*
 * Plays a list of audio items on one ExoPlayer as a single concatenated timeline, padding the gap
 * before each item with clips of a filler audio source. prepare() builds that timeline and records
 * each piece's length in durationsUs, which seekTo and computeTimelinePositionUs use to convert
 * between a timeline position and a media item index plus offset. While playing, a handler-posted
 * runnable updates positionUs every 10 ms and loops within an optional range. On each tick it
 * recomputes the output gain from fades, per-item volume, and either the current video slice's
 * gain or a manual background gain. The int state field decides which calls take effect:
 * setAudioInfos must come before prepare, and prepare before start.
 */
package com.fendevan.videoplayer.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.extractor.DefaultExtractorsFactory;

import app.audio.PlayerListener;
import app.audio.VolumeAudioProcessor;
import app.audio2.AudioProcessorConfig;
import app.audio2.Media3WebRtcAudioProcessor;

import com.fendevan.core.media.audio.AudioData;
import com.fendevan.core.util.AudioInfoLoader;
import com.fendevan.data.bean.AudioInfo;
import com.fendevan.data.bean.VideoSlice;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class ExoAudioPlayer implements AudioPlayer {
    private static final String TAG = ExoAudioPlayer.class.getSimpleName();
    /**
     * Gain used instead of the video slice's gain when manualVolume is true. Defaults to unity.
     */
    private float bgmVolume = 1;
    private ExoPlayer player;
    /**
     * Position on the combined timeline in microseconds. seekTo stores a requested position here
     * even before preparation, so prepare can restore it.
     */
    private long positionUs;
    // 0 idle, 1 prepared, 2 playing, 3 paused/stopped, 4 released
    private int state = 0;
    /**
     * Last gain passed to the player. setPlayerVolume compares against it to skip redundant
     * setVolume calls.
     */
    private float volume;
    /**
     * While prepare runs, this is the running end of the pieces appended so far. Afterwards it is
     * the end of the built timeline, and seekTo and start use it as the upper bound.
     */
    private long timelineOffsetUs = 0L;
    /**
     * Optional loop range in microseconds, where -1 means unset. The progress tick loops only when
     * the start is non-negative and the end is positive.
     */
    private long rangeStartUs = -1;
    private long rangeEndUs = -1;
    /**
     * Uptime of the previous progress tick. It lets positionUs advance by elapsed wall-clock time
     * when the player's reported position has not moved forward.
     */
    private long lastUptimeMillis;
    /**
     * Length of each concatenated piece in order, filler clips included, so list index i matches
     * player media item index i.
     */
    private final List<Long> durationsUs;
    /**
     * The player's only renderer. It is kept in a field so prepare can send it a volume message.
     */
    private MediaCodecAudioRenderer audioRenderer;
    private final Context context;
    /**
     * Runs progress ticks on the looper given to the constructor.
     */
    private final Handler handler;
    /**
     * Progress tick that keeps positionUs moving forward, applies gain and enforces the loop
     * range.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticking stops by itself once the state leaves playing. pause and stop also remove
            // pending ticks.
            if (state != 2 || handler == null) {
                return;
            }

            long value = computeTimelinePositionUs();
            long uptime = SystemClock.uptimeMillis();

            // Uses the player's position only if it moved ahead; otherwise extrapolates. Example:
            // computed 2,000,000 while positionUs is 2,005,000 and 12 ms passed gives positionUs
            // 2,017,000.
            if (value > positionUs) {
                positionUs = value;
            } else {
                positionUs += (uptime - lastUptimeMillis) * 1000L;
            }
            lastUptimeMillis = uptime;

            applyBgmVolumeAt(positionUs);

            // Drops any queued copy so that exactly one tick is pending after re-posting.
            handler.removeCallbacks(progressRunnable);
            // At the range end, seeks back to the range start (seekTo takes milliseconds) and
            // keeps playing only if playWhenReady is set; otherwise the tick chain ends in the
            // paused state.
            if (rangeStartUs >= 0 && rangeEndUs > 0 && positionUs >= rangeEndUs) {
                seekTo(rangeStartUs / 1000);
                player.setPlayWhenReady(playWhenReady);
                if (!playWhenReady) {
                    state = 3;
                    return;
                }
            }
            handler.postDelayed(this, 10);
        }
    };

    private boolean manualVolume = false;
    private List<VideoSlice> videoSlices;
    /**
     * Whether playback continues after looping at the range end or after the whole timeline ends.
     */
    private boolean playWhenReady = false;

    /**
     * Filler audio used to pad the gaps between items, loaded once at construction.
     */
    private final AudioInfo currentInfo;

    private PlayerListener listener;
    @Nullable
    private List<AudioInfo> audioInfos;

    /**
     * Second audio processor in the renderer chain. It receives a denoise or no-denoise preset for
     * the item under the playhead, and createPlayer replaces it each time it runs.
     */
    private Media3WebRtcAudioProcessor volumeProcessor;

    /**
     * Builds the player eagerly. The listener reacts to the end of the whole concatenation by
     * rewinding to the first item, and stays in the paused state unless playWhenReady is set.
     */
    public ExoAudioPlayer(Context context, Looper looper) {
        this.context = context;
        this.player = createPlayer(context);
        this.durationsUs = new ArrayList<>();
        this.currentInfo = AudioInfoLoader.getMuteInfo();
        this.listener = new PlayerListener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                PlayerListener.super.onPlaybackStateChanged(playbackState);
                Logger.d("onPlaybackStateChanged playbackState=%s", playbackState);
                if (playbackState == Player.STATE_ENDED) {
                    player.seekTo(0, 0);
                    player.setPlayWhenReady(playWhenReady);
                    if (!playWhenReady) {
                        handler.removeCallbacks(progressRunnable);
                        state = 3;
                    }
                }
            }
        };

        this.player.addListener(this.listener);
        volume = 1;
        handler = new Handler(looper);

    }

    /**
     * Skips the player call when the gain is unchanged, since this runs every 10 ms.
     */
    public void setPlayerVolume(float value) {
        if (volume == value) {
            return;
        }

        volume = value;
        player.setVolume(volume);
    }

    @Override
    public void setBgmVolume(float bgmVolume) {
        this.bgmVolume = bgmVolume;
    }

    @Override
    public void setRange(long startUs, long endUs) {
        rangeStartUs = startUs;
        rangeEndUs = endUs;
    }

    @Override
    public void prepare() {
        // With no items, resets to idle and clears the player's media, so a later start does
        // nothing and seekTo returns early.
        if (audioInfos == null || audioInfos.isEmpty()) {
            state = 0;
            if (player != null) {
                player.clearMediaItems();
            }
            return;
        }

        // Recreates the player after release so the object can be reused.
        if (player == null) {
            player = createPlayer(context);
            player.addListener(listener);
        }
        // Stops a ready player before its media source is replaced.
        if (player.getPlaybackState() == Player.STATE_READY) {
            player.stop();
        }


        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
        timelineOffsetUs = 0L;

        durationsUs.clear();
        for (int i = 0; i < audioInfos.size(); i++) {
            AudioInfo info = audioInfos.get(i);
            long startTimeUs = info.getStartTimeUs();

            // Fill the gap before this item with the filler audio source.
            while (startTimeUs - timelineOffsetUs > 1000L) {
                // If one filler slice reaches the item's start, adds a clip that runs 60,000 µs
                // past the gap but records only the gap. Otherwise it adds a whole filler.
                // Example: item at 5,000,000 with a filler of 2,000,000 gives fillers to
                // 4,000,000, then a clip recording 1,000,000.
                if (currentInfo == null || timelineOffsetUs + currentInfo.getSliceDuration() >= startTimeUs) {
                    if (currentInfo != null) {
                        ClippingMediaSource clippingMediaSource = new ClippingMediaSource(buildMediaSource(), 0L, startTimeUs - timelineOffsetUs + 60000L);
                        mediaSource.addMediaSource(clippingMediaSource);
                        durationsUs.add(startTimeUs - timelineOffsetUs);
                        timelineOffsetUs = startTimeUs;
                    }
                } else {
                    mediaSource.addMediaSource(buildMediaSource());
                    durationsUs.add(currentInfo.getSourceDurationUs());
                    timelineOffsetUs += currentInfo.getSourceDurationUs();
                }
            }

            DefaultMediaSourceFactory factory =
                    new DefaultMediaSourceFactory(
                            context,
                            new DefaultExtractorsFactory()
                                    .setAmrExtractorFlags(1)
                                    .setMp3ExtractorFlags(1)
                                    .setAdtsExtractorFlags(1));

            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(Uri.parse("file://" + info.getPath()))
                    .build();

            MediaSource source = factory.createMediaSource(mediaItem);

            // Whole items are added unclipped and recorded at source length. Other items are
            // clipped from begin (moved back by up to 1 ms) to end and recorded at slice length.
            if (info.isWhole()) {
                mediaSource.addMediaSource(source);
                durationsUs.add(info.getSourceDuration());
            } else {
                mediaSource.addMediaSource(new ClippingMediaSource(source, subtractPreroll(info.getBegin()), info.getEnd()));
                durationsUs.add(info.getSliceDuration());
            }
            // The next gap is measured from this item's start plus its slice length, so a next
            // item starting within 1 ms of that point gets no filler.
            timelineOffsetUs = startTimeUs + info.getSliceDuration();
        }

        player.setMediaSource(mediaSource);
        player.prepare();
        // Sends the current gain straight to the renderer as a volume message after preparing.
        player.createMessage(audioRenderer).setType(Renderer.MSG_SET_VOLUME).setPayload(volume).send();

        // seekTo moves the player only when state is not idle, as on a re-prepare. On a first
        // prepare it just keeps positionUs, and the player starts at the first item.
        seekTo(positionUs / 1000);
        applyBgmVolumeAt(positionUs);
        state = 1;
    }

    @Override
    public void setVideoSlices(List<VideoSlice> videoSlices) {
        this.videoSlices = videoSlices;
    }

    @Override
    public void setManualVolume(boolean manualVolume) {
        this.manualVolume = manualVolume;
    }

    @Override
    public void setPlayWhenReady2(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void setAudioInfos(List<AudioInfo> audioInfos) {
        this.audioInfos = audioInfos;
    }

    @Override
    public void pause() {
        // Ignored while idle or released. Pausing moves to state 3, from which start can resume.
        if (state != 0 && state != 4) {
            player.setPlayWhenReady(false);
            state = 3;
            handler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public void release() {
        if (player == null) {
            return;
        }
        if (listener != null) {
            player.removeListener(listener);
        }
        player.release();
        player = null;
        state = 4;
    }

    @Override
    public void seekTo(long positionMs) {
        if (durationsUs == null) {
            return;
        }
        if (audioInfos == null || audioInfos.isEmpty()) {
            return;
        }

        if (player == null) {
            return;
        }

        long timeUs = positionMs * 1000L;
        positionUs = timeUs;
        // Before preparation the position is only remembered.
        if (state == 0) {
            return;
        }
        // A position past the timeline end rewinds to the first item and pauses.
        if (timeUs > timelineOffsetUs) {
            positionUs = 0;
            player.seekTo(0, 0);
            player.setPlayWhenReady(false);
            return;
        }

        long durationUs = 0;
        int index = 0;
        for (long itemDurationUs : durationsUs) {
            if (timeUs <= durationUs + itemDurationUs) {
                break;
            }
            durationUs += itemDurationUs;
            index++;
        }

        long offset = timeUs - durationUs;
        try {
            // Gain is applied before the seek. A seek rejected by the player is logged and leaves
            // the player where it was.
            applyBgmVolumeAt(timeUs);
            player.seekTo(index, offset / 1000);
        } catch (IllegalSeekPositionException e) {
            Log.e(TAG, "seekToUs timeUs=" + timeUs, e);
        }
    }

    @Override
    public void start() {
        if (state != 1 && state != 3) {
            return;
        }
        if (rangeStartUs > 0 || rangeEndUs > 0) {
            if ((rangeEndUs > 0 && positionUs > rangeEndUs) || positionUs < rangeStartUs) {
                seekTo(rangeStartUs / 1000);
            }
        }

        // The player is told to play only inside the built timeline, but ticking begins either
        // way.
        if (positionUs < timelineOffsetUs) {
            player.setPlayWhenReady(true);
        }
        // Resets the baseline so time spent paused is not added on the first tick.
        lastUptimeMillis = SystemClock.uptimeMillis();
        state = 2;
        handler.post(progressRunnable);
    }

    @Override
    public void stop() {
        if (state != 2 && state != 3) {
            return;
        }
        positionUs = 0;
        player.seekTo(0, 0);
        player.setPlayWhenReady(false);
        state = 3;
        handler.removeCallbacks(progressRunnable);
    }

    @NonNull
    protected ExoPlayer createPlayer(Context context) {
        volumeProcessor = new Media3WebRtcAudioProcessor();
        MediaCodecSelector mediaCodecSelector = MediaCodecSelector.DEFAULT;
        AudioCapabilities audioCapabilities = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES;

        AudioProcessor[] audioProcessors = new AudioProcessor[2];
        audioProcessors[0] = new VolumeAudioProcessor();
        audioProcessors[1] = volumeProcessor;

        audioRenderer = new MediaCodecAudioRenderer(
                context,
                mediaCodecSelector,
                null,
                null,
                audioCapabilities,
                audioProcessors);
        return new ExoPlayer.Builder(context)
                .setRenderersFactory(
                        new RenderersFactory() {
                            @NonNull
                            @Override
                            public Renderer[] createRenderers(@NonNull Handler eventHandler, @NonNull VideoRendererEventListener videoRendererEventListener, @NonNull AudioRendererEventListener audioRendererEventListener, @NonNull TextOutput textRendererOutput, @NonNull MetadataOutput metadataRendererOutput) {
                                return new Renderer[]{audioRenderer};
                            }
                        }
                )
                .build();
    }

    /**
     * The base gain is the manual bgmVolume, or the gain of the video slice under the position, or
     * AudioData.unitGain when no slice covers it.
     */
    private void applyBgmVolumeAt(long positionUs) {
        if (!manualVolume) {
            VideoSlice currentSlice = findSliceAt(positionUs);
            applyAudioInfoVolume(positionUs, currentSlice != null ? currentSlice.getBgmVolume() : AudioData.unitGain);
        } else {
            applyAudioInfoVolume(positionUs, bgmVolume);
        }
    }

    /**
     * The first item in list order whose span contains the position sets the gain and ends the
     * loop. Before such a match, each item starting after the position overwrites the gain, with 0
     * for items that fade in.
     */
    private void applyAudioInfoVolume(long positionUs, float playerVolume) {

        if (audioInfos != null && !audioInfos.isEmpty()) {
            for (AudioInfo info : audioInfos) {
                if (positionUs >= info.getStartTimeUs() && positionUs <= info.getStartTimeUs() + info.getSliceDuration()) {

                    if (volumeProcessor != null) {
                        volumeProcessor.updateConfig(info.isDenoiseEnabled() ?
                                AudioProcessorConfig.Presets.withDenoise() : AudioProcessorConfig.Presets.withoutDenoise());
                    }

                    // A muted item forces zero gain, skipping the fade and volume math.
                    if (info.isMuted()) {
                        setPlayerVolume(0);
                        break;
                    } else {
                        info.calKeyframeParamsDecode(positionUs);
                    }

                    long relativePositionUs = positionUs - info.getStartTimeUs();

                    // Example: fade 0.5, base 0.8 and item volume 1.0 give a player gain of 0.4.
                    setPlayerVolume(computeFadeGain(info, relativePositionUs) * playerVolume * info.getVolume());
                    break;
                } else if (positionUs < info.getStartTimeUs()) {
                    if (info.isHasFadeIn()) {
                        setPlayerVolume(0);
                    } else {
                        setPlayerVolume(playerVolume * info.getVolume());
                    }
                }
            }
        }
    }

    /**
     * fadeIn and fadeOut factor
     *
     * @param info              info.
     * @param relativePositionUs relative position.
     * @return if has the fadeIn or fadeOut feature,return the factor,else return 1.0f directly.
     */
    private float computeFadeGain(AudioInfo info, long relativePositionUs) {

        // Fade-in wins inside its window. Example: slice 10,000,000, fade-out 2,000,000 and
        // relative 9,000,000 give (10,000,000 − 9,000,000) / 2,000,000 = 0.5. The result is
        // clamped to [0, 1].
        long sliceDuration = info.getSliceDuration();
        float fadeFactor = 1.0f;

        if (info.isHasFadeIn() && relativePositionUs < info.getFadeInDurationUs()) {
            fadeFactor = 1.0f * relativePositionUs / info.getFadeInDurationUs();
        } else if (info.isHasFadeOut()
                && relativePositionUs > sliceDuration - info.getFadeOutDurationUs()
                && relativePositionUs <= sliceDuration) {
            fadeFactor = 1.0f * (sliceDuration - relativePositionUs) / info.getFadeOutDurationUs();
        }
        return Math.max(0, Math.min(1.0f, fadeFactor));
    }


    /**
     * Starts a clip 1 ms early, floored at zero. Example: 5,000 gives 4,000, and 500 gives 0.
     */
    private long subtractPreroll(long targetUs) {
        return targetUs > 1000L
                ? targetUs - 1000L : 0;
    }


    /**
     * Builds a new source for the filler path on every call, one per filler piece.
     */
    private MediaSource buildMediaSource() {
        DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory()
                .setAmrExtractorFlags(1)
                .setMp3ExtractorFlags(1)
                .setAdtsExtractorFlags(1));

        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(Uri.parse("file://" + currentInfo.getPath()))
                .build();
        return factory.createMediaSource(mediaItem);
    }

    /**
     * Sums the lengths of the pieces before the player's current item and adds its in-item
     * position in microseconds. Example: durations 3,000,000 and 2,000,000 at index 1 and 400 ms
     * give 3,400,000.
     */
    private long computeTimelinePositionUs() {
        int index = player.getCurrentMediaItemIndex();
        long startUs = 0;
        int i = 0;
        for (long durationUs : durationsUs) {
            if (i == index) {
                break;
            }
            startUs += durationUs;
            i++;
        }
        return startUs + player.getCurrentPosition() * 1000L;
    }

    @Nullable
    private VideoSlice findSliceAt(long positionUs) {
        long startUs = 0;
        for (VideoSlice slice : videoSlices) {
            if (positionUs >= startUs && positionUs <= startUs + slice.getPreviewDurationUs()) {
                return slice;
            }
            startUs += slice.getPreviewDurationUs() + 1;
        }

        return null;
    }

}
