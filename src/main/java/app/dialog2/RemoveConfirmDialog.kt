/*
 * Bottom sheet that asks the user to confirm a removal, with a check box whose state is passed to
 * the confirm callback. create builds the dialog, attaches both callbacks and shows it at once.
 * The cancel callback defaults to a no-op.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding2.RemoveConfirmBinding
import com.fendevan.vlog.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class RemoveConfirmDialog(context: Context) : BottomSheetDialog(context) {
    private val binding = RemoveConfirmBinding.inflate(LayoutInflater.from(context))

    private var onRemoveConfirmed: ((Boolean) -> Unit)? = null

    private var onCancelled: (() -> Unit)? = null

    fun setOnCancelled(onCancelled: (() -> Unit)?) {
        this.onCancelled = onCancelled
    }

    fun setOnRemoveConfirmed(onRemoveConfirmed: ((Boolean) -> Unit)?) {
        this.onRemoveConfirmed = onRemoveConfirmed
    }

    init {
        setContentView(binding.root)
        // Clears the sheet container's background so the layout's own background shows. The
        // null-checked lookup skips this step when the container is absent.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        binding.cancelButton.setOnClickListener {
            onCancelled?.invoke()
            dismiss()
        }
        // The check box is read before dismissing, so the callback gets its state at tap time.
        // Both buttons invoke their callback before calling dismiss.
        binding.confirmButton.setOnClickListener {
            onRemoveConfirmed?.invoke(binding.checkBox.isChecked)
            dismiss()
        }
        binding.checkRow.setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
    }

    companion object {
        fun create(
            context: Context,
            onRemoveConfirmed: (Boolean) -> Unit,
            onCancelled: () -> Unit = { },
        ): RemoveConfirmDialog {

            val dialog = RemoveConfirmDialog(context)
                .apply {
                    setOnRemoveConfirmed(onRemoveConfirmed)
                    setOnCancelled(onCancelled)
                }

            dialog.show()
            return dialog
        }
    }
}
