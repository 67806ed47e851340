/*
 * Specializes PlayerBase for audio info and audio track items, with a fixed target buffer size in
 * its config.
 */
package com.fendevan.videoplayer

import buffer.BufferConfig
import com.fendevan.data.bean.AudioInfo
import media.AudioTrackItem

class AudioSampleQueue : PlayerBase<AudioInfo, AudioTrackItem>(
    BufferConfig
        .Builder()
        .setTargetBufferSize(1310720)
        .build()
)
