/*
 * Extensions that size a Material bottom sheet and open it expanded. The fragment variants do
 * nothing unless the fragment's dialog is a BottomSheetDialog. Every path ends in
 * setDialogPeekHeight, which sizes the container and its behavior before expanding.
 */
package com.fendevan.common.utils

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fendevan.common.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialog.expandDialog() = setDialogPeekHeight(peekHeight = ViewGroup.LayoutParams.MATCH_PARENT)

fun BottomSheetDialogFragment.expandDialogFragment() {
    val dialog = this.dialog
    if (dialog is BottomSheetDialog) {
        dialog.expandDialog()
    }
}

fun BottomSheetDialog.setDialogPeekHeight(peekHeight: Int) {
    // If the dialog has no design_bottom_sheet container, nothing is changed.
    val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
    bottomSheet.layoutParams =
        bottomSheet.layoutParams.apply {
            height = peekHeight
        }
    val behavior = BottomSheetBehavior.from(bottomSheet)
    // MATCH_PARENT is -1, not a pixel size, so the peek height uses the full screen height
    // instead, e.g. 2400 on a 2400-pixel-tall display.
    behavior.peekHeight =
        if (peekHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            Resources.getSystem().displayMetrics.heightPixels
        } else {
            peekHeight
        }
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}

fun BottomSheetDialogFragment.setDialogFragmentPeekHeight(peekHeight: Int) {
    val dialog = this.dialog
    if (dialog is BottomSheetDialog) {
        dialog.setDialogPeekHeight(peekHeight)
    }
}
