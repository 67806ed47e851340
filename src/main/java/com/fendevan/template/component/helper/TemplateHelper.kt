/*
 * Turns a local template into a Flow that yields DraftBriefs. parseTemplate picks a path by
 * template subtype: script, media and pip templates are copied into the working dir and parsed by
 * TemplateParseHelper, parameterized ones go through TemplateDraftBuilder, and video or music
 * templates build a draft directly from their audio, cut into muted slices at beats. Each emitted
 * brief is then stamped with template and author info on every page, given a source, free edit
 * flag and title, and moved to a temp draft dir in protect mode, all on Dispatchers.IO.
 * parseTemplateInUuidDir clears a per-UUID dir before parsing.
 */
package com.fendevan.template.component.helper

import app.core.MediaApplication
import app.media2.CanvasScaleUtils
import media.FileUtils
import app.media2.PreviewVideoManager
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.TemplateAuthorInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.TemplateMediaInfo
import com.fendevan.template.component.model.VideoTemplate
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import java.io.File

//创建音频草稿
private fun createDraftFromAudioInfo(
    template: LocalTemplate,
    mediaInfos: ArrayList<TemplateMediaInfo>?
): DraftBrief {
    // Any template other than video or music keeps frame type 0, and music templates use 4.
    var frameType = 0
    if (template is VideoTemplate) {
        frameType = template.frameType
    } else if (template is MusicTemplate) {
        frameType = 4
    }

    val ratio = template.widthHeightRatio

    val videoSlices = ArrayList<VideoSlice>()
    val audioInfos = ArrayList<AudioInfo>()
    if (template is VideoTemplate) {
        // When createMusicAudioInfo returns null, buildVideoSlices returns an empty list and the
        // draft gets no music item.
        val audioInfo = createMusicAudioInfo(template)
        videoSlices.addAll(buildVideoSlices(audioInfo, mediaInfos))
        if (audioInfo != null) {
            audioInfos.add(audioInfo)
        }
    } else if (template is MusicTemplate) {
        videoSlices.addAll(buildVideoSlices(template.audioInfo, mediaInfos))
        audioInfos.add(template.audioInfo)
    }

    return buildAndSaveDraft {
        it.frameType = frameType
        it.videoSlices = ArrayList(videoSlices)
        it.musicItems = audioInfos
        // Unlike CreateDraftFromAudioInfoLambda, the ratio here also takes the template's
        // width/height ratio.
        it.originalRatio = CanvasScaleUtils.getRatioByFrameType(frameType, ratio)
    }
}

/**
 * Runs the builder on a fresh Draft, then sets volume and both fades to 0 on every video slice
 * before DraftManager saves it and returns the brief.
 */
private fun buildAndSaveDraft(draftBuilder: (Draft) -> Unit): DraftBrief {
    val draftBrief = DraftBrief()
    val draft = Draft()
    val saveDirPath = FileUtils.getTemporaryTemplateDir(MediaApplication.getInstance2())
    // The temporary template dir is shared, so each call wipes any earlier draft left there.
    FileUtils.deleteRecursivelyByPath(saveDirPath)
    draftBrief.saveDirPath = saveDirPath
    draftBuilder.invoke(draft)
    for (slice in draft.videoSlices) {
        if (slice.isVideo) {
            slice.volume = 0f
            slice.fadeInDurationUs = 0
            slice.fadeOutDurationUs = 0
        }
    }
    return DraftManager.getInstance().createAndSaveDraft(draftBrief, draft)
}

/**
 * Each slice starts at 0 on the manager's current video and lasts the given duration, with volume
 * set to 0.
 */
private fun createMuteVideoSlice(previewVideoManager: PreviewVideoManager, duration: Long): VideoSlice {
    val slice = VideoSlice(0, -1, previewVideoManager.getCurrentVideo(), 0L, duration, null, 0L, FilterInfo(), 1f)
    slice.volume = 0f
    return slice
}

// 根据音乐beat去切分
private fun buildVideoSlices(audioInfo: AudioInfo?, mediaInfos: ArrayList<TemplateMediaInfo>?): List<VideoSlice> {
    // With no audio there are no beats or duration, so the template gets no slices.
    if (audioInfo == null) return emptyList()

    val previewVideoManager = PreviewVideoManager(MediaApplication.getInstance2())
    // createMuteVideoSlice reads getCurrentVideo, so a video must be selected first.
    previewVideoManager.selectCurrentVideo()

    val videoSlices = ArrayList<VideoSlice>()
    val musicStart = audioInfo.begin
    val musicEnd = audioInfo.begin + audioInfo.sliceDuration
    val beats = audioInfo.musicBeats

    // Example: begin 1000, sliceDuration 5000, beats [500, 2000, 4000, 6000]: 500 is skipped, 2000
    // and 4000 cut slices of 1000 and 2000, 6000 is skipped, and the tail adds 2000, for three
    // slices.
    if (!beats.isNullOrEmpty()) {
        var start = musicStart
        beats.forEach {
            // Only beats strictly inside the range and after the last cut count, so duplicate,
            // unsorted or out-of-range beats are skipped.
            if (start < it && it < musicEnd) {
                videoSlices.add(createMuteVideoSlice(previewVideoManager, it - start))
                start = it
            }
        }
        // The tail slice covers what remains after the last accepted beat, and is left out if that
        // beat already reached the end.
        if (start < musicEnd) {
            videoSlices.add(createMuteVideoSlice(previewVideoManager, musicEnd - start))
        }
    } else {
        videoSlices.add(createMuteVideoSlice(previewVideoManager, (musicEnd - musicStart)))
    }

    // The list position becomes sliceId, which is the key used for the media lookup below.
    videoSlices.forEachIndexed { index, videoSlice ->
        videoSlice.sliceId = index
    }

    val matchedSlices = ArrayList<VideoSlice>()
    // The map may be null, and every caller in this file passes null mediaInfos, so each slice
    // stays a muted placeholder.
    val mediaToSliceMap = matchMediasToSlices(mediaInfos, videoSlices)
    videoSlices.forEach {
        val mediaInfo = mediaToSliceMap?.get(it.sliceId)
        if (mediaInfo == null) {
            matchedSlices.add(it)
        } else {
            // If copySliceWithMedia returns null, that slice is dropped, so the result can be
            // shorter than the beat split.
            val newSlice = copySliceWithMedia(mediaInfo, it, previewVideoManager)
            if (newSlice != null) {
                matchedSlices.add(newSlice)
            }
        }
    }

    return matchedSlices
}

suspend fun LocalTemplate.parseTemplateInUuidDir(): Flow<DraftBrief> {
    val useTemplateDir = FileUtils.getUseTemplatePath(MediaApplication.getInstance2(), UUID)
    // The UUID dir is emptied so that copies from an earlier run cannot mix with this one.
    FileUtils.deleteRecursivelyByPath(useTemplateDir)
    return parseTemplate(useTemplateDir)
}

suspend fun LocalTemplate.parseTemplate(
    useTemplateDir: String
): Flow<DraftBrief> {
    val template = this
    var kotlinResult = when (template) {
        is SavedOnlineTemplate -> {
            val onlineTemplate = template.onlineTemplate
            val saveDirPath = template.localTemplateFolderPath
            val vntPath = template.localVntPath
            // Script templates win over a vnt path, which wins over workParam, and with none of
            // them the flow fails.
            if (onlineTemplate.isScriptTemplate) {
                FileUtils.copyDirectory(saveDirPath, useTemplateDir)
                TemplateParseHelper.parseTemplate(useTemplateDir)
            } else if (!vntPath.isNullOrEmpty()) {
                TemplateParseHelper.parseOnlineTemplate(vntPath, useTemplateDir)
            } else if (onlineTemplate.workParam != null) {
                // The draft is built only when the flow is collected, and a null result throws
                // IllegalStateException then.
                flow { emit(TemplateDraftBuilder.createDraft(template, onlineTemplate.workParam!!, null) ?: throw IllegalStateException()) }
            } else {
                // Failures are deferred: the flow throws when collected, not when parseTemplate
                // returns.
                flow { throw IllegalStateException() }
            }
        }

        is MediaTemplate -> {
            FileUtils.copyDirectory(template.localTemplateDir, useTemplateDir)
            TemplateParseHelper.parseTemplate(useTemplateDir)
        }

        is VideoTemplate -> flow { emit(createDraftFromAudioInfo(template, null)) }
        is MusicTemplate -> flow { emit(createDraftFromAudioInfo(template, null))  }
        is ImportedTemplate -> {
            if (template.isPipTemplate) {
                FileUtils.copyDirectory(template.templateImportedFolderPath, useTemplateDir)
                TemplateParseHelper.parseTemplate(useTemplateDir)
            } else {
                val info = template.templateInfo
                if (info?.params != null) {
                    flow { emit(TemplateDraftBuilder.createDraft(template, template.templateInfo?.params, null) ?: throw IllegalStateException()) }
                } else {
                    flow { throw IllegalStateException() }
                }
            }
        }

        else -> {
            flow { throw IllegalStateException("unsupported local template ") }
        }
    }
    // onEach runs for every brief emitted by any branch before it reaches the collector.
    kotlinResult = kotlinResult.onEach { draftBrief ->
            draftBrief.loadCurrentPages()?.let { list ->
                list.forEach { draftPageInfo ->
                    val templateInfo = com.fendevan.data.bean.TemplateInfo()
                    // Each page gets its own TemplateInfo, and only saved online templates add the
                    // id, price and user channel.
                    templateInfo.creationType = template.getCreationType()
                    templateInfo.uuid = template.UUID
                    val templateAuthorInfo = TemplateAuthorInfo()
                    templateAuthorInfo.userId = (template.author?.user_id)
                    templateAuthorInfo.userName = (template.author?.username)
                    if (template is SavedOnlineTemplate) {
                        templateInfo.id = (template.onlineTemplate.id)
                        templateInfo.price = (template.onlineTemplate.price.toDouble())
                        templateAuthorInfo.userChannel = (template.onlineTemplate.userChannel)
                    }
                    templateInfo.author =
                        (templateAuthorInfo)
                    draftPageInfo.templateInfo = (
                            templateInfo
                            )
                }
            }
            // The current brief step is rewritten atomically as JSON under saveDirPath, so the
            // updated page info is kept on disk.
            draftBrief.loadCurrentBriefStep()?.let {
                FileUtils.writeTextFileAtomic(
                    draftBrief.saveDirPath + File.separator + it.fileRelativePath,
                    MediaApplication.getInstance2().plainGson.toJson(it)
                )
            }
            draftBrief.draftSource = 1
            // The value is the template's free edit mode, and types without one default to false.
            val protectedMode = when {
                template is SavedOnlineTemplate -> template.onlineTemplate.freeEditMode
                template is ImportedTemplate -> template.templateInfo?.freeEditMode ?: false
                template is MediaTemplate -> template.freeEditMode
                else -> false
            }
            draftBrief.freeEditMode =
                (protectedMode)
            // A null or blank title leaves the brief's name unchanged.
            if (!template.getTitle().isNullOrBlank()) {
                draftBrief.setName(template.getTitle())
            }
            // In protect mode the contents are copied to a temp draft dir and saveDirPath points
            // there, so later edits use the copy.
            if (draftBrief.projectShareConfigInfo?.useProtectMode() == true) {
                val saveDir = FileUtils.getTempDraftDir(MediaApplication.getInstance2())
                FileUtils.copyDirectoryContents(draftBrief.saveDirPath + File.separator, saveDir, true)
                draftBrief.saveDirPath = saveDir

            }
        }.flowOn(Dispatchers.IO)
    // Nothing runs until collection, when the chosen branch and the onEach work execute on the IO
    // dispatcher.
    return kotlinResult
}
