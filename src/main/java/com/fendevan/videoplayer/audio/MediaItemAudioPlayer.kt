/*
 * Sets a player's volume for a media item at a timeline time. The volume combines mute, audio
 * availability, a caller-supplied multiplier, the item's own volume and a linear fade-in/fade-out
 * envelope. calcFadeVolume computes the envelope from the time relative to the item's start, and
 * applyVolume picks the case and calls setVolume.
 */
package com.fendevan.videoplayer.audio

import android.os.Looper
import com.fendevan.data.bean.MediaItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videoplayer.MediaPlayer2
import kotlin.math.max
import kotlin.math.min

/**
 * 素材播放器
 */
class MediaItemAudioPlayer(
    playbackLooper: Looper? = null
) : BaseAudioPlayer(playbackLooper) {

    companion object {

        /**
         * For example, a 1,000,000 µs item with a 200,000 µs fade-in gives 0.25 at 50,000 µs. With
         * a 200,000 µs fade-out it gives 0.5 at 900,000 µs; fade-out includes the exact end.
         */
        private fun calcFadeVolume(mediaItem: com.fendevan.data.bean.MediaItem, relativeTimeUs: Long): Float {
            // 计算音频总时长
            val durationUs = mediaItem.endTimeUs - mediaItem.startTimeUs

            // 计算淡入淡出的音量值
            val vol = when {
                // Fade-in 逻辑
                mediaItem.isHasFadeIn && relativeTimeUs < mediaItem.fadeInDurationUs -> relativeTimeUs * 1f / mediaItem.fadeInDurationUs
                // Fade-out 逻辑
                mediaItem.isHasFadeOut && relativeTimeUs > durationUs - mediaItem.fadeOutDurationUs && relativeTimeUs <= durationUs -> (durationUs - relativeTimeUs) * 1f / mediaItem.fadeOutDurationUs
                // 正常情况下为音量为 1
                else -> 1f
            }

            // 将音量值限制在 [0, 1] 之间
            return max(0f, min(1f, vol))
        }

        fun applyVolume(
            mediaItem: com.fendevan.data.bean.MediaItem?,
            audioPlayer: MediaPlayer2<*, *>,
            timeUs: Long,
            volumeMultiplier: Float
        ) {
            mediaItem?.run {
                if (mediaItem.isMuted) {
                    audioPlayer.setVolume(0f)
                    return@run
                }
                // A VideoSlice without audio gets base volume 0, so only the mute and fade-in
                // branches can differ from silence for it.
                val baseVolume = if (mediaItem is VideoSlice && !mediaItem.audioAvailable()) {
                    0F
                } else {
                    volumeMultiplier
                }
                // This runs before mediaItem.volume is read in the branches below.
                mediaItem.calKeyframeParamsDecode(timeUs)
                if (timeUs in startTimeUs..endTimeUs) {
                    val relativeTimeUs = timeUs - startTimeUs
                    val fadeVolume = calcFadeVolume(mediaItem, relativeTimeUs)
                    audioPlayer.setVolume(fadeVolume * baseVolume * mediaItem.volume)
                    return@run
                } else if (timeUs < startTimeUs) {
                    if (mediaItem.isHasFadeIn) {
                        audioPlayer.setVolume(0f)
                        return@run
                    } else {
                        // 没有 fade-in，保持 baseVolume
                        audioPlayer.setVolume(baseVolume * mediaItem.volume)
                    }
                }
            }
        }
    }
}
