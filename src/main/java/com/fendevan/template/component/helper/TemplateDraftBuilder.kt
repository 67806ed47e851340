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
import com.fendevan.data.bean.DalnoRel
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.bean.WorkParam
import com.fendevan.data.bean.WorkParamFX
import com.fendevan.data.bean.WorkParamSection
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.TemplateMediaInfo
import com.fendevan.videogenerator.constant.DalnoRelConstants.BuiltingSubType
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.subtitles.DirectorMusicSubtitle

import java.util.concurrent.atomic.AtomicInteger

import app.media2.AssetPathHelper
import files.AudioInfoUtils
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
     * This single shared manager is created on first use of the object. Its current video backs
     * every placeholder, internal and image slice.
     */
    private val videoInfoProvider = PreviewVideoManager(MediaApplication.getInstance2()).apply {
        selectCurrentVideo()
    }

    private fun mapMediasToSections(
        medias: List<TemplateMediaInfo>?,
        sections: List<WorkParamSection>
    ): SparseArray<TemplateMediaInfo>? {
        // With no medias there is no map, so every section becomes a built-in image or a
        // placeholder slice.
        if (medias == null) return null
        val strictResult = matchSectionsToMedias(medias, sections)
        // A strict match is used whenever it covers everything. Otherwise a duration-sorted retry
        // is tried, and if that is also partial, the strict partial result is kept.
        if (strictResult.isFullyMatched()) return strictResult.getAppliedMedia()

        val sortedMedias = medias.sortedWith(::compareByDurationUsToEnd)
        sections.sortedWith(SectionLengthComparator())
        val lengthSortedResult = matchSectionsToMedias(sortedMedias, sections)
        return if (lengthSortedResult.isFullyMatched()) lengthSortedResult.getAppliedMedia() else strictResult.getAppliedMedia()
    }

    private class SectionLengthComparator : Comparator<WorkParamSection> {
        override fun compare(o1: WorkParamSection, o2: WorkParamSection): Int {
            return compareValues(o1.getLength(), o2.getLength())
        }
    }

    private fun compareByDurationUsToEnd(l: TemplateMediaInfo?, r: TemplateMediaInfo?): Int {
        // Equal durations are ordered by path, so the sort is deterministic for a given media
        // list.
        if (l == r) return 0
        if (l == null) return -1
        if (r == null) return 1
        return when {
            l.durationUsToEnd() == r.durationUsToEnd() -> l.getPath().compareTo(r.getPath())
            l.durationUsToEnd() > r.durationUsToEnd() -> 1
            else -> -1
        }
    }

    private fun findBuiltinSubType(section: WorkParamSection): BuiltingSubType? {
        if (section.getType() == 2) {
            for (type in BuiltingSubType.values()) {
                if (type.value == section.getSubtype()) {
                    return type
                }
            }
        }
        return null
    }

    private fun applyCanvasModel(model: CanvasModel?, slice: DalnoRel?) {
        if (model == null && slice != null) {
            slice.setBackgroundScaleMode(0)
        }

        if (model != null) {
            // When a model is present, scale, identity scale mode and offset must be non-null or
            // this throws. A scale of 0 or less resets to mode 0.
            if (model.getScale()!! > 0f) {
                slice?.setBackgroundScale(model.getScale()!!)
                slice?.setBackgroundScaleMode(model.getIdentityScaleMode()!!)
                slice?.setTranslationX(model.getOffset()!!.x)
                slice?.setTranslationY(model.getOffset()!!.y)
            } else {
                slice?.setBackgroundScaleMode(0)
            }
        }
    }

    // Puts each subtitle on the last layer that has already ended before it starts, or on a new layer.
    private fun addSubtitleItems(subtitleDrawables: List<VideoSubtitleDrawable>, draft: Draft) {
        draft.setSubtitleItems(mutableListOf())
        // layers[k] holds the end time of the last subtitle placed on z-order k. Example: [0s–2s],
        // [1s–3s], [2.5s–4s] gives z 0, then z 1 (1s < 2s), then z 0 again (2.5s ≥ 2s).
        val layers = mutableListOf<Long>()
        subtitleDrawables.forEach {
            val textureItem = VideoTextureItem(it)
            var needAddNewLayer = true
            var h = -1
            // There is no break, so when several layers have ended, the highest index wins.
            layers.forEachIndexed { index, end ->
                if (it.getStartTimeUs() >= end) {
                    h = index
                    needAddNewLayer = false
                }
            }
            if (needAddNewLayer) {
                layers.add(it.getEndTimeUs())
                textureItem.setZOrder(layers.size - 1)
            } else {
                textureItem.setZOrder(h)
                layers[h] = it.getEndTimeUs()
            }
            draft.getSubtitleItems()?.add(textureItem)
        }
    }

    private fun applyBackgroundModel(model: BackgroundModel?, slice: DalnoRel?) {
        if (model != null) {
            // Only type 0 (solid colour) backgrounds are applied; other types leave the slice
            // background unchanged.
            if (model.getType() != null && model.getType() == 0) {
                val backgroundInfo = BackgroundInfo()
                backgroundInfo.setType(0)
                backgroundInfo.setColor(ColorUtils2.parseArgbHex(model.getColor()))
                slice?.setBackground(backgroundInfo)
            }
        }
    }

    private fun createEffectSlice(fx: WorkParamFX): EffectSlice? {
        // Effects whose key is not in the repository are dropped silently.
        val info = EffectRepository.getEffectInfo(MediaApplication.getInstance2(), fx.getUniqueKey())
        if (info != null) {
            val slice = EffectSlice()
            slice.setLength(fx.getLength())
            slice.setLocalStart(fx.getLocalStart())
            slice.setEffectInfo(info)
            return slice
        }
        return null
    }

    private fun createDalnoRel(
        section: WorkParamSection,
        workParamId2Media: SparseArray<TemplateMediaInfo>?,
        i: Int
    ): DalnoRel? {
        // One media with its own filter (changed adjustments or a non-zero id) switches every
        // section to media filters instead of section filters, not just the section holding that
        // media.
        var filterApplyToSection = true
        workParamId2Media?.let {
            for (i in 0 until it.size()) {
                val value = workParamId2Media.valueAt(i)
                if (value.getFilterInfo() != null && (value.getFilterInfo()!!.adjustArrayChanged() || value.getFilterInfo()!!.getId() != 0)) {
                    filterApplyToSection = false
                    break
                }
            }
        }

        val slice = when (section.getType()) {
            1 -> DalnoRel(1, videoInfoProvider.getCurrentVideo())
            3 -> DalnoRel(3, videoInfoProvider.getCurrentVideo())
            else -> createSliceFromMedia(workParamId2Media?.get(section.getId()), section, videoInfoProvider, filterApplyToSection)
        }

        // Only speeds in [0.125, 8] are kept; anything else, such as 0 or 10, plays at 1.0.
        if (section.getSpeed() >= 0.125f && section.getSpeed() <= 8.0f
        ) {
            slice?.setSpeed(section.getSpeed())
        } else {
            slice?.setSpeed(1.0f)
        }
        // Seconds to microseconds, e.g. 2.5 s becomes 2,500,000 µs. This is the source length
        // before speed is applied.
        val l = (section.getLengthInSource() * 1e6).toLong()
        if (!SpeedCurve.isFlat(section.getCurveSpeed()?.points)) {
            slice?.setSpeedPoints(section.getCurveSpeed()?.points)
            slice?.setSpeeds(SpeedCurve.generateSpeeds(section.getCurveSpeed()?.points, l, 1))
        }

        // Internal clips and placeholders (type -1) have no source range of their own, so they
        // span the full section length.
        if (slice?.isInternalClip() == true || slice?.getType() == -1) {
            slice.setRange(0, l)
        }
        slice?.setFilterIdAndPrice(section.getFilter()?.id ?: 0, 0.0)
        slice?.setFilterIntensity(section.getFilter()?.getIntensity() ?: 1.0f)
        if (section.getTransition() != null && slice != null) {
            slice.setTransition(
                SliceTransition.createByTemplate(
                    1.toByte(),
                    section.getTransition()!!.getType(),
                    section.getTransition()!!.getLength(),
                section.getTransition()?.getScriptUUID()
            )
            )
        }
        section.getFxParamsArray()?.forEach {
            val effectSlice = createEffectSlice(it)
            if (effectSlice != null) {
                slice?.getEffectSlices()?.add(effectSlice)
            }
        }
        slice?.setVolume(section.getVolume())
        applyBackgroundModel(section.getBackgroundModel(), slice)
        applyCanvasModel(section.getCanvasModel(), slice)
        section.getCropInfo()?.let {
            if (it.getCropRect() != null) {
                slice?.setCropRectF(section.getCropInfo()?.getCropRect())
            }
        }

        slice?.setFadeInDurationUs((section.getFadeInInterval() * 1000000).toLong())
        slice?.setFadeOutDurationUs((section.getFadeOutInterval() * 1000000).toLong())
        // The id is the section index, so slices dropped as null leave gaps in the ids.
        slice?.setSliceId(i)
        return slice
    }

    private fun createSliceFromMedia(
        media: TemplateMediaInfo?,
        section: WorkParamSection,
        videoInfoProvider: PreviewVideoManager,
        filterApplyToSection: Boolean
    ): DalnoRel? {
        var slice: DalnoRel? = null
        val filterInfo: FilterInfo?
        if (filterApplyToSection) {
            filterInfo = toFilterInfo(section.getFilter())
        } else if (media != null) {
            filterInfo = media.getFilterInfo()?.copy()
        } else {
            filterInfo = null
        }

        if (media != null) {
            if (FileUtils.isVideoFile(media.getPath())) {
                val info = videoInfoProvider.loadVideoWithoutFrames(media.getPath())
                // An unreadable video yields no slice, and the section is left out of the draft.
                if (info != null) {
                    val startTime = media.getStartTimeUs()
                    // The slice covers the section length starting at the media's own start time.
                    val endTime = media.getStartTimeUs() + section.sectionLengthUs
                    slice = DalnoRel(0, 0, info, startTime, endTime, null, 0L, filterInfo, 1.0f)
                }
            } else {
                slice = DalnoRel(0, 2, videoInfoProvider.getCurrentVideo(), 0L, section.sectionLengthUs, media.getPath(), 0L, filterInfo, 1.0f)
                val size = BitmapUtils.getImageSize(media.getPath(), null)
                slice.setImageWidth(size.getWidth())
                slice.setImageHeight(size.getHeight())
            }
        } else {
            val builtinSubType = findBuiltinSubType(section)
            // 2 marks a built-in image slice and -1 an empty placeholder.
            val sliceType = if (builtinSubType != null) 2 else -1
            slice = DalnoRel(sliceType, videoInfoProvider.getCurrentVideo())
            if (builtinSubType != null) {
                slice.setImagePath(AssetPathHelper.getAssetPath(builtinSubType))
                val size = BitmapUtils.getImageSize(slice.getImagePath(), null)
                slice.setImageWidth(size.getWidth())
                slice.setImageHeight(size.getHeight())
            }
            slice.setFilter(filterInfo)
        }

        // Rotation and zoom from the user's media take precedence over the template section's
        // values.
        slice?.setRenderRotation(if (media != null) media.getRotation() else section.getRotate())
        slice?.setZoomType(
            if (media != null) media.getZoomType() else
                TextureEffectAnimator.mirrorExifOrientation(section.getZoomType())
        )

        if (slice?.isVideo() == true) {
            if (!TextUtils.isEmpty(section.getIdentifier())) {
                // Start and length go into the hash, so the same source used over different ranges
                // gets distinct identifiers.
                slice.setIdentifier(Md5Utils.md5OfString(section.getIdentifier() + section.getStartInSource() + section.getLengthInSource()))
            }
        } else {
            if (!TextUtils.isEmpty(section.getIdentifier())) {
                slice?.setIdentifier(Md5Utils.md5OfString(section.getIdentifier()))
            }
        }
        return slice
    }

    fun createDraft(localTemplate: LocalTemplate, workparam: WorkParam?, medias: ArrayList<TemplateMediaInfo>?): DraftBrief? {
        if (workparam == null) return null
        // Saved online templates derive the frame type from the mask; imported ones carry it
        // directly.
        val frameType = when (localTemplate) {
            is SavedOnlineTemplate -> mapMaskToFrameType(workparam.getMask())
            is ImportedTemplate -> localTemplate.getFrameType()
            else -> 0
        }
        val widthHeightRatio = localTemplate.getWidthHeightRatio()
        val brief = DraftBrief()
        val draft = Draft()
        // The temporary template directory is wiped for each new draft, which discards any earlier
        // temporary draft.
        val path = FileUtils.getTemporaryTemplateDir(MediaApplication.getInstance2())
        FileUtils.deleteRecursivelyByPath(path)
        brief.setSaveDirPath(path)
        draft.setHideFullEditEntry(workparam.getHideFullEditEntry())
        workparam.setHideFullEditEntry(workparam.getHideFullEditEntry())
        val slices = mutableListOf<DalnoRel>()
        val musicList = mutableListOf<AudioInfo>()

        val sections = workparam.getSections()
        if (sections != null) {
            // Section ids are set to their list index before matching, because media lookup in
            // createDalnoRel goes through section.getId(); stale ids from the template would map
            // media to the wrong sections.
            sections.mapIndexed { i, section -> section.setId(i) }
            val workParamId2Media = mapMediasToSections(medias, sections)
            var prevSlice: DalnoRel? = null
            sections.mapIndexed { i, section ->
                val slice = createDalnoRel(section, workParamId2Media, i)
                if (slice != null) {
                    // The previous kept slice's end transition is sized from this slice's mix
                    // transition, so it must run before prevSlice moves on. Dropped (null) slices
                    // are skipped and never break the chain.
                    prevSlice?.setEndTransitionDurationUs(slice.mixTransitionDurationUs())
                    slices.add(slice)
                    prevSlice = slice
                }
            }
        }

        workparam.getMusic()?.mapIndexed { _, music ->
            val musicPath = when (localTemplate) {
                is SavedOnlineTemplate -> localTemplate.getLocalMediaPath()
                is ImportedTemplate -> localTemplate.getMusicPath()
                else -> null
            }
            // Every music entry uses the template's single music path. Entries are kept only if
            // that file exists and their type is 0 or -1.
            if (FileUtils.fileExists(musicPath) && (music.getType() == 0 || music.getType() == -1)) {
                val musicInfo = AudioInfo(musicPath)
                AudioInfoUtils.initDefaults(musicInfo)
                // Template times are in seconds; the audio item expects microseconds.
                musicInfo.setBegin((music.getStartInMusic() * 1000000).toLong())
                musicInfo.setSliceDuration((music.getLength() * 1000000).toLong())
                musicInfo.setStartTimeUs((music.getStart() * 1000000).toLong())
                musicInfo.setName(music.getName())
                musicInfo.setVolume(music.getVolume())
                musicInfo.setFadeInDurationUs((music.getFadeHeadInterval() * 1000000).toLong())
                musicInfo.setFadeOutDurationUs((music.getFadeTailInterval() * 1000000).toLong())
                musicInfo.setPackItemId(music.getId().toString())
                musicInfo.setPackId(music.getPackId().toString())
                musicInfo.setSpeed(1.0f)
                (music.getBeatsArray())?.let {
                    musicInfo.setMusicBeats(toLongList(it))
                }
                musicList.add(musicInfo)
            }
        }

        val subtitleDrawables = mutableListOf<VideoSubtitleDrawable>()
        // Subtitle ids run from 0 upward across all sections, in section and text order.
        var subtitleIndex: AtomicInteger = AtomicInteger(0)
        workparam.getSections()?.forEach { section ->
            section.getText()?.forEach { textInfo ->
                SubtitleUtil.createSubtitle(workparam, textInfo)?.let {
                    if (it is DirectorMusicSubtitle) {
                        it.director = MediaApplication.getInstance2().component.getDirectorName()
                        // Uses the first music item built above, so music must be collected before
                        // subtitles.
                        val music = musicList.firstOrNull()
                        it.setMusic(music?.getName())
                    }
                    it.id = subtitleIndex.andIncrement
                    subtitleDrawables.add(it)
                }
            }
            addSubtitleItems(subtitleDrawables, draft)
        }

        draft.setFrameType(frameType)
        workparam.getHeadTransition()?.let {
            // A type of 1000 leaves the draft without a begin transition.
            if (it.getType() != 1000) {
                draft.setBeginSliceTransition(
                    SliceTransition.createByTemplate(
                        2.toByte(),
                        it.getType(),
                        it.getLength()
                    )
                )
            }
        }
        workparam.getTailTransition()?.let {
            // A type of 1000 leaves the draft without an end transition.
            if (it.getType() != 1000) {
                draft.setEndSliceTransition(
                    SliceTransition.createByTemplate(
                        3.toByte(),
                        it.getType(),
                        it.getLength()
                    )
                )
            }
        }

        draft.setVideoSlices(ArrayList(slices))
        draft.setMusicItems(musicList)
        draft.setOriginalRatio(CanvasScaleUtils.computeOriginalRatio(frameType, widthHeightRatio))
        // Video clips from the template are muted and have no audio fades.
        for (dalnoRel in draft.getVideoSlices()) {
            if (dalnoRel.isVideo()) {
                dalnoRel.setVolume(0f)
                dalnoRel.setFadeInDurationUs(0L)
                dalnoRel.setFadeOutDurationUs(0L)
            }
        }
        return DraftManager.getInstance().createAndSaveDraft(brief, draft)
    }
}
