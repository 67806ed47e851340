/*
 * Applies a stored step by decoding its image file into an UndoStepResult effect and restoring
 * that step's category set.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.BitmapFactory

class RedoStepUpdate(
    private val stepImageFilePath: String,
    private val stepDetectCategorySet: Set<Int>
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(it: BgRemoveViewState): BgRemoveViewState {
        // BitmapFactory returns null when the file cannot be decoded.
        val bitmap = BitmapFactory.decodeFile(stepImageFilePath)
        return it.copy(
            uiEffect = UndoStepResult(bitmap), detectCategorySet = stepDetectCategorySet
        )
    }
}
