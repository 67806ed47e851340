/*
 * Loads the locally stored AI color palettes and, for a logged-in account, the brand styles that
 * account created, and publishes both lists into the MvRx view state. Construction starts the
 * load. Each preset emission switches to a fresh query for the user's list. Each combined result
 * goes through a matching step that finds the palette equal to the state's selected color list,
 * selects it once and works out the position to scroll to. Selecting a palette or queuing a UI
 * effect writes to the same state, and the update flag is flipped so each write differs from the
 * previous state.
 */
package com.fendevan.ai.ui.dialog.color

import app.ai.di.AIModelDatabaseProvider
import com.fendevan.common.component.account.AccountManager
import com.airbnb.mvrx.Loading
import android.content.Context
import app.common.CommonApplication
import com.fendevan.flowmaterial.component.manager.LanreZoStyleManager
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber
import app.materials.di.MaterialInjector

class AIChooseColorPaletteViewModel(
    private val context: Context,
    initialState: AIChooseColorPaletteViewState
) : UiEffectViewModel<AIChooseColorPaletteViewState>(initialState) {

    // 避免匹配色板逻辑执行两遍
    private var colorMatchStarted: Boolean = false

    private val commonComponent: AccountManager by lazy { CommonApplication.getAppComponent(context).getAccountManager() }
    /**
     * Lazy, so the component lookup happens on first use, inside the loading coroutine, not during
     * construction.
     */
    private val lanreZoManager: LanreZoManager by lazy { MaterialInjector.obtainComponent(context).lanreZoManager }
    private val lanreZoStyleManager: LanreZoStyleManager by lazy { MaterialInjector.obtainComponent(context).lanreZoStyleManager }

    init {
        loadAIColorPalettes()
    }

    /**
     * Returns 0 when nothing matches, when matching has already run, or when an exception is
     * thrown. Both lists empty returns early without setting colorMatchStarted, so a later
     * emission that has data can still match.
     */
    private suspend fun findTargetColorPaletteID(
        presetColorPaletteList: List<LanreZoStyle>,
        customColorPaletteList: List<LanreZoStyle>
    ): Int {
        if (presetColorPaletteList.isEmpty() && customColorPaletteList.isEmpty()) {
            return 0
        }
        val currentState = awaitState()
        var targetPosition = 0
        if (!colorMatchStarted) {
            colorMatchStarted = true
            // An exception inside this block is dropped, and the position keeps whatever value it
            // had when the exception was thrown.
            runCatching {
                var findTargetIndex =
                    presetColorPaletteList.indexOfFirst { it.color == currentState.selectColorPaletteColorList }
                if (findTargetIndex >= 0) {
                    // A match at preset index 2 gives position 5.
                    targetPosition = findTargetIndex + 3
                    val selectColorPalette = presetColorPaletteList[findTargetIndex]
                    setState {
                        copy(
                            selectColorPaletteId = selectColorPalette.localUniqueId
                        )
                    }
                } else {
                    findTargetIndex =
                        customColorPaletteList.indexOfFirst { it.color == currentState.selectColorPaletteColorList }
                    if (findTargetIndex >= 0) {
                        // With 6 presets and a match at custom index 1, the position is 6 + 4 + 1
                        // = 11; presets are searched first, so a color found in both lists
                        // resolves to the preset.
                        targetPosition =
                            presetColorPaletteList.size + 4 + findTargetIndex
                        val selectColorPalette = customColorPaletteList[findTargetIndex]
                        setState {
                            copy(
                                selectColorPaletteId = selectColorPalette.localUniqueId
                            )
                        }
                    }
                }
            }
        }
        return targetPosition
    }

    private fun loadAIColorPalettes() {
        viewModelScope.launch(Dispatchers.Default) {
            // update below is derived from this snapshot, taken once before collection starts, not
            // from the state handed to the reducer.
            val currentState = awaitState()
            // These variables carry each stage's result forward; the reducer reads them instead of
            // the async value.
            var presetColorPaletteList: List<LanreZoStyle> = emptyList()
            var customColorPaletteList: List<LanreZoStyle> = emptyList()
            var firstFindTargetPosition = 0
            // A new preset emission cancels the user query started for the previous one.
            lanreZoStyleManager.loadLocalAIColorPalette().flatMapLatest {
                presetColorPaletteList = it
                if (commonComponent.isLoggedIn()) {
                    lanreZoManager.queryMyCreateBrandStyleList(commonComponent.getUserId())
                } else {
                    // Logged-out users get one empty list, so the map and reducer still run and
                    // the presets are published.
                    flow<List<LanreZoStyle>> { emit(emptyList()) }
                }
            }.map {
                customColorPaletteList = it
                // Computed before execute's reducer runs, so the reducer writes the lists and
                // their position together.
                firstFindTargetPosition = findTargetColorPaletteID(presetColorPaletteList, it)
                it
            }
                .flowOn(Dispatchers.Default)
                .catch {
                    // Errors are logged here.
                    Timber.e(it)
                }
                .execute {
                    // Loading is reduced when the store flushes it, which can be after the lists
                    // above are read but before their position is: it would scroll to the top.
                    if (it is Loading) return@execute this
                    copy(
                        presetColorPaletteList = presetColorPaletteList,
                        customColorPaletteList = customColorPaletteList,
                        firstFindTargetPosition = firstFindTargetPosition,
                        update = !currentState.update
                    )
                }
        }
    }

    private fun loadCustomColorPaletteList() {
        viewModelScope.launch {
            // When logged out, nothing is queried and the state is left unchanged.
            if (commonComponent.isLoggedIn()) {
                val currentState = awaitState()
                lanreZoManager.queryMyCreateBrandStyleList(commonComponent.getUserId())
                    .map { it }
                    .flowOn(Dispatchers.Default)
                    .catch {
                        Timber.e(it)
                    }
                    .execute {
                        copy(
                            customColorPaletteList = it() ?: emptyList(),
                            update = !currentState.update
                        )
                    }
            }
        }
    }

    private fun loadPresetColorPaletteList() {
        viewModelScope.launch {
            val currentState = awaitState()
            lanreZoStyleManager.loadLocalAIColorPalette()
                .map { it }
                .flowOn(Dispatchers.Default)
                .catch {
                    Timber.e(it)
                }
                .execute {
                    copy(
                        presetColorPaletteList = it() ?: emptyList(),
                        update = !currentState.update
                    )
                }
        }
    }

    fun sendUiEffect(uiEffect: AIChooseColorPaletteUIEffect) {
        withState {
            // Adds the effect to pendingUIEffect; nothing here removes it.
            setState { copy(pendingUIEffect = pendingUIEffect.plus(uiEffect)) }
        }
    }

    fun onColorPaletteSelected(colorPalette: LanreZoStyle) {
        withState {
            setState {
                copy(
                    selectColorPaletteId = colorPalette.localUniqueId, update = !update
                )
            }
        }
    }

    companion object :
        DaggerMvRxViewModelFactory<AIChooseColorPaletteViewModel, AIChooseColorPaletteViewState>(
            AIChooseColorPaletteViewModel::class.java, {
                /**
                 * The view-model factories come from the component that AIModelDatabaseProvider
                 * obtains for the argument the base factory passes in.
                 */
                AIModelDatabaseProvider.obtainComponent(it).viewModelFactories()
            }
        )

}
