/*
 * Restores an undo step by decoding its image file into an UndoStepResult effect and reinstating
 * that step's category set.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.BitmapFactory

internal class UndoLambda(
    val stepImageFilePath: String,
    val stepDetectCategorySet: Set<Int>
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        // Decoding happens inside the reducer on whatever thread applies it, and an unreadable
        // file makes decodeFile return null.
        val resultBitmap = BitmapFactory.decodeFile(stepImageFilePath)
        val newViewState = viewState.copy(
            uiEffect = UndoStepResult(resultBitmap),
            detectCategorySet = stepDetectCategorySet
        )
        return newViewState
    }
}
