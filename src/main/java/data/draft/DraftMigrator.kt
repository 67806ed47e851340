package data.draft

import com.fendevan.data.bean.Draft

class DraftMigrator {

    // Marks every slice locked in the editor as manually locked and stamps the draft version
    fun migrate(draft: Draft) {
        draft.videoSlices.forEach { videoSlice ->
            if (videoSlice.isLockedInEditor) {
                videoSlice.isManualLocked = true
            }
        }
        // Sticker slices get the same rule; a null sticker list is skipped.
        draft.stickerItems?.map { it.stickerDalnoRel }?.forEach { videoSlice ->
            if (videoSlice.isLockedInEditor) {
                videoSlice.isManualLocked = true
            }
        }
        // The version is stamped even when no slice changed.
        draft.version = 113
    }
}
