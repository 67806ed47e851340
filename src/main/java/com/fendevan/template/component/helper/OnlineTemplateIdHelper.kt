/*
 * Matches a template's imported medias to its video slices or work-param sections, builds
 * replacement slices that carry the old slice's settings, and turns local templates into work
 * params and template info. The two matchers share one greedy walk: slices or sections are visited
 * in order and each takes the next media long enough for it. matchMediasToSlices runs that walk
 * twice, on the given order and then on duration-sorted lists. toMusicWorkParam and
 * toVideoWorkParam cut the timeline into sections at music beats through createSection, and
 * toTemplateInfo counts the resulting non-still sections as clips.
 */
@file:JvmName("OnlineTemplateIdHelper")

package com.fendevan.template.component.helper

import android.text.TextUtils
import android.util.SparseArray
import app.permission.ParcelUtils
import app.permission.TimeFormat
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.FilterInfo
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
import com.fendevan.core.util.AudioInfoLoader
import app.media2.BitmapUtils
import com.fendevan.core.util.AspectRatioUtil
import media.FileUtils
import app.media2.PreviewVideoManager

fun matchMediasToSlices(
    medias: List<TemplateMediaInfo>?,
    videoSlices: List<VideoSlice>
): SparseArray<TemplateMediaInfo>? {
    // A null media list gives null rather than an empty map; a non-null list always gives a map,
    // possibly partial.
    if (medias == null) {
        return null
    }

    // match videos to slices in original order
    val match = matchSlicesToMedias(medias, videoSlices)
    // The first walk keeps the caller's media order, so it is kept whenever every non-internal
    // slice gets a media.
    if (match.isFullyMatched) {
        return match.appliedMedia
    }

    // match videos to slices in order sorted by duration
    val sortedMedias = ArrayList(medias)
    // Medias sort ascending by duration to end, with ties broken by path so equal durations order
    // predictably.
    sortedMedias.sortWith { o1, o2 ->
        if (o1 == o2) 0
        else if (o1 == null) -1
        else if (o2 == null) 1
        else if (o1.durationUsToEnd() == o2.durationUsToEnd()) o1.path.compareTo(o2.path)
        else if (o1.durationUsToEnd() > o2.durationUsToEnd()) 1
        else -1
    }
    // With both lists ascending, the greedy walk gives each slice the shortest remaining media
    // that fits. For example, slices of 5s and 2s with medias of 6s and 3s fail in the given
    // order, because the 5s slice takes the 6s media and the 3s media cannot fill the 2s slice,
    // but succeed once sorted.
    val sortedSlices = videoSlices.sortedWith { o1, o2 -> compareValues(o1.durationUs, o2.durationUs) }

    val sortedMatch = matchSlicesToMedias(sortedMedias, sortedSlices)
    // Results are keyed by sliceId, so reordering does not affect lookups. If the sorted walk also
    // fails, the partial result of the first walk is returned.
    return if (sortedMatch.isFullyMatched) {
        sortedMatch.appliedMedia
    } else match.appliedMedia
}

fun toFilterInfo(filter: WorkParamFilter?): FilterInfo {
    val filterInfo = FilterInfo()
    filterInfo.id = filter?.id ?: 0
    // With no filter, the info falls back to id 0 and intensity 1.0.
    filterInfo.intensity = filter?.intensity ?: 1.0f
    filterInfo.adjustArray = ParcelUtils.copyParcelableListSafe(filter?.adjust)
    return filterInfo
}

fun copySliceWithMedia(
    media: TemplateMediaInfo?,
    oldSlice: VideoSlice,
    videoInfoHolder: PreviewVideoManager
): VideoSlice? {
    var newSlice: VideoSlice? = null
    if (media != null) {
        // Video medias are loaded and trimmed from their start time for the old slice's duration;
        // any other path is treated as a still image shown for that duration.
        if (FileUtils.isVideoFile(media.path)) {
            val videoInfo = videoInfoHolder.loadVideoWithoutFrames(media.path)
            // If the video cannot be loaded, newSlice stays null and every property copy below is
            // skipped through the safe calls, so the caller receives null.
            if (videoInfo != null) {
                newSlice = VideoSlice(
                    oldSlice.sliceId, 0,
                    videoInfo,
                    media.startTimeUs, media.startTimeUs + oldSlice.durationUs,
                    null, 0,
                    oldSlice.filter, 1.0f
                )
            }
        } else {
            newSlice = VideoSlice(
                oldSlice.sliceId, 2,
                videoInfoHolder.currentVideo,
                0, oldSlice.durationUs,
                media.path, 0,
                oldSlice.filter, 1.0f
            )
            // Image slices also record the image's pixel size, read from the file.
            val imageSize = BitmapUtils.getImageSize(media.path, null)
            newSlice.imageWidth = imageSize.width
            newSlice.imageHeight = imageSize.height
        }
    } else {
        // Without a media, the placeholder slice has id -1 and takes a copy of the old filter,
        // rather than sharing it as the other two branches do.
        newSlice = VideoSlice(-1, videoInfoHolder.currentVideo)
        newSlice.filter = oldSlice.filter.copy()
    }
    newSlice?.renderRotation = oldSlice.renderRotation
    newSlice?.zoomType = oldSlice.getZoomType()
    newSlice?.volume = oldSlice.volume
    newSlice?.setBgmVolume(oldSlice.bgmVolume)

    newSlice?.fadeInDurationUs = oldSlice.fadeInDurationUs
    newSlice?.fadeOutDurationUs = oldSlice.fadeOutDurationUs
    newSlice?.transition = oldSlice.transition
    newSlice?.effectSlices = oldSlice.effectSlices
    newSlice?.speed = oldSlice.speed
    newSlice?.speedPoints = oldSlice.speedPoints
    newSlice?.speeds = oldSlice.speeds
    newSlice?.endTransitionDurationUs = oldSlice.endTransitionDurationUs

    newSlice?.background = oldSlice.background
    newSlice?.backgroundScale = oldSlice.backgroundScale
    newSlice?.backgroundScaleMode = oldSlice.backgroundScaleMode
    newSlice?.translationX = oldSlice.translationX
    newSlice?.translationY = oldSlice.translationY
    // This runs last, so whatever it derives from speed, speedPoints and speeds sees the values
    // copied above.
    newSlice?.refreshDurationUsWithSpeed()

    return newSlice
}

fun createMusicAudioInfo(videoTemplate: VideoTemplate): AudioInfo? {
    val videoPath = videoTemplate.musicFilePath
    return if (FileUtils.fileExists(videoPath) && videoTemplate.durationUs > 0L) {
        AudioInfo(videoPath).also {
            it.name = videoTemplate.getTitle()
            it.setBegin(videoTemplate.startTimeUs)
            AudioInfoLoader.fillInfo(it)
            it.sliceDuration =
                Math.min(videoTemplate.durationUs, it.sourceDuration - it.begin)
            it.musicBeats = videoTemplate.musicBeats
        }
    } else null
}

/**
 * Assigns medias to the non-internal slices in order, skipping medias that are too short.
 * The match is full only if every such slice got a media.
 */
fun matchSlicesToMedias(
    medias: List<TemplateMediaInfo>,
    videoSlices: List<VideoSlice>
): TemplateMediaMatch {
    val result = SparseArray<TemplateMediaInfo>(medias.size)
    val mediaCount = medias.size
    var mediaIndex = 0
    for (vs in videoSlices) {
        if (vs.isInternalClip) continue
        val sliceDurationUs = vs.durationUs
        // Medias too short for this slice are passed over for good, so later slices never
        // reconsider them. For example, slices of 2s and 3s with medias of 1s, 4s and 5s take the
        // 4s and 5s medias.
        while (mediaIndex < mediaCount && medias[mediaIndex].durationUsToEnd() < sliceDurationUs) {
            mediaIndex++
        }
        // Running out of medias stops the walk and returns what was matched so far, marked as not
        // full.
        if (mediaIndex >= mediaCount) {
            return TemplateMediaMatch(false, result)
        }
        // Each media is used at most once. A repeated sliceId would overwrite the earlier entry.
        result.put(vs.sliceId, medias[mediaIndex])
        mediaIndex++
    }
    return TemplateMediaMatch(true, result)
}

/**
 * Assigns medias to the sections that are not still sections, in order, skipping medias that
 * are too short. The match is full only if every such section got a media.
 */
fun matchSectionsToMedias(
    medias: List<TemplateMediaInfo>,
    sections: List<WorkParamSection>
): TemplateMediaMatch {
    val result = SparseArray<TemplateMediaInfo>(medias.size)
    val mediaCount = medias.size
    var mediaIndex = 0
    for (section in sections) {
        if (section.isStillSection()) continue
        val sectionDurationUs = section.sectionLengthUs
        // This is the same greedy rule as for slices, measured by sectionLengthUs, with still
        // sections left out of the result.
        while (mediaIndex < mediaCount && medias[mediaIndex].durationUsToEnd() < sectionDurationUs) {
            mediaIndex++
        }
        if (mediaIndex >= mediaCount) {
            return TemplateMediaMatch(false, result)
        }
        result.put(section.id, medias[mediaIndex])
        mediaIndex++
    }
    return TemplateMediaMatch(true, result)
}

fun createSection(durationUs: Long, renderSize: WorkParamResolution?): WorkParamSection {
    val section = WorkParamSection()
    section.resolution = renderSize
    section.type = 0
    section.speed = 1.0f
    // Microseconds become float seconds. For example, 1_500_000 gives 1.5, and lengthInSource is
    // set to the same value.
    section.length = durationUs / 1000000.0f
    section.rotate = 0.0f
    section.volume = 1.0f
    section.reverse = false
    section.zoomType = 0
    section.startInSource = 0f
    section.lengthInSource = section.length
    return section
}

val WorkParamSection.sectionLengthUs: Long
    get() = (1000000.0 * this.length).toLong()

fun LocalTemplate.getTemplateFolderPath(): String? {
    if (this is SavedOnlineTemplate) {
        return localTemplateFolderPath
    } else if (this is ImportedTemplate) {
        return templateImportedFolderPath
    } else if (this is MediaTemplate) {
        return localTemplateDir
    }
    // Any other LocalTemplate kind has no folder and gives null.
    return null
}

fun WorkParamSection.isStillSection(): Boolean =
    (type == 3 || type == 1)


fun hasTemplateData(template: LocalTemplate): Boolean {
    return template.isTemplateDataExist()
}

fun toTemplateInfo(localTemplate: LocalTemplate): TemplateInfo {
    var workParam: WorkParam? = null
    // A template of none of these four kinds leaves workParam null, which makes section_count and
    // clips 0 below.
    if (localTemplate is MusicTemplate) {
        workParam = toMusicWorkParam(localTemplate)
    } else if (localTemplate is MediaTemplate) {
        workParam = localTemplate.workParam
    } else if (localTemplate is VideoTemplate) {
        workParam = toVideoWorkParam(localTemplate, true)
    } else if (localTemplate is SavedOnlineTemplate) {
        workParam = localTemplate.onlineTemplate.workParam
    }

    val templateInfo = TemplateInfo()
    templateInfo.params = workParam
    if (localTemplate is SavedOnlineTemplate) {
        templateInfo.userChannel = localTemplate.onlineTemplate.userChannel
    } else {
        templateInfo.userChannel = "flow-user"
    }
    templateInfo.creation_type = localTemplate.getCreationType()

    var clipCount = 0
    val workSections = workParam?.sections
    // Clips count only non-still sections, while section_count counts all sections.
    if (workSections != null) for (section in workSections) {
        if (!section.isStillSection()) clipCount++
    }

    templateInfo.title = localTemplate.getTitle()
    templateInfo.duration = localTemplate.durationUs / 1000000f

    templateInfo.platform = "iOS"
    // Millisecond times become fractional seconds; for example, 1500 gives 1.5.
    templateInfo.timestamp = (localTemplate.creatingTime / 1000.0)
    templateInfo.last_timestamp = (localTemplate.lastModifiedTime / 1000.0)
    templateInfo.local_video_path =
        if (localTemplate is VideoTemplate) localTemplate.videoPath else null

    templateInfo.maxspeed = 1.0f
    templateInfo.source_type = 1
    templateInfo.section_count = workParam?.sections?.size ?: 0
    templateInfo.favorite = false
    templateInfo.type = 0
    templateInfo.id = 0
    templateInfo.recommend = false
    templateInfo.upload = false
    templateInfo.tags = localTemplate.getTags()
    templateInfo.uuid = localTemplate.UUID

    templateInfo.clips = clipCount
    templateInfo.pageCount = localTemplate.getPageCount()
    return templateInfo
}

fun toMusicWorkParam(musicTemplate: MusicTemplate): WorkParam {
    val workParam = WorkParam()
    workParam.mask = 1
    workParam.maxSpeed = 0f
    workParam.clientType = 2
    workParam.renderSize = WorkParamResolution(1080, 1920)
    workParam.length = musicTemplate.durationUs / 1000000f
    workParam.version = 6

    val workParamMusic = WorkParamMusic()
    workParamMusic.id = 0
    workParamMusic.name = musicTemplate.audioInfo.name
    workParamMusic.packId = 0
    workParamMusic.start = 0f
    workParamMusic.length = musicTemplate.durationUs / 1000000f
    workParamMusic.volume = 1.0f
    workParamMusic.fadeHead = false
    workParamMusic.fadeTail = false
    workParamMusic.savePath = musicTemplate.audioInfo.path
    // The start offset in the music comes from audioInfo.begin, while beatsArray below is read
    // from musicTemplate.musicBeats as absolute seconds, without rebasing.
    workParamMusic.startInMusic = musicTemplate.audioInfo.begin / 1000000f
    workParamMusic.type = 0
    musicTemplate.musicBeats?.let { beats ->
        workParamMusic.beatsArray = FloatArray(beats.size) {
            beats[it] / 1000000f
        }
    }
    workParam.music = arrayListOf(workParamMusic)

    val sections = ArrayList<WorkParamSection>()
    // Sections are cut from audioInfo.musicBeats, relative to audioInfo.startTimeUs, over the
    // window ending at startTimeUs plus sliceDuration.
    var accumulatedUs = musicTemplate.audioInfo.startTimeUs
    val endTimeUs = musicTemplate.audioInfo.run { startTimeUs + sliceDuration }
    val audioBeats = musicTemplate.audioInfo.musicBeats
    if (audioBeats != null && audioBeats.isNotEmpty()) {
        for (beatTimeUs in audioBeats) {
            // Only beats inside [accumulatedUs, endTimeUs) start a new cut, so beats outside the
            // window, or behind the previous cut, are ignored. Unsorted beats therefore drop any
            // beat lower than the last accepted one.
            if (beatTimeUs in accumulatedUs..(endTimeUs - 1)) {
                sections.add(createSection(beatTimeUs - accumulatedUs, workParam.renderSize))
                accumulatedUs = beatTimeUs
            }
        }
        // The tail after the last accepted beat becomes its own section, so the section lengths
        // add up to the whole window.
        if (accumulatedUs < endTimeUs) {
            sections.add(createSection(endTimeUs - accumulatedUs, workParam.renderSize))
        }
    } else {
        sections.add(createSection(endTimeUs - accumulatedUs, workParam.renderSize))
    }
    workParam.sections = sections
    return workParam
}

fun toVideoWorkParam(
    videoTemplate: VideoTemplate,
    rebaseBeatsTime: Boolean
): WorkParam {
    val workParam = WorkParam()
    workParam.mask = AspectRatioUtil.mapRotationCode(videoTemplate.frameType)
    workParam.maxSpeed = 0f
    workParam.clientType = 2
    workParam.renderSize = WorkParamResolution(videoTemplate.width, videoTemplate.height)
    workParam.length = videoTemplate.durationUs / 1000000f
    workParam.version = 6

    val workParamMusic = WorkParamMusic()
    workParamMusic.id = 0
    workParamMusic.name = videoTemplate.getTitle()
    workParamMusic.packId = 0
    workParamMusic.start = 0f
    workParamMusic.length = videoTemplate.durationUs / 1000000f
    workParamMusic.volume = 1.0f
    workParamMusic.fadeHead = false
    workParamMusic.fadeTail = false
    workParamMusic.savePath = videoTemplate.musicFilePath
    workParamMusic.startInMusic = videoTemplate.startTimeUs / 1000000f
    workParamMusic.type = 0
    videoTemplate.musicBeats?.let { beats ->
        workParamMusic.beatsArray = FloatArray(beats.size) {
            (beats[it] - if (rebaseBeatsTime) videoTemplate.startTimeUs else 0L) / 1000000f
        }
    }
    workParam.music = arrayListOf(workParamMusic)

    val sections = ArrayList<WorkParamSection>()
    var accumulatedUs = videoTemplate.startTimeUs
    // The section cuts use the raw beat times, whatever rebaseBeatsTime is. For example, a 2s
    // start and 6s duration with beats at 1s, 3s, 5s and 9s skip 1s and 9s and give sections of
    // 1s, 2s and 3s.
    val endTimeUs = videoTemplate.startTimeUs + videoTemplate.durationUs
    if (videoTemplate.musicBeats != null && videoTemplate.musicBeats!!.isNotEmpty()) {
        for (beatTimeUs in videoTemplate.musicBeats!!) {
            if (beatTimeUs in accumulatedUs..(endTimeUs - 1)) {
                sections.add(createSection(beatTimeUs - accumulatedUs, workParam.renderSize))
                accumulatedUs = beatTimeUs
            }
        }
        if (accumulatedUs < endTimeUs) {
            sections.add(createSection(endTimeUs - accumulatedUs, workParam.renderSize))
        }
    } else {
        sections.add(createSection(endTimeUs - accumulatedUs, workParam.renderSize))
    }
    workParam.sections = sections
    return workParam
}

fun getTemplateKey(onlineTemplate: OnlineTemplate): String? {
    // A non-empty uuid is the key; otherwise the id is appended to a fixed prefix.
    return if (!TextUtils.isEmpty(onlineTemplate.uuid)) {
        onlineTemplate.uuid
    } else {
        "OnlineTemplate_" + onlineTemplate.id
    }
}

fun makeKey(userId: Int, score: Int, timeMs: Long): String {
    // The leading empty string makes every + a string concatenation; for example, 7, 90 and 1000
    // give "7_90_1000".
    return "" + userId + "_" + score + "_" + timeMs
}

fun toLongList(beats: FloatArray): ArrayList<Long> {
    val newBeats = ArrayList<Long>()
    for (beat in beats) {
        // Each beat goes through TimeFormat.secondsToMicros, keeping the order and count of the
        // input.
        newBeats.add(TimeFormat.secondsToMicros(beat))
    }
    return newBeats
}

fun mapMaskToFrameType(mask: Int): Int {
    // Masks 0 to 9 map through this table, so a mask of 1 gives 4; any other value, negatives
    // included, gives 0.
    return when (mask) {
        0 -> 1
        1 -> 4
        2 -> 2
        3 -> 3
        4 -> 5
        5 -> 6
        6 -> 7
        7 -> 8
        8 -> 9
        9 -> 10
        else -> 0
    }
}
