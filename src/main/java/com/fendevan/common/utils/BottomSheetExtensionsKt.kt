/*
 * Extension functions that size a bottom sheet dialog's sheet container and then expand it. The
 * fragment variants reach the dialog through the fragment and do nothing when it is not a
 * BottomSheetDialog. The full-height variants pass MATCH_PARENT down the same sizing path.
 */
package com.fendevan.common.utils

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.fendevan.common.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialog.setFullHeight() {
    setSheetHeight(ViewGroup.LayoutParams.MATCH_PARENT)
}

fun BottomSheetDialogFragment.setFragmentFullHeight() {
    val dialog = this.dialog
    if (dialog is BottomSheetDialog) {
        dialog.setFullHeight()
    }
}

fun BottomSheetDialog.setSheetHeight(height: Int) {
    // Does nothing when the dialog has no design_bottom_sheet view, so no height or state change
    // happens.
    val parent = findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
    parent.updateLayoutParams {
        this.height = height
    }
    BottomSheetBehavior.from(parent).apply {
        // MATCH_PARENT is -1, not a pixel size, so the screen's pixel height is used as the peek
        // height instead; a height of 500 stays 500.
        peekHeight = if (height == ViewGroup.LayoutParams.MATCH_PARENT) Resources.getSystem().displayMetrics.heightPixels else height
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}

fun BottomSheetDialogFragment.setFragmentSheetHeight(height: Int) {
    (dialog as? BottomSheetDialog)?.let {
        it.setSheetHeight(height)
    }
}
