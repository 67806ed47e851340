/*
 * State update that only swaps the UI effect to ConfirmEvent.
 */
package com.fendevan.common.ui.bgremove

object ConfirmEffectUpdate : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState = it.copy(uiEffect = ConfirmEvent)
}
