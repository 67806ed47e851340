/*
 * Bottom-sheet confirmation with a check box. When a type key is set, confirming records the
 * user's choice in the device preferences before the confirm callback runs. Callers configure the
 * dialog with setType, showTitle and setOnConfirm, optionally inside configureAndShow.
 * isSavedChoice reports whether a choice for a type is already stored.
 */
package app.dialog2

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import app.base.CustomBottomSheetDialog
import app.binding2.DialogConfirmBinding
import com.fendevan.common.CommonApplication
import com.fendevan.common.utils.CopyrightSpanHelper

class CheckConfirmDialog(context: Context) : CustomBottomSheetDialog(context, fullScreen = false) {
    private val binding = DialogConfirmBinding.inflate(layoutInflater).apply {
        setContentView(root)
        (root.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The stored value is the inverse of the check box, so a ticked box saves false. The sheet
        // is dismissed before onConfirm runs.
        confirmButton.setOnClickListener {
            if (typeKey.isNotEmpty()) {
                CommonApplication.instance.devicePreference.saveChoice(
                    typeKey,
                    !checkBox.isChecked)
            }
            dismiss()
            onConfirm.invoke()
        }

        checkRow.setOnClickListener {
            checkBox.isChecked = !checkBox.isChecked
        }

        cancelButton.setOnClickListener {
            dismiss()
            onCancel.invoke()
        }
    }

    /**
     * These fields are declared after binding, but the click listeners read them only when tapped,
     * so values assigned after construction still apply.
     */
    private  var onConfirm: () -> Unit = { }

    private  var onCancel: () -> Unit = { }

    private var typeKey = ""


    fun setType(type: String) {
        typeKey = type
    }

    fun autoFitContent() {
        CopyrightSpanHelper.setImportCopyrightText(binding.tvContent)
    }

    fun configureAndShow(func: (CheckConfirmDialog) -> Unit): CheckConfirmDialog {
        func.invoke(this)
        show()
        return this
    }

    fun showTitle(@StringRes titleRes: Int): CheckConfirmDialog {
        binding.titleText.setText(titleRes)
        return this
    }

    fun setOnConfirm(onClick: () -> Unit): CheckConfirmDialog {
        onConfirm = onClick
        return this
    }

    companion object {
        fun isSavedChoice(type: String): Boolean {
            return CommonApplication.instance.devicePreference.hasChoice(type)
        }
    }
}
