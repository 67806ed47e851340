/*
 * Replaces only the UI effect with a BreakRemoveBg built from two empty strings.
 */
package com.fendevan.common.ui.bgremove

object BreakInitUpdate : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState {
        return it.copy(uiEffect = BreakRemoveBg("", ""))
    }
}
