/*
 * Writes the cut-out bitmap and a derived black-and-white mask to their paths, skipping any file
 * that already exists. It records the saved state through the view model and then publishes the
 * final paths. The path holders let saveBitmap's returned path replace the planned one.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.image2.CutOutImageHelper
import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun saveImageToDiskAndBreakCoroutine2(
    oldImageRemoveBgPath: Ref.ObjectRef<String>,
    resultBitmap: Bitmap,
    viewModel: BGRemoveViewModel,
    state: BgRemoveViewState,
    oldImageRemoveBgMaskPath: Ref.ObjectRef<String>,
) {

    // An existing file is reused as it is, and otherwise the path returned by saveBitmap becomes
    // the stored path.
    if (!File(oldImageRemoveBgPath.element).exists()) {
        oldImageRemoveBgPath.element = CutOutImageHelper.saveBitmap(
            resultBitmap,
            viewModel.getSaveScale(),
            oldImageRemoveBgPath.element
        )
    }
    // This runs whether or not a new file was written, using the possibly updated path.
    viewModel.saveBgRemoveState(
        state.isSaveToMaterial,
        state.isAccuratePrecision,
        state.originalImagePath,
        oldImageRemoveBgPath.element
    )

    val bgRemoveBitmap = resultBitmap

    // 生成蒙版：不透明区域为白色，其余为黑色
    if (!File(oldImageRemoveBgMaskPath.element).exists()) {
        // Canvas needs a mutable copy, so the source bitmap stays untouched.
        val blackBitmap = bgRemoveBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(blackBitmap)
        val whiteBitmap =
            Bitmap.createBitmap(
                bgRemoveBitmap.width, bgRemoveBitmap.height,
                Bitmap.Config.ARGB_8888
            )
        var paint = Paint()
        whiteBitmap.eraseColor(Color.WHITE)
        // SRC_IN paints white only where the copy has alpha and keeps that alpha, so alpha 255
        // becomes opaque white and alpha 0 stays clear.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(whiteBitmap, 0f, 0f, paint)
        // The same full-size bitmap is reused as an opaque black layer.
        whiteBitmap.eraseColor(Color.BLACK)
        paint = Paint()
        // DST_OVER draws black behind the existing pixels, so clear pixels turn black and
        // half-transparent white ends up mid grey.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawBitmap(whiteBitmap, 0f, 0f, paint)
        oldImageRemoveBgMaskPath.element = CutOutImageHelper.saveBitmap(
            blackBitmap,
            viewModel.getSaveScale(),
            oldImageRemoveBgMaskPath.element
        )
    }
    // The final paths reach the state through the holders, including any path that saveBitmap
    // returned.
    viewModel.setState(SaveImageToDiskAndBreakResultLambda(oldImageRemoveBgPath, oldImageRemoveBgMaskPath))
}
