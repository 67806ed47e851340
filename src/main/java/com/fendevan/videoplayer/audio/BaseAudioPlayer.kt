/*
 * Wraps one lazily created AudioPlayer and forwards playback calls to it when it exists.
 * updateSources creates the player on demand, gives it audio infos and video slices, prepares it
 * and seeks; empty input or release() discards it. Preview, repeat and volume settings are stored
 * in fields, so createPlayer can apply them to a player built later, and they are also pushed to
 * any live player. Times arrive in microseconds and reach the player divided by 1000.
 */
package com.fendevan.videoplayer.audio

import android.os.Looper
import app.core.MediaApplication
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.VideoSlice
import app.video.source.BasePlayer2

abstract class BaseAudioPlayer(
    playbackLooper: Looper?,
    open val audioPlayerFactory: ((Looper) -> AudioPlayer?)? = {
        ExoAudioPlayer(MediaApplication.getApplication(), it)
    }
) : BasePlayer2() {
    // A null looper means the main looper; each player created is given this one looper.
    private val playbackLooper: Looper = playbackLooper ?: Looper.getMainLooper()
    // Null until updateSources gets non-empty input, and null again after releasePlayer.
    private var player: AudioPlayer? = null
    private var preview = false
    private var repeatPlay = false
    private var startTimeUs = 0L
    private var endTimeUs = Long.MAX_VALUE
    private var volumeSetting: Float = 1F
    private var volume: Float = 1F
    private var released: Boolean = true

    override fun seekTo(timeUs: Long, force: Boolean) {
        // Integer division truncates, e.g. 1_500_999 µs becomes 1500 ms; without a player the call
        // does nothing.
        player?.seekTo(timeUs / 1000)
    }

    override fun pause() {
        player?.pause()
    }

    override fun release(isDestroy: Boolean) {
        releasePlayer()
    }

    override fun start() {
        player?.start()
    }

    override fun stop() {
        player?.stop()
    }

    fun setPreview(isPreview: Boolean) {
        // Kept so createPlayer can apply it to a player created later.
        preview = isPreview
        player?.setManualVolume(isPreview)
    }

    fun setRepeatPlay(isRepeatPlay: Boolean) {
        repeatPlay = isRepeatPlay
        player?.setPlayWhenReady2(isRepeatPlay)
    }

    fun setVolume(volume: Float) {
        volumeSetting = volume
        this.volume = volume
        player?.setBgmVolume(volume)
    }

    fun updateSources(audioList: List<AudioInfo>?, videoSlices: List<VideoSlice>?, timeUs: Long) {
        // Only both lists being null or empty clears the player; one non-empty list is enough to
        // keep it.
        if (audioList.isNullOrEmpty() && videoSlices.isNullOrEmpty()) {
            releasePlayer()
            return
        }
        // An existing player is reused, so new sources replace the old ones on the same instance.
        val player = ensurePlayer()
        player.setAudioInfos(audioList)
        player.setVideoSlices(videoSlices)
        player.prepare()
        // The seek comes after prepare, to the requested position converted to milliseconds.
        player.seekTo(timeUs / 1000)
    }

    private fun ensurePlayer(): AudioPlayer {
        return player ?: createPlayer().also {
            player = it
            released = false
        }
    }

    private fun createPlayer(): AudioPlayer {
        return (audioPlayerFactory?.invoke(playbackLooper)
            ?: ExoAudioPlayer(MediaApplication.getApplication(), playbackLooper)).also {
                it.setManualVolume(preview)
                it.setBgmVolume(volume)
                it.setPlayWhenReady2(repeatPlay)
                // Long.MAX_VALUE marks "no range", so setRange is called only once the end time
                // differs from it.
                if (endTimeUs != Long.MAX_VALUE) {
                    it.setRange(startTimeUs, endTimeUs)
                }
            }
    }

    private fun releasePlayer() {
        // Once player is null, repeated calls do nothing.
        player?.let {
            it.release()
            player = null
            released = true
        }
    }
}
