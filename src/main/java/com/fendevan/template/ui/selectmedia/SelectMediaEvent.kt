/*
 * Defines a sealed hierarchy of events: data classes, where equal payloads compare equal, plus one
 * singleton with no payload. A when over SelectMediaEvent covers every case without an else
 * branch.
 */
package com.fendevan.template.ui.selectmedia

import com.fendevan.basebusiness.AIGenerateArgument
import com.fendevan.data.bean.ai.AIGenerateResult
import com.fendevan.data.bean.ai.AIResultInfo
import com.fendevan.mediaselector.internal.entity.MediaResource
import kotlinx.coroutines.CompletableDeferred

sealed class SelectMediaEvent {

    data class ShowPhotoGuidelineDialog(
        val id: String,
        val aiResultInfo: AIResultInfo,
    ) : SelectMediaEvent()

    data class ShowReplaceDialog(val item: MediaResource) : SelectMediaEvent()

    object EmptyEvent : SelectMediaEvent()

    data class OnMediaDeleted(val path: String) : SelectMediaEvent()

    /**
     * The handler completes result with a value or null, and the emitter can await it to get a
     * reply from the handler.
     */
    data class GoAiGenerate(
        val argument: AIGenerateArgument,
        val result: CompletableDeferred<AIGenerateResult?>
    ) : SelectMediaEvent()
}
