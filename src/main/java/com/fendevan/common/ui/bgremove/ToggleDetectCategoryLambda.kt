/*
 * Applies a new set of detected category ids by rewriting both saved paths through
 * CutOutImageHelper.updateCategories, storing the set and emitting ApplyEvent.
 */
package com.fendevan.common.ui.bgremove

import app.image2.CutOutImageHelper

internal class ToggleDetectCategoryLambda(
    val categorySet: Set<Int>
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        // Image and mask paths both follow the new set, so they stay paired with
        // detectCategorySet.
        val hasNeedCategoryBgRemovePath = CutOutImageHelper.updateCategories(
            viewState.oldImageRemoveBgPath,
            categorySet
        )
        val hasNeedCategoryBgRemoveMaskPath = CutOutImageHelper.updateCategories(
            viewState.oldImageRemoveBgMaskPath,
            categorySet
        )

        val newViewState = viewState.copy(
            uiEffect = ApplyEvent,
            oldImageRemoveBgPath = hasNeedCategoryBgRemovePath,
            oldImageRemoveBgMaskPath = hasNeedCategoryBgRemoveMaskPath,
            detectCategorySet = categorySet
        )
        return newViewState
    }
}
