package com.fendevan.videoplayer

import com.fendevan.data.bean.VideoSlice
import java.util.Objects

fun VideoSlice.toVideoSliceSnapshot(): VideoSliceSnapshot {
    return VideoSliceSnapshot(uuid, durationUs, mediaPath, speed, speeds, begin, end, isDenoiseEnabled)
}

/**
 * uuid is not compared, so only edits to the slice's content or timing count as a change.
 */
fun VideoSliceSnapshot.hasSliceChanged(newSlice: VideoSlice): Boolean {
    return getDurationUs() != newSlice.durationUs
            || getMediaPath() != newSlice.mediaPath
            || getSpeed() != newSlice.speed
            || !Objects.deepEquals(getSpeeds(), newSlice.speeds)
            || getBegin() != newSlice.begin
            || getEnd() != newSlice.end
            || isDenoiseEnabled() != newSlice.isDenoiseEnabled
}
