/*
 * Plays a voice sample from a URL with ExoPlayer and keeps downloaded audio in one disk cache
 * shared by every instance in the process. Each play call stops any current player and builds a
 * new one. That player's listener updates the playing and currentUrl fields and invokes the
 * caller's callbacks. Speed is applied when the player becomes ready and can be changed live.
 * stopPlayback, which release also uses, tears the player down and resets the playback fields.
 */
package com.fendevan.ai.ui.tts

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.core.MediaApplication
import logging.Logger
import java.io.File

/**
 * Minimal wrapper around ExoPlayer to preview TTS sample with speed control.
 *
 * - Supports URL-only playback (e.g. previewUrl).
 * - Provides speed control and tracks playback state; tapping the playing URL again stops it.
 * - Call release() to free player.
 */
class VoicePreviewPlayer(
    private val context: Context = MediaApplication.getApplication()
) {
    /**
     * The cache lives in the companion because SimpleCache permits only one instance per
     * directory, so separate player instances must share it.
     */
    companion object {
        private val lock = Any()
        @Volatile
        private var cache: SimpleCache? = null

        private fun obtainCache(context: Context): SimpleCache {
            // Double-checked locking: the volatile read skips the lock once the cache exists, and
            // the second check inside the lock stops two threads from creating it twice.
            cache?.let { return it }
            return synchronized(lock) {
                cache ?: run {
                    val dir = File(context.cacheDir, "tts_voice_preview_cache")
                    // Once the cache passes 52,428,800 bytes, the least recently used entries are
                    // evicted first.
                    val evictor = LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024L) // 50 MB
                    SimpleCache(dir, evictor).also { cache = it }
                }
            }
        }
    }

    private var player: ExoPlayer? = null
    private var currentUrl: String? = null
    private var playing: Boolean = false
    private var speed: Float = 1.0f

    /**
     * Lazy, so the cache and HTTP stack are built on the first play and reused by later plays of
     * this instance.
     */
    private val dataSourceFactory: DataSource.Factory by lazy { createDataSourceFactory() }

    private fun createDataSourceFactory(): CacheDataSource.Factory {
        val http = DefaultHttpDataSource.Factory()
            .setUserAgent("VNFlow-TTS-Preview")
            .setConnectTimeoutMs(15_000)
            .setReadTimeoutMs(15_000)
        val upstream = DefaultDataSource.Factory(context, http)
        return CacheDataSource.Factory()
            .setCache(obtainCache(context))
            .setUpstreamDataSourceFactory(upstream)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }


    fun play(
        url: String,
        speed: Float = 1.0f,
        onCompleted: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        try {
            // playing only becomes true at STATE_READY, so tapping the same URL again while it is
            // still buffering restarts playback instead of stopping it.
            if (playing && currentUrl == url) {
                // already playing current
                stopPlayback()
                return
            }
            // Releases any previous player so that at most one player is held, and clears
            // currentUrl and playing.
            stopPlayback()

            this.speed = speed
            val p = ExoPlayer.Builder(context).build()
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            Logger.info("Voice preview buffering...")
                        }
                        Player.STATE_READY -> {
                            // Reading the field here, not the argument, means a setSpeed call made
                            // during buffering still takes effect; re-entering READY after a
                            // rebuffer reapplies the latest value.
                            playing = true
                            // Apply speed after ready
                            p.setPlaybackSpeed(this@VoicePreviewPlayer.speed)
                            Logger.info("Voice preview ready to play: $url, speed: ${this@VoicePreviewPlayer.speed}")
                        }
                        // The player is not released here. It stays held until the next play or
                        // stopPlayback. Clearing currentUrl makes a later tap on the same URL
                        // start playback again.
                        Player.STATE_ENDED -> {
                            playing = false
                            currentUrl = null
                            onCompleted?.invoke()
                            Logger.info("Voice preview playback completed")
                        }
                        // Reached after stop() or on a failure. currentUrl is left as it is here.
                        Player.STATE_IDLE -> {
                            playing = false
                            Logger.info("Voice preview player idle")
                        }
                    }
                }

                // Runs asynchronously after play has returned. The failed player stays in the
                // field until the next play or stopPlayback.
                override fun onPlayerError(error: PlaybackException) {
                    val msg = "ExoPlayer error: ${error.message}"
                    Logger.error(error, msg)
                    playing = false
                    currentUrl = null
                    onError?.invoke(msg)
                }
            }
            p.addListener(listener)

            val mediaItem = MediaItem.fromUri(url)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
            p.setMediaSource(mediaSource)
            p.prepare()
            p.playWhenReady = true

            // Set before the player is ready, so the toggle check above compares against it only
            // once playing becomes true.
            currentUrl = url
            Logger.info("Voice preview started playing: $url")
            player = p
        } catch (e: Exception) {
            val msg = "Failed to play voice preview: ${e.message}"
            Logger.error(e, msg)
            onError?.invoke(msg)
        }
    }

    fun release() {
        stopPlayback()
    }

    /**
     * Without a player only the field changes, and the next play overwrites it with its own speed
     * argument.
     */
    fun setSpeed(speed: Float) {
        this.speed = speed
        player?.setPlaybackSpeed(speed)
        Logger.info("Voice preview speed changed to: $speed")
    }

    /**
     * With no player, this only resets the fields; the finally block resets them even if stop or
     * release throws.
     */
    fun stopPlayback() {
        try {
            player?.apply {
                stop()
                release()
            }
        } catch (e: Exception) {
            Logger.error(e, "Error stopping voice preview")
        } finally {
            player = null
            playing = false
            currentUrl = null
        }
    }
}
