/*
 * Builds a bottom-sheet menu lazily for a delegate: the subclass supplies the view through
 * createMenuView, and the first show or ensureCreated call builds that view and its
 * PeekBottomSheetDialog once, then calls onDialogCreated. menuView and menuDialog stay null until
 * then. Before that, dialog returns null, setAnimationStyle and dismissMenu do nothing, and
 * requireMenuView throws.
 */
package com.fendevan.common.ui.menu

import android.content.Context
import android.view.View
import com.fendevan.common.R
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import ui.sheet.PeekBottomSheetDialog

abstract class CommonMenuMvRxViewDelegate<V : View>(
    mvrxViewId: String,
    protected val context: Context,
    private val cancelable: Boolean,
    private val transparentBg: Boolean
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Set only inside initDialog, so it is null until the first ensureCreated or show call.
     */
    private var menuView: V? = null
    private var menuDialog: PeekBottomSheetDialog? = null

    val dialog: PeekBottomSheetDialog?
        get() = menuDialog

    private fun initDialog() {
        // The field is assigned before the dialog is built, so requireMenuView already works while
        // onDialogCreated runs.
        val menuView = createMenuView(context).apply { this@CommonMenuMvRxViewDelegate.menuView = this }
        val menuDialog = PeekBottomSheetDialog(
            context,
            bottomMenuOffset,
            true,
            isCancelableByDefault()
        ).apply {
            this@CommonMenuMvRxViewDelegate.menuDialog = this
            if (transparentBg) {
                window?.setDimAmount(0f)
            }
            setDimmed(isFullscreen())
            setContentView(menuView)
            setCancelable(cancelable)
            // design_bottom_sheet is the Material sheet container that holds the content view.
            // Clearing its background leaves only the menu view's own drawing visible.
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        // Runs once for each build, after the dialog is fully configured but before it is shown.
        onDialogCreated(menuView, menuDialog)
    }

    protected open fun onDialogCreated(menuView: V, menuDialog: PeekBottomSheetDialog) {}

    protected open fun isFullscreen() = false

    protected open fun isCancelableByDefault() = true

    protected open fun dismissMenu() {
        menuDialog?.dismiss()
    }

    abstract fun createMenuView(context: Context): V

    protected fun ensureCreated() {
        // If either field is null, both are rebuilt. initDialog always sets them together.
        if (menuView == null || menuDialog == null) {
            initDialog()
        }
    }

    protected open val bottomMenuOffset
        get() = context.resources.getDimensionPixelOffset(R.dimen.editor_bottom_menu_to_seek_bar)

    protected fun requireMenuView() = requireNotNull(menuView)

    /**
     * Does nothing until the dialog exists, so call it after ensureCreated or show.
     */
    fun setAnimationStyle(peekHeight: Int) {
        menuDialog?.setSheetPeekHeight(peekHeight)
    }

    /**
     * The first call builds the dialog. Later calls show the same dialog and view again.
     */
    open fun show() {
        ensureCreated()
        menuDialog?.show()
    }
}
