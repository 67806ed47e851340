/*
 * Applies a template check result to the publish screen: it stores the result, drafts and draft
 * ids on the view model, derives switch options and an AI credit total from the drafts, computes a
 * risk limit from two config sources, and then pushes everything in one setState. When there are
 * no drafts, fillCropMode stays 0 and every option except riskOption stays an empty SwitchState.
 */
package com.fendevan.template.ui.publish

import com.airbnb.mvrx.Success
import com.fendevan.template.component.domain.CheckTemplateResult
import com.fendevan.template.component.model.MediaTemplate
import app.config.remote.RemoteConfigManager
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min

class DraftStateCollector(private val model: PublishTemplateViewModel,
                          private val template: MediaTemplate)
    : FlowCollector<CheckTemplateResult> {

    override suspend fun emit(value: CheckTemplateResult) {
        model.checkResult = value
        var fillCropMode = 0
        var freeEditOption = SwitchState()
        var keepAudioOption = SwitchState()
        var fullEditOption = SwitchState()
        var changeFrameOption = SwitchState()
        var aiPromptOption = SwitchState()
        model.drafts = value.drafts
        model.draftIds = value.draftIds
        // A null draft list counts as not single.
        val singleDraft = model.drafts?.size == 1
        var credits = 0f
        var aiPromptEnabled = false
        // Credits add up over every sticker with AI result info across all drafts, for example
        // stickers costing 1.5 and 2 give 3.5; aiPromptEnabled is overwritten each time, so the
        // last such sticker decides, and a null feature list counts as enabled.
        model.drafts?.forEach { draft ->
            draft.stickerItems?.forEach { item ->
                item.stickerDalnoRel.aiResultInfo?.let { info ->
                    credits += info.usageInfo?.credits ?: 0f
                    aiPromptEnabled = info.disabledEditFeatures?.contains("DallaTorPrompt") != true
                }
            }
        }
        model.drafts?.firstOrNull()?.let { draft ->
            fillCropMode = draft.fillCropMode
            keepAudioOption = SwitchState(false, draft.isFillKeepAudioOfUserVideo)
            fullEditOption = SwitchState(singleDraft, !draft.isHideFullEditEntry)
            changeFrameOption = SwitchState(false, !draft.isFillDisableChangeFrame)
            // Must come after fullEditOption is set, since it reads that option's checked flag.
            freeEditOption = SwitchState(singleDraft && fullEditOption.checked, template.freeEditMode)
            // Only offered with several drafts that used credits.
            aiPromptOption = SwitchState(!singleDraft && credits > 0f, aiPromptEnabled)
        }
        // A missing or non-numeric remote value becomes null here.
        val remoteScore = RemoteConfigManager.getString("maxTemplateTotalRisk").toIntOrNull()
        val launchAppScore = model.launchAppManager.launchConfig.maxTemplateTotalRisk
        model.logger.log("remoteScore $remoteScore launchAppScore $launchAppScore")
        // the stricter of both limits applies, 0 when neither is set
        val maxRisk = if (remoteScore != null && launchAppScore != null) {
            min(remoteScore, launchAppScore)
        } else {
            remoteScore ?: launchAppScore ?: 0
        }
        val riskOption = SwitchState(value.totalRisk <= maxRisk, true)
        val isMyTemplate = template.isMyTemplate
        model.setState {
            copy(
                    isMyTemplate = isMyTemplate,
                    title = template.title,
                    description = template.description,
                    tags = template.tags?.split(",") ?: emptyList(),
                    isTemplateLoaded = true,
                    fillCropMode = fillCropMode,
                    freeEditOption = freeEditOption,
                    keepAudioOption = keepAudioOption,
                    fullEditOption = fullEditOption,
                    changeFrameOption = changeFrameOption,
                    riskOption = riskOption,
                    aiPromptOption = aiPromptOption,
                    aiCredits = credits,
                    getDraftState = Success(Unit)
            )
        }
    }
}
