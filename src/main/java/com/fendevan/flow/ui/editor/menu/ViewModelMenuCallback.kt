/*
 * Base menu callback that reports every color pick, item click and item action to the view model
 * through onMenuInteraction; subclasses override these and call super to keep that report.
 */
package com.fendevan.flow.ui.editor.menu

import com.fendevan.editorwidget.menu.BottomMenuController
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import app.menu.ColorPair

open class ViewModelMenuCallback(private val viewModel: FlowEditorViewModel) : BottomMenuController.Callback {
    override fun onColorSelected(svgColor: ColorPair) {
        viewModel.onMenuInteraction()
    }


    override fun onCommonItemClicked(id: Int) {
        viewModel.onMenuInteraction()
    }

    override fun onCommonItemAction(id: Int) {
        viewModel.onMenuInteraction()
    }


}
