/*
 * Queues pending UI effects in a StateFlow: emit appends and clear removes. A mutex serializes
 * each read-modify-write so concurrent calls cannot lose an update.
 */
package com.fendevan.vlog.base.mvrx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UiEffectManager {
    private val mutex = Mutex()

    private val uiEffectsState: MutableStateFlow<List<UtilityHolder>> = MutableStateFlow(emptyList())

    /**
     * Yields the head of the queue; an empty queue emits nothing.
     */
    private val uiEffects: Flow<UtilityHolder> = uiEffectsState.map { it.firstOrNull() }.filterNotNull()

    suspend fun clearUiEffect(uiEffect: UtilityHolder) {
        mutex.withLock {
            // Removes all equal entries, duplicates included.
            uiEffectsState.value = uiEffectsState.value.filter { it != uiEffect }
        }
    }

    suspend fun emitUiEffect(uiEffect: UtilityHolder) {
        mutex.withLock {
            uiEffectsState.value = uiEffectsState.value + uiEffect
        }
    }
}
