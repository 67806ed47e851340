/*
 * Helpers that fit user media onto a template's clips and turn local and online templates into
 * WorkParam and TemplateInfo data. The two matching functions walk sections or slices in order
 * with a single media cursor. matchMediaToSlices retries with both lists sorted by duration when
 * the in-order pass fails. rebuildSlice then builds a new slice for each matched media and carries
 * over the old slice's settings. toTemplateInfo picks or builds a WorkParam for each template
 * kind, and the music and video builders cut the audio range into sections at beat points through
 * createSection.
 */
package com.fendevan.template.component.helper

import android.text.TextUtils
import android.util.Size
import android.util.SparseArray
import app.anim.DraftCloner
import app.anim.DurationFormatter
import com.fendevan.core.util.AspectRatioUtil
import com.fendevan.core.util.AudioInfoLoader
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.ConstantFlags
import com.fendevan.core.util.PreviewVideoCache
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.MusicBeat
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.WorkParam
import com.fendevan.data.bean.WorkParamFilter
import com.fendevan.data.bean.WorkParamMusic
import com.fendevan.data.bean.WorkParamResolution
import com.fendevan.data.bean.WorkParamSection
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.TemplateInfo
import com.fendevan.template.component.model.TemplateMediaInfo
import com.fendevan.template.component.model.VideoTemplate
import com.fendevan.template.component.repository.model.OnlineTemplate

/**
 * length holds seconds, as createSection stores it, so it is scaled to microseconds through
 * Double; for example 2.5 becomes 2_500_000.
 */
fun WorkParamSection.getSectionDurationUs(): Long {
    return (length.toDouble() * 1000000).toLong()
}

/**
 * Sections of type 1 or 3 are skipped when media is matched and are left out of the clips count in
 * toTemplateInfo.
 */
fun WorkParamSection.isSpecialSection(): Boolean {
    return type == 3 || type == 1
}

// 匹配 media 和 section，返回成功的 media
fun matchSectionsToMedias(
    medias: List<TemplateMediaInfo>,
    sections: List<WorkParamSection>
): TemplateMatchResult {
    // Keyed by section id; on a failed match the partly filled array is still returned to the
    // caller.
    val mappedMedia = SparseArray<TemplateMediaInfo>(medias.size)
    val mediaSize = medias.size
    var mediaIndex = 0
    // Greedy single pass: each section takes the next media whose durationUsToEnd covers it, and
    // skipped media are never revisited. For example, with media of 1s, 3s and 2s and sections of
    // 2s and 2s, the first section skips 1s and takes 3s, and the second takes 2s. With sections
    // of 2s and 3s, the second section finds only the 2s media left and the match fails.
    for (section in sections) {
        if (section.isSpecialSection()) {
            continue
        }

        val sectionDuration = section.getSectionDurationUs()

        // forward media until it fit section's duration
        while (mediaIndex < mediaSize) {
            val media = medias[mediaIndex]
            if (media.durationUsToEnd() >= sectionDuration) {
                break
            }
            mediaIndex++
        }

        // no available media for section
        if (mediaIndex >= mediaSize) {
            // Media ran out before every section was served, so the result is reported as not
            // fully matched.
            return TemplateMatchResult(false, mappedMedia)
        }

        // match to media
        mappedMedia.put(section.id, medias[mediaIndex])
        // Advancing past the chosen media means each media is mapped at most once.
        mediaIndex++
    }

    return TemplateMatchResult(true, mappedMedia)
}

// 匹配 media 和 slice，返回成功的 media
fun matchSlicesToMedias(
    medias: List<TemplateMediaInfo>,
    videoSlices: List<VideoSlice>
): TemplateMatchResult {
    // Same greedy pass as for sections, keyed by sliceId, with internal clips needing no media.
    val mappedMedia = SparseArray<TemplateMediaInfo>(medias.size)
    val mediaSize = medias.size
    var mediaIndex = 0
    for (slice in videoSlices) {
        if (slice.isInternalClip) {
            continue
        }

        val sliceDuration = slice.durationUs

        // forward media until it fit slice's duration
        while (mediaIndex < mediaSize) {
            val media = medias[mediaIndex]
            if (media.durationUsToEnd() >= sliceDuration) {
                break
            }
            mediaIndex++
        }

        // no available media for slice
        if (mediaIndex >= mediaSize) {
            return TemplateMatchResult(false, mappedMedia)
        }

        // match to media
        mappedMedia.put(slice.sliceId, medias[mediaIndex])
        mediaIndex++
    }

    return TemplateMatchResult(true, mappedMedia)
}

/**
 * Orders null first, then by ascending durationUsToEnd, then by path, so sorting puts the shortest
 * media first and gives a stable order on ties.
 */
private fun compareMediaInfo(lhs: TemplateMediaInfo?, rhs: TemplateMediaInfo?): Int {
    if (lhs == rhs)
        return 0

    if (lhs == null)
        return -1

    if (rhs == null)
        return 1

    if (lhs.durationUsToEnd() != rhs.durationUsToEnd()) {
        return if (lhs.durationUsToEnd() > rhs.durationUsToEnd())
            1
        else
            -1
    }

    return lhs.path.compareTo(rhs.path)
}

/**
 * Returns null only when medias is null; otherwise it returns a map, possibly only partly filled.
 */
fun matchMediaToSlices(
    medias: List<TemplateMediaInfo>?,
    videoSlices: List<VideoSlice>
) : SparseArray<TemplateMediaInfo>? {
    if (medias == null) return null

    val result = matchSlicesToMedias(medias, videoSlices)
    if (result.isFullyMatched) {
        return result.appliedSparseArray
    }

    // Sorting both copies ascending lets the greedy pass pair short media with short slices, which
    // can succeed where the original order failed. Because the map is keyed by sliceId, reordering
    // the slices changes only which media each slice gets.
    val reorderedMedia = ArrayList(medias)
    reorderedMedia.sortWith(Comparator { o1, o2 ->
        compareMediaInfo(
            o1,
            o2
        )
    })

    val reorderedSlice = videoSlices.sortedWith(Comparator { o1, o2 ->
        compareValues(
            o1.durationUs,
            o2.durationUs
        )
    })

    val retryResult = matchSlicesToMedias(reorderedMedia, reorderedSlice)
    if (retryResult.isFullyMatched) {
        return retryResult.appliedSparseArray
    }

    // When both passes fail, the partial map from the first, in-order pass is returned, not the
    // one from the retry.
    return result.appliedSparseArray
}

/**
 * 转换 WorkParamFilter 到 FilterInfo
 */
fun toFilterInfo(filter: WorkParamFilter?): FilterInfo {
    // A null filter yields id 0 and intensity 1.
    val iosFilter = FilterInfo()
    iosFilter.id = filter?.id  ?: 0
    iosFilter.intensity = filter?.intensity ?: 1f
    iosFilter.adjustArray= DraftCloner.copyAdjust(filter?.adjust)
    return iosFilter
}

/**
 * 根据本地 media 重建 slice
 */
fun rebuildSlice(
    media: TemplateMediaInfo?,
    oldSlice: VideoSlice,
    videoInfoHolder: PreviewVideoCache
): VideoSlice? {
    // slice stays null only for a video whose info cannot be loaded; every copy below is then
    // skipped and null is returned.
    var slice: VideoSlice? = null

    when (media) {
        null -> {
            // With no media the slice gets id -1 over currentVideo and keeps a copy of the old
            // filter.
            slice = VideoSlice(-1, videoInfoHolder.currentVideo)
            slice.filter = oldSlice.filter.copy()
        }
        else -> {
            // video or image
            if (StoragePathUtils.isVideoFile(media.path)) {
                // The source range starts at the media's startTimeUs and spans the old slice's
                // duration. For example, a start of 1_000_000 with a duration of 3_000_000 gives
                // 1_000_000 to 4_000_000.
                val videoInfo = videoInfoHolder.getOrLoadCopy(media.path)
                if (videoInfo != null) {
                    slice =
                        VideoSlice(
                            oldSlice.sliceId,
                            0,
                            videoInfo,
                            media.startTimeUs,
                            media.startTimeUs + oldSlice.durationUs,
                            null,
                            0,
                            oldSlice.filter,
                            1f
                        )
                }
            } else {
                // An image slice passes 2 where the video path passes 0, covers 0 to the old
                // duration over currentVideo and takes the image path. Its size is then read from
                // the file.
                slice = VideoSlice(
                    oldSlice.sliceId,
                    2,
                    videoInfoHolder.currentVideo,
                    0,
                    oldSlice.durationUs,
                    media.path,
                    0,
                    oldSlice.filter,
                    1f
                )
                val size: Size = BitmapUtils.getImageSize(media.path, null)
                slice.imageWidth = size.width
                slice.imageHeight = size.height
            }
        }
    }

    // copy other info
    slice?.renderRotation = oldSlice.renderRotation
    slice?.zoomType = oldSlice.zoomType
    slice?.volume = oldSlice.volume
    slice?.bgmVolume = oldSlice.bgmVolume
    slice?.fadeInDurationUs = oldSlice.fadeInDurationUs
    slice?.fadeOutDurationUs = oldSlice.fadeOutDurationUs
    slice?.transition = oldSlice.transition
    slice?.effectSlices = oldSlice.effectSlices
    slice?.speed = oldSlice.speed
    slice?.speedPoints = oldSlice.speedPoints
    slice?.speeds = oldSlice.speeds
    slice?.endTransitionDurationUs = oldSlice.endTransitionDurationUs
    slice?.background = oldSlice.background
    slice?.backgroundScale = oldSlice.backgroundScale
    slice?.backgroundScaleMode = oldSlice.backgroundScaleMode
    slice?.translationX = oldSlice.translationX
    slice?.translationY = oldSlice.translationY

    // Runs after speed, speedPoints and speeds are copied, so the duration is recomputed from the
    // copied speed settings.
    slice?.refreshDurationUsWithSpeed()

    return slice
}

fun hasTemplateData(template: LocalTemplate): Boolean {
    return template.isTemplateDataExist
}

fun getOnlineTemplateKey(onlineTemplate: OnlineTemplate): String {
    // Prefers a non-empty uuid. Otherwise the key is the prefix plus the numeric id, for example
    // OnlineTemplate_42.
    return if (!TextUtils.isEmpty(onlineTemplate.uuid)) {
        onlineTemplate.uuid
    } else "OnlineTemplate_" + onlineTemplate.id
}

/**
 * Any other LocalTemplate subtype has no folder and yields null.
 */
fun LocalTemplate.getTemplateFolderPath(): String? {
    return if (this is SavedOnlineTemplate) {
        this.getLocalTemplateFolderPath()
    } else if (this is ImportedTemplate) {
        this.templateImportedFolderPath
    } else if (this is MediaTemplate) {
        this.localTemplateDir
    } else null
}

/**
 * Each beat in seconds is converted to microseconds, and input order is kept.
 */
fun toBeatList(beats: FloatArray): java.util.ArrayList<Long> {
    val beatList = java.util.ArrayList<Long>()
    for (beat in beats) {
        beatList.add(DurationFormatter.secondsToUs(beat))
    }
    return beatList
}

fun toAudioInfo(videoTemplate: VideoTemplate): AudioInfo? {
    val audio = videoTemplate.musicFilePath
    // Returns null when the music file is missing or the template duration is not positive.
    return if (StoragePathUtils.fileExists(audio) && videoTemplate.durationUs > 0) {
        val audioInfo = AudioInfo(audio)
        audioInfo.name = videoTemplate.title
        audioInfo.begin = videoTemplate.startTimeUs

        // 包含音频的详细信息
        AudioInfoLoader.fillInfo(audioInfo)

        // The slice is capped by the source left after begin. For example, a 10s source with begin
        // at 8s and a 5s template gives 2s.
        audioInfo.sliceDuration =
            videoTemplate.durationUs.coerceAtMost(audioInfo.sourceDuration - audioInfo.begin)

        // 生成节拍信息
        val musicBeats = MusicBeat.createByManual(videoTemplate.musicBeats)
        audioInfo.musicBeat = musicBeats

        audioInfo
    } else {
        null
    }
}

/**
 * Fixed table: 0→1, 1→4, 2→2, 3→3, and 4 through 9 map to 5 through 10. Any other mask falls
 * through to 0.
 */
fun mapMaskToType(mask: Int): Int {
    var type: Int = 0
    when (mask) {
        0 -> {
            type = 1
        }
        1 -> {
            type = 4
        }
        2 -> {
            type = 2
        }
        3 -> {
            type = 3
        }
        4 -> {
            type = 5
        }
        5 -> {
            type = 6
        }
        6 -> {
            type = 7
        }
        7 -> {
            type = 8
        }
        8 -> {
            type = 9
        }
        9 -> {
            type = 10
        }
    }

    return type
}

fun createSection(
    durationUs: Long,
    renderSize: WorkParamResolution?
): WorkParamSection {
    // create default workparam section
    val section = WorkParamSection()
    section.resolution = renderSize
    section.type = 0
    section.speed = 1f
    // Microseconds become float seconds, for example 1_500_000 → 1.5, and lengthInSource repeats
    // it so the whole span is used.
    section.length = durationUs / 1000000f
    section.rotate = 0f
    section.volume = 1f
    section.reverse = false
    section.zoomType = 0
    section.startInSource = 0f
    section.lengthInSource = section.length

    return section
}

/**
 * 转换为 iOS 版本的 模版信息 TemplateInfo
 */
fun toTemplateInfo(localTemplate: LocalTemplate): TemplateInfo {
    val templateInfo = TemplateInfo()
    // An unknown LocalTemplate kind leaves params null, which makes sectionCount and clips 0
    // below.
    val workParam: WorkParam? = when (localTemplate) {
        is MusicTemplate -> toMusicWorkParam(localTemplate)
        is MediaTemplate -> localTemplate.workParam
        is VideoTemplate -> toVideoWorkParam(localTemplate, rebaseBeatsTime = true)
        is SavedOnlineTemplate -> localTemplate.onlineTemplate.workParam
        else -> null
    }
    templateInfo.params = workParam
    // Saved online templates keep their own channel; any other template gets one of two fixed
    // names chosen by ConstantFlags.
    templateInfo.userChannel = when (localTemplate) {
        is SavedOnlineTemplate -> localTemplate.onlineTemplate.userChannel
        else -> if (ConstantFlags.isDefaultChannel()) "vlognow" else "flow-user"
    }
    templateInfo.creationType = localTemplate.creationType
    templateInfo.title = localTemplate.title
    // durationUs is converted to seconds, and the two timestamps below go from milliseconds to
    // seconds as Double.
    templateInfo.duration = localTemplate.durationUs / 1000000f
    templateInfo.platform = "iOS"
    templateInfo.timestamp = localTemplate.creatingTime / 1000.0
    templateInfo.lastTimestamp = localTemplate.lastModifiedTime / 1000.0
    templateInfo.localVideoPath =
        if (localTemplate is VideoTemplate) localTemplate.videoPath else null
    templateInfo.maxspeed = 1f
    templateInfo.sourceType = 1
    templateInfo.sectionCount = workParam?.sections?.size ?: 0
    templateInfo.favorite = false
    templateInfo.type = 0
    templateInfo.id = localTemplate.publishId
    templateInfo.recommend = false
    templateInfo.upload = false
    templateInfo.tags = localTemplate.tags
    templateInfo.uuid = localTemplate.UUID
    // Unlike sectionCount, clips leaves out special sections, so it counts only the sections that
    // take user media.
    templateInfo.clips = workParam?.sections?.count { !it.isSpecialSection() } ?: 0
    templateInfo.pageCount = localTemplate.pageCount
    return templateInfo
}

fun toMusicWorkParam(musicTemplate: MusicTemplate): WorkParam {
    val workParam = WorkParam()
    workParam.mask = 1
    workParam.maxSpeed = 0f
    workParam.clientType = 2
    // Music templates always render at a fixed 1080x1920 with mask 1.
    workParam.renderSize = WorkParamResolution(1080, 1920)
    workParam.length = musicTemplate.durationUs / 1000000f
    workParam.version = 6

    val musicList = arrayListOf<WorkParamMusic>()
    val music = WorkParamMusic()
    music.id = 0
    music.name = musicTemplate.audioInfo.name
    music.packId = 0
    music.start = 0f
    music.length = musicTemplate.durationUs / 1000000f
    music.volume = 1f
    music.fadeHead = false
    music.fadeTail = false
    music.savePath = musicTemplate.audioInfo.path
    music.startInMusic = musicTemplate.audioInfo.begin / 1000000f
    music.type = 0
    // Beats stored on the music entry are converted to seconds without rebasing. The sections
    // below are cut from audioInfo.musicBeats instead.
    musicTemplate.musicBeats?.let { music.beatsArray = it.map { beatInUs -> beatInUs / 1000000f }.toFloatArray() }
    musicList.add(music)
    workParam.music = musicList

    val sections = arrayListOf<WorkParamSection>()
    // Sections are cut at each beat in [start, end), measured from the previous cut, so beats are
    // expected in ascending order. For example, start 0, end 5s and beats 1s, 3s, 6s give sections
    // of 1s and 2s, plus a 2s tail; 6s is ignored. No beats gives one section over the whole
    // range.
    var startInMusicUs = musicTemplate.audioInfo.startTimeUs
    val endInMusicUs = musicTemplate.audioInfo.startTimeUs + musicTemplate.audioInfo.sliceDuration
    val beatList = musicTemplate.audioInfo.musicBeats
    if (beatList.isNullOrEmpty()) {
        sections.add(createSection(endInMusicUs - startInMusicUs, workParam.renderSize))
    } else {
        // 按节拍时长生成 section
        for (beatInUs in beatList) {
            // A beat below the current cut is skipped, and a beat exactly at the cut produces a
            // zero-length section.
            if (startInMusicUs <= beatInUs && beatInUs < endInMusicUs) {
                sections.add(createSection(beatInUs - startInMusicUs, workParam.renderSize))
                startInMusicUs = beatInUs
            }
        }
        // The tail after the last beat is added only when time remains, so a beat can't leave an
        // empty final section.
        if (startInMusicUs < endInMusicUs) {
            sections.add(createSection(endInMusicUs - startInMusicUs, workParam.renderSize))
        }
    }
    workParam.sections = sections
    return workParam
}

fun toVideoWorkParam(videoTemplate: VideoTemplate, rebaseBeatsTime: Boolean): WorkParam {
    val workParam = WorkParam()
    // mask comes from the frame type through AspectRatioUtil, and the render size uses the
    // template's own width and height.
    workParam.mask = AspectRatioUtil.mapRotationCode(videoTemplate.frameType)
    workParam.maxSpeed = 0f
    workParam.clientType = 2
    workParam.renderSize = WorkParamResolution(videoTemplate.width, videoTemplate.height)
    workParam.length = videoTemplate.durationUs / 1000000f
    workParam.version = 6

    val musicList = arrayListOf<WorkParamMusic>()
    val music = WorkParamMusic()
    music.id = 0
    music.name = videoTemplate.title
    music.packId = 0
    music.start = 0f
    music.length = videoTemplate.durationUs / 1000000f
    music.volume = 1f
    music.fadeHead = false
    music.fadeTail = false
    music.savePath = videoTemplate.musicFilePath
    music.startInMusic = videoTemplate.startTimeUs / 1000000f
    music.type = 0
    // With rebaseBeatsTime, each beat is shifted to be relative to startTimeUs; for example, start
    // 2s and beat 3.5s give 1.5. Otherwise beats stay absolute in seconds.
    videoTemplate.musicBeats?.let { music.beatsArray = it.map { beat -> if (rebaseBeatsTime) (beat - videoTemplate.startTimeUs) / 1000000f else beat / 1000000f }.toFloatArray() }
    musicList.add(music)
    workParam.music = musicList

    val sections = arrayListOf<WorkParamSection>()
    // Cutting uses absolute beat times against startTimeUs to startTimeUs plus durationUs, so the
    // rebasing above does not affect the section lengths.
    var startInMusicUs = videoTemplate.startTimeUs
    val endInMusicUs = videoTemplate.startTimeUs + videoTemplate.durationUs
    val beatList = videoTemplate.musicBeats
    if (beatList.isNullOrEmpty()) {
        sections.add(createSection(endInMusicUs - startInMusicUs, workParam.renderSize))
    } else {
        // 按节拍时长生成 section
        for (beatInUs in beatList) {
            if (startInMusicUs <= beatInUs && beatInUs < endInMusicUs) {
                sections.add(createSection(beatInUs - startInMusicUs, workParam.renderSize))
                startInMusicUs = beatInUs
            }
        }
        if (startInMusicUs < endInMusicUs) {
            sections.add(createSection(endInMusicUs - startInMusicUs, workParam.renderSize))
        }
    }
    workParam.sections = sections
    return workParam
}
