/*
 * A bottom sheet that offers two exclusive modes, numbered 0 and 1. It pre-checks the box that
 * matches the mode passed in. A tap on either row reports that mode's number to the listener,
 * checks that row's box, unchecks the other and closes the sheet.
 */
package com.fendevan.template.ui.publish

import android.content.Context
import android.graphics.Color
import android.view.View
import com.fendevan.template.R
import app.template.binding.DialogPublishFootageSizeBinding as FootageFillCropDialogBinding
import app.base.CustomBottomSheetDialog as BaseDialog

class FootageFillCropDialog(context: Context, private val fillCropMode: Int, onSelectListener: (Int) -> Unit) : BaseDialog(
    context,
    context.resources.getDimensionPixelOffset(R.dimen.editor_publish_template_footage_size_dialog_h)
) {
    
    private val viewBinding: FootageFillCropDialogBinding = FootageFillCropDialogBinding.inflate(layoutInflater)
    private val onSelectListener: (Int) -> Unit
    
    init {
        this.onSelectListener = onSelectListener
        bindControls()
        // The next line reads the root's parent, which exists only after setContentView has
        // attached the root.
        setContentView(viewBinding.root)
        (viewBinding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }
    
    private fun bindControls() {
        // Any mode other than 0 or 1 leaves both boxes unchecked.
        viewBinding.cbCrop.isChecked = fillCropMode == 0
        viewBinding.cbFull.isChecked = fillCropMode == 1
        viewBinding.flCrop.setOnClickListener { v -> onFirstModeClicked(v) }
        viewBinding.flFull.setOnClickListener { v -> onSecondModeClicked(v) }
    }
    
    private fun onFirstModeClicked(v: View) {
        // The listener is called before the checkboxes change and before the sheet is dismissed.
        onSelectListener.invoke(0)
        viewBinding.cbFull.isChecked = false
        viewBinding.cbCrop.isChecked = true
        dismiss()
    }
    
    private fun onSecondModeClicked(v: View) {
        onSelectListener.invoke(1)
        viewBinding.cbFull.isChecked = true
        viewBinding.cbCrop.isChecked = false
        dismiss()
    }
}
