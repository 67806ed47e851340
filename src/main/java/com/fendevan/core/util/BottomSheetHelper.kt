/*
 * Resizes a BottomSheetDialog's design_bottom_sheet container and sets up its BottomSheetBehavior
 * so the sheet opens expanded. The wrap-content, ratio and full-height modes all go through
 * setSheetLayout, which gives the same value to the layout params height and the peek height.
 * setSheetHeight applies an explicit pixel height instead. Each call finds the container with a
 * non-null assertion, so the dialog's view hierarchy must already exist.
 */
package com.fendevan.core.util

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fendevan.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetHelper {

    fun setWrapContent(bottomSheetDialog: BottomSheetDialog) {
        setSheetLayout(bottomSheetDialog, false, false)
    }

    @Deprecated("Use setHeightByRatio")
    fun setHeightByRatioLegacy(bottomSheetDialog: BottomSheetDialog, figmaHeight: Float) {
        setSheetLayout(bottomSheetDialog, false, true, figmaHeight)
    }

    fun setHeightByRatio(bottomSheetDialog: BottomSheetDialog, figmaHeight: Float = 739f) {
        setSheetLayout(bottomSheetDialog, false, true, figmaHeight)
    }

    fun setFullHeight(bottomSheetDialog: BottomSheetDialog) {
        setSheetLayout(bottomSheetDialog, true, false)
    }

    fun setSheetHeight(bottomSheetDialog: BottomSheetDialog, height: Int) {
        val bottomSheetView = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val layoutParams = bottomSheetView.layoutParams
        layoutParams.height = height
        bottomSheetView.layoutParams = layoutParams

        BottomSheetBehavior.from(bottomSheetView).apply {
            // Unlike setSheetLayout, the peek height here is the full system display height rather
            // than the sheet height.
            peekHeight = Resources.getSystem().displayMetrics.heightPixels
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setSheetLayout(
        bottomSheetDialog: BottomSheetDialog, isFullHeight: Boolean,
        isHeightByRatio: Boolean, figmaHeight: Float = 739f
    ) {
        val bottomSheetView = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val layoutParams = bottomSheetView.layoutParams
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
        val height = if (isFullHeight) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else if (isHeightByRatio) {// 按 figma 设计稿高度(896)的比例计算
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            // Example: the default 739 on a 2400-pixel-high display gives 739 / 896 ≈ 0.8248, and
            // 2400 × 0.8248 truncates to 1979 pixels.
            val skHeight = figmaHeight / 896f
            (screenHeight * (skHeight)).toInt()
        } else {
            // Only wrap-content mode lets the sheet be swiped away and skips the collapsed stop.
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.skipCollapsed = true
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        layoutParams.height = height
        bottomSheetView.layoutParams = layoutParams

        bottomSheetBehavior.apply {
            peekHeight = height
            state = BottomSheetBehavior.STATE_EXPANDED
            // Only ratio mode locks dragging; full-height and wrap-content sheets stay draggable.
            isDraggable = !isHeightByRatio
        }
    }
}
