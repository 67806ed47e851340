/*
 * Plays a list of AudioInfo clips as one audio sequence through a media3 CompositionPlayer,
 * placing each clip at its timeline start with gaps between and applying per-clip speed. Setters
 * only store the clips, video slices, range and repeat flag. prepare then rebuilds the composition
 * and restores the saved position and volume. While PLAYING, a PlaybackTicker posted every 10 ms
 * on the looper's handler copies the player position into playPositionUs, recomputes the volume
 * from fades and slice or preview volume, and enforces the play range. PlayerEventListener moves
 * the internal state on READY and ENDED.
 */
package com.fendevan.videoplayer.audio

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.transformer.Composition
import androidx.media3.transformer.CompositionPlayer
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import audioeffect.SpeedAudioProcessor
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.VideoSlice
import com.google.common.collect.ImmutableList
import logging.Logger
import java.io.File
import kotlin.math.min

class TtsCompositionPlayer(private val context: Context, private val looper: Looper) : AudioPlayer {

    // ----------------------------------------
    // 内部状态枚举
    // ----------------------------------------
    private enum class State { NOT_PREPARED, PREPARED, PLAYING, PAUSED, RELEASED }

    // ----------------------------------------
    // 主要字段
    // ----------------------------------------
    private var player: CompositionPlayer? = null
    /**
     * The ticker runs on this handler, which uses the same looper the CompositionPlayer is built
     * with.
     */
    private val handler: Handler = Handler(looper)
    private val ticker: PlaybackTicker = PlaybackTicker(this)

    /**
     * prepare and the READY event set PREPARED, and start needs PREPARED or PAUSED. pause, stop,
     * reaching the range end without repeat and ENDED without repeat set PAUSED; release sets
     * RELEASED.
     */
    private var state = State.NOT_PREPARED
    private var audioInfos: List<AudioInfo>? = null
    private var videoSlices: List<VideoSlice>? = null

    // 当前播放位置（微秒）
    private var playPositionUs = 0L
    // 总时长（微秒）
    private var durationUs = 0L
    // 是否循环播放
    private var repeatPlay = false

    // ticker 上次执行时间
    private var lastTickTimeMs = 0L

    // 是否处于预览音量状态
    private var previewState = false

    // 区间播放范围（微秒），-1 表示不限制
    private var rangeStartUs = -1L
    /**
     * The ticker enforces the range only when rangeStartUs >= 0 and rangeEndUs > 0. start checks
     * for a range only when either value is above 0.
     */
    private var rangeEndUs = -1L

    // 主音量(0~1)，用于 setVolume
    private var volume = 1.0f
    // 预览 BGM 音量
    private var previewVolume = 1.0f

    init {
        // 在构造中初始化创建 CompositionPlayer
        createPlayer()
    }

    // ----------------------------------------
    // 构造/释放 player
    // ----------------------------------------
    private fun createPlayer() {
        val newPlayer = CompositionPlayer.Builder(context)
            .setLooper(looper)
            .build()
        // The listener holds both this player and the owner, so ENDED handling can rewind this
        // player and change the owner's state and ticker.
        newPlayer.addListener(PlayerEventListener(newPlayer, this))
        player = newPlayer
    }

    /**
     * The ticker is removed before the player is released so no later tick reads it. prepare
     * recreates a player when player is null.
     */
    override fun release() {
        handler.removeCallbacks(ticker)
        player?.release()
        player = null
        state = State.RELEASED

        Logger.i("TtsCompositionPlayer Released")
    }

    // ----------------------------------------
    // AudioPlayer 接口实现
    // ----------------------------------------
    override fun setRange(startUs: Long, endUs: Long) {
        rangeStartUs = startUs
        rangeEndUs = endUs
        Logger.d("TtsCompositionPlayer setPlayRange: [$startUs, $endUs]")
    }

    override fun setVideoSlices(videoSliceList: List<VideoSlice>?) {
        videoSlices = videoSliceList
        Logger.d("TtsCompositionPlayer setDalnoRelList: ${videoSliceList?.size ?: 0} slices")
    }

    override fun setPlayWhenReady2(repeat: Boolean) {
        repeatPlay = repeat
    }

    override fun setAudioInfos(audioList: List<AudioInfo>?) {
        audioInfos = audioList
        Logger.d("TtsCompositionPlayer setAudioInfos: ${audioList?.size ?: 0} items")
    }

    override fun setBgmVolume(volume: Float) {
        previewVolume = volume
        // previewVolume only takes effect in preview mode, so the volume is recomputed right away
        // only then.
        if (previewState) {
            updateVolumeForTime(playPositionUs)
        }
    }

    /**
     * This only switches which base volume updateVolumeForTime uses. The player volume changes on
     * the next tick, seek or BGM volume change.
     */
    override fun setManualVolume(isPreview: Boolean) {
        previewState = isPreview
    }

    override fun prepare() {
        val infos = audioInfos
        // With no clips the player is cleared and stopped and the state returns to NOT_PREPARED,
        // so start does nothing until a later prepare succeeds.
        if (infos.isNullOrEmpty()) {
            state = State.NOT_PREPARED
            player?.clearMediaItems()
            player?.stop()
            return
        }

        // After release, player is null, so a fresh player is built here.
        val p = player ?: run {
            createPlayer()
            player!!
        }

        // 如果已就绪需要先停止
        if (p.playbackState == Player.STATE_READY) {
            p.stop()
        }

        Logger.i("TtsCompositionPlayer notifyDataChange: rebuilding composition with ${infos.size} audios")
        // The rebuild starts from scratch and also recomputes durationUs, which seekTo and start
        // compare against.
        val composition = buildComposition(infos)

        if (composition != null) {
            // applyComposition prepares the player asynchronously. The seek below returns early
            // while state is still NOT_PREPARED, as on a first prepare. Otherwise it restores
            // playPositionUs converted from µs to ms. The state becomes PREPARED only after that.
            applyComposition(composition)
            // 恢复播放位置
            seekTo(playPositionUs / 1000)
            // 更新音量
            updateVolumeForTime(playPositionUs)

            state = State.PREPARED
        } else {
            Logger.e("TtsCompositionPlayer Failed to build composition")
        }
    }

    /**
     * This takes milliseconds and stores microseconds. A target past durationUs resets to 0 and
     * halts playback instead of seeking; e.g. with durationUs 5,000,000, seekTo(6000) leaves
     * playPositionUs at 0 with playWhenReady false. The internal state is left unchanged.
     */
    override fun seekTo(timeMs: Long) {
        val p = player
        if (p == null || state == State.NOT_PREPARED) return

        playPositionUs = timeMs * 1000L
        if (playPositionUs > durationUs) {
            // 如果超过总时长，则回到0并停止
            playPositionUs = 0L
            p.seekTo(0)
            p.playWhenReady = false
            return
        }
        // 执行实际 seek
        p.seekTo(timeMs)
        // 根据新位置更新音量
        updateVolumeForTime(playPositionUs)

        Logger.d("TtsCompositionPlayer seekTo: ${timeMs}ms")
    }

    /**
     * This works only from PREPARED or PAUSED. If a range is set and the position is outside it,
     * playback first jumps to its start; e.g. range [2,000,000, 4,000,000] µs with position
     * 5,000,000 seeks to 2000 ms. playWhenReady is set only below durationUs, but the ticker
     * starts and the state becomes PLAYING either way.
     */
    override fun start() {
        val p = player ?: return
        if (state != State.PREPARED && state != State.PAUSED) return

        // 如果当前时间不在区间范围内，定位到区间起始
        if ((rangeStartUs > 0 || rangeEndUs > 0) &&
            ((rangeEndUs > 0 && playPositionUs > rangeEndUs) || playPositionUs < rangeStartUs)
        ) {
            seekTo(rangeStartUs / 1000)
        }

        // 确保不会在总时长末尾继续播
        if (playPositionUs < durationUs) {
            p.playWhenReady = true
        }

        lastTickTimeMs = SystemClock.uptimeMillis()
        state = State.PLAYING
        handler.post(ticker)

        Logger.d("TtsCompositionPlayer Started playing")
    }

    /**
     * This acts only while PLAYING or PAUSED. It rewinds to 0 and leaves the state PAUSED rather
     * than NOT_PREPARED, so start can run again without prepare.
     */
    override fun stop() {
        val p = player ?: return
        if (state == State.PLAYING || state == State.PAUSED) {
            playPositionUs = 0L
            p.seekTo(0)
            p.playWhenReady = false
            state = State.PAUSED
            // 移除 ticker
            handler.removeCallbacks(ticker)

            Logger.d("TtsCompositionPlayer Stopped")
        }
    }

    override fun pause() {
        val p = player ?: return
        if (state == State.NOT_PREPARED || state == State.RELEASED) return

        p.playWhenReady = false
        state = State.PAUSED
        // 移除 ticker
        handler.removeCallbacks(ticker)

        Logger.d("TtsCompositionPlayer Paused")
    }

    // ----------------------------------------
    // 核心：构建 Composition、监听事件、音量等
    // ----------------------------------------
    private fun buildComposition(audioInfos: List<AudioInfo>): Composition? {
        if (audioInfos.isEmpty()) {
            Logger.w("TtsCompositionPlayer buildComposition: empty audioInfos")
            return null
        }

        val builder = EditedMediaItemSequence.Builder()
        // 重置总时长，但不要累积！重新计算
        durationUs = 0L
        var previousEndTimeUs = 0L // 追踪上一个音频项的结束时间

        audioInfos.forEachIndexed { index, audioInfo ->
            Logger.d("TtsCompositionPlayer Processing audio[$index]: startTime=${audioInfo.startTimeUs}, duration=${audioInfo.sliceDuration}, speed=${audioInfo.speed}, path=${audioInfo.path}")

            // 检查是否需要添加空隙
            val gapDuration = audioInfo.startTimeUs - previousEndTimeUs
            // For example, a previous end of 2,000,000 µs and a start of 2,500,000 µs add a
            // 500,000 µs gap, while a difference under 1,000 µs adds none.
            if (gapDuration >= 1000L) { // 使用 1ms 作为阈值，避免添加极小的空隙
                Logger.d("TtsCompositionPlayer Adding gap: ${gapDuration}us (${gapDuration / 1000}ms)")
                builder.addGap(gapDuration)
            } else if (gapDuration < 0) {
                Logger.w("TtsCompositionPlayer Negative gap detected: $gapDuration us, audio might overlap")
            }

            // 1. 先创建基础 MediaItem
            val mediaItemBuilder = MediaItem.Builder().setUri(Uri.fromFile(File(audioInfo.path)))

            // Whole files play unclipped. Otherwise the source is cut to [begin, min(end,
            // sourceDurationUs)] µs, so the clip end never passes the source length.
            if (!audioInfo.isWhole) {
                val clippingConfiguration = MediaItem.ClippingConfiguration.Builder()
                    .setStartPositionUs(audioInfo.begin)
                    .setEndPositionUs(
                        min(
                            audioInfo.end,
                            audioInfo.sourceDurationUs
                        )
                    )
                    .build()
                mediaItemBuilder.setClippingConfiguration(clippingConfiguration)
            }

            val mediaItem = mediaItemBuilder.build()

            // 2. 使用 MediaItem 创建 EditedMediaItem，因为效果需要在这里应用
            val editedItemBuilder = EditedMediaItem.Builder(mediaItem)
            editedItemBuilder.setDurationUs(audioInfo.sourceDurationUs)
            // 3. 应用倍速效果
            val speed = audioInfo.speed
            // Speed 1 needs no processor. Any other speed wraps a ConstantSpeedProvider in a
            // SpeedAudioProcessor, applied as an audio effect with an empty video effect list.
            if (speed != 1f) {

                Logger.d("TtsCompositionPlayer Applying speed: ${speed}x")
                val speedAudioProcessor =
                    SpeedAudioProcessor(ConstantSpeedProvider(speed))
                val audioEffect = Effects(listOf(speedAudioProcessor), ImmutableList.of())

                // 应用效果
                editedItemBuilder.setEffects(audioEffect)
            }

            val editedMediaItem = editedItemBuilder.build()
            builder.addItem(editedMediaItem)

            // This is the clip's timeline length after speed; e.g. a 3,000,000 µs slice at 1.5x
            // lasts 2,000,000 µs. A speed of 0 or below falls back to the unscaled length, which
            // avoids dividing by zero.
            val actualDuration = if (speed > 0) {
                (audioInfo.sliceDuration / speed).toLong()
            } else {
                audioInfo.sliceDuration
            }

            // 精确计算当前项的结束时间，作为下一项的开始参考
            val currentEndTimeUs = audioInfo.startTimeUs + actualDuration
            previousEndTimeUs = currentEndTimeUs
            // This is overwritten on every iteration, so durationUs ends as the end of the last
            // clip in the list.
            durationUs = currentEndTimeUs // 总时长就是最后一个有声内容的结束时间

            Logger.d("TtsCompositionPlayer Audio[$index] added, actualDuration=${actualDuration}us, currentTimeUs=${previousEndTimeUs}us")
        }

        val audioSequence = builder.experimentalSetForceAudioTrack(true).build()
        val composition = Composition.Builder(audioSequence).build()
        Logger.i("TtsCompositionPlayer Composition built successfully, total duration: ${durationUs}us (${durationUs / 1000}ms)")
        return composition
    }

    /**
     * Does nothing without a player. Because prepare is asynchronous, the listener's READY event
     * later marks the state PREPARED if it is still NOT_PREPARED.
     */
    private fun applyComposition(composition: Composition) {
        val p = player ?: return
        p.setComposition(composition)
        p.prepare()

        Logger.i("TtsCompositionPlayer Composition set and prepared successfully")
    }

    // ----------------------------------------
    // PlayerEventListener
    // ----------------------------------------
    private class PlayerEventListener(
        private val player: CompositionPlayer,
        private val ttsPlayer: TtsCompositionPlayer
    ) : Player.Listener {

        /**
         * On READY only NOT_PREPARED is promoted, so READY after a seek does not override PLAYING
         * or PAUSED. On ENDED the player rewinds to 0 and continues only when repeatPlay is set.
         * Otherwise the ticker is removed and the state becomes PAUSED.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            Logger.d("TtsCompositionPlayer onPlaybackStateChanged: $playbackState")

            when (playbackState) {
                Player.STATE_READY -> {
                    // 当播放准备状态为 READY 时，标记为 PREPARED
                    if (ttsPlayer.state == State.NOT_PREPARED) {
                        ttsPlayer.state = State.PREPARED
                    }
                }
                Player.STATE_ENDED -> {
                    // 播放结束
                    player.seekTo(0)
                    player.playWhenReady = ttsPlayer.repeatPlay
                    if (!ttsPlayer.repeatPlay) {
                        ttsPlayer.handler.removeCallbacks(ttsPlayer.ticker)
                        ttsPlayer.state = State.PAUSED
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Logger.e(error, "TtsCompositionPlayer Player error occurred")
        }
    }

    // ----------------------------------------
    // PlaybackTicker (每 10ms 执行一次)
    // ----------------------------------------
    private class PlaybackTicker(
        private val owner: TtsCompositionPlayer
    ) : Runnable {

        /**
         * The ticker stops rescheduling itself once the state leaves PLAYING. Each tick stores the
         * player position in µs and updates the volume. When the position reaches rangeEndUs, it
         * seeks back to rangeStartUs and, without repeat, pauses and stops ticking.
         */
        override fun run() {
            if (owner.state != State.PLAYING) return
            val p = owner.player ?: return

            // 同步一下当前位置
            owner.playPositionUs = p.currentPosition * 1000L
            owner.lastTickTimeMs = SystemClock.uptimeMillis()
            owner.updateVolumeForTime(owner.playPositionUs)

            // 如果有指定结束范围，并且超过结束范围，则 seek 回起点
            if (owner.rangeStartUs >= 0 && owner.rangeEndUs > 0
                && owner.playPositionUs >= owner.rangeEndUs
            ) {
                owner.seekTo(owner.rangeStartUs / 1000)
                p.playWhenReady = owner.repeatPlay
                if (!owner.repeatPlay) {
                    owner.state = State.PAUSED
                    return
                }
            }

            // 下次继续
            owner.handler.postDelayed(this, 10L)
        }
    }

    // ----------------------------------------
    private fun findSliceAt(timeUs: Long): VideoSlice? {
        var offsetUs = 0L
        videoSlices?.forEach { slice ->
            if (timeUs in offsetUs..(offsetUs + slice.previewDurationUs)) {
                return slice
            }
            offsetUs += slice.previewDurationUs + 1L
        }
        return null
    }

    /**
     * Outside preview the base volume is the bgmVolume of the slice under timeUs, or 1 when no
     * slice matches. In preview it is previewVolume. applyAudioVolume then folds in the clip's
     * fades.
     */
    private fun updateVolumeForTime(timeUs: Long) {
        if (!previewState) {
            // 不是预览状态
            // 如果时间位于 audioInfos 范围内，则根据音量设置动态调整
            val sl = findSliceAt(timeUs)
            val volume = sl?.bgmVolume ?: 1F
            applyAudioVolume(timeUs, volume)
        } else {
            // 预览状态
            applyAudioVolume(timeUs, previewVolume)
        }
    }

    /**
     * Scans the clips in list order and stops at the first whose played span contains timeUs, or
     * the first that starts after it. Inside a clip the volume is base × fade × clip volume, or 0
     * if the clip is muted. Before a clip with fade-in it is 0; before any other it is base × clip
     * volume. With no clips, or after all of them, the base volume is used alone. For example,
     * base 0.8 and clip volume 0.5 halfway through a fade-in give 0.2.
     */
    private fun applyAudioVolume(
        timeUs: Long,
        baseVolume: Float
    ) {
        val infos = audioInfos
        if (infos.isNullOrEmpty()) {
            // 如果没有音频信息，则直接用 baseVolume
            setVolume(baseVolume)
            return
        }

        // 查找是否在某个 audioInfo 范围内
        for (audio in infos) {
            if (timeUs in audio.startTimeUs..(audio.startTimeUs + playDurationUs(audio))) {
                // 找到匹配项
                if (audio.isMuted) {
                    setVolume(0f)
                    return
                }
                // This runs before audio.volume is read in the lines below.
                audio.calKeyframeParamsDecode(timeUs)
                val relativeTimeUs = timeUs - audio.startTimeUs
                val fadeVolume = calcFadeVolume(audio, relativeTimeUs)
                setVolume(baseVolume * fadeVolume * audio.volume)
                return
            } else if (timeUs < audio.startTimeUs) {
                // 不在本段时间范围内，但时间落在它的前面
                if (audio.isHasFadeIn) {
                    setVolume(0f)
                    return
                } else {
                    // 没有 fade-in，保持 baseVolume
                    setVolume(baseVolume * audio.volume)
                    return
                }
            }
        }

        // 如果 timeUs 在所有段之后，就保持 baseVolume
        setVolume(baseVolume)
    }

    /**
     * Uses the same speed-scaled formula that buildComposition uses for clip ends.
     */
    private fun playDurationUs(audio: AudioInfo): Long =
        if (audio.speed > 0) (audio.sliceDuration / audio.speed).toLong() else audio.sliceDuration

    /**
     * The span here is the speed-scaled played length, and fade-out excludes the exact end. For
     * example, a 2,000,000 µs slice at 2x plays 1,000,000 µs, so with a 200,000 µs fade-out,
     * relative time 900,000 gives 0.5.
     */
    private fun calcFadeVolume(audioInfo: AudioInfo, relativeTimeUs: Long): Float {
        // 计算音频总时长
        val durationUs = playDurationUs(audioInfo)


        // 计算淡入淡出的音量值
        val vol = when {
            // Fade-in 逻辑
            audioInfo.isHasFadeIn && relativeTimeUs < audioInfo.fadeInDurationUs -> relativeTimeUs * 1f / audioInfo.fadeInDurationUs
            // Fade-out 逻辑
            audioInfo.isHasFadeOut && relativeTimeUs > durationUs - audioInfo.fadeOutDurationUs && relativeTimeUs < durationUs -> (durationUs - relativeTimeUs) * 1f / audioInfo.fadeOutDurationUs
            // 正常情况下为音量为 1
            else -> 1f
        }

        // 将音量值限制在 [0, 1] 之间
        return vol.coerceIn(0f, 1f)
    }

    /**
     * The player call is skipped when the stored value already equals the argument. The value
     * stored and sent to the player is clamped to [0, 1].
     */
    fun setVolume(volume: Float) {
        if (this.volume != volume) {
            this.volume = volume.coerceIn(0f, 1f)
            player?.volume = this.volume
            Logger.d("TtsCompositionPlayer setVolume: $volume")
        }
    }

    companion object
}
