/*
 * MvRx state for the media preview screen: the current index, per-index colors and strings, picked
 * items by index, and UI effects waiting to run.
 */
package com.fendevan.template.ui.selectmedia.matisse.preview

import com.airbnb.mvrx.MvRxState
import com.fendevan.mediaselector.internal.entity.Item

data class TemplateMediaPreviewState(
    val currentIndex: Int,
    val indexColors: Map<Int, Int>,
    val indexMap: Map<Int, String>,
    val indexItemMap: MutableMap<Int, Item> = mutableMapOf(),
    val pendingUiEffect: List<TemplateMediaPreviewUiEffect> = emptyList()
) : MvRxState {
    /**
     * Builds the first state from Argument, with an empty item map and no pending effects.
     */
    constructor(arg: Argument) : this(arg.currentIndex, arg.indexColors, arg.indexMap)
}
