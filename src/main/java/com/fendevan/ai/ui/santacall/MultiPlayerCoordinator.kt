package com.fendevan.ai.ui.santacall

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Clock
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SilenceMediaSource
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.core.MediaApplication
import com.fendevan.ai.R
import com.fendevan.core.util.AudioInfoLoader
import logging.Logger
import java.io.File
import kotlin.math.abs

/**
 * Coordinates multiple ExoPlayer instances for audio-video playback
 * 流程
 *  准备阶段
 *  buildAudioTracks() 把互不重叠的 AudioSegment 放进同一个 AudioTrackInfo，重叠时新建 track
 *  buildTrackSource() 为每个 track 构建 MediaSource：
 *      1. 插入 AudioSegment 之间的静音（gaps）
 *      2. 使用 ConcatenatingMediaSource2 拼接所有音频
 *      3. 长时间静音直接使用 SilenceMediaSource
 * 播放阶段
 *  1. Video player 播放整条 video
 *  2. 每个 Audio player 播放一个 track
 *         ↓
 * 每200ms调用 syncAudioTracks(), 比较 video position vs audio position
 * 如果不同步：-> 音频太快 -> slow down (0.95x)
 *            -> 音频太慢 -> speed up (1.05x)
 *            -> 大偏移(>1s) -> seek 同步
 */
class MultiPlayerCoordinator(private val context: Context) {
    companion object {
        // 静音文件（ai_silence_60s.mp3）时长 60 秒
        private const val SILENCE_FILE_DURATION_US = 60L * 1_000_000L

        // 同步阈值(毫秒)：音频与视频偏移超过此值时调整播放速度
        private const val SYNC_THRESHOLD_MS = 50L
        // 大偏移阈值：超过此值直接 seek，不用变速追
        private const val SEEK_THRESHOLD_MS = 1000L

        // 播放位置同步检查间隔(毫秒)：每 200ms 检查一次音视频同步
        private const val SYNC_CHECK_INTERVAL_MS = 200L
    }

    private var player: ExoPlayer? = null
    private var onEnded: (() -> Unit)? = null
    // 存储音频播放器对象（不含视频播放器）
    private val tracks = mutableListOf<AudioTrackHolder>()
    // MediaSourceFactory（核心工厂类），将 MediaItem 转换成 MediaSource。
    private val mediaSourceFactory: DefaultMediaSourceFactory = DefaultMediaSourceFactory(context)
    // ExoPlayer加载控制
    private val loadControl: DefaultLoadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            5000,      // 最小缓冲 5秒
            10000,     // 最大缓冲 10秒
            1000,      // 播放前预缓冲 1秒
            2000       // 重新缓冲后播放前缓冲 2秒
        )
        .setPrioritizeTimeOverSizeThresholds(true)  // 时间优先，而非大小
        .build()

    // 所有音轨和视频是否都已准备就绪
    private var prepared = false
    // 是否正在播放（为 true 时定时同步音轨）
    private var ended = false
    private var videoReady = false
    /**
     * Counts audio players that have reached READY at least once. checkAllPlayersReady compares it
     * with the number of tracks built in prepare.
     */
    private var readyCount = 0
    private var pendingPlay = false  // play() called before prepared
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This is one shared instance, so removeCallbacks can find and cancel whatever tick is
     * currently posted.
     */
    private val positionTicker = PositionTicker()
    private var compositionThread: HandlerThread? = null
    private var compositionHandler: HandlerWrapper? = null

    /**
     * 60 秒静音 MP3 的 MediaSource，懒加载后供各静音片段裁剪复用
     */
    private val silenceSource: MediaSource by lazy { buildSilenceSource() }

    private inner class PositionTicker : Runnable {
        override fun run() {
            // Runs only while ended is true. startPlayback sets it and release clears it. Each
            // tick re-posts itself, so clearing the flag stops the loop at the next tick even
            // without removeCallbacks.
            if (ended) {
                syncAudioTracks()
                mainHandler.postDelayed(this, SYNC_CHECK_INTERVAL_MS)
            }
        }
    }

    //region 公开函数
    /**
     * Get the ExoPlayer instance
     */
    fun getPlayer(): ExoPlayer? = player

    /**
     * Request to start playback
     * If prepared, starts immediately. Otherwise, sets pending flag.
     */
    fun requestPlay() {
        // Playback starts at most once per prepare. Otherwise the request is held, and
        // checkAllPlayersReady starts it when the last player becomes ready.
        if (prepared) {
            startPlayback()
        } else {
            pendingPlay = true
            Logger.debug("MultiPlayerCoordinator play() called but not prepared yet, pending...")
        }
    }

    /**
     * Prepare all players with video and audio segments
     */
    fun prepare(
        videoPath: String,
        audioSegments: List<SantaCallAudioSegment>,
        onEnded: () -> Unit
    ) {
        this.onEnded = onEnded
        // 创建音频轨道信息
        val audioTrackInfos = buildAudioTracks(audioSegments)
        // Captured so every ready check compares against the audio players built here. With no
        // valid segments it is 0, and the video alone decides readiness.
        val totalAudioTracks = audioTrackInfos.size
        val clock = Clock.DEFAULT

        // ========== Video player ==========
        /**
         * PlaybackThread（播放线程，优先级 -16）
         * - 值越小优先级越高，高于主UI线程（0）
         * - 视频和所有音频播放器都使用该线程的 Looper 作为内部播放线程
         * - 用 Clock.DEFAULT 基于该 Looper 创建 HandlerWrapper
         */
        val playbackThread = HandlerThread("CompositionPlaybackThread", -16)
        this.compositionThread = playbackThread
        playbackThread.start()
        compositionHandler = clock.createHandler(playbackThread.looper, null)

        /**
         * RenderersFactory（创建渲染器）
         * - 视频播放器只创建视频渲染器
         */
        val videoRenderersFactory = RenderersFactory { eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput ->
            createVideoRenderers(
                eventHandler,
                videoRendererEventListener,
                audioRendererEventListener,
                textRendererOutput,
                metadataRendererOutput
            )
        }
        // The factory gives this player only a video renderer, so any audio inside the video file
        // is never played. All sound comes from the audio players below.
        val videoPlayer = ExoPlayer.Builder(context)
            .setRenderersFactory(videoRenderersFactory) // 传入视频渲染器工厂
            .setLoadControl(loadControl)
            .setClock(clock)
            // 内部播放使用 playbackThread 的 Looper
            .setPlaybackLooper(playbackThread.looper)
            .experimentalSetDynamicSchedulingEnabled(true)
            .build()
        // 设置状态
        videoPlayer.repeatMode = Player.REPEAT_MODE_OFF
        videoPlayer.playWhenReady = false  // 所有播放器就绪前不自动播放

        // 视频就绪与结束监听
        videoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // STATE_READY repeats after seeks and rebuffering. Only the first one
                        // counts toward readiness.
                        if (!videoReady) {
                            videoReady = true
                            Logger.debug("MultiPlayerCoordinator Video player READY")
                            checkAllPlayersReady(totalAudioTracks)
                        }
                    }

                    // Playback ends with the video, whatever state the audio players are in. The
                    // sync ticker is removed before onEnded runs.
                    Player.STATE_ENDED -> {
                        Logger.debug("MultiPlayerCoordinator Video playback ended")
                        stopPositionSync()
                        this@MultiPlayerCoordinator.onEnded?.invoke()
                    }

                    else -> {}
                }
            }
        })

        // 设置视频数据
        val videoSource = MediaItem.fromUri(Uri.fromFile(File(videoPath)))
        videoPlayer.setMediaItem(videoSource)
        videoPlayer.prepare()
        player = videoPlayer

        // ========== Audio players ==========
        val audioRenderersFactory = RenderersFactory { eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput ->
            createAudioRenderers(
                eventHandler,
                videoRendererEventListener,
                audioRendererEventListener,
                textRendererOutput,
                metadataRendererOutput
            )
        }
        // There is one player per track. All of them share the video's clock and playback looper.
        audioTrackInfos.forEachIndexed { pos, trackInfo ->
            val index = pos + 1
            // 创建音轨的 loadControl
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    5000, 10000, 1000, 2000
                )
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()
            // 准备关联音轨资源数据
            val totalDurationMs = trackInfo.currentTimeUs / 1000
            var audioReady = false
            val audioPlayer = ExoPlayer.Builder(context)
                .setRenderersFactory(audioRenderersFactory) // 传入音频渲染器工厂
                .setLoadControl(loadControl)
                .setClock(clock)
                .setPlaybackLooper(playbackThread.looper)
                .experimentalSetDynamicSchedulingEnabled(true)
                .build()
            audioPlayer.repeatMode = Player.REPEAT_MODE_OFF
            audioPlayer.playWhenReady = false              // 所有播放器就绪前不自动播放

            audioPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // READY repeats after seeks and rebuffering, so audioReady makes each player
                    // add to readyCount only once.
                    if (playbackState == Player.STATE_READY && !audioReady) {
                        audioReady = true
                        readyCount++
                        Logger.debug("MultiPlayerCoordinator Audio player #$index READY ($readyCount/$totalAudioTracks)")
                        checkAllPlayersReady(totalAudioTracks)
                    }
                }
            })

            // 创建音轨的 MediaSource（核心代码）
            // 内部为ConcatenatingMediaSource2
            val audioMediaSource = buildTrackSource(trackInfo)
            // The concatenated source starts at time 0 with any leading silence. Its absolute
            // position therefore lines up with video time.
            audioPlayer.setMediaSource(audioMediaSource)
            audioPlayer.prepare()
            // totalDurationMs is the end of the track's last segment, e.g. a last segment ending
            // at 4.2s gives 4200. Sync stops correcting the track once the video passes it.
            tracks.add(AudioTrackHolder(audioPlayer, totalDurationMs))
            Logger.debug("MultiPlayerCoordinator Audio track #$index created with ${trackInfo.segments.size} segments, totalDuration=${totalDurationMs}ms")
        }
        Logger.debug("MultiPlayerCoordinator preparing: 1 video + ${tracks.size} audio tracks")
    }

    /**
     * Release all players
     */
    fun release() {
        ended = false
        prepared = false
        pendingPlay = false

        // Stop position ticker
        stopPositionSync()

        player?.release()
        player = null

        tracks.forEach { it.player.release() }
        tracks.clear()

        onEnded = null
        videoReady = false
        readyCount = 0

        // Quit only after every player is released, because they all run on this thread's looper.
        compositionThread?.quitSafely()
        Logger.debug("MultiPlayerCoordinator released")

    }
    //endregion

    //region 私有函数
    /**
     * 创建视频渲染器
     * - RenderersFactory（创建渲染器）
     * - Renderer（底层渲染）
     */
    @Suppress("UNUSED_PARAMETER")
    private fun createVideoRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        // 视频解码：using MediaCodecVideoRenderer
        return arrayOf(
            MediaCodecVideoRenderer(
                /* context = */ context,
                /* codecSelector = */ MediaCodecSelector.DEFAULT,
                /* allowedJoiningTimeMs = */ 5000,
                /* eventHandler = */ eventHandler,
                /* eventListener = */ videoRendererEventListener,
                /* maxDroppedFramesToNotify = */ 50
            )
        )
    }

    /**
     * 创建音频渲染器
     */
    @Suppress("UNUSED_PARAMETER")
    private fun createAudioRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        // 音频解码：using MediaCodecAudioRenderer
        return arrayOf(
            MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, eventHandler, audioRendererEventListener)
        )
    }

    /**
     * Maps a position on the whole concatenated timeline to a window index and offset. E.g.
     * windows of 3000ms and 2000ms with a target of 4000ms seek to window 1 at 1000ms. Targets
     * past the end land at the end of the last window.
     */
    private fun seekToAbsolute(player: ExoPlayer, absolutePositionMs: Long) {
        val timeline = player.currentTimeline
        // With no timeline yet there are no windows to walk, so the plain position is used.
        if (timeline.isEmpty) {
            player.seekTo(absolutePositionMs)
            return
        }
        val window = Timeline.Window()
        val windowCount = timeline.windowCount
        var remaining = absolutePositionMs
        for (i in 0 until windowCount) {
            timeline.getWindow(i, window)
            val duration = window.durationMs
            if (remaining < duration) {
                player.seekTo(i, remaining)
                return
            }
            remaining -= duration
        }
        // 落到末尾：seek 到最后一个 window 的结尾
        val last = timeline.windowCount - 1
        if (last >= 0) {
            timeline.getWindow(last, window)
            player.seekTo(last, window.durationMs)
        }
    }

    /**
     * Built once through the lazy property and shared as the base of every clipped gap up to 60
     * seconds.
     */
    private fun buildSilenceSource(): MediaSource {
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.ai_silence_60s)
        val source = mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
        return source
    }

    private fun startPositionSync() {
        // Removing first keeps a single ticker queued even if playback is restarted.
        mainHandler.removeCallbacks(positionTicker)
        mainHandler.postDelayed(positionTicker, SYNC_CHECK_INTERVAL_MS)
    }

    /**
     * Stop periodic position sync
     */
    private fun stopPositionSync() {
        mainHandler.removeCallbacks(positionTicker)
    }

    /**
     * Build audio tracks from segments
     * Each segment goes into the first track that has ended by its start time;
     * if none has, a new track is created
     */
    private fun buildAudioTracks(segments: List<SantaCallAudioSegment>): List<AudioTrackInfo> {
        // Segments with an empty path or a missing file are dropped before track assignment, so
        // they never reserve time on a track.
        val validSegments = segments
            .filter { it.audioPath.isNotEmpty() && File(it.audioPath).exists() }
            // 按开始时间排序
            .sortedWith(SegmentComparator())
        if (validSegments.isEmpty()) {
            Logger.warn("MultiPlayerCoordinator No valid audio segments found")
            return emptyList()
        }
        val tracks = mutableListOf<AudioTrackInfo>()
        validSegments.forEachIndexed { index, segment ->
            // 片段开始时间
            val newIndexTimeUs = (segment.start * 1_000_000L).toLong()
            // 片段时长（未给出时读取音频文件时长）
            val newDurationUs = if (segment.duration > 0) {
                (segment.duration * 1_000_000L).toLong()
            } else {
                // A null result gives duration 0, so the segment is skipped below.
                val audioInfo = AudioInfoLoader.loadBasicInfo(segment.audioPath)
                audioInfo?.durationUs ?: 0L
            }
            // Reuse the first track that has ended by this segment's start time
            if (newDurationUs > 0L) {
                val timingInfo = AudioSegmentInfo(segment, newIndexTimeUs, newDurationUs)
                // Greedy assignment over start-sorted segments. E.g. A 0–3s, B 2–5s, C 4–6s: A
                // goes to track 1. B goes to track 2 because 2s is before 3s. C returns to track 1
                // because 4s ≥ 3s. A segment starting exactly at a track's end shares that track.
                val existingTrack = tracks.firstOrNull { newIndexTimeUs >= it.currentTimeUs }

                val targetTrack = if (existingTrack != null) {
                    existingTrack
                } else {
                    // Create a new track
                    val newTrack = AudioTrackInfo()
                    tracks.add(newTrack)
                    Logger.debug("MultiPlayerCoordinator Created new audio track #${tracks.size} for audio[$index]")
                    newTrack
                }

                targetTrack.segments.add(timingInfo)
                // currentTimeUs becomes this segment's end. Because input is sorted by start,
                // segments in one track never overlap and gaps are never negative.
                targetTrack.currentTimeUs = newIndexTimeUs + newDurationUs

                Logger.debug(
                    "MultiPlayerCoordinator " +
                            "Audio[$index] added to track #${tracks.indexOf(targetTrack) + 1}: " +
                            "start=${newIndexTimeUs}us, duration=${newDurationUs}us, path=${segment.audioPath}"
                )
            } else {
                Logger.warn("MultiPlayerCoordinator Skipping audio[$index] with invalid duration: ${segment.audioPath}")
            }
        }
        Logger.debug("MultiPlayerCoordinator Built ${tracks.size} audio tracks from ${validSegments.size} segments")
        return tracks
    }

    /**
     * Build MediaSource for an audio track
     * Concatenates in order: (gap silence + AudioSegment1) + (gap silence + AudioSegment2) + ... + (gap silence + AudioSegmentN)
     *
     * MP3 file is 60 seconds.
     * Long silence (> 60s) uses SilenceMediaSource.
     */
    private fun buildTrackSource(trackInfo: AudioTrackInfo): MediaSource {
        val builder = ConcatenatingMediaSource2.Builder()
            // 同时设置使用内部默认的数据工厂
            .useDefaultMediaSourceFactory(MediaApplication.getApplication())

        // 分段（片段）全部加上，顺序拼接构成整条音轨
        var currentTimeUs = 0L
        // currentTimeUs tracks the end of the previous segment, starting at 0. The first gap is
        // therefore the silence before the track's first segment.
        trackInfo.segments.forEach { timing ->
            // 当前音轨，上个片段到这个片段开始之间的间隔
            val gapUs = timing.startTimeUs - currentTimeUs
            // 如果有间隔，则添加静音（小于1ms的不插入）
            if (gapUs >= 1_000L) {
                // E.g. a previous end of 1.0s and a start of 2.5s insert 1_500_000us of silence.
                // Gaps under 1ms are not inserted, which shifts all later audio in the track
                // earlier by that amount.
                builder.add(createGapSource(gapUs), gapUs / 1000)
                Logger.debug("MultiPlayerCoordinator Adding silence (MP3): ${gapUs}us (${gapUs / 1000}ms)")
            }
            // Add the audio segment for this location
            val audioUri = Uri.fromFile(File(timing.segment.audioPath))
            val audioMediaItem = MediaItem.fromUri(audioUri)  // file -> uri -> mediaItem
            // The concatenated timeline uses this duration for the item, so gap and position math
            // rely on it matching the file.
            builder.add(audioMediaItem, timing.durationUs / 1000)
            currentTimeUs = timing.startTimeUs + timing.durationUs
            Logger.debug("MultiPlayerCoordinator Adding audio: start=${timing.startTimeUs}us, " + "duration=${timing.durationUs}us, path=${timing.segment.audioPath}")
        }
        return builder.build()
    }

    /**
     * Check if all players are ready and start playback if pending
     */
    private fun checkAllPlayersReady(totalCount: Int) {
        // !prepared makes this run once. With zero audio tracks, video readiness alone is enough.
        if (videoReady && readyCount >= totalCount && !prepared) {
            prepared = true
            Logger.debug("MultiPlayerCoordinator All players READY, isPrepared = true")
            if (pendingPlay) {
                pendingPlay = false
                startPlayback()
            }
        }
    }

    /**
     * Create a media source for silence gap
     * Uses ClippingMediaSource for gaps within MP3 duration (60s),
     * uses SilenceMediaSource for longer gaps.
     */
    private fun createGapSource(durationUs: Long): MediaSource {
        // Gaps up to and including 60s are clipped from the silent MP3. Longer ones use a
        // generated silence source of exactly the requested length.
        return if (durationUs > SILENCE_FILE_DURATION_US) {
            Logger.warn("MultiPlayerCoordinator Silence duration ${durationUs}us exceeds MP3 file duration, using SilenceMediaSource")
            // Use SilenceMediaSource for long silence
            SilenceMediaSource(durationUs)
        } else {
            // Use ClippingMediaSource to extract portion of MP3
            ClippingMediaSource(
                /* mediaSource = */ silenceSource,
                /* startPositionUs = */ 0L,
                /* endPositionUs = */ durationUs
            )
        }
    }

    private fun startPlayback() {
        val videoPlayer = player ?: return
        // true keeps PositionTicker re-posting itself.
        ended = true

        // Reset all players
        videoPlayer.playWhenReady = false
        tracks.forEach { it.player.playWhenReady = false }

        // Seek all to start
        videoPlayer.seekTo(0)
        // Audio players seek to item 0 explicitly, because they may be in any later item of their
        // concatenated source.
        tracks.forEach { it.player.seekTo(0, 0L) }

        // Post to main handler to start all players together
        mainHandler.post { startAllPlayers(videoPlayer) }
        Logger.debug("MultiPlayerCoordinator started playing")
    }

    private fun startAllPlayers(videoPlayer: ExoPlayer) {
        // Start all audio players simultaneously
        tracks.forEach { it.player.play() }

        // Start video
        videoPlayer.play()

        Logger.debug("MultiPlayerCoordinator All players started simultaneously")

        // Start periodic position sync
        startPositionSync()
    }

    /**
     * Get absolute position in milliseconds for a player
     * Adds the durations of all windows before the current one to the current position
     */
    private fun getPlayerPositionMs(player: ExoPlayer): Long {
        val timeline = player.currentTimeline
        if (timeline.isEmpty) {
            return player.currentPosition
        }

        // E.g. 200ms into window 2, after windows of 3000ms and 1500ms, gives 4700ms.
        val windowIndex = player.currentMediaItemIndex
        val window = Timeline.Window()

        // 计算当前 window 之前的所有时长
        var accumulatedPositionMs = 0L
        for (i in 0 until windowIndex) {
            timeline.getWindow(i, window)
            accumulatedPositionMs += window.durationMs
        }

        // 加上当前 window 内的位置
        return accumulatedPositionMs + player.currentPosition
    }

    /**
     * Sync audio tracks to video position
     * Called periodically to correct any drift
     */
    private fun syncAudioTracks() {
        val videoPlayer = player ?: return
        // The video player holds a single item, so its plain position is already absolute time.
        val videoPositionMs = videoPlayer.currentPosition

        // Each track is corrected independently against the same video position.
        tracks.forEachIndexed { index, track ->
            if (videoPositionMs > track.totalDurationMs) {
                // Video beyond this track: ensure normal speed
                if (track.player.playbackParameters.speed != 1.0f) {
                    track.player.setPlaybackSpeed(1.0f)
                }
                return@forEachIndexed
            }
            // 音频轨道已结束或正在缓冲时跳过
            if (track.player.playbackState == Player.STATE_ENDED || track.player.playbackState == Player.STATE_BUFFERING) {
                // Ended and buffering tracks are skipped this tick and checked again 200ms later.
                return@forEachIndexed
            }
            val audioPositionMs = getPlayerPositionMs(track.player)
            val positionDiffMs = audioPositionMs - videoPositionMs

            // With diff = audio − video: beyond ±1000ms seek; below −50ms play at 1.05x; above
            // 50ms play at 0.95x; otherwise play at 1.0x. E.g. audio 200ms ahead at 0.95x closes
            // 50ms per second, so it is back within 50ms after about 3s.
            when {
                // Large drift: seek to resync (use absolute position per track)
                abs(positionDiffMs) > SEEK_THRESHOLD_MS -> {
                    Logger.warn("MultiPlayerCoordinator Audio track #${index + 1} large drift: ${positionDiffMs}ms, seeking. audio=${audioPositionMs}, video=${videoPositionMs}")
                    track.player.setPlaybackSpeed(1.0f)
                    // Speed is reset before the seek, so the track resumes at normal rate from the
                    // video's absolute position.
                    seekToAbsolute(track.player, videoPositionMs)
                }
                // Audio behind: speed up
                positionDiffMs < -SYNC_THRESHOLD_MS -> {
                    // Speed is set only when it differs, so 200ms ticks don't reissue the same
                    // parameters.
                    if (track.player.playbackParameters.speed != 1.05f) {
                        Logger.debug("MultiPlayerCoordinator Audio track #${index + 1} slow by ${-positionDiffMs}ms, speeding up to 1.05")
                        track.player.setPlaybackSpeed(1.05f)
                    }
                }
                // Audio ahead: slow down
                positionDiffMs > SYNC_THRESHOLD_MS -> {
                    if (track.player.playbackParameters.speed != 0.95f) {
                        Logger.debug("MultiPlayerCoordinator Audio track #${index + 1} fast by ${positionDiffMs}ms, slowing down to 0.95")
                        track.player.setPlaybackSpeed(0.95f)
                    }
                }
                // Position is fine: resume normal speed if previously adjusted
                else -> {
                    if (track.player.playbackParameters.speed != 1.0f) {
                        Logger.debug("MultiPlayerCoordinator Audio track #${index + 1} drift ${positionDiffMs}ms within threshold, resuming normal speed")
                        track.player.setPlaybackSpeed(1.0f)
                    }
                }
            }
        }
    }
    //endregion

    /**
     * Comparator for sorting audio segments by start time
     */
    private class SegmentComparator : Comparator<SantaCallAudioSegment> {
        override fun compare(a: SantaCallAudioSegment, b: SantaCallAudioSegment): Int {
            // Compares start only. sortedWith is stable, so segments with equal starts keep their
            // input order.
            return compareValues(a.start, b.start)
        }
    }
}
