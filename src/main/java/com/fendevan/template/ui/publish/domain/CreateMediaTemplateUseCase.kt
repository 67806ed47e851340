/*
 * Turns a set of edited drafts into a media template saved on the device, running on the IO
 * dispatcher. invoke copies the media and cover files into the template's directory. It then
 * changes each draft in place (volume, AI prompt edit flags, sticker video-to-image conversion,
 * crop and ratio fixes) and writes project data from those drafts into a Data subfolder. Next it
 * fills the MediaTemplate with a price from the summed sticker credits, author details from the
 * account manager, content counts, canvas size and timestamps. Finally it notifies the template
 * preferences and blocks until the template is saved.
 */
package com.fendevan.template.ui.publish.domain

import com.fendevan.common.component.account.AccountManager
import tracking.EventTracker
import android.content.Context
import com.fendevan.core.draft.countDraftElements
import com.fendevan.core.draft.countEditableSlices
import com.fendevan.core.draft.fixCropOutOfBounds
import com.fendevan.core.draft.getCanvasFrameRatio
import com.fendevan.core.draft.refreshSliceRatios
import com.fendevan.core.util.FrozenFrameUtils
import com.fendevan.core.util.PlaceholderAssets
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.pixelHeightInt
import com.fendevan.data.bean.pixelWidthInt
import com.fendevan.data.project.ProjectDataAdapter
import com.fendevan.data.project.ProjectDataParseHelper
import com.fendevan.data.project.config.ProjectDataGenerateConfig
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.TemplateAuthorModel
import com.fendevan.vlog.base.extensions.toArrayList
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.template.TemplatePrefs as DownloadTemplateViewModel

/**
 * 创建图文模板Core逻辑
 */
class CreateMediaTemplateUseCase(
    private val frvAccountManager: AccountManager,
    private val eventTracker: EventTracker,
    private val templatePreference: DownloadTemplateViewModel,
    private val context: Context,
) {

    /**
     * 将视频贴纸设置为图片素材
     */
    private suspend fun changeStickerVideoToImage(draft: Draft) {
        // Changes every video sticker of the draft into an image sticker in place. Its image is a
        // placeholder, an existing freeze frame, or a frame extracted now.
        val stickerItems = draft.stickerItems
        if (stickerItems == null) {
            return
        }
        for (stickerItem in stickerItems) {
            if (!stickerItem.stickerDalnoRel.isVideo) {
                continue
            }

            // 切换为图片类型
            stickerItem.stickerDalnoRel.type = 2
            // The image size comes from the video's dimensions and falls back to 1 when video info
            // is missing, so neither dimension is set to zero.
            stickerItem.stickerDalnoRel.imageWidth = stickerItem.stickerDalnoRel.videoInfo?.width ?: 1
            stickerItem.stickerDalnoRel.imageHeight = stickerItem.stickerDalnoRel.videoInfo?.height ?: 1
            // A selected sticker, or one whose video path is not a video file, gets the
            // placeholder image and no frame is extracted.
            if (stickerItem.stickerDalnoRel.isSelected || !StoragePathUtils.isVideoFile(stickerItem.stickerDalnoRel.videoInfo?.videoPath)) {
                //使用默认图片
                stickerItem.stickerDalnoRel.imagePath = PlaceholderAssets.getPlaceholderComponentPath(context)
            } else {
                // An existing freeze frame is reused only when its time is non-negative and its
                // image file still exists. Otherwise a frame is extracted at the freeze time, or
                // at begin when there is none.
                if (stickerItem.stickerDalnoRel.freezeTimeUs >= 0L && StoragePathUtils.fileExists(stickerItem.stickerDalnoRel.freezeTimeUsImagePath)) {
                    //如果有定格帧并且定格帧已经生成了就直接使用已经生成好的定格帧
                    stickerItem.stickerDalnoRel.imagePath = stickerItem.stickerDalnoRel.freezeTimeUsImagePath
                } else {
                    //如果没有定格帧,生成一个定格帧
                    val frozenTimeUs = if (stickerItem.stickerDalnoRel.freezeTimeUs >= 0L) {
                        //有定格帧,使用定格帧
                        stickerItem.stickerDalnoRel.freezeTimeUs
                    } else {
                        //否则使用begin作为定格帧
                        stickerItem.stickerDalnoRel.begin
                    }
                    val videoFilePath = stickerItem.stickerDalnoRel.videoInfo.videoPath
                    val baseName = StoragePathUtils.getFileBaseName(videoFilePath)
                    // The file name joins the video base name, the frame time and the current
                    // milliseconds, e.g. clip_500000_<millis>.png. Repeated extractions of the
                    // same frame therefore write to different files.
                    val freezeFrameFile = StoragePathUtils.getTempMediaDir(context) + File.separator +
                            baseName + "_" + frozenTimeUs + "_" + System.currentTimeMillis() + ".png"
                    // If extraction reports failure, the sticker still gets the placeholder path,
                    // so every converted sticker ends up with an image.
                    if (FrozenFrameUtils.frozenFrame(videoFilePath!!, freezeFrameFile, frozenTimeUs)) {
                        //提取定格帧成功
                        stickerItem.stickerDalnoRel.imagePath = freezeFrameFile
                    } else {
                        //提取定格帧失败,使用默认图片
                        stickerItem.stickerDalnoRel.imagePath = PlaceholderAssets.getPlaceholderComponentPath(context)
                    }
                }
            }

            //重置定格帧时间戳
            stickerItem.stickerDalnoRel.freezeTimeUs = -1L
            // Both freeze fields are cleared for every converted sticker, whichever branch chose
            // its image, so the image path is the only frame reference it keeps.
            stickerItem.stickerDalnoRel.freezeTimeUsImagePath = null
        }
    }

    /**
     * Runs every step on Dispatchers.IO and returns whatever blockingGet yields from the save.
     * drafts must be non-empty, because the canvas size is read through drafts.last(), which
     * throws on an empty list.
     */
    suspend operator fun invoke(
        draftBrief: DraftBrief,
        drafts: List<Draft>,
        template: MediaTemplate,
        mediaPath: String,
        coverPath: String,
        directlyToEdit: Boolean,
        title: String,
        description: String,
        tags: String,
        isAllowEditAIPrompt: Boolean?,
    ) = withContext(Dispatchers.IO) {
        // The template directory is keyed by template.uuid. The copied media and cover paths are
        // stored on the template further down as its local paths.
        val templateDir = StoragePathUtils.getCreatedTemplateFile(context, template.uuid)
        val templateMediaPath = StoragePathUtils.copyFileTo(mediaPath, templateDir)
        val templateCoverPath = StoragePathUtils.copyFileTo(coverPath, templateDir)
        // Credits add up across all drafts and are read only after the loop to decide pricing.
        var credits = 0.0f
        for (draft in drafts) {
            // A muted main track is switched back on and every video slice is set to volume 0, so
            // the saved template stays silent without relying on the mute flag.
            if (draft.isMuteMainTracks) {
                // 静音之前，恢复
                draft.isMuteMainTracks = false
                draft.videoSlices?.forEach {
                    // 如果之前是静音，则设置音量为0
                    it.volume = 0F
                }
            }
            draft.videoSlices?.forEach {
                // A null value leaves the AI prompt edit flags untouched. Here they are set
                // on the video slices of every draft.
                if (isAllowEditAIPrompt != null) {
                    if (isAllowEditAIPrompt == true) {
                        it.aiResultInfo?.removeDisableEditFeatures("DallaTorPrompt")
                    } else {
                        it.aiResultInfo?.addDisableEditFeatures("DallaTorPrompt")
                    }
                }
            }

            //计算credits
            val stickerItems = draft.stickerItems
            // Only the AI results of stickers count toward credits, and a sticker without usage
            // info adds 0. For example, stickers costing 1.5 and 2.0 give 3.5.
            stickerItems?.forEach {
                val aiResultInfo = it.stickerDalnoRel.aiResultInfo
                if (aiResultInfo != null) {
                    credits += aiResultInfo.usageInfo?.credits ?: 0.0f
                }
                if (isAllowEditAIPrompt != null) {
                    if (isAllowEditAIPrompt == true) {
                        aiResultInfo?.removeDisableEditFeatures("DallaTorPrompt")
                    } else {
                        aiResultInfo?.addDisableEditFeatures("DallaTorPrompt")
                    }
                }
            }

            // Conversion, crop fix and ratio refresh must run on each draft before the project
            // data is generated below, so that the generated data includes them.
            changeStickerVideoToImage(draft)

            draft.fixCropOutOfBounds()

            refreshSliceRatios(draft)
        }

        // 生成项目数据
        val dataDir = templateDir + File.separator + "Data"
        // The project data is built from the already changed drafts. Video slice selection is not
        // ignored, and the output is marked as a PIP template.
        val projectDataGenerateConfig = ProjectDataGenerateConfig(draftBrief, dataDir)
        projectDataGenerateConfig.ignoreVideoSliceIsSelected = false
        projectDataGenerateConfig.drafts = drafts.toArrayList()
        projectDataGenerateConfig.isPIPTemplate = true
        ProjectDataParseHelper.handleGenerate(projectDataGenerateConfig)
        template.version = 2
        template.creationType = 4

        eventTracker.logEvent(
            "Template",
            "Create",
            "Script"
        )

        // 设置模板的其他基础信息
        template.tags = tags
        template.title = title
        template.description = description
        // Pricing fields are set only when the summed credits are positive. Otherwise the
        // template's existing price, features and payment type stay as they were.
        if (credits > 0.0f) {
            template.price = credits
            template.features = listOf("DallaTor")
            template.paymentType = "credit"
        }

        // 模板作者信息
        template.setAuthorInfo(
            frvAccountManager.userId,
            TemplateAuthorModel(
                frvAccountManager.userId,
                frvAccountManager.username,
                frvAccountManager.nickname,
                frvAccountManager.avatar,
            )
        )

        // 计算内容信息
        var newDraftSlices = 0
        var newScore = 0
        var newDurationMs = 0L
        // Clips and score are summed over all drafts, while duration takes the longest draft.
        // Drafts of 3000 ms and 5000 ms give 5000 ms, not 8000.
        drafts.forEach {
            newDraftSlices += it.countEditableSlices()
            newScore += it.countDraftElements()
            newDurationMs = maxOf(it.durationMs, newDurationMs)
        }

        template.clips = newDraftSlices
        template.score = newScore
        template.durationMs = newDurationMs

        // 本地模板信息
        template.localCoverPath = templateCoverPath
        template.localTemplateDir = templateDir
        template.localMediaPath = templateMediaPath

        // The canvas size comes from the last draft only. Its design canvas pixel size is
        // preferred over its render ratio values.
        val lastDraft = drafts.last()
        val pixelWidth: Int
        val pixelHeight: Int
        val designCanvas = lastDraft.designCanvas
        if (designCanvas != null) {
            pixelWidth = designCanvas.pixelWidthInt
            pixelHeight = designCanvas.pixelHeightInt
        } else {
            pixelWidth = lastDraft.renderRatioWidth
            pixelHeight = lastDraft.renderRatioHeight
        }
        var finalPixelWidth = pixelWidth
        var finalPixelHeight = pixelHeight
        // If either dimension is zero, width becomes 1080 and height is derived from the canvas
        // frame ratio. A ratio of 0.5625 gives 1080 / 0.5625 = 1920, truncated to Int.
        if (finalPixelWidth == 0 || finalPixelHeight == 0) {
            // 宽高无效时,根据画幅比例生成宽高
            finalPixelWidth = 1080
            finalPixelHeight = (finalPixelWidth.toFloat() / lastDraft.getCanvasFrameRatio()).toInt()
        }
        template.pixelWidth = finalPixelWidth
        template.pixelHeight = finalPixelHeight
        template.dataVersion = ProjectDataAdapter.CURRENT_VERSION

        template.publishState = 0
        // 设置模板是否开启了自由编辑模式
        template.freeEditMode = directlyToEdit
        // 设置新模板页数
        template.pageCount = drafts.size

        // 创建时间和最后修改时间
        val currentTimeMillis = System.currentTimeMillis()
        // Creation and last-modified times share one timestamp, so a new template starts out with
        // no later modification.
        template.setCreatingTime(currentTimeMillis)
        template.setLastModifiedTime(currentTimeMillis)

        // The preference callback runs before the save, so it has already fired even if saving
        // then fails.
        templatePreference.onTemplateCreated()

        // 添加本地图文模板
        LocalTemplateManager.saveTemplateAsync(template).blockingGet()
    }
}
