/*
 * Audio player whose factory builds a TtsCompositionPlayer on the given looper, which defaults to
 * the main looper.
 */
package com.fendevan.videoplayer.audio

import android.os.Looper
import app.core.MediaApplication

class TtsAudioPlayer(playbackLooper: Looper? = null) : BaseAudioPlayer(
    playbackLooper = playbackLooper,
    audioPlayerFactory = { looper -> TtsCompositionPlayer(MediaApplication.getApplication(), looper) }
)
