package com.google.android.material.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R

/**
 * A BottomSheetDialog whose sheet is driven by MaterialBottomSheetBehavior, so its callers can read
 * the parent height and the real collapsed offset while the sheet is dragged. The dialog builds its
 * own BottomSheetBehavior with the content; that behavior is swapped for a MaterialBottomSheetBehavior
 * with the same settings, and the dialog's own callback (cancel on hide) moves with it.
 */
open class MaterialBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        useMaterialBehavior()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        useMaterialBehavior()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        useMaterialBehavior()
    }

    private fun useMaterialBehavior() {
        val sheet = findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val current = behavior
        if (current is MaterialBottomSheetBehavior) return
        val replacement = MaterialBottomSheetBehavior<FrameLayout>(context, null).apply {
            isHideable = current.isHideable
            skipCollapsed = current.skipCollapsed
            peekHeight = current.peekHeight
            state = current.state
        }
        // The dialog's cancel-on-hide callback sits on the behavior it made; it goes to the new one.
        removeDefaultCallback()
        (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = replacement
        BottomSheetDialog::class.java.getDeclaredField("behavior").apply { isAccessible = true }.set(this, replacement)
        val callback = BottomSheetDialog::class.java.getDeclaredField("bottomSheetCallback")
            .apply { isAccessible = true }.get(this) as BottomSheetBehavior.BottomSheetCallback
        replacement.addBottomSheetCallback(callback)
    }
}
