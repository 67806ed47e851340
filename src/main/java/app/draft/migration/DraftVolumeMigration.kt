/*
 * Copies each video slice's volume into all of its keyframes, for both sticker relations and video
 * slices, then sets the draft version to 122.
 */
package app.draft.migration

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice

class DraftVolumeMigration {

    /**
     * 为了在关键帧里面也保持声音的设置
     */
    private fun applyVolumeToKeyframes(videoSlice: VideoSlice) {
        val kfs = videoSlice.keyframes
        if (!kfs.isEmpty()) {
            for (kf in kfs) {
                // Overwrites any per-keyframe volume; a slice volume of 0.5 gives every keyframe
                // 0.5.
                kf.volume = videoSlice.volume
            }
        }
    }

    fun migrate(draft: Draft) {
        draft.stickerItems?.forEach { item ->
            val stickerDalnoRel = item.stickerDalnoRel
            applyVolumeToKeyframes(stickerDalnoRel)
        }

        draft.videoSlices?.forEach { item ->
            applyVolumeToKeyframes(item)
        }

        draft.version = 122
    }
}
