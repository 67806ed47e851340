/*
 * Moves frame-style data out of sticker masks. For stickers with representation type 1 whose mask
 * SVG has resource library type 3001, the SVG info and mask scale become the frame fields, and the
 * mask is then reset. The draft version is not changed here.
 */
package app.draft.migration

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.FrameMask

class DraftMaskMigration {

    fun migrate(draft: Draft) {
        draft.stickerItems
                ?.map { it.stickerDalnoRel }
                ?.forEach { stickerDalnoRel ->
                    if (stickerDalnoRel.representationType == 1) {
                        stickerDalnoRel.mask?.also { mask ->
                            mask.maskSVGInfo?.also { svgInfo ->
                                if (svgInfo.resourceLibraryType == 3001) {
                                    // migrate
                                    stickerDalnoRel.frameSVGInfo = mask.maskSVGInfo
                                    // The mask scale is read here, before mask.reset() runs below.
                                    stickerDalnoRel.frameMask = FrameMask(mask.scaleX, mask.scaleY)
                                    // clear
                                    mask.reset()
                                }
                            }
                        }
                    }
                }
    }
}
