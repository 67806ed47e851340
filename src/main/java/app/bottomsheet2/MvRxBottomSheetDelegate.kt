/*
 * Wraps a subclass-built view in a CustomBottomSheetDialog that is created on first show and then
 * reused, on top of an MvRx view delegate identified by mvrxViewId. show calls
 * ensureDialogCreated, which builds the view and the dialog only while either is null.
 * dismissDialog hides the dialog but keeps both, so the next show displays the same instances. The
 * hook methods are read once during creation, so later changes to their results do not reach an
 * existing dialog.
 */
package app.bottomsheet2

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.base.CustomBottomSheetDialog
import com.fendevan.common.R
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

@StabilityInferred(parameters = 0)
abstract class MvRxBottomSheetDelegate<V : View>(
    mvrxViewId: String,
    private val context: Context,
    private val cancelable: Boolean,
    private val transparentBg: Boolean
) : BaseMvRxViewDelegate(mvrxViewId) {

    private var contentView: V? = null
    private var dialog: CustomBottomSheetDialog? = null

    abstract fun createContentView(context: Context): V

    private fun createDialog() {
        contentView = createContentView(context)
        dialog = CustomBottomSheetDialog(
            context,
            getSeekBarOffset(),
            true,
            isCancelable()
        )
        if (transparentBg) {
            dialog?.window?.setDimAmount(0f)
        }
        dialog?.setPassThrough(isFullHeight())
        dialog?.setContentView(contentView as View)
        dialog?.setCancelable(cancelable)
        dialog?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        onDialogCreated(contentView!!, dialog!!)
    }

    protected open fun onDialogCreated(menuView: V, menuDialog: CustomBottomSheetDialog) {}

    protected open fun isFullHeight() = false

    protected open fun isCancelable() = true

    protected open fun dismissDialog() {
        dialog?.dismiss()
    }

    protected fun getContext() = context

    /**
     * Returns null until ensureDialogCreated or show has run.
     */
    fun getDialog() = dialog

    protected open fun getSeekBarOffset(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.editor_bottom_menu_to_seek_bar)
    }

    protected fun ensureDialogCreated() {
        if (contentView == null || dialog == null) {
            createDialog()
        }
    }

    protected fun getContentView() = contentView!!

    /**
     * Does nothing before the dialog exists, so call it after ensureDialogCreated or show.
     */
    fun setPeekHeight(peekHeight: Int) {
        dialog?.setPeekHeight2(peekHeight)
    }

    open fun show() {
        ensureDialogCreated()
        dialog?.show()
    }
}
