/*
 * Emits CancelEvent and narrows the detected categories to just the People ordinal, keeping the
 * rest of the state.
 */
package com.fendevan.common.ui.bgremove

object ReSmartRemovalUpdate : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState {
        val categories = setOf(CutOutCategory.People.ordinal)
        return it.copy(
            uiEffect = CancelEvent,
            detectCategorySet = categories,
        )
    }
}
