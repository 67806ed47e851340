/*
 * Extracts hex colors from a bitmap's palette and tracks which of them the user selects, keeping
 * everything in a Mavericks state. readBitmapColors runs palette extraction off the main thread,
 * then replaces readColors, clears the selection and recomputes how many colors may still be
 * added. onSelectChange toggles one hex string in selectColors against the current state. The
 * companion object supplies the factory that creates this view model from the injected component.
 */
package com.fendevan.flowmaterial.ui.lanrezo.photo

import android.content.Context
import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import log.Logger

class SelectReadColorViewModel(
    private val state: SelectReadColorViewState,
    private val context: Context
) : UiEffectViewModel<SelectReadColorViewState>(state) {

    init {
        initEffects()
    }

    /**
     * Toggles membership without creating duplicates: selecting an already selected color or
     * deselecting an absent one leaves the list unchanged, though state is still set.
     */
    fun onSelectChange(color: String, isSelect: Boolean) = withState { state ->
        val selectColors = state.selectColors.toMutableList()
        if (isSelect&& !selectColors.contains(color)) {
            selectColors.add(color)
        } else if (!isSelect && selectColors.contains(color)) {
            selectColors.remove(color)
        }
        setState {
            copy(
                selectColors = selectColors,
            )
        }
    }

    /**
     * Each emitted list replaces readColors and clears selectColors; with three addColors already
     * present, remainingCount becomes 7.
     */
    fun readBitmapColors(bitmap: Bitmap) {
        viewModelScope.launch {
            extractColors(bitmap).collect { list ->
                withState { state ->
                    // Colors that can still be added, out of 10 in total
                    val remainingCount = 10 - state.addColors.size
                    setState {
                        copy(
                            selectColors = emptyList(),
                            readColors = list,
                            readColorsRequest = Success(list),
                            remainingCount = remainingCount
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on Dispatchers.Default, so palette generation stays off the caller's thread. On error
     * it prints the trace, emits nothing and marks readColorsRequest as failed.
     */
    private suspend fun extractColors(bitmap: Bitmap): Flow<List<String>> = flow {
        Palette.from(bitmap).generate().also { palette ->
            val colors = mutableListOf<String>()
            val swatches = palette.swatches.toMutableList()
            if (swatches.size > 1) {
                // Orders swatches by population, largest first, so the most common colors lead the
                // list.
                swatches.sortWith { o1, o2 ->
                    compareValues(o2.population, o1.population)
                }
            }
                swatches.forEach { swatch ->
                    val hex = String.format("#%06X", 0xFFFFFF and swatch.rgb)
                    Logger.log("$hex  population:${swatch.population}")
                    colors.add(hex)
                }
            emit(colors)
        }
    }.catch { e ->
        e.printStackTrace()
        setState { copy(readColorsRequest = Fail(e)) }
    }.flowOn(Dispatchers.Default)

    /**
     * Creates instances through the viewModelFactories of the application's MaterialComponent,
     * obtained from MaterialInjector.
     */
    companion object :
        DaggerMvRxViewModelFactory<SelectReadColorViewModel, SelectReadColorViewState>(
            SelectReadColorViewModel::class.java,
            { application ->
                (MaterialInjector.obtainComponent(application) as MaterialComponent).viewModelFactories
            }
        )
}
