/*
 * Lazily builds a bottom-sheet menu for a plain view delegate in the same way as
 * CommonMenuMvRxViewDelegate, but without a dialog accessor, and with ensureCreated and
 * dismissMenu public. The subclass view comes from createMenuView, and onDialogCreated runs once
 * after each build. Until the first ensureCreated or show, requireMenuView throws and
 * setAnimationStyle does nothing.
 */
package com.fendevan.common.ui.menu

import android.content.Context
import android.view.View
import com.fendevan.common.R
import com.fendevan.vlog.base.delegate.BaseViewDelegate
import ui.sheet.PeekBottomSheetDialog

abstract class CommonMenuViewDelegate<V : View>(
    private val context: Context,
    private val cancelable: Boolean,
    private val transparentBg: Boolean
) : BaseViewDelegate() {

    private var menuView: V? = null
    private var menuDialog: PeekBottomSheetDialog? = null

    private fun initDialog() {
        // menuView is stored before the dialog exists, so requireMenuView can be used inside
        // onDialogCreated.
        val menuView = createMenuView(context).apply { this@CommonMenuViewDelegate.menuView = this }
        val menuDialog = PeekBottomSheetDialog(
            context,
            bottomMenuOffset,
            true,
            isCancelableByDefault()
        ).apply {
            this@CommonMenuViewDelegate.menuDialog = this
            if (transparentBg) {
                window?.setDimAmount(0f)
            }
            setDimmed(isFullscreen())
            setContentView(menuView)
            setCancelable(cancelable)
            // design_bottom_sheet is the Material container around the content. Making it
            // transparent leaves the menu view's background as the only one.
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        // Called after all dialog settings are applied and before any show.
        onDialogCreated(menuView, menuDialog)
    }

    protected open fun onDialogCreated(menuView: V, menuDialog: PeekBottomSheetDialog) {}

    protected open fun isFullscreen() = false

    protected open fun isCancelableByDefault() = true

    /**
     * Safe to call before creation; it then does nothing.
     */
    open fun dismissMenu() {
        menuDialog?.dismiss()
    }

    abstract fun createMenuView(context: Context): V

    /**
     * Public, so callers can build the view and dialog early, for example to set the peek height
     * before showing.
     */
    fun ensureCreated() {
        if (menuView == null || menuDialog == null) {
            initDialog()
        }
    }

    protected open val bottomMenuOffset
        get() = context.resources.getDimensionPixelOffset(R.dimen.editor_bottom_menu_to_seek_bar)

    protected fun requireMenuView() = requireNotNull(menuView)

    /**
     * Has an effect only once the dialog has been built.
     */
    fun setAnimationStyle(peekHeight: Int) {
        menuDialog?.setSheetPeekHeight(peekHeight)
    }

    open fun show() {
        ensureCreated()
        menuDialog?.show()
    }
}
