/*
 * Drives an AI-asset screen for a template draft. It loads the draft at the state's draftPath off
 * the main thread and builds asset groups from it. It then lets the user toggle assets, edit
 * guideline text and titles, and move between asset-selection and guideline views. All edits are
 * immutable copies of the groups list kept in state. On submit, the selections and guidelines are
 * written back into the draft's sticker slices. The prepare-publish use case then either navigates
 * to publishing or dismisses. One-shot UI effects travel through the uiEffectRequest field.
 */
package com.fendevan.template.ui.aiasset

import app.di3.ComponentFactory
import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.domain.PreparePublishTemplateResult
import com.fendevan.template.component.domain.PreparePublishTemplateUseCase
import com.fendevan.template.ui.aiasset.TemplateAIAssetState.UiEffect
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class TemplateAIAssetViewModel(
    state: TemplateAIAssetState,
    private val context: Context,
    private val preparePublishTemplateUseCase: PreparePublishTemplateUseCase
) : UiEffectViewModel<TemplateAIAssetState>(state) {

    init {
        // initEffects runs before the draft load is launched, so it is already in place when
        // loading starts.
        initEffects()
        loadDraftOnInit()
    }

    /**
     * Load draft from draftPath when ViewModel is initialized
     */
    private fun loadDraftOnInit() {
        // withState hands over the initial state, whose draftPath is captured for the background
        // load.
        withState { state ->
            launchLoadDraft(state)
        }
    }

    private fun launchLoadDraft(state: TemplateAIAssetState) {
        // The state passed in is a snapshot, so later edits to draftPath are not seen by this
        // load.
        viewModelScope.launch(Dispatchers.IO) {
            setState { copy(draft = Loading()) }
            try {
                val briefDraft = DraftBrief.loadFromDir(state.draftPath)
                // A missing brief, or a brief with no current drafts, is turned into an exception
                // so the catch below records it as Fail.
                val draft = briefDraft?.loadCurrentDrafts()?.firstOrNull() ?: throw NullPointerException()
                val groups = buildGroups(draft)
                setState {
                    // Multiplying by 1F first keeps the ratio fractional, so width 1080 and height
                    // 1920 give 0.5625. With no groups the screen opens on the guideline view;
                    // otherwise it opens on asset selection.
                    copy(
                        templateCoverRatio = draft.renderRatioWidth * 1F / draft.renderRatioHeight,
                        draft = Success(draft),
                        groups = groups,
                        canProceed = canProceed(groups),
                        navigation = if (groups.isEmpty()) AIAssetNavigation.GUIDELINE else AIAssetNavigation.ASSET_SELECTION
                    )
                }
                Logger.info("Draft loaded successfully, found ${groups.size} AI asset groups")
            } catch (e: Exception) {
                // Any exception, including the one thrown above for an absent draft, leaves draft
                // as Fail. Groups and navigation keep their previous values.
                Logger.error(e, "Failed to load draft from path: ${state.draftPath}")
                setState {
                    copy(
                        draft = Fail(e)
                    )
                }
            }
        }
    }

    private suspend fun handleDraftAndNavigate(draftBrief: DraftBrief, drafts: List<Draft>) {
        // Both an Empty result and any thrown exception end in Dismiss. Only Success carries the
        // publish argument onward.
        try {
            // Use PreparePublishTemplateUseCase to prepare draft and create UiEffect
            when (val result = preparePublishTemplateUseCase(context, draftBrief, drafts)) {
                is PreparePublishTemplateResult.Success -> {
                    postUiEffect(UiEffect.GoToPublishTemplate(result.argument))
                }
                is PreparePublishTemplateResult.Empty -> {
                    Logger.warn("Drafts or draftPages is empty")
                    // Dismiss Compose Dialog when drafts are empty
                    postUiEffect(UiEffect.Dismiss)
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "Failed to handle draft")
            // Dismiss Compose Dialog on error
            postUiEffect(UiEffect.Dismiss)
        }
    }

    private fun postUiEffect(uiEffect: UiEffect) {
        // execute runs the suspend block and writes each async stage into uiEffectRequest. The
        // field moves through Loading to Success holding the effect, which is how observers
        // receive it.
        suspend { uiEffect }.execute { copy(uiEffectRequest = it) }
    }



    /**
     * Handle final result submission
     */
    fun handleSubmit() {
        // Runs on the default viewModelScope dispatcher. It marks nextRequest as Loading before
        // reading state.
        viewModelScope.launch {
            setState { copy(nextRequest = Loading()) }

            // 获取当前状态以获取最终的 groups 数据
            val currentState = awaitState()
            val finalResult = currentState.groups

            Logger.info("Submitting final result with ${finalResult.size} groups")

            val draftBrief: DraftBrief? = currentState.draftBrief
            // toMutableList copies the list, not the drafts. The slice updates below therefore
            // change the Draft objects held in state.
            val drafts: List<Draft>? = currentState.drafts?.toMutableList()

            if (draftBrief != null && drafts != null && drafts.isNotEmpty()) {
                // Only the first draft's sticker items are updated.
                val draft = drafts.first()

                // Update AI result info in draft slices based on user's asset selection
                finalResult.forEach { group ->
                    val nleSlice = draft.stickerItems?.firstOrNull { nleSlice ->
                        nleSlice.stickerDalnoRel.getUuid() == group.videoSliceUUID
                    }
                    val slice = nleSlice?.stickerDalnoRel
                    val aiResultInfo = slice?.aiResultInfo

                    if (nleSlice != null && slice != null) {
                        // Input files are paired with assets by position. isFixed is true only
                        // when an asset exists at that index and is unselected. For example, three
                        // files with assets [selected, unselected] give false, true, false. A
                        // missing asset yields null guide text and title.
                        slice.aiResultInfo = aiResultInfo?.copy(
                            inputFiles = aiResultInfo.inputFiles?.mapIndexed { index, inputFile ->
                                val isSelected = group.assets.getOrNull(index)?.isSelected == false
                                inputFile.copy(
                                    isFixed = isSelected,
                                    guideMessage = group.assets.getOrNull(index)?.guideline,
                                    guideTitle = group.assets.getOrNull(index)?.guideTitle
                                )
                            }
                        )
                    }
                }

                // Handle draft
                handleDraftAndNavigate(draftBrief, drafts)
            } else {
                // 空文档
                // 仍然返回 groups 数据
                setState { copy(nextRequest = Success(ArrayList(currentState.groups))) }
            }
        }
    }

    /**
     * Navigate back to Asset Selection screen from Guideline screen
     * If groups is empty, exit the page instead
     */
    fun navigateBackToAssetSelection() {
        Logger.info("Navigating back to Asset Selection screen")
        viewModelScope.launch {
            val currentState = awaitState()
            // An empty group list has no asset-selection view to return to, so the dialog is
            // dismissed.
            if (currentState.groups.isEmpty()) {
                // Exit the page if groups is empty
                postUiEffect(UiEffect.Dismiss)
            } else {
                setState {
                    copy(
                        navigation = AIAssetNavigation.ASSET_SELECTION,
                        selectedGroupId = -1,
                        selectedAssetId = -1
                    )
                }
            }
        }
    }

    /**
     * Navigate to Guideline screen
     */
    fun navigateToGuideline() {
        Logger.info("Navigating to Guideline screen")
        setState { withGuidelineNavigation() }
    }

    private fun TemplateAIAssetState.withGuidelineNavigation(): TemplateAIAssetState {
        val firstGroup = groups.firstOrNull()
        // Defaults to the first group's first selected asset, or -1 when there are no groups or
        // nothing is selected in the first group.
        val firstSelectedAsset = firstGroup?.assets?.firstOrNull { it.isSelected }

        return this.copy(
            navigation = AIAssetNavigation.GUIDELINE,
            selectedGroupId = firstGroup?.groupId ?: -1,
            selectedAssetId = firstSelectedAsset?.assetId ?: -1
        )
    }


    /**
     * Select an asset for guideline editing (from Guideline screen)
     */
    fun selectAssetForGuideline(groupId: Int, assetId: Int) {
        Logger.info("Asset selected for guideline: groupId=$groupId, assetId=$assetId")
        setState { withSelectedAssetIds(groupId, assetId) }
    }

    private fun TemplateAIAssetState.withSelectedAssetIds(groupId: Int, assetId: Int): TemplateAIAssetState {
        // The ids are stored as given without checking that such a group or asset exists.
        return this.copy(selectedGroupId = groupId, selectedAssetId = assetId)
    }

    /**
     * Toggle asset selection (checkbox on Asset Selection screen)
     */
    fun toggleAssetSelection(groupId: Int, asset: AIAsset) {
        setState {
            val currentState = this
            val updatedGroups = currentState.groups.map { group ->
                if (group.groupId == groupId) {
                    val updatedAssets = group.assets.map { assetItem ->
                        if (assetItem.assetId == asset.assetId) {
                            // Only the asset with the same assetId inside the matching group
                            // flips. If ids repeat within that group, every match flips.
                            assetItem.copy(isSelected = !assetItem.isSelected)
                        } else {
                            assetItem
                        }
                    }
                    group.copy(assets = updatedAssets)
                } else {
                    group
                }
            }

            // 计算 canProceed 状态
            val canProceed = canProceed(updatedGroups)
            Logger.info("Asset selection toggled: groupId=$groupId, assetId=${asset.assetId}, canProceed=$canProceed")
            copy(groups = updatedGroups, canProceed = canProceed)
        }
    }

    /**
     * Update guideline for a specific AIAsset
     */
    fun updateGuideline(groupId: Int, assetId: Int, guideline: String) {
        setState {
            val currentState = this
            // Unmatched ids leave every asset unchanged, though a new list is still stored.
            val updatedGroups = currentState.groups.map { group ->
                if (group.groupId == groupId) {
                    val updatedAssets = group.assets.map { asset ->
                        if (asset.assetId == assetId) {
                            asset.copy(guideline = guideline)
                        } else {
                            asset
                        }
                    }
                    group.copy(assets = updatedAssets)
                } else {
                    group
                }
            }
            Logger.info("Guideline updated: groupId=$groupId, assetId=$assetId")
            copy(groups = updatedGroups)
        }
    }

    /**
     * Update title for a specific AIAsset
     */
    fun updateTitle(groupId: Int, assetId: Int, title: String) {
        setState {
            val currentState = this
            // Follows the same lookup as updateGuideline but writes guideTitle.
            val updatedGroups = currentState.groups.map { group ->
                if (group.groupId == groupId) {
                    val updatedAssets = group.assets.map { asset ->
                        if (asset.assetId == assetId) {
                            asset.copy(guideTitle = title)
                        } else {
                            asset
                        }
                    }
                    group.copy(assets = updatedAssets)
                } else {
                    group
                }
            }
            Logger.info("Title updated: groupId=$groupId, assetId=$assetId")
            copy(groups = updatedGroups)
        }
    }

    /**
     * 计算是否可以 proceed
     * 只有每个 group 都至少有一个 AIAsset 被选中时才返回 true
     */
    private fun canProceed(groups: List<AIAssetGroup>): Boolean {
        // all over an empty list returns true, so no groups means proceeding is allowed. For
        // example, groups [[on, off], [off]] give false.
        return groups.all { group ->
            group.assets.any { asset -> asset.isSelected }
        }
    }

    /**
     * Obtains the application's DI component and uses its view-model factories to build this
     * ViewModel for the MvRx framework.
     */
    companion object : DaggerMvRxViewModelFactory<TemplateAIAssetViewModel, TemplateAIAssetState>(
        TemplateAIAssetViewModel::class.java,
        { application -> ComponentFactory.obtainComponent(application).viewModelFactories() }
    )
}
