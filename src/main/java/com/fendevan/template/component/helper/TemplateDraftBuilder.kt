/*
 * Builds and saves an editable video draft from a local template's work parameters and the media
 * the user picked. createDraft pairs media with sections through mapMediasToSections, turns each
 * section into a VideoSlice via createVideoSlice and createSliceFromMedia, then adds music,
 * layered subtitles, head and tail transitions and the frame ratio before DraftManager saves the
 * result. The object holds one PreviewVideoManager; its current video backs every slice that has
 * no media file of its own. Section ids are rewritten to list indexes before any lookup, so
 * matching and slice creation must run inside createDraft in that order.
 */
package com.fendevan.template.component.helper

import android.text.TextUtils
import android.util.SparseArray

import app.core.MediaApplication
import app.permission.Md5Utils
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.BackgroundModel
import com.fendevan.data.bean.CanvasModel
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.EffectSlice
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.SliceTransition
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.bean.WorkParam
import com.fendevan.data.bean.WorkParamFX
import com.fendevan.data.bean.WorkParamSection
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.TemplateMediaInfo
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.subtitles.DirectorMusicSubtitle

import java.util.concurrent.atomic.AtomicInteger

import app.media2.AssetPathHelper
import com.fendevan.core.util.AudioInfoLoader
import app.media2.BitmapUtils
import app.media2.CanvasScaleUtils
import app.media2.ColorUtils2
import app.media2.EffectRepository
import media.FileUtils
import app.media2.PreviewVideoManager
import app.media2.SpeedCurve
import app.media2.TextureEffectAnimator

object TemplateDraftBuilder {

    /**
     * Created once, on first use of this object, with selectCurrentVideo already called; its
     * currentVideo backs section types 1 and 3, image slices and placeholder slices.
     */
    private val videoInfoProvider = PreviewVideoManager(MediaApplication.getInstance2()).apply {
        selectCurrentVideo()
    }

    /**
     * Tries the media in the given order against the sections in the given order first. Only when
     * that leaves the match incomplete does it retry with both lists sorted shortest first, and if
     * the retry also fails it returns the first result. Returns null only when medias is null.
     */
    private fun mapMediasToSections(
        medias: List<TemplateMediaInfo>?,
        sections: List<WorkParamSection>
    ): SparseArray<TemplateMediaInfo>? {
        if (medias == null) return null
        val strictResult = matchSectionsToMedias(medias, sections)
        if (strictResult.isFullyMatched) return strictResult.appliedMedia

        val sortedMedias = medias.sortedWith(::compareByDurationUsToEnd)
        val sortedSections = sections.sortedWith(SectionLengthComparator())
        val lengthSortedResult = matchSectionsToMedias(sortedMedias, sortedSections)
        return if (lengthSortedResult.isFullyMatched) lengthSortedResult.appliedMedia else strictResult.appliedMedia
    }

    private class SectionLengthComparator : Comparator<WorkParamSection> {
        override fun compare(o1: WorkParamSection, o2: WorkParamSection): Int {
            return compareValues(o1.length, o2.length)
        }
    }

    /**
     * Sorts ascending by durationUsToEnd; equal durations fall back to path order so the result
     * doesn't depend on input order. Nulls sort first, and equal references return 0 at once.
     */
    private fun compareByDurationUsToEnd(l: TemplateMediaInfo?, r: TemplateMediaInfo?): Int {
        if (l == r) return 0
        if (l == null) return -1
        if (r == null) return 1
        return when {
            l.durationUsToEnd() == r.durationUsToEnd() -> l.path.compareTo(r.path)
            l.durationUsToEnd() > r.durationUsToEnd() -> 1
            else -> -1
        }
    }

    /**
     * Only type 2 sections can carry a builtin subtype; returns the enum entry whose value equals
     * section.subtype, or null if none matches.
     */
    private fun findBuiltinSubType(section: WorkParamSection): BuiltingSubType? {
        if (section.type == 2) {
            for (type in BuiltingSubType.values()) {
                if (type.value == section.subtype) {
                    return type
                }
            }
        }
        return null
    }

    /**
     * No model resets the background scale mode to 0; a model with a positive scale copies scale,
     * mode and offset; a scale of zero or less resets the mode to 0. When a model is given, scale,
     * identityScaleMode and offset must be non-null or the !! throws.
     */
    private fun applyCanvasModel(model: CanvasModel?, slice: VideoSlice?) {
        if (model == null && slice != null) {
            slice.backgroundScaleMode = 0
        }

        if (model != null) {
            if (model.scale!! > 0f) {
                slice?.setBackgroundScale(model.scale!!)
                slice?.setBackgroundScaleMode(model.identityScaleMode!!)
                slice?.setTranslationX(model.offset!!.x)
                slice?.setTranslationY(model.offset!!.y)
            } else {
                slice?.setBackgroundScaleMode(0)
            }
        }
    }

    // Puts each subtitle on the last layer that has already ended before it starts, or on a new layer.
    private fun addSubtitleItems(subtitleDrawables: List<VideoSubtitleDrawable>, draft: Draft) {
        draft.subtitleItems = mutableListOf()
        // Index is the layer (zOrder) and value is the end time of the last subtitle placed on it.
        val layers = mutableListOf<Long>()
        subtitleDrawables.forEach {
            val textureItem = VideoTextureItem(it)
            var needAddNewLayer = true
            var h = -1
            // The loop never breaks, so h ends on the highest free layer: with layers [5 s, 2 s] a
            // subtitle starting at 6 s fits both and goes on layer 1.
            layers.forEachIndexed { index, end ->
                if (it.startTimeUs >= end) {
                    h = index
                    needAddNewLayer = false
                }
            }
            if (needAddNewLayer) {
                layers.add(it.endTimeUs)
                textureItem.zOrder = layers.size - 1
            } else {
                textureItem.zOrder = h
                layers[h] = it.endTimeUs
            }
            draft.subtitleItems?.add(textureItem)
        }
    }

    /**
     * Only type 0 (colour) backgrounds are applied; any other type leaves the slice's background
     * as it was.
     */
    private fun applyBackgroundModel(model: BackgroundModel?, slice: VideoSlice?) {
        if (model != null) {
            if (model.type != null && model.type == 0) {
                val backgroundInfo = BackgroundInfo()
                backgroundInfo.type = 0
                backgroundInfo.color = ColorUtils2.parseArgbHex(model.color)
                slice?.setBackground(backgroundInfo)
            }
        }
    }

    /**
     * Returns null when the repository has no effect for fx.uniqueKey, and createVideoSlice then
     * drops that effect.
     */
    private fun createEffectSlice(fx: WorkParamFX): EffectSlice? {
        val info = EffectRepository.getEffectInfo(MediaApplication.getInstance2(), fx.uniqueKey)
        if (info != null) {
            val slice = EffectSlice()
            slice.length = fx.length
            slice.localStart = fx.localStart
            slice.effectInfo = info
            return slice
        }
        return null
    }

    private fun createVideoSlice(
        section: WorkParamSection,
        workParamId2Media: SparseArray<TemplateMediaInfo>?,
        i: Int
    ): VideoSlice? {
        // Decides where createSliceFromMedia takes the slice's initial FilterInfo from: one media
        // with a non-zero filter id or changed adjustments switches every section to per-media
        // filters.
        var filterApplyToSection = true
        workParamId2Media?.let {
            for (i in 0 until it.size()) {
                val value = workParamId2Media.valueAt(i)
                if (value.filterInfo != null && (value.filterInfo!!.adjustArrayChanged() || value.filterInfo!!.id != 0)) {
                    filterApplyToSection = false
                    break
                }
            }
        }

        // Types 1 and 3 get a slice on the shared current video without media; any other type is
        // built from the media mapped to section.id, which may be null.
        val slice = when (section.type) {
            1 -> VideoSlice(1, videoInfoProvider.currentVideo)
            3 -> VideoSlice(3, videoInfoProvider.currentVideo)
            else -> createSliceFromMedia(workParamId2Media?.get(section.id), section, videoInfoProvider, filterApplyToSection)
        }

        // A speed outside 0.125 to 8.0, such as 0 or 10, falls back to 1.0.
        if (section.speed >= 0.125f && section.speed <= 8.0f
        ) {
            slice?.speed = section.speed
        } else {
            slice?.speed = 1.0f
        }
        // Scaled by 1e6 to microseconds, e.g. 2.5 becomes 2,500,000.
        val l = (section.lengthInSource * 1e6).toLong()
        // A flat curve keeps the plain speed; otherwise the points and a speed table generated
        // over length l are set.
        if (!SpeedCurve.isFlat(section.curveSpeed?.points)) {
            slice?.setSpeedPoints(section.curveSpeed?.points)
            slice?.setSpeeds(SpeedCurve.generateSpeeds(section.curveSpeed?.points, l, 1))
        }

        // Internal clips and placeholder slices (type -1) get a range of 0 to l rather than a trim
        // from media.
        if (slice?.isInternalClip() == true || slice?.type == -1) {
            slice.setRange(0, l)
        }
        // Without a section filter, id 0 and intensity 1.0 are used.
        slice?.setFilterIdAndPrice(section.filter?.id ?: 0, 0.0)
        slice?.setFilterIntensity(section.filter?.intensity ?: 1.0f)
        if (section.transition != null && slice != null) {
            slice.setTransition(
                SliceTransition.createByTemplate(
                    1.toByte(),
                    section.transition!!.type,
                    section.transition!!.length,
                section.transition?.scriptUUID
            )
            )
        }
        // Effects the repository doesn't know are skipped, as is everything when the slice is
        // null.
        section.fxParamsArray?.forEach {
            val effectSlice = createEffectSlice(it)
            if (effectSlice != null) {
                slice?.effectSlices?.add(effectSlice)
            }
        }
        slice?.volume = section.volume
        applyBackgroundModel(section.backgroundModel, slice)
        applyCanvasModel(section.canvasModel, slice)
        section.cropInfo?.let {
            if (it.cropRect != null) {
                slice?.setCropRectF(section.cropInfo?.cropRect)
            }
        }

        // These section fades are zeroed again in createDraft for slices that turn out to be
        // video.
        slice?.fadeInDurationUs = (section.fadeInInterval * 1000000).toLong()
        slice?.fadeOutDurationUs = (section.fadeOutInterval * 1000000).toLong()
        // The slice id is the section index, matching the renumbered section.id.
        slice?.setSliceId(i)
        return slice
    }

    private fun createSliceFromMedia(
        media: TemplateMediaInfo?,
        section: WorkParamSection,
        videoInfoProvider: PreviewVideoManager,
        filterApplyToSection: Boolean
    ): VideoSlice? {
        var slice: VideoSlice? = null
        val filterInfo: FilterInfo?
        if (filterApplyToSection) {
            // The section's filter is converted even when media exists, as long as no media
            // carries its own filter.
            filterInfo = toFilterInfo(section.filter)
        } else if (media != null) {
            filterInfo = media.filterInfo?.copy()
        } else {
            filterInfo = null
        }

        // Video media is loaded without frames and trimmed to the section length from the media's
        // start: start 1,000,000 µs and length 3,000,000 µs give 1,000,000 to 4,000,000. If
        // loading returns null the slice stays null and createDraft drops the section.
        if (media != null) {
            if (FileUtils.isVideoFile(media.path)) {
                val info = videoInfoProvider.loadVideoWithoutFrames(media.path)
                if (info != null) {
                    val startTime = media.startTimeUs
                    val endTime = media.startTimeUs + section.sectionLengthUs
                    slice = VideoSlice(0, 0, info, startTime, endTime, null, 0L, filterInfo, 1.0f)
                }
            } else {
                // Any file not recognised as video is treated as an image slice (type 2) on the
                // current video, sized by measuring the image.
                slice = VideoSlice(0, 2, videoInfoProvider.currentVideo, 0L, section.sectionLengthUs, media.path, 0L, filterInfo, 1.0f)
                val size = BitmapUtils.getImageSize(media.path, null)
                slice.imageWidth = size.width
                slice.imageHeight = size.height
            }
        } else {
            // Without media, a builtin subtype yields a type 2 slice on the builtin image asset;
            // otherwise a type -1 placeholder carrying only the filter.
            val builtinSubType = findBuiltinSubType(section)
            val sliceType = if (builtinSubType != null) 2 else -1
            slice = VideoSlice(sliceType, videoInfoProvider.currentVideo)
            if (builtinSubType != null) {
                slice.imagePath = AssetPathHelper.getBuiltinImagePath(builtinSubType)
                val size = BitmapUtils.getImageSize(slice.imagePath, null)
                slice.imageWidth = size.width
                slice.imageHeight = size.height
            }
            slice.filter = filterInfo
        }

        // Rotation and zoom come from the media when present, else from the section, whose
        // zoomType passes through mirrorExifOrientation.
        slice?.setRenderRotation(if (media != null) media.rotation else section.rotate)
        slice?.setZoomType(
            if (media != null) media.zoomType else
                TextureEffectAnimator.mirrorExifOrientation(section.zoomType)
        )

        // Video identifiers hash the identifier together with start and length, so two trims of
        // one source differ; other slices hash the identifier alone. An empty identifier leaves
        // the slice's identifier untouched.
        if (slice?.isVideo() == true) {
            if (!TextUtils.isEmpty(section.identifier)) {
                slice.identifier = Md5Utils.md5OfString(section.identifier + section.startInSource + section.lengthInSource)
            }
        } else {
            if (!TextUtils.isEmpty(section.identifier)) {
                slice?.setIdentifier(Md5Utils.md5OfString(section.identifier))
            }
        }
        return slice
    }

    /**
     * Returns null when workparam is null, otherwise whatever createAndSaveDraft returns. The
     * frame type comes from the mask for saved online templates, from the template itself for
     * imported ones, and is 0 otherwise.
     */
    fun createDraft(localTemplate: LocalTemplate, workparam: WorkParam?, medias: ArrayList<TemplateMediaInfo>?): DraftBrief? {
        if (workparam == null) return null
        val frameType = when (localTemplate) {
            is SavedOnlineTemplate -> mapMaskToFrameType(workparam.mask)
            is ImportedTemplate -> localTemplate.getFrameType()
            else -> 0
        }
        val widthHeightRatio = localTemplate.widthHeightRatio
        val brief = DraftBrief()
        val draft = Draft()
        // The temporary template directory is deleted before being set as the brief's save path,
        // so files left there by an earlier build are removed.
        val path = FileUtils.getTemporaryTemplateDir(MediaApplication.getInstance2())
        FileUtils.deleteRecursivelyByPath(path)
        brief.saveDirPath = path
        draft.isHideFullEditEntry = workparam.hideFullEditEntry
        workparam.hideFullEditEntry = workparam.hideFullEditEntry
        val slices = mutableListOf<VideoSlice>()
        val musicList = mutableListOf<AudioInfo>()

        val sections = workparam.sections
        if (sections != null) {
            // Section ids are set to their list index before matching, because media lookup in
            // createVideoSlice goes through section.id; stale ids from the template would map
            // media to the wrong sections.
            sections.forEachIndexed { i, section -> section.id = i }
            val workParamId2Media = mapMediasToSections(medias, sections)
            // Each kept slice sets the previous kept slice's end transition to its own mix
            // transition duration, so the overlap between A and B is taken from B; null slices are
            // skipped without breaking the chain.
            var prevSlice: VideoSlice? = null
            sections.mapIndexed { i, section ->
                val slice = createVideoSlice(section, workParamId2Media, i)
                if (slice != null) {
                    prevSlice?.setEndTransitionDurationUs(slice.mixTransitionDurationUs())
                    slices.add(slice)
                    prevSlice = slice
                }
            }
        }

        // The music path comes from the template, not the music entry, so every entry points at
        // the same file. Only types 0 and -1 with an existing file are added, and times are scaled
        // to microseconds, e.g. start 1.5 becomes 1,500,000.
        workparam.music?.mapIndexed { _, music ->
            val musicPath = when (localTemplate) {
                is SavedOnlineTemplate -> localTemplate.localMediaPath
                is ImportedTemplate -> localTemplate.musicPath
                else -> null
            }
            if (FileUtils.fileExists(musicPath) && (music.type == 0 || music.type == -1)) {
                val musicInfo = AudioInfo(musicPath)
                AudioInfoLoader.fillInfo(musicInfo)
                musicInfo.begin = (music.startInMusic * 1000000).toLong()
                musicInfo.sliceDuration = (music.length * 1000000).toLong()
                musicInfo.startTimeUs = (music.start * 1000000).toLong()
                musicInfo.name = music.name.orEmpty()
                musicInfo.volume = music.volume
                musicInfo.fadeInDurationUs = (music.fadeHeadInterval * 1000000).toLong()
                musicInfo.fadeOutDurationUs = (music.fadeTailInterval * 1000000).toLong()
                musicInfo.packItemId = music.id.toString()
                musicInfo.packId = music.packId.toString()
                musicInfo.speed = 1.0f
                (music.beatsArray)?.let {
                    musicInfo.musicBeats = toLongList(it)
                }
                musicList.add(musicInfo)
            }
        }

        val subtitleDrawables = mutableListOf<VideoSubtitleDrawable>()
        // Ids run in creation order across all sections.
        var subtitleIndex: AtomicInteger = AtomicInteger(0)
        workparam.sections?.forEach { section ->
            section.text?.forEach { textInfo ->
                SubtitleUtil.createSubtitle(workparam, textInfo)?.let {
                    // Director music subtitles get the current user's nickname and the first
                    // music's name, or null when no music was added.
                    if (it is DirectorMusicSubtitle) {
                        it.director = MediaApplication.getApplication().cacheManager.currentUserNickname
                        val music = musicList.firstOrNull()
                        it.music = music?.name
                    }
                    it.id = subtitleIndex.andIncrement
                    subtitleDrawables.add(it)
                }
            }
            // Rebuilds draft.subtitleItems from the whole accumulated list on each call, so the
            // items after the last section cover every subtitle.
            addSubtitleItems(subtitleDrawables, draft)
        }

        draft.frameType = frameType
        // A head or tail transition of type 1000 is not set on the draft.
        workparam.headTransition?.let {
            if (it.type != 1000) {
                draft.setBeginSliceTransition(
                    SliceTransition.createByTemplate(
                        2.toByte(),
                        it.type,
                        it.length
                    )
                )
            }
        }
        workparam.tailTransition?.let {
            if (it.type != 1000) {
                draft.setEndSliceTransition(
                    SliceTransition.createByTemplate(
                        3.toByte(),
                        it.type,
                        it.length
                    )
                )
            }
        }

        draft.videoSlices = ArrayList(slices)
        draft.musicItems = musicList
        // Combines the frame type with the template's width to height ratio.
        draft.originalRatio = CanvasScaleUtils.getRatioByFrameType(frameType, widthHeightRatio)
        // Video clips from the template are muted and have no audio fades.
        for (videoSlice in draft.videoSlices) {
            if (videoSlice.isVideo()) {
                videoSlice.volume = 0f
                videoSlice.fadeInDurationUs = 0L
                videoSlice.fadeOutDurationUs = 0L
            }
        }
        return DraftManager.getInstance().createAndSaveDraft(brief, draft)
    }
}
