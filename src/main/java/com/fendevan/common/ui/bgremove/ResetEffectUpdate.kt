/*
 * State update that only sets the UI effect to ResetEvent.
 */
package com.fendevan.common.ui.bgremove

object ResetEffectUpdate : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState = it.copy(uiEffect = ResetEvent)
}
