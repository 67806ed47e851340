/*
 * State update that only sets the UI effect to RedoEvent.
 */
package com.fendevan.common.ui.bgremove

object RedoEffectUpdate : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState = it.copy(uiEffect = RedoEvent)
}
