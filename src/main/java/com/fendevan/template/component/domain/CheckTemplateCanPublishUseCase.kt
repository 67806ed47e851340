/*
 * Builds a Flow that decides whether a local template can be published, reporting
 * unofficial-material flags and scores along with an element-count score and a duration in
 * seconds. The template's own score and duration are computed first. Video templates are always
 * flagged as unofficial, and music templates are flagged only when their audio is not online.
 * Media templates load their drafts, either from an existing draft directory or by parsing the
 * uuid directory, and pass them to the injected draft check. Any other template type emits a
 * result built only from the false flag.
 */
package com.fendevan.template.component.domain

import com.fendevan.common.component.account.AccountManager
import app.launch.SplashAdRepository
import app.settings.VideoEditorPrefs
import com.fendevan.core.draft.countDraftElements
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.helper.parseTemplateInUuidDir
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.VideoTemplate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging.Logger
import kotlin.math.max

class CheckTemplateCanPublishUseCase(
    private val frvAccountManager: AccountManager,
    private val editorPreferences: VideoEditorPrefs,
    val checkDraftContainsUnofficialMaterialUseCase: CheckDraftContainsUnofficialMaterialUseCase,
    private val launchAppManager: SplashAdRepository,
) {
    private val logger: Logger = Logger.tag("CheckTemplateCanPublishUseCase")

    operator fun invoke(localTemplate: LocalTemplate): Flow<CheckTemplateResult> {
        // These are vars because the media branch may raise them inside its map lambda; dividing
        // microseconds by 1,000,000 gives seconds, so 2,500,000 becomes 2.5.
        var score = localTemplate.computeScore()
        var duration = localTemplate.durationUs / 1000000f
        logger.log("score $score duration $duration")

        return when (localTemplate) {
            is VideoTemplate -> flow {
                val checkResult = CheckContainsUnofficialMaterialResult()
                // Video templates are marked unofficial with no condition, and 10 is added to
                // whatever starting score the result class holds.
                checkResult.containsUnofficialMaterial = true
                checkResult.score += 10
                val checkCanPublishResult = CheckDraftContainsUnofficialMaterialResult(
                    video = checkResult
                )
                emit(
                    CheckTemplateResult(
                        hasUnofficialMaterial = checkCanPublishResult.hasUnofficialMaterial(),
                        unofficialMaterialScores = checkCanPublishResult.getUnofficialMaterialScores(),
                        totalUnofficialMaterialScore = checkCanPublishResult.getTotalScore(),
                        videoCountScores = score,
                        summedVideoDurationSec = duration
                    )
                )
            }

            is MusicTemplate -> flow {
                val checkResult = CheckContainsUnofficialMaterialResult()
                // Only music whose audio reports as online passes without adding the 10-point
                // penalty.
                if (!localTemplate.audioInfo.isOnlineAudio()) {
                    // offline audio counts as unofficial material
                    checkResult.containsUnofficialMaterial = true
                    checkResult.score += 10
                }
                val checkCanPublishResult = CheckDraftContainsUnofficialMaterialResult(
                    music = checkResult
                )
                emit(
                    CheckTemplateResult(
                        hasUnofficialMaterial = checkCanPublishResult.hasUnofficialMaterial(),
                        unofficialMaterialScores = checkCanPublishResult.getUnofficialMaterialScores(),
                        totalUnofficialMaterialScore = checkCanPublishResult.getTotalScore(),
                        videoCountScores = score,
                        summedVideoDurationSec = duration
                    )
                )
            }

            is MediaTemplate -> {
                // Loads the brief straight from localCreateDraftDir when that path exists;
                // otherwise it falls back to parsing the template's uuid directory.
                val draftFlow = if (StoragePathUtils.fileExists(localTemplate.localCreateDraftDir)) {
                    flow<Pair<DraftBrief, List<Draft>>> {
                        // checkNotNull throws IllegalStateException inside the flow body, so a
                        // failed load reaches the collector when it collects, not when invoke is
                        // called.
                        val draftBrief = checkNotNull(
                            DraftBrief.loadFromDir(localTemplate.localCreateDraftDir!!)
                        ) { "error load draft brief" }
                        val drafts = draftBrief.loadCurrentDrafts()
                        emit(
                            Pair(draftBrief, drafts)
                        )
                    }
                } else {
                    // Each brief emitted by parseTemplateInUuidDir is paired with the drafts it
                    // currently loads, which gives both branches the same Pair shape.
                    flow { emitAll(localTemplate.parseTemplateInUuidDir()) }.map { draftBrief ->
                        Pair(draftBrief, draftBrief.loadCurrentDrafts())
                    }
                }
                draftFlow.map {
                    val (draftBrief, drafts) = it

                    // 分数为0时，按草稿元素累计分数，时长取草稿最长时长兜底
                    if (score == 0) {
                        for (draft in drafts) {
                            score += draft.countDraftElements()
                            duration = max(duration, draft.durationMs / 1000f)
                        }
                    }

                    val checkCanPublishResult =
                        checkDraftContainsUnofficialMaterialUseCase(drafts) // 检测是否包含未授权素材
                    // draftBrief and drafts are passed by position after the named arguments, so
                    // they fill the next two constructor parameters in order.
                    CheckTemplateResult(
                        hasUnofficialMaterial = checkCanPublishResult.hasUnofficialMaterial(),
                        unofficialMaterialScores = checkCanPublishResult.getUnofficialMaterialScores(),
                        totalUnofficialMaterialScore = checkCanPublishResult.getTotalScore(),
                        videoCountScores = score,
                        summedVideoDurationSec = duration,
                        draftBrief,
                        drafts,
                    )
                }
            }

            else -> return flowOf(
                CheckTemplateResult(
                    false
                )
            )
        }
    }
}
