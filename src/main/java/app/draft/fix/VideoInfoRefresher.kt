/*
 * Replaces the videoInfo of each video-type slice in a draft, covering both main video slices and
 * sticker items' stickerDalnoRel slices, with info read by VideoInfoUtils from the slice's current
 * videoPath.
 */
package app.draft.fix

import com.fendevan.core.util.VideoInfoUtils
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice

/**
 * 刷新视频信息
 */
class VideoInfoRefresher {
    /**
     * 重新获取每个视频切片和贴纸切片的最新媒体信息
     */
    fun refreshVideoInfo(draft: Draft) {
        val videoSlices = mutableListOf<VideoSlice>()
        if (draft.videoSlices != null) {
            videoSlices.addAll(draft.videoSlices)
        }
        if (draft.stickerItems != null) {
            val stickerSlices = draft.stickerItems.map { it.stickerDalnoRel }
            videoSlices.addAll(stickerSlices)
        }

        videoSlices.forEach {
            // Non-video slices keep their videoInfo.
            if (it.isVideo()) {
                it.videoInfo = VideoInfoUtils.getVideoInfo(it.videoInfo.videoPath)
            }
        }
    }
}
