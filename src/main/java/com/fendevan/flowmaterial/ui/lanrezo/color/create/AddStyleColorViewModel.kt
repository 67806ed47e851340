/*
 * Backs a screen that edits a named palette of color strings, held as a set in
 * AddStyleColorViewState, and saves it through FlowLanreZoApi. Each edit copies the set into a
 * list, changes the list and writes it back with toSet, so duplicates collapse into one entry and
 * the order follows insertion. Saving checks the name and the color count, queues ExitUiEffect and
 * then calls the API. A non-null result is stamped and stored through LanreZoColorDao, and then
 * DismissUiEffect is queued. Queued effects stay in pendingUiEffect until removePendingUiEffect
 * takes them out.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.lanrezo.database.LanreZoColorDao
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import com.fendevan.common.component.account.AccountManager
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.database.lanrezo.LanreZoColor
import com.fendevan.vlog.base.api.request
import com.fendevan.vlog.base.extensions.replaceWhere
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import timber.log.Timber

class AddStyleColorViewModel(
    private val context: Context,
    private val state: AddStyleColorViewState,
    private val flowLanreZoApi: FlowLanreZoApi,
    private val lanreZoColorDao: LanreZoColorDao,
    private val frvAccountManager: AccountManager,
) : UiEffectViewModel<AddStyleColorViewState>(state) {

    /**
     * Matching ignores case. If newColor is already in the set, the converted set may hold one
     * entry fewer than before. The update flag is flipped so the state changes even when the new
     * set compares equal to the old one.
     */
    fun changeAddColor(oldColor: String, newColor: String) {
        withState {
            val newTempList =
                it.addColors.toList().replaceWhere(newValue = newColor) { e ->
                    e.equals(oldColor, true)
                }
            setState { copy(addColors = newTempList.toSet(), update = !update) }
        }
    }

    fun createLanreZoColor(colorName: String) {
        withState {
            // The name is checked before the color count, so only the first failing rule is
            // reported through both error and a RequiredParmaWarn effect.
            if (TextUtils.isEmpty(colorName)) {
                CreateColorError.NAME_REQUIRED.let { createColorError ->
                    setState {
                        copy(
                            pendingUiEffect = pendingUiEffect + RequiredParmaWarn(createColorError),
                            error = createColorError
                        )
                    }
                }
                return@withState
            }
            // At least three colors are needed, so a palette of two stops here with
            // ADD_COLOR_LEAST_LIMIT.
            if (it.addColors.size < 3) {
                CreateColorError.ADD_COLOR_LEAST_LIMIT.let { createColorError ->
                    setState {
                        copy(
                            pendingUiEffect = pendingUiEffect + RequiredParmaWarn(createColorError),
                            error = createColorError
                        )
                    }
                }
                return@withState
            }
            // ExitUiEffect is queued before the request starts, so the screen can leave while the
            // call is still running. A failure is only logged by Timber and changes no state.
            setState { copy(pendingUiEffect = pendingUiEffect + ExitUiEffect) }
            viewModelScope.launch {
                request {
                    // Each "#" is removed before sending, so "#FF00AA" goes to the API as
                    // "FF00AA".
                    val colors = it.addColors.map { colorItem ->
                        colorItem.replace("#", "")
                    }

                    val lanreZoColor = LanreZoColor(
                        uniqueId = "",
                        name = colorName,
                        colorList = colors
                    )
                    flowLanreZoApi.createLanreZoColor(lanreZoColor)
                }.map {
                    it.data
                }.catch { Timber.d(it) }
                    .collect { lanreZoColor ->
                        if (lanreZoColor != null) {
                            // The copy returned by the server is what gets stored, with the
                            // current user id and the local time added.
                            insertOrReplaceStyle(
                                lanreZoColor.copy(
                                    userId = frvAccountManager.getUserId().toLong(),
                                    updateTimestampMs = System.currentTimeMillis()
                                )
                            )
                        }
                    }
            }
        }
    }

    /**
     * DismissUiEffect is queued only after the DAO insert has returned, and the insert runs on the
     * IO dispatcher.
     */
    fun insertOrReplaceStyle(color: LanreZoColor) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                lanreZoColorDao.insert(color)
                setState { copy(pendingUiEffect = pendingUiEffect + DismissUiEffect) }
            }
        }
    }

    /**
     * Unlike changeAddColor, removal needs an exact, case-sensitive match. If there is no match,
     * the set keeps the same contents.
     */
    fun removeColor(color: String) {
        withState {
            var newSet = it.addColors.toMutableSet().apply {
                remove(color)
            }
            setState {
                copy(addColors = newSet)
            }
        }
    }

    fun removePendingUiEffect(effect: AddStyleUiEffect) =
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }

    /**
     * Replaces the whole set without validation and without flipping update.
     */
    fun setAddColorList(colorList: Set<String>) {
        withState {
            setState { copy(addColors = colorList) }
        }
    }

    /**
     * Swaps the two positions rather than shifting the items between them. For example, [A,B,C]
     * with from 0 and to 2 becomes [C,B,A]. Set equality ignores order, so update is flipped to
     * make the new order count as a change.
     */
    fun moveAddColorList(fromPosition: Int, toPosition: Int) {
        withState {
            if (fromPosition < it.addColors.size && toPosition < it.addColors.size) {
                val newTempList = it.addColors.toMutableList()
                val temp = newTempList[fromPosition]
                newTempList[fromPosition] = newTempList[toPosition]
                newTempList[toPosition] = temp
                setState { copy(addColors = newTempList.toSet(), update = !update) }
            }
        }
    }

    /**
     * insertIndex counts only the colors that overwrite existing entries. For example, with 9
     * colors held, adding [X,Y,Z] appends X to reach 10, then Y replaces index 0 and Z replaces
     * index 1.
     */
    fun updateAddColorList(colorList: List<String>) {
        var insertIndex = 0

        withState {
            val newTempList = it.addColors.toMutableList()
            // Once 10 colors are held, further colors overwrite from the start
            colorList.forEach { color ->
                if (newTempList.size < 10) {
                    newTempList.add(color)
                } else {
                    // The modulo wraps overwrites back to the start. After ten overwrites, the
                    // eleventh lands on index 0 again.
                    newTempList[insertIndex % newTempList.size] = color
                    insertIndex++
                }
            }
            // Overwritten or added duplicates collapse here, so the result can hold fewer than 10
            // colors.
            setState { copy(addColors = newTempList.toSet()) }
        }
    }

    /**
     * Uses the same checks and flow as createLanreZoColor, but the uniqueId from the state is kept
     * and passed to the update call.
     */
    fun updateLanreZoColor(colorName: String) {
        withState {
            if (TextUtils.isEmpty(colorName)) {
                CreateColorError.NAME_REQUIRED.let { createColorError ->
                    setState {
                        copy(
                            pendingUiEffect = pendingUiEffect + RequiredParmaWarn(createColorError),
                            error = createColorError
                        )
                    }
                }
                return@withState
            }
            if (it.addColors.size < 3) {
                CreateColorError.ADD_COLOR_LEAST_LIMIT.let { createColorError ->
                    setState {
                        copy(
                            pendingUiEffect = pendingUiEffect + RequiredParmaWarn(createColorError),
                            error = createColorError
                        )
                    }
                }
                return@withState
            }
            setState { copy(pendingUiEffect = pendingUiEffect + ExitUiEffect) }
            viewModelScope.launch {
                request {
                    val colors = it.addColors.map { colorItem ->
                        colorItem.replace("#", "")
                    }

                    val lanreZoColor = LanreZoColor(
                        uniqueId = it.uniqueId,
                        name = colorName,
                        colorList = colors,
                    )
                    flowLanreZoApi.updateLanreZoColor(it.uniqueId, lanreZoColor)
                }.map {
                    it.data
                }.catch { Timber.d(it) }
                    .collect { lanreZoColor ->
                        if (lanreZoColor != null) {
                            insertOrReplaceStyle(
                                lanreZoColor.copy(
                                    userId = frvAccountManager.getUserId().toLong(),
                                    updateTimestampMs = System.currentTimeMillis()
                                )
                            )
                        }
                    }
            }
        }
    }

    /**
     * Gets the view model factories from the component returned by MaterialInjector. The cast
     * fails with an exception if that component is not a MaterialComponent.
     */
    companion object :
        DaggerMvRxViewModelFactory<AddStyleColorViewModel, AddStyleColorViewState>(
            AddStyleColorViewModel::class.java,
            { (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories }
        )
}
