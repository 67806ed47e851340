/*
 * Sets the UI effect to RedoEvent after restoreOldImage has restored an old image.
 */
package com.fendevan.common.ui.bgremove

object RestoreRedoEffectUpdate : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState = it.copy(uiEffect = RedoEvent)
}
