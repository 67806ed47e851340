package com.fendevan.videoplayer

import load.LoadControl
import app.video.slice.SliceVideoSource
import com.fendevan.data.bean.VideoSlice

/**
 * Sticker tracks cap buffering at 13107200 bytes (12.5 MiB); every other track passes -1.
 */
class VideoSliceRenderers(isStickerTrack: Boolean) : SampleSourceTrackRendererPlayer<VideoSlice, SliceVideoSource>(
    LoadControl.Builder()
        .setTargetBufferBytes(if (isStickerTrack) 13107200 else -1)
        .build(),
    listOf(VideoRenderer(), AudioRenderer())
)
