/*
 * Shows a fixed bottom sheet built from the project-expired layout. Its only interaction is the
 * close icon, which dismisses it. The sheet's container behind the content is made transparent
 * after setContentView, as in the password dialog.
 */
package com.fendevan.common.ui.project.load

import android.content.Context
import android.graphics.Color
import android.view.View
import app.ui.binding.ProjectExpiredDialogBinding
import ui.sheet.PeekBottomSheetDialog

class ProjectDismissDialog(context: Context) : PeekBottomSheetDialog(context) {

    private val binding = ProjectExpiredDialogBinding.inflate(layoutInflater)

    init {
        bindListeners()
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun bindListeners() {
        binding.ivClose.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
