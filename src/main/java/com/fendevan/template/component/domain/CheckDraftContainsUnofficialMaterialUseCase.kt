/*
 * Scans a list of drafts off the caller's thread and tallies material that fails official-material
 * checks across music, sound effects, subtitle fonts, video and photo slices, and filters. Six
 * accumulators are created once per call and shared by every draft, so flags and scores sum over
 * the whole list rather than per draft. Sticker slices and main video slices go through one local
 * handler, and the six accumulators are packed into a combined result at the end.
 */
package com.fendevan.template.component.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class CheckDraftContainsUnofficialMaterialUseCase {
    private val logger = Logger.tag("CheckDraftContainsUnofficialMaterialUseCase")

    suspend operator fun invoke(data: List<Draft>): CheckDraftContainsUnofficialMaterialResult {
        return withContext(Dispatchers.Default) {
            // Holds the music tally; despite its generic name, it only receives music items of
            // type 0.
            val result = CheckContainsUnofficialMaterialResult()
            val fontResult = CheckContainsUnofficialMaterialResult()
            val photoResult = CheckContainsUnofficialMaterialResult()
            val videoResult = CheckContainsUnofficialMaterialResult()
            val filterResult = CheckContainsUnofficialMaterialResult()
            val soundEffectResult = CheckContainsUnofficialMaterialResult()
            data.forEach { draft ->
                // 音乐
                draft.musicItems?.forEach { musicInfo ->
                    val isNotOfficialMaterial =
                        (musicInfo.type == 0
                            && (musicInfo.packId.isNullOrEmpty()
                                || musicInfo.packItemId.isNullOrEmpty()))
                    if (isNotOfficialMaterial) {
                        logger.info("$musicInfo is not official material")
                        result.containsUnofficialMaterial = true
                        // Each offending music item adds 100, so two drafts with one such item
                        // each give a score of 200.
                        result.score += 100
                        // Leaves only the innermost lambda, acting as a continue for this music
                        // item; later items and the rest of the draft are still checked.
                        return@forEach
                    }
                    // Sound effects only need a pack id to count as official
                    if ((musicInfo.type == 1)) {
                        if (musicInfo.packId.isNullOrEmpty()) {
                            logger.info("$musicInfo is not official material")
                            soundEffectResult.containsUnofficialMaterial = true
                            soundEffectResult.score += 5
                        }
                    }
                }

                // 字体
                draft.subtitleItems?.forEach {
                    val videoSubtitleDrawable = it.videoSubtitleDrawable
                    if (videoSubtitleDrawable is TextInputHost) {
                        for (textStyle in videoSubtitleDrawable.allTextElement) {
                            // A font name the manager does not know returns null and is not
                            // counted.
                            val fontModel = FontManager.getInstance().getFontByPostScriptName(
                                textStyle.fontName
                            )
                            if (fontModel != null && fontModel.isImportLocalType()) {
                                logger.info("$textStyle is not official material")
                                fontResult.containsUnofficialMaterial = true
                                fontResult.score += 100
                            }
                        }
                    }
                }

                // Declared inside the per-draft loop and closes over the shared accumulators, so
                // every slice from stickers and video tracks adds to the same totals.
                val handlerVideoSliceMaterial = fun(videoSlice: VideoSlice) {
                    // All six conditions must hold for a slice to count as imported media; any
                    // internal, function-type or online slice is skipped.
                    if (!videoSlice.isInternalClip &&
                        !videoSlice.isFunctionType &&
                        !videoSlice.isOnlineElement &&
                        videoSlice.representationType == 0 &&
                        videoSlice.builtingSubType == VideoSliceConstants.BuiltingSubType.NONE.value &&
                        videoSlice.isManualLocked()
                    ) {
                        // 视频和图片素材
                        if (videoSlice.isVideo) {
                            videoResult.containsUnofficialMaterial = true
                            videoResult.score += 10
                        } else {
                            photoResult.containsUnofficialMaterial = true
                            photoResult.score += 10
                        }
                    }
                    // 滤镜
                    if (videoSlice.filter.type.toInt() == 3) {
                        filterResult.containsUnofficialMaterial = true
                        // Only the flag carries information; the filter score stays at zero
                        // however many slices match.
                        filterResult.score += 0
                    }
                }

                // Each sticker is reduced to its stickerDalnoRel slice before the shared handler
                // sees it.
                draft.stickerItems?.map { it.stickerDalnoRel }?.forEach { videoSlice ->
                    handlerVideoSliceMaterial(videoSlice)
                }

                draft.videoSlices?.forEach { videoSlice ->
                    handlerVideoSliceMaterial(videoSlice)
                }
            }
            // Arguments are positional, so this order must match the result's constructor
            // parameters.
            CheckDraftContainsUnofficialMaterialResult(
                result,
                fontResult,
                photoResult,
                videoResult,
                filterResult,
                soundEffectResult
            )
        }
    }
}
