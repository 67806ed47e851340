/*
 * Holds the Mavericks screen state for choosing AI assets from a draft and for what happens after
 * the choice. The navigation argument fills the draft fields, and every other property starts at
 * its default. One-shot outcomes, such as dismissing the screen or opening publishing, travel as
 * an async UiEffect.
 */
package com.fendevan.template.ui.aiasset

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.ui.publish.PublishTemplateArgument

data class TemplateAIAssetState(
    val draftPath: String,
    val templateCoverUrl: String? = null,
    val draftBrief: DraftBrief? = null,
    val drafts: List<Draft>? = null,
    val templateCoverRatio: Float = 1f,
    val draft: Async<Draft> = Uninitialized,
    val groups: List<AIAssetGroup> = emptyList(),
    val canProceed: Boolean = false,
    val navigation: AIAssetNavigation = AIAssetNavigation.ASSET_SELECTION,
    val selectedGroupId: Int = -1,
    val selectedAssetId: Int = -1,

    val nextRequest: Async<ArrayList<AIAssetGroup>> = Uninitialized,
    val uiEffectRequest: Async<UiEffect> = Uninitialized,
) : MavericksState {

    /**
     * Mavericks builds the initial state through this constructor, and only four fields are copied
     * from the argument, so the cover ratio stays 1f and the async fields stay Uninitialized.
     */
    constructor(arg: TemplateAIAssetArgument): this(
        arg.draftPath,
        arg.templateCoverUrl,
        arg.draftBrief,
        arg.drafts,
    )

    sealed interface UiEffect {
        object Dismiss : UiEffect

        data class GoToPublishTemplate(
            val argument: PublishTemplateArgument
        ) : UiEffect
    }
}
