/*
 * Sets extractedAudioUuid to null on each video slice of a draft and on each sticker item's
 * stickerDalnoRel; a null list is skipped.
 */
package app.draft.fix

import com.fendevan.data.bean.Draft

/**
 * 清除视频片段的 extractedAudioUuid
 */
class ExtractedAudioResetter {
    /**
     * 重置所有视频片段和贴纸视频片段的 extractedAudioUuid 为 null
     */
    fun clearExtractedAudio(draft: Draft) {
        if (draft.videoSlices != null) {
            for (videoSlice in draft.videoSlices) {
                videoSlice.extractedAudioUuid = null
            }
        }
        if (draft.stickerItems != null) {
            draft.stickerItems.forEach {
                // Sticker items with no stickerDalnoRel are passed over.
                it.stickerDalnoRel?.extractedAudioUuid = null
            }
        }
    }
}
