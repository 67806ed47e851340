/*
 * Routes chooser selections: position 0 goes to the view model's onFirstOptionSelected and
 * position 1 to the activity's onRetryRequested. Other positions and cancel do nothing.
 */
package com.fendevan.template.ui.filledit

import app.dialog3.OperationChooserDialog

class ItemPickerCallback(private val activity: AbstractTemplateFillEditActivity) :
    OperationChooserDialog.OperationListener {
    override fun onOptionSelected(position: Int) {
        when (position) {
            0 -> {
                activity.viewModel.onFirstOptionSelected()
            }

            1 -> {
                activity.onRetryRequested()
            }
        }
    }

    override fun onCancel() {
    }
}
