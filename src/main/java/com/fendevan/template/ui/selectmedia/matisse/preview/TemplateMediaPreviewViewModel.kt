/*
 * Tracks which media path and Item fill each numbered slot of a template preview, moving
 * currentIndex to the first empty slot after every change. init loads 0-based slot maps from the
 * incoming paths through the album query. addMedia and deleteMedia change slots through
 * updateItem, which rewrites indexMap, indexItemMap and currentIndex together. Slots sharing a
 * color in indexColors are filled as a group, and the UI is told about replacements through
 * pendingUiEffect, which removePendingUiEffect drains.
 */
package com.fendevan.template.ui.selectmedia.matisse.preview

import collection.AlbumQuery
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.vlog.base.extensions.toHashMap
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class TemplateMediaPreviewViewModel(state: TemplateMediaPreviewState) :
    UiEffectViewModel<TemplateMediaPreviewState>(state) {

    companion object : MavericksViewModelFactory<TemplateMediaPreviewViewModel, TemplateMediaPreviewState> {
        override fun create(viewModelContext: ViewModelContext, state: TemplateMediaPreviewState): TemplateMediaPreviewViewModel {
            return TemplateMediaPreviewViewModel(state)
        }
    }

    /**
     * Returns the iteration position of the first entry whose path is null or blank, or -1 when
     * every slot holds a path.
     */
    private fun findFirstEmptyIndex(indexMap: Map<Int, String>): Int {
        for ((index, key) in indexMap.keys.withIndex()) {
            if (indexMap[key].isNullOrBlank()) {
                return index
            }
        }
        return -1
    }

    // Indexes sharing the current index's color, or only the current index when it has none
    private fun findIndexesWithSameColor(currentIndex: Int, indexColors: Map<Int, Int>): List<Int> {
        // -1 means no color, so a stored color of -1 counts as missing. Example: colors {0:5, 1:7,
        // 2:5} with current 0 gives [0, 2], and current 3 gives [3].
        val currentElementColor = indexColors[currentIndex] ?: -1
        val result = mutableListOf<Int>()
        if (currentElementColor == -1) {
            result.add(currentIndex)
        } else {
            for (key in indexColors.keys) {
                if (currentElementColor == (indexColors[key] ?: -1)) {
                    result.add(key)
                }
            }
        }
        return result
    }

    private fun updateItem(item: Item?, index: Int) {
        withState { state ->
            val indexMap = state.indexMap.toHashMap()
            val indexItemMap = state.indexItemMap.toHashMap()
            // An empty path marks the slot as free for findFirstEmptyIndex, which picks the next
            // currentIndex, or -1 when no slot is free.
            indexMap[index] = item?.path ?: ""
            if (item != null) indexItemMap[index] = item else indexItemMap.remove(index)
            val nextIndex = findFirstEmptyIndex(indexMap)
            setState {
                copy(
                    currentIndex = nextIndex,
                    indexMap = indexMap,
                    indexItemMap = indexItemMap
                )
            }
        }
    }

    fun addMedia(item: Item, replace: Boolean = true, checkShouldReplace: Boolean = true) {
        withState { state ->
            if (state.currentIndex == -1) {
                // With no free slot selected, the media is ignored.
                return@withState
            }
            // GIFs fill only the current slot and skip color grouping and the replace prompts.
            if (item.isGif) {
                updateItem(item, state.currentIndex)
            } else {
                val indexes = findIndexesWithSameColor(state.currentIndex, state.indexColors)
                if (checkShouldReplace && indexes.size > 1) {
                    val showDialog =
                        indexes.any { index -> index != state.currentIndex && state.indexMap[index].isNullOrBlank().not() }
                    if (showDialog) {
                        Logger.log("show replace dialog")
                        setState {
                            // Dropping earlier dialog effects leaves one pending dialog, carrying
                            // the latest item; the media is not placed.
                            val newUiEffect = pendingUiEffect.filter { it !is ReplaceDialogEffect }
                            copy(pendingUiEffect = newUiEffect + ReplaceDialogEffect(item))
                        }
                        return@withState
                    } else {
                        Logger.log("show replace tip")
                        setState {
                            val newUiEffect = pendingUiEffect.filter { it !is ReplaceTipEffect }
                            copy(pendingUiEffect = newUiEffect + ReplaceTipEffect)
                        }
                    }
                }
                // When replace is set, every slot of the color group is filled; otherwise only the
                // current slot is.
                if (replace) {
                    for (index in indexes) {
                        updateItem(item, index)
                    }
                } else {
                    updateItem(item, state.currentIndex)
                }
            }
        }
    }

    fun deleteMedia(item: Item) {
        withState { state ->
            for (key in state.indexMap.keys) {
                if (item.path == state.indexMap[key]) {
                    updateItem(null, key)
                }
            }
        }
    }

    fun init(itemCollection: AlbumQuery) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                withState { state ->
                    val indexMap = mutableMapOf<Int, String>()
                    val indexItemMap = mutableMapOf<Int, Item>()
                    // The slot count comes from indexColors, and incoming indexMap keys are
                    // one-based, so key 2 lands in slot 1. Missing paths become empty slots,
                    // unresolved paths get no Item, and currentIndex is left unchanged.
                    for (index in 0 until state.indexColors.size) {
                        val assetId = state.indexMap[index + 1] ?: ""
                        indexMap[index] = assetId
                        itemCollection.findItemByPath(assetId)?.let { indexItemMap[index] = it }
                    }
                    setState {
                        copy(indexMap = indexMap, indexItemMap = indexItemMap)
                    }
                }
            }
        }
    }

    fun removePendingUiEffect(effect: TemplateMediaPreviewUiEffect) {
        setState {
            // Removes only the first pending effect equal to the given one.
            val newUiEffect = pendingUiEffect - effect
            copy(pendingUiEffect = newUiEffect)
        }
    }

    init {
        initialize()
    }
}
