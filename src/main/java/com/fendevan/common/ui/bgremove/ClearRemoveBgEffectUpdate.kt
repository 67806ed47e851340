/*
 * Emits UndoEvent, drops the cutout stroke and empties the detected category set in one copy.
 */
package com.fendevan.common.ui.bgremove

object ClearRemoveBgEffectUpdate : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState = it.copy(uiEffect = UndoEvent,cutoutStroke = null,detectCategorySet = emptySet())
}
