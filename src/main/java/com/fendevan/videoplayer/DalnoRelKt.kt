package com.fendevan.videoplayer

import com.fendevan.data.bean.DalnoRel
import java.util.Objects

fun DalnoRel.toDalnoRelSnapshot(): DalnoRelSnapshot {
    return DalnoRelSnapshot(uuid, durationUs, mediaPath, speed, speeds, begin, end, isDenoiseEnabled)
}

/**
 * uuid is not compared, so only edits to the slice's content or timing count as a change.
 */
fun DalnoRelSnapshot.hasSliceChanged(newSlice: DalnoRel): Boolean {
    return getDurationUs() != newSlice.durationUs
            || getMediaPath() != newSlice.mediaPath
            || getSpeed() != newSlice.speed
            || !Objects.deepEquals(getSpeeds(), newSlice.speeds)
            || getBegin() != newSlice.begin
            || getEnd() != newSlice.end
            || isDenoiseEnabled() != newSlice.isDenoiseEnabled
}
