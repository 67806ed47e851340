/*
 * Sets extractedAudioUuid to null on every video slice and on each sticker item's stickerDalnoRel
 * slice, skipping absent lists.
 */
package app.draft.fix

import com.fendevan.data.bean.Draft

class AudioUuidClearer {
    fun clearExtractedAudioUuids(draft: Draft) {
        draft.videoSlices?.run {
            for (it in this) {
                it.extractedAudioUuid = null
            }
        }

        draft.stickerItems?.run {
            for (it in this) {
                it.stickerDalnoRel?.extractedAudioUuid = null
            }
        }
    }
}
