/*
 * Marks every editor-locked video slice and sticker relation as manually locked, then sets the
 * draft version to 113.
 */
package app.draft.migration

import com.fendevan.data.bean.Draft

/**
 * 将编辑器中已锁定的 clip 标记为手动锁定
 */
class DraftLockMigration {

    fun migrate(draft: Draft) {
        draft.videoSlices.forEach { videoSlice ->
            if (videoSlice.isLockedInEditor) {
                // Only sets the flag, so clips that are not locked in the editor keep their
                // existing manualLocked value.
                videoSlice.manualLocked = true
            }
        }
        draft.stickerItems?.map { it.stickerDalnoRel }?.forEach { stickerDalnoRel ->
            if (stickerDalnoRel.isLockedInEditor) {
                stickerDalnoRel.manualLocked = true
            }
        }
        draft.version = 113
    }
}
