/*
 * Maps the choice dialog's options to actions: index 0 exports through the view model, index 1
 * discards and exits the activity, and any other index or a cancel does nothing.
 */
package com.fendevan.template.ui.filledit

import app.choosedialog.ChooseDialog

class DialogChoiceListener(private val activity: AbstractTemplateFillEditActivity) :
    ChooseDialog.OnOperationListener {

    override fun onOperationSelected(index: Int) {
        if (index == 0) {
            activity.viewModel.export()
        } else if (index == 1) {
            activity.discardAndExit()
        }
    }

    override fun onCancel() = Unit
}
