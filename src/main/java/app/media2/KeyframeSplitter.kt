package app.media2

import com.fendevan.data.bean.EditorItem
import kotlin.math.min

/**
 * Divides the first item's keyframes between two items at splitTime, rebasing the second half and
 * adding matching boundary keyframes before notifying both.
 */
object KeyframeSplitter {
    @JvmStatic
    fun splitKeyframes(firstItem: EditorItem?, secondItem: EditorItem?, splitTime: Long) {
        if (firstItem == null || secondItem == null) {
            return
        }
        // The snapshot is needed because keyframesA is the live list cleared below. A null item or
        // an empty list returns early, so secondItem keeps its own keyframes.
        val keyframes = ArrayList(firstItem.keyframes)
        if (keyframes.isEmpty()) {
            return
        }
        val keyframesA = firstItem.keyframes
        keyframesA.clear()
        val keyframesB = secondItem.keyframes
        keyframesB.clear()
        // A keyframe exactly at splitTime is dropped, and later ones move as the same objects with
        // shifted offsets. For example, offsets 1s, 3s, 5s split at 3s give A {1s} and B {2s}.
        for (keyframe in keyframes) {
            if (keyframe.timeOffsetUs < splitTime) {
                keyframesA.add(keyframe)
            } else if (keyframe.timeOffsetUs > splitTime) {
                keyframe.timeOffsetUs = keyframe.timeOffsetUs - splitTime
                keyframesB.add(keyframe)
            }
        }

        // Runs only when both sides kept keyframes. A's keyframe is clamped to durationUs, and B's
        // is placed first at offset 0.
        if (keyframesA.size > 0 && keyframesB.size > 0) {
            // 补充新的关键帧
            val newKeyframeA = firstItem.createKeyframe(firstItem.startTimeUs + splitTime)
            newKeyframeA.timeOffsetUs = min(newKeyframeA.timeOffsetUs, firstItem.durationUs)
            keyframesA.add(newKeyframeA)
            val newKeyframeB = firstItem.createKeyframe(firstItem.startTimeUs + splitTime)
            newKeyframeB.timeOffsetUs = 0
            keyframesB.add(0, newKeyframeB)
        }
        firstItem.notifyKeyframesChanged()
        secondItem.notifyKeyframesChanged()
    }
}
