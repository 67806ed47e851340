/*
 * Splits one editor item's keyframes at splitTime, an offset into that item. Earlier keyframes
 * stay, and later ones move to the second item with rebased offsets. Matching boundary keyframes
 * are added when both halves keep any.
 */
package com.fendevan.core.util

import com.fendevan.data.bean.EditorItem
import com.fendevan.data.bean.Keyframe
import java.util.ArrayList
import kotlin.math.min

object KeyframeSplitter {
    @JvmStatic
    fun splitKeyframes(
        firstEditorItem: EditorItem?, secondMediaItem: EditorItem?, splitTime: Long
    ) {
        firstEditorItem ?: return
        secondMediaItem ?: return

        // Copied first because firstKeyframes is this same list and is cleared below; the second
        // item's previous keyframes are discarded.
        val allKeyframes = ArrayList(firstEditorItem.keyframes)
        if (!allKeyframes.isEmpty()) {
            val firstKeyframes = firstEditorItem.keyframes
            firstKeyframes.clear()

            val secondKeyframes = secondMediaItem.keyframes
            secondKeyframes.clear()

            for (keyframe in allKeyframes) {
                // A keyframe exactly at splitTime is dropped from both halves; e.g. splitting at
                // 2s with keyframes at 1s, 2s and 3s leaves first [1s] and second [1s].
                if (keyframe.timeOffsetUs < splitTime) {
                    firstKeyframes.add(keyframe)
                } else if (keyframe.timeOffsetUs > splitTime) {
                    keyframe.timeOffsetUs = keyframe.timeOffsetUs - splitTime
                    secondKeyframes.add(keyframe)
                }
            }

            // Both boundary keyframes are created by the first item at its startTimeUs plus
            // splitTime; the first half's copy is clamped to durationUs, and the second half's is
            // set to offset 0 and placed at the front.
            if (firstKeyframes.size > 0 && secondKeyframes.size > 0) {
                firstEditorItem.createKeyframe(
                    firstEditorItem.startTimeUs + splitTime
                ).also {
                    it.timeOffsetUs = min(it.timeOffsetUs, firstEditorItem.durationUs)
                    firstKeyframes.add(it)
                }

                firstEditorItem.createKeyframe(
                    firstEditorItem.startTimeUs + splitTime
                ).also {
                    it.timeOffsetUs = 0L
                    secondKeyframes.add(0, it)
                }
            }
            firstEditorItem.notifyKeyframesChanged()
            secondMediaItem.notifyKeyframesChanged()
        }
    }
}
