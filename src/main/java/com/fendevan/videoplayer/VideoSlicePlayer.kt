package com.fendevan.videoplayer

import androidx.media3.common.C
import com.fendevan.data.bean.VideoSlice
import media.VideoTrackItem
import stream.LoadControl

/**
 * Sticker tracks target 13107200 bytes (12.5 MiB); other tracks leave it unset.
 */
class VideoSlicePlayer(
        isStickerTrack: Boolean,
) : PlayerBase<VideoSlice, VideoTrackItem>(
        LoadControl
                .Builder()
                .setTargetBufferBytes(if (isStickerTrack) 13107200 else C.LENGTH_UNSET).build()) {

}
