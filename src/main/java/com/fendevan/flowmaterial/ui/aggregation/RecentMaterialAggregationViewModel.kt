/*
 * Fills the state's recent-materials list from a repository flow, gated by a lifecycle that this
 * view model owns and drives itself. initRecentlyUsed resumes that lifecycle and collects the flow
 * for the state's type. The first emission sets collecting and pauses the lifecycle, so later
 * updates pass only after resume() or setHidden(true). pause, resume and setHidden share the
 * paused and hidden flags and re-derive the lifecycle from them.
 */
package com.fendevan.flowmaterial.ui.aggregation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.flowWithLifecycle
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class RecentMaterialAggregationViewModel(state: MaterialAggregationState, private val materialsRepository: MaterialsRepository) : BaseMaterialAggregationViewModel(state), LifecycleOwner {
    @Volatile
    private var collecting = false

    private var paused = false

    private var hidden = false

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    // Before the first emission the lifecycle stays resumed; afterwards it follows paused/hidden
    private fun updateLifecycleState() {
        if (!collecting) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            // Hidden overrides paused: paused with hidden still resumes, so only paused and
            // visible pauses collection.
            if (paused && !hidden) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            } else {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
        }
    }

    protected fun initRecentlyUsed() {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                // LifecycleRegistry must be driven from the main thread, so each event is switched
                // off the IO dispatcher.
                withContext(Dispatchers.Main) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
                // flowWithLifecycle passes values only while the registry is RESUMED and restarts
                // upstream on each resume. The second distinctUntilChanged drops a list equal to
                // the last one passed on.
                materialsRepository.observeRecentByType(state.type).distinctUntilChanged().flowWithLifecycle(lifecycleRegistry, Lifecycle.State.RESUMED).distinctUntilChanged().collect { list ->
                    // On the first emission switch to the paused state until resumed again
                    if (!collecting) {
                        collecting = true
                        withContext(Dispatchers.Main) {
                            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                        }
                    }
                    val materials = list.mapNotNull { it.material }
                    // With no filter set, every material is kept.
                    val finalList = materials.filter { materialFilter?.invoke(state.type, it) ?: true }
                    // The count is taken after filtering but before the cap, so the UI can show
                    // the full total.
                    val materialRecentlyCounts = finalList.size
                    // With maxItems 10 and 14 filtered items, cutOff is true, itemList holds the
                    // first 10 and the count stays 14.
                    val cutOff = maxItems < materialRecentlyCounts
                    val itemList = if (cutOff) {
                        finalList.subList(0, maxItems)
                    } else {
                        finalList
                    }
                    setState {
                        copy(
                                materialRecentlyUsed = itemList,
                                materialRecentlyUsedCounts = materialRecentlyCounts,
                                updateMaterialsUpdateTime = System.currentTimeMillis()
                        )
                    }
                }
            }
        }
    }

    fun setHidden(isHidden: Boolean) {
        hidden = isHidden
        updateLifecycleState()
    }

    fun resume() {
        paused = false
        updateLifecycleState()
    }

    fun pause() {
        paused = true
        updateLifecycleState()
    }
}
