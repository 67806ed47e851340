/*
 * Turns a draft into a publish argument on the IO dispatcher. It clears the template-creation
 * folder, copies the draft brief and loads its pages, then marks and locks slices in the given
 * drafts and saves them with the copy. Finally it builds a MediaTemplate from the copy and the
 * last draft, attaches the signed-in account as author, and returns Success, or Empty when drafts
 * or pages are missing.
 */
package com.fendevan.template.component.domain

import com.fendevan.common.component.account.AccountManager
import android.content.Context
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.core.draft.getCanvasFrameRatio
import com.fendevan.core.draft.lockSlicesWithDisabledFeatures
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.pixelHeightInt
import com.fendevan.data.bean.pixelWidthInt
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.TemplateAuthorModel
import com.fendevan.template.ui.publish.PublishTemplateArgument
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreparePublishTemplateUseCase(
    val frvAccountManager: AccountManager,
) {

    /**
     * Does file deletion, copying and saving, so it must be called from a coroutine.
     */
    suspend operator fun invoke(context: Context, draftBrief: DraftBrief?, drafts: List<Draft>): PreparePublishTemplateResult = withContext(Dispatchers.IO) {
        // 删除已有的模板缓存目录
        StoragePathUtils.deleteDirectory(StoragePathUtils.getCurrentCreateTemplateDir(context))

        val destDir = StoragePathUtils.getDraftDir(context)

        // 拷贝草稿资源
        val draftBriefCopy = DraftManager.getInstance().copyDraft(draftBrief, destDir)
        // 需要计算获得页面Draft
        val pageDraftList = draftBriefCopy.loadCurrentPages()

        // The old folder is already deleted and the copy already made by this point, so an Empty
        // result still leaves those file changes in place.
        if (drafts.isEmpty() || pageDraftList.isNullOrEmpty()) {
            return@withContext PreparePublishTemplateResult.Empty
        }

        drafts.forEach { draft ->
            // Mark AI-generated stickers and all subtitles as selected
            draft.stickerItems?.forEach { stickerItem ->
                val stickerSlice = stickerItem.stickerDalnoRel
                // Only sets the flag; stickers that match none of these conditions keep their
                // current selection.
                if (stickerSlice.representationType == 2
                    || stickerSlice.representationType == 1
                    || stickerSlice.representationType == 4
                    || stickerSlice.aiResultInfo != null
                ) {
                    stickerSlice.isSelected = true
                }
            }
            draft.subtitleItems?.forEach {
                it.videoSubtitleDrawable.setSelected(true)
            }
            // A single draft locks no feature types. Several drafts also lock slices that use
            // "DallaTorPrompt".
            val types = if (drafts.size == 1) {
                emptyList()
            } else {
                listOf(
                    "DallaTorPrompt",
                )
            }

            draft.lockSlicesWithDisabledFeatures(types)
        }

        // Saves the copied brief with its pages and the edited drafts, so the selections and locks
        // above end up in the copy.
        DraftManager.getInstance().save(draftBriefCopy, pageDraftList, drafts, 0, false)

        val mediaTemplate = MediaTemplate().apply {
            localCreateDraftDir = destDir
            // A fresh UUID per call, so preparing the same draft twice yields two distinct
            // templates.
            uuid = java.util.UUID.randomUUID().toString()
            title = draftBriefCopy.name ?: ""
            localCoverPath = draftBriefCopy.thumbnailPath
            creationType = 4
            // 所有 Draft 的设计画布是一致的
            with(drafts.last()) {
                // Uses the design canvas size when present, otherwise the render ratio fields.
                var pixelWidth = this.designCanvas?.pixelWidthInt ?: this.renderRatioWidth
                var pixelHeight = this.designCanvas?.pixelHeightInt ?: this.renderRatioHeight
                // If either side is 0, width becomes 1080 and height is 1080 divided by the frame
                // ratio, truncated; a ratio of 0.5625 gives 1920.
                if (pixelWidth == 0 || pixelHeight == 0) {
                    pixelWidth = 1080
                    val ratio = this.getCanvasFrameRatio()
                    pixelHeight = (pixelWidth / ratio).toInt()
                }

                this@apply.pixelWidth = pixelWidth
                this@apply.pixelHeight = pixelHeight
            }
        }

        // The account id is passed as the owner id and again inside the author model.
        mediaTemplate.setAuthorInfo(
            frvAccountManager.userId,
            TemplateAuthorModel(
                frvAccountManager.userId,
                frvAccountManager.username,
                frvAccountManager.nickname,
                frvAccountManager.avatar,
            ),
        )

        // Carries the copied brief, not the caller's, with no work video path and the image-text
        // flag off.
        PreparePublishTemplateResult.Success(
            PublishTemplateArgument(
                draftBrief = draftBriefCopy,
                isImageTextTemplate = false,
                workVideoFilePath = null,
                template = mediaTemplate,
            ),
        )
    }
}
