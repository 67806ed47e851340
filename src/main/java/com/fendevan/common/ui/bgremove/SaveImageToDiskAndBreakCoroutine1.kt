/*
 * Decides whether the edited cut-out must be written to disk and which file paths to use, then
 * hands off to saveImageToDiskAndBreakCoroutine2. Both paths start from the view state and live in
 * Ref.ObjectRef holders, so the second step can replace them with the paths that saving returns. A
 * reset outside the draft's system state, or a missing bitmap, ends in a reset state update with
 * no saving.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.Bitmap
import app.image2.CutOutImageHelper
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

internal suspend fun saveImageToDiskAndBreakCoroutine1(
    state: BgRemoveViewState,
    hasReset: Boolean,
    viewModel: BGRemoveViewModel,
    resultBitmap: Bitmap?,
    hasModify: Boolean,
) {
    // Mutable holders are needed because the next step overwrites each path in place and passes
    // the final value into the result state.
    val oldImageRemoveBgPath = Ref.ObjectRef<String>().also {
        it.element = state.oldImageRemoveBgPath
    }
    val oldImageRemoveBgMaskPath = Ref.ObjectRef<String>().also {
        it.element = state.oldImageRemoveBgMaskPath
    }

    // A reset only skips saving when the draft is not in system state, while a null bitmap always
    // skips, which also smart-casts resultBitmap to non-null below.
    if ((hasReset && !viewModel.getDraftState().systemState)
        || resultBitmap == null
    ) {
        viewModel.setState(SaveImageToDiskAndBreakResetLambda)
        return
    }

    // After a modification or in system state, both paths are rebuilt from draft path, original
    // image, precision and detected categories, once without and once with the mask flag;
    // otherwise the stored paths are reused.
    if (hasModify || viewModel.getDraftState().systemState) {
        oldImageRemoveBgPath.element = CutOutImageHelper.buildSavePath(
            state.draftSavePath,
            state.originalImagePath,
            state.isAccuratePrecision,
            hasNeedMask = false,
            categorySet = state.detectCategorySet
        )
        oldImageRemoveBgMaskPath.element = CutOutImageHelper.buildSavePath(
            state.draftSavePath,
            state.originalImagePath,
            state.isAccuratePrecision,
            hasNeedMask = true,
            categorySet = state.detectCategorySet
        )
    }

    // runBlocking holds the calling thread until both files are handled and the result state is
    // set.
    runBlocking {
        saveImageToDiskAndBreakCoroutine2(
            oldImageRemoveBgPath,
            resultBitmap,
            viewModel,
            state,
            oldImageRemoveBgMaskPath
        )
    }
}
