/*
 * Builds a CustomBottomSheetDialog lazily around a view that the subclass supplies, then shows or
 * dismisses it. ensureDialogCreated builds the view and the dialog once, and showDialog calls it
 * before show. Later calls reuse the same pair, because dismiss never clears them. Subclasses
 * shape the dialog through hook methods that are read during creation. Two CompositeDisposable
 * sets split subscription lifetimes: one is cleared on each dismiss, the other on unbind.
 */
package app.bottomsheet2

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.base.CustomBottomSheetDialog
import com.fendevan.common.R
import com.fendevan.vlog.base.delegate.BaseViewDelegate
import io.reactivex.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
abstract class BottomSheetDelegate<V : View>(
    private val context: Context,
    private val cancelable: Boolean,
    private val transparentBg: Boolean
) : BaseViewDelegate() {

    abstract fun createContentView(context: Context): V

    private fun createDialog() {
        contentView = createContentView(context)
        // The constructor receives isCancelable(), but setCancelable(cancelable) runs later and
        // applies the constructor flag instead.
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
        // This lookup runs after setContentView, and if no view has this id, nothing is changed.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        // This hook runs last, so it sees the dialog fully set up.
        onDialogCreated(contentView!!, dialog!!)
    }

    private var contentView: V? = null

    private var dialog: CustomBottomSheetDialog? = null

    private val dismissDisposables = CompositeDisposable()

    private val destroyDisposables = CompositeDisposable()

    /**
     * Throws if called before ensureDialogCreated.
     */
    protected fun getContentView() = contentView!!

    protected open fun showDialog() {
        ensureDialogCreated()
        dialog?.show()
    }

    override fun onUnbind() {
        destroyDisposables.clear()
        super.onUnbind()
    }

    protected open fun onDialogCreated(menuView: V, menuDialog: CustomBottomSheetDialog) {}

    protected open fun isFullHeight() = false

    protected open fun isCancelable() = true

    open fun dismiss() {
        dialog?.dismiss()
        dismissDisposables.clear()
    }

    protected open fun getSeekBarOffset(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.editor_bottom_menu_to_seek_bar)
    }

    fun ensureDialogCreated() {
        if (contentView == null || dialog == null) {
            createDialog()
        }
    }
}
