/*
 * Builds and saves an editable draft from a template's work parameters and the media chosen for
 * it. createDraftFromWorkParam runs on the default dispatcher: it numbers the sections, pairs
 * media with sections in mapMediasToSections, turns each section into a VideoSlice through
 * createSliceForSection and createSliceFromMedia, adds music tracks read from the template's own
 * audio file, then builds subtitle drawables and stacks them on tracks in assignSubtitleItems. One
 * PreviewVideoCache, created on first use of the object, is shared by every slice built here and
 * supplies both loaded media copies and the current video used by sections without media. The
 * slice lookup reads the media map by section.id, so ids must be assigned before any slice is
 * built.
 */
package com.fendevan.template.component.helper

import android.util.SparseArray
import app.core.MediaApplication
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.core.subtitle.SubtitleColorUtils
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.subtitles.DirectorMusicSubtitle
import com.fendevan.core.util.AspectRatioUtil
import com.fendevan.core.util.AudioInfoLoader
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.BuiltinPathResolver
import com.fendevan.core.util.ColorUtils2
import com.fendevan.core.util.FxHelper
import com.fendevan.core.util.PreviewVideoCache
import com.fendevan.core.util.SpeedCurves
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.util.ZoomAnimator
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.BackgroundModel
import com.fendevan.data.bean.CanvasModel
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.EffectSlice
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.MusicBeat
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
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TemplateWorkParamHelper {
    /**
     * The cache selects its current video once, at initialisation; sections of type 1 and 3 and
     * sections without media all build on that video.
     */
    private val videoInfoHolder = PreviewVideoCache(MediaApplication.getApplication()).apply {
        this.selectCurrentVideo()
    }

    suspend fun createDraftFromWorkParam(
        localTemplate: LocalTemplate,
        param: WorkParam?,
        mediaInfos: ArrayList<TemplateMediaInfo>?
    ): DraftBrief? {
        return withContext(Dispatchers.Default) {
            // A null param makes withContext return null, so no directory is touched and no draft
            // is saved.
            if (param == null) return@withContext null
            var frameType = mapMaskToFrameType(param.mask)
            val originalRatio = localTemplate.widthHeightRatio
            val draftBrief = DraftBrief()
            val draft = Draft()
            val draftDir =
                StoragePathUtils.getTemporaryTemplateDir(MediaApplication.getApplication())
            // The temporary directory is cleared before it is reused, so each call replaces the
            // previous temporary draft; the draftDir!! on the next line throws if no directory was
            // returned.
            StoragePathUtils.deleteDirectory(draftDir)
            draftBrief.saveDirPath = draftDir!!
            draft.hideFullEditEntry = param.hideFullEditEntry
            param.hideFullEditEntry = param.hideFullEditEntry
            val videoSlices = ArrayList<VideoSlice>()
            val audioInfos = ArrayList<AudioInfo>()
            param.sections?.run {
                // Ids are positional, so section i gets id i; the media map and the lookup in
                // createSliceForSection both depend on this numbering.
                this.forEachIndexed { index, template ->
                    template.id = index
                }

                val mediaMap = mapMediasToSections(mediaInfos, this)
                var lastVideoSlice: VideoSlice? = null

                forEachIndexed { index, workParamSection ->
                    val slice = createSliceForSection(workParamSection, mediaMap, index)
                    slice?.run {
                        // The incoming slice's mix transition length is written onto the previous
                        // slice as its end transition; a section that yields no slice is skipped
                        // without resetting lastVideoSlice, so the link spans the gap.
                        lastVideoSlice?.endTransitionDurationUs =
                            this.mixTransitionDurationUs()
                        videoSlices.add(this)
                        lastVideoSlice = this
                    }
                }

            }
            param.music?.forEach {
                // The audio path comes from the template, not from the music entry, so every
                // accepted entry points at the same file with its own range.
                val path = when (localTemplate) {
                    is SavedOnlineTemplate -> localTemplate.localMediaPath
                    is ImportedTemplate -> localTemplate.musicPath
                    else -> null
                }

                // Entries are kept only when that file exists and the entry type is 0 or -1; any
                // other case is dropped without error.
                if (path != null && StoragePathUtils.fileExists(path) && (it.type == 0 || it.type == -1)) {
                    val ai = AudioInfo(path).apply {
                        AudioInfoLoader.fillInfo(this)
                        // Template times are seconds and are truncated to microseconds, e.g.
                        // startInMusic 2.5 gives begin 2,500,000.
                        begin = (1_000_000 * it.startInMusic).toLong()
                        sliceDuration = (1_000_000 * it.length).toLong()
                        startTimeUs = (1_000_000 * it.start).toLong()
                        name = it.name
                        volume = it.volume
                        fadeInDurationUs = (1_000_000 * it.fadeHeadInterval).toLong()
                        fadeOutDurationUs = (1_000_000 * it.fadeTailInterval).toLong()
                        packItemId = it.id.toString()
                        packId = it.packId.toString()
                        speed = 1f
                        it.beatsArray?.let { beats ->
                            musicBeat = MusicBeat.createByManual(toLongList(beats))
                        }
                    }
                    audioInfos.add(ai)
                }

            }
            // The counter runs across all sections, so subtitle ids are unique in the draft: 0, 1,
            // 2 and so on.
            val itemIdGenerator = AtomicInteger(0)
            val textItems = ArrayList<VideoSubtitleDrawable>()
            param.sections?.forEach { section ->
                section.text?.forEach { textItem->
                    SubtitleColorUtils.createTextDrawable(param, textItem)?.let { textDrawable ->
                        if (textDrawable is DirectorMusicSubtitle) {
                            textDrawable.director =
                                MediaApplication.getApplication().cacheManager.draftDirector
                            // The music subtitle shows the name of the first accepted track, or
                            // null when no track was accepted.
                            textDrawable.music = audioInfos.firstOrNull()?.name
                        }

                        textDrawable.id = itemIdGenerator.getAndIncrement()
                        textItems.add(textDrawable)
                    }
                }
                // This runs once per section with the list built so far, and each call replaces
                // draft.subtitleItems, so the call after the last section decides the stored
                // items.
                assignSubtitleItems(textItems, draft)
            }

            draft.frameType = frameType

            // A transition of type 1000 is skipped and leaves the begin transition unset; the
            // first argument is 2 here, 3 for the tail and 1 for section transitions.
            param.headTransition?.takeIf { it.type != 1000 }?.let {
                draft.beginSliceTransition = SliceTransition.createByTemplate(
                    2,
                    it.type,
                    it.length
                )
            }
            param.tailTransition?.takeIf { it.type != 1000 }?.let {
                draft.endSliceTransition = SliceTransition.createByTemplate(
                    3,
                    it.type,
                    it.length
                )
            }
            // A copy is stored, so later changes to the local list do not reach the draft.
            draft.videoSlices = ArrayList(videoSlices)
            draft.musicItems = audioInfos
            draft.originalRatio =
                AspectRatioUtil.getAspectRatioOrDefault(frameType, originalRatio)
            // This runs after every slice is built, so it overrides the volume and fades that
            // createSliceForSection copied from the section, for video slices only.
            draft.videoSlices.forEachIndexed { _, slice ->
                if (slice.isVideo) {
                    slice.volume = 0f
                    slice.fadeInDurationUs = 0L
                    slice.fadeOutDurationUs = 0L
                }
            }
            // The value returned by createAndSaveDraft becomes the result of the call.
            DraftManager.getInstance().createAndSaveDraft(draftBrief, draft)
        }

    }

    /**
     * Without media this returns null, and every section other than type 1 or 3 then builds a
     * slice from no media. The given order is tried first; if it does not fully match, media
     * sorted by compareMediaInfo are tried against sections sorted by length, and when that also
     * fails the first, partial result is returned.
     */
    private fun mapMediasToSections(
        medias: List<TemplateMediaInfo>?,
        sections: List<WorkParamSection>
    ): SparseArray<TemplateMediaInfo>? {
        if (medias == null) {
            return null
        }
        val firstMatch = matchSectionsToMedias(medias, sections)
        if (firstMatch.isFullyMatched) {
            return firstMatch.appliedSparseArray
        }

        // Media are copied before sorting so the caller's list keeps its order; sortedWith already
        // returns a new list of sections.
        val sortedMedias = ArrayList(medias)
        sortedMedias.sortWith { item1, item2 ->
            compareMediaInfo(item1, item2)
        }
        val sortedSections = sections.sortedWith(SectionLengthComparator())
        matchSectionsToMedias(sortedMedias, sortedSections)
            .let {
                if (it.isFullyMatched) {
                    return it.appliedSparseArray
                }
            }
        return firstMatch.appliedSparseArray

    }

    /**
     * Equal items give 0, a null sorts first, then shorter durationUsToEnd comes first (3 s before
     * 5 s), and equal durations are ordered by path.
     */
    private fun compareMediaInfo(
        item1: TemplateMediaInfo?,
        item2: TemplateMediaInfo?
    ): Int {
        return when {
            item1 == item2 -> {
                0
            }
            item1 == null -> {
                -1
            }
            item2 == null -> {
                1
            }
            item1.durationUsToEnd() != item2.durationUsToEnd() -> {
                if (item1.durationUsToEnd() > item2.durationUsToEnd()) 1 else -1
            }
            else -> {
                item1.path.compareTo(item2.path)
            }
        }
    }

    /**
     * Only sections of type 2 are searched; the subtype value is matched against each enum value,
     * and no match returns null.
     */
    private fun findBuiltinSubType(section: WorkParamSection): BuiltingSubType? {
        if (section.type == 2) {
            val subtype = section.subtype
            for (type in BuiltingSubType.values()) {
                if (type.value == subtype) {
                    return type
                }
            }
        }
        return null
    }

    private suspend fun createSliceForSection(
        section: WorkParamSection,
        applyMediasToSections: SparseArray<TemplateMediaInfo>?,
        sliceIdIndex: Int
    ): VideoSlice? {
        var slice: VideoSlice?
        var filterApplyToSection = true
        // The scan covers every matched media, not just this section's, so a single media with its
        // own filter id or changed adjustments makes all sections use media filters instead of
        // section filters.
        applyMediasToSections?.let {
            for (i in 0 until it.size()) {
                val info = it.valueAt(i)
                // a media carrying its own filter or adjustments disables the section filter
                if (info.filterInfo != null
                    && (info.filterInfo.adjustArrayChanged() || info.filterInfo.id != 0)
                ) {
                    filterApplyToSection = false
                    break
                }
            }
        }
        val type = section.type
        slice = when (type) {
            // Types 1 and 3 ignore any matched media and use the cache's current video.
            1 -> VideoSlice(
                1,
                videoInfoHolder.getCurrentVideo()
            )
            3 -> VideoSlice(
                3,
                videoInfoHolder.getCurrentVideo()
            )
            else -> {
                val media = applyMediasToSections?.get(section.id)
                createSliceFromMedia(
                    mediaInfo = media,
                    section = section,
                    videoInfoHolder = videoInfoHolder,
                    filterApplyToSection = filterApplyToSection
                )
            }
        }

        // Speeds outside 0.1 to 10 fall back to 1, e.g. 0 or 20 both become 1.
        if (section.speed >= 0.1f && section.speed <= 10f) {
            slice?.speed = section.speed
        } else {
            slice?.speed = 1f
        }
        // lengthInSource is seconds, e.g. 1.5 gives 1,500,000 µs; the same value bounds the speed
        // curve and the range below.
        val durationUs = (section.lengthInSource * 1e6).toLong()
        // A flat curve leaves the constant speed above in force; otherwise the points are kept and
        // speeds are generated over durationUs.
        if (!SpeedCurves.isFlatCurve(section.curveSpeed?.points)) {
            slice?.speedPoints = section.curveSpeed?.points
            slice?.speeds =
                SpeedCurves.generateSpeeds(section.curveSpeed?.points, durationUs, 1)
        }
        // Internal clips and slices of type -1, built when a section has neither media nor a
        // builtin subtype, get the range 0 to durationUs.
        if (slice?.isInternalClip == true || slice?.type == -1) {
            slice.setRange(0, durationUs)
        }
        // Without a section filter the id is 0 and intensity 1.0; the price is always 0.0.
        slice?.setFilterIdAndPrice(section.filter?.id ?: 0, 0.0)
        slice?.filterIntensity = section.filter?.intensity ?: 1.0f
        section.transition?.let { sectionTransition ->
            slice?.transition = SliceTransition.createByTemplate(
                1,
                sectionTransition.type,
                sectionTransition.length, sectionTransition.scriptUUID
            )
        }
        // Effects whose key FxHelper cannot resolve return null and are left out.
        section.fxParamsArray?.forEach {
            val effectSlice = coverToEffectSlice(it)
            effectSlice?.run {
                slice?.effectSlices?.add(this)
            }
        }

        slice?.volume = section.volume
        // Background is applied first, then canvas settings, which also decide the background
        // scale mode.
        applyBackgroundModel(section.backgroundModel, slice)
        applyCanvasModel(section.canvasModel, slice)

        section.cropInfo?.cropRect?.let {
            slice?.cropRectF = section.cropInfo?.cropRect
        }
        // Fade intervals are seconds, e.g. 0.5 gives 500,000 µs.
        slice?.fadeInDurationUs = (section.fadeInInterval * 1_000_000f).toLong()
        slice?.fadeOutDurationUs = (section.fadeOutInterval * 1_000_000f).toLong()
        // The id is the section's index, so ids may skip numbers where a section produced no
        // slice.
        slice?.sliceId = sliceIdIndex
        return slice
    }

    private fun createSliceFromMedia(
        mediaInfo: TemplateMediaInfo?,
        section: WorkParamSection,
        videoInfoHolder: PreviewVideoCache,
        filterApplyToSection: Boolean
    ): VideoSlice? {
        var slice: VideoSlice? = null
        // The section filter is used when allowed, otherwise a copy of the media's own filter,
        // which is null when there is no media or no media filter.
        val filterInfo: FilterInfo? = if (filterApplyToSection) {
            toFilterInfo(section.filter)
        } else {
            mediaInfo?.filterInfo?.copy()
        }
        if (mediaInfo != null) {
            if (StoragePathUtils.isVideoFile(mediaInfo.path)) {
                // If the cache returns no copy, slice stays null and the section is left out of
                // the draft. The range starts at the media's startTimeUs and lasts
                // sectionLengthUs, e.g. 2,000,000 and 3,000,000 give 2,000,000 to 5,000,000.
                videoInfoHolder.getOrLoadCopy(mediaInfo.path)
                    ?.let {
                        slice = VideoSlice(
                            0,
                            0,
                            it,
                            mediaInfo.startTimeUs,
                            mediaInfo.startTimeUs + section.sectionLengthUs,
                            null,
                            0L,
                            filterInfo,
                            1.0f
                        )
                    }
            } else {
                // Any media that is not a video file is built as an image slice of type 2, with
                // range 0 to sectionLengthUs and its size read from the file.
                slice = VideoSlice(
                    0,
                    2,
                    videoInfoHolder.getCurrentVideo(),
                    0,
                    section.sectionLengthUs,
                    mediaInfo.path,
                    0L,
                    filterInfo,
                    1.0f
                ).apply {
                    BitmapUtils.getImageSize(mediaInfo.path, null).apply {
                        imageWidth = width
                        imageHeight = height
                    }
                }
            }
        } else {
            // Without media, a builtin subtype gives an image slice whose path is resolved from
            // that subtype; otherwise the slice has type -1 and no image.
            val builtinSubType = findBuiltinSubType(section)
            slice = VideoSlice(
                if (builtinSubType != null) 2 else -1,
                videoInfoHolder.getCurrentVideo()
            ).apply {
                if (builtinSubType != null) {
                    imagePath = BuiltinPathResolver.resolvePath(builtinSubType)
                    BitmapUtils.getImageSize(imagePath, null).apply {
                        imageWidth = width
                        imageHeight = height
                    }
                }
                filter = filterInfo
            }

        }


        // Media rotation and zoom take precedence; without media the section's rotation and its
        // zoom type inverted by ZoomAnimator are used.
        slice?.renderRotation = if (mediaInfo != null) mediaInfo.rotation else section.rotate
        slice?.zoomType = if (mediaInfo != null) mediaInfo.zoomType
            else ZoomAnimator.invertZoomType(section.zoomType)
        slice?.mediaIdentifier = section.identifier
        return slice
    }

    /**
     * A missing canvas or a scale of 0 or less sets scale mode 0; a positive scale copies scale,
     * mode and offset, and the !! calls throw if the scale, mode or offset is null.
     */
    private fun applyCanvasModel(canvasModel: CanvasModel?, videoSlice: VideoSlice?) {
        if (canvasModel == null && videoSlice != null) {
            videoSlice.backgroundScaleMode = 0
        }
        if (canvasModel != null && canvasModel.scale!! > 0) {
            videoSlice?.backgroundScale = canvasModel.scale!!
            videoSlice?.backgroundScaleMode = canvasModel.identityScaleMode!!
            videoSlice?.translationX = canvasModel.offset!!.x
            videoSlice?.translationY = canvasModel.offset!!.y
        } else if (canvasModel != null) {
            videoSlice?.backgroundScaleMode = 0
        }


    }

    /**
     * Only backgrounds of type 0 are applied, as a colour parsed from the RGBA hex string; other
     * types leave the slice's background unchanged.
     */
    private fun applyBackgroundModel(
        backgroundModel: BackgroundModel?,
        videoSlice: VideoSlice?
    ) {
        if (backgroundModel != null
            && backgroundModel.type == 0
        ) {
            BackgroundInfo().apply {
                type = 0
                color = ColorUtils2.parseRgbaHex(backgroundModel.color)
                videoSlice?.background = this
            }

        }
    }

    /**
     * Returns null when FxHelper finds no effect for the unique key; otherwise length and local
     * start are copied from the template effect.
     */
    private suspend fun coverToEffectSlice(fx: WorkParamFX): EffectSlice? {
        val context = MediaApplication.getApplication()
        return FxHelper.getEffectInfo(
            context!!,
            fx.uniqueKey
        )?.let { item ->
            val effectSlice = EffectSlice()
            effectSlice.length = fx.length
            effectSlice.localStart = fx.localStart
            effectSlice.effectInfo = item
            effectSlice
        }
    }

    /**
     * Assigns tracks greedily in list order: each subtitle goes on the highest-index track whose
     * last end time is at or before its start, else a new track. Example: A 0–2 s takes track 0; B
     * 1–3 s opens track 1; C 2.5–4 s goes on track 0, since track 1 ends at 3 s.
     */
    private fun assignSubtitleItems(
        textDrawables: List<VideoSubtitleDrawable>,
        draft: Draft
    ) {
        draft.subtitleItems = ArrayList()
        // end time of the last subtitle on each z-order track
        val zOrderSet: MutableList<Long> = arrayListOf()
        for (drawable in textDrawables) {
            val item = VideoTextureItem(drawable)
            var zorder = -1
            zOrderSet.forEachIndexed { index, element ->
                if (drawable.startTimeUs >= element) {
                    zorder = index
                }
            }
            if (zorder > -1) {
                item.zOrder = zorder
                zOrderSet[zorder] = drawable.endTimeUs
            } else {
                zOrderSet.add(drawable.endTimeUs)
                item.zOrder = zOrderSet.size - 1
            }
            draft.subtitleItems?.add(item)
        }
    }
}
