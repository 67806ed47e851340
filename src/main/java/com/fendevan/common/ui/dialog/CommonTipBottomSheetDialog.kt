/*
 * A bottom sheet that cannot be dragged, showing a title and content text with confirm and cancel
 * buttons. Each button first dismisses the sheet and then runs a callback that does nothing by
 * default. The setters return the dialog, so calls can be chained.
 */
package com.fendevan.common.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import binding.ActivityDesignSizeBinding
import com.fendevan.common.utils.setImportCopyrightText
import ui.sheet.PeekBottomSheetDialog

class CommonTipBottomSheetDialog(context: Context) : PeekBottomSheetDialog(context, draggable = false) {
    /**
     * Property initializers and init blocks run in the order they appear, so the content view is
     * set here before init wires the buttons. The view behind the root is made transparent, so
     * only the layout's own background shows.
     */
    private val viewBinding = ActivityDesignSizeBinding.inflate(layoutInflater).also {
        setContentView(it.root)
        (it.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    init {
        // The handlers read their callback fields only when clicked, which is after construction,
        // so declaring those fields further down is harmless.
        viewBinding.btnConfirm.setOnClickListener(::onConfirmClicked)
        viewBinding.btnCancel.setOnClickListener(::onCancelClicked)
    }

    private fun onConfirmClicked(view: View) {
        // The sheet is dismissed before the callback runs.
        dismiss()
        onConfirmClick.invoke()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        onCancelClick.invoke()
    }

    private var onConfirmClick: () -> Unit = {}

    private var onCancelClick: () -> Unit = {}

    /**
     * Replaces any earlier confirm callback; only the last one passed is run.
     */
    fun setOnConfirmClick(onClick: () -> Unit): CommonTipBottomSheetDialog {
        this.onConfirmClick = onClick
        return this
    }

    fun applyCopyright() {
        viewBinding.tvContent.setImportCopyrightText()
    }

    fun setTitleRes(@StringRes titleRes: Int): CommonTipBottomSheetDialog {
        viewBinding.tvTitle.setText(titleRes)
        return this
    }
}
