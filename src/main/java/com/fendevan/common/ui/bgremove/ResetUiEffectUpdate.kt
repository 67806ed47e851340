/*
 * Clears any pending UI effect by setting it to NoEffect.
 */
package com.fendevan.common.ui.bgremove

object ResetUiEffectUpdate : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState = it.copy(
        uiEffect = NoEffect
    )
}
