/*
 * A subtitle item that carries a TTS clip and exposes it as an audio track with its own volume and
 * mute state. Setting ttsInfo, the speed or the start time recomputes durationUs and drops the
 * cached AudioInfo, so the next getTTSAudioInfo call rebuilds it from current values. Volume and
 * mute changes are written straight into any cached AudioInfo instead.
 */
package com.fendevan.core.subtitle.subtitles

import com.fendevan.core.util.AudioInfoLoader
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.VolumeAdjustable
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle

/**
 * TTS字幕条
 */
open class TTSCaptionSubtitle : TemplateSubtitle(),
    VolumeAdjustable {

    var ttsInfo: TTSInfo? = null
        set(value) {
            field = value
            refreshDurationUsWithSpeed()
        }

    private var isMuted: Boolean = false
    private var volume: Float = 1.0F

    /**
     * Not serialized and built lazily, so it must be rebuildable from the other fields at any
     * time.
     */
    @Transient
    private var audioInfo: AudioInfo? = null

    fun getTTSAudioInfo(): AudioInfo? {
        // A missing or invalid ttsInfo gives null, so the build is retried on every call until it
        // succeeds.
        if (audioInfo == null) {
            audioInfo = convertTTSToAudioInfo()
        }
        return audioInfo
    }

    fun getVoiceId(): String? {
        return ttsInfo?.getVoiceId()
    }

    fun getVoiceName(): String {
        return ttsInfo?.getVoiceName() ?: ""
    }

    fun getSpeed(): Float {
        return ttsInfo?.getSpeed() ?: 1.0F
    }

    private fun convertTTSToAudioInfo(): AudioInfo? {
        if (ttsInfo == null) {
            return null
        }
        if (!ttsInfo!!.isValid()) {
            return null
        }
        val info = AudioInfoLoader.createInfo(ttsInfo!!.getAudioPath())
        info.setUUID(uuid)
        info.setName("TTS Audio")
        // Start time, slice length, offset and speed are copied at build time, which is why
        // changing them must clear the cache.
        info.setStartTimeUs(getStartTimeUs())
        info.setSliceDuration(ttsInfo!!.getLengthUs())
        info.setBegin(ttsInfo!!.getStartUs())
        info.setSpeed(ttsInfo!!.getSpeed())
        info.setVolume(getVolume())
        info.setMuted(isMuted())
        info.setZOrder(getZOrder())
        info.setType(0)
        info.setKeyframes(getKeyframes())
        return info
    }

    private fun refreshDurationUsWithSpeed() {
        // Playback time shrinks with speed: a length of 3,000,000 µs at speed 1.5 gives a
        // durationUs of 2,000,000.
        ttsInfo?.apply { durationUs = (getLengthUs() / getSpeed()).toLong() }
        audioInfo = null
    }

    fun setSpeed(speed: Float) {
        ttsInfo?.setSpeed(speed)
        refreshDurationUsWithSpeed()
    }

    override fun setStartTimeUs(startTimeUs: Long) {
        super.setStartTimeUs(startTimeUs)
        refreshDurationUsWithSpeed()
    }

    override fun getVolume(): Float {
        return volume
    }

    override fun isMuted(): Boolean {
        return isMuted
    }

    override fun setMuted(value: Boolean) {
        this.isMuted = value
        // Patches the cached copy in place so mute takes effect without a rebuild.
        audioInfo?.setMuted(value)
    }

    override fun setVolume(value: Float) {
        this.volume = value
        audioInfo?.setVolume(value)
    }

    override fun getType(): Int {
        return 82001
    }

    override fun updateByKeyframeDecode(keyframe: Keyframe) {
        super.updateByKeyframeDecode(keyframe)
        // Going through setVolume keeps the cached AudioInfo in step with the keyframe value.
        this.setVolume(keyframe.getVolume())
    }

    override fun createKeyframe(timeUs: Long): Keyframe {
        val frame: Keyframe = super.createKeyframe(timeUs)
        frame.setVolume(getVolume())
        return frame
    }

    override fun clone(): Any {
        return super.clone()
    }
}
