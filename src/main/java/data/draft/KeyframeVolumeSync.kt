/*
 * Overwrites every keyframe's volume with its owning slice's volume, for the draft's video slices
 * and the stickerDalnoRel slice of each sticker item; a null list is skipped.
 */
package data.draft

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice

class KeyframeVolumeSync {

    // Copies the slice volume into each of its keyframes
    private fun syncKeyframeVolume(videoSlice: VideoSlice) {
        val keyframes = videoSlice.keyframes
        if (keyframes.isEmpty()) {
            return
        }
        keyframes.forEach { keyframe ->
            keyframe.volume = videoSlice.volume
        }
    }

    fun syncVolumes(draft: Draft) {
        draft.stickerItems?.forEach { stickerItem ->
            syncKeyframeVolume(stickerItem.stickerDalnoRel)
        }
        draft.videoSlices?.forEach {
            syncKeyframeVolume(it)
        }
    }

}
