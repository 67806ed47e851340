/*
 * Bottom sheet that lets the user pick one of two modes, 0 or 1. On construction it checks the
 * option that matches the given mode. Tapping an option reports that option's mode to the
 * callback, moves the check mark to it and dismisses the sheet.
 */
package com.fendevan.template.ui.publish

import android.content.Context
import android.graphics.Color
import android.view.View
import app.base.CustomBottomSheetDialog
import com.fendevan.template.R
import binding.DialogFillCropModeBinding

class FillCropModeDialog(
    context: Context,
    private val fillCropMode: Int,
    private val onSelectListener: (mode: Int) -> Unit
) : CustomBottomSheetDialog(
    context,
    context.resources
        .getDimensionPixelOffset(R.dimen.editor_publish_template_footage_size_dialog_h)
) {
    private val binding: DialogFillCropModeBinding

    init {
        binding = DialogFillCropModeBinding.inflate(layoutInflater)
        initViews()
        // The root has a parent only after it is set as content, so the transparent-background
        // cast on the next line must come after this call.
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initViews() {
        // Any mode other than 0 or 1 leaves both options unchecked.
        binding.firstOptionCheck.isChecked = fillCropMode == 0
        binding.secondOptionCheck.isChecked = fillCropMode == 1
        binding.firstOptionLayout.setOnClickListener { onFirstOptionClick(it) }
        binding.secondOptionLayout.setOnClickListener { onSecondOptionClick(it) }
    }

    private fun onFirstOptionClick(view: View) {
        onSelectListener(0)
        binding.secondOptionCheck.isChecked = false
        binding.firstOptionCheck.isChecked = true
        dismiss()
    }

    private fun onSecondOptionClick(view: View) {
        onSelectListener(1)
        binding.secondOptionCheck.isChecked = true
        binding.firstOptionCheck.isChecked = false
        dismiss()
    }


}
