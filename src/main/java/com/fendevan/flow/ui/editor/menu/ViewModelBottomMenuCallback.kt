/*
 * Bottom menu callback whose click, long-click and colour callbacks all ignore their argument and
 * emit the view model's default effect.
 */
package com.fendevan.flow.ui.editor.menu

import com.fendevan.editorwidget.menu.BottomMenuController
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import app.editor.common.SvgColor

/**
 * Open, so subclasses may override single callbacks.
 */
open class ViewModelBottomMenuCallback(
    private val viewModel: FlowEditorViewModel
) : BottomMenuController.Callback {

    override fun onItemClick(type: Int) {
        viewModel.emitDefaultEffect()
    }

    override fun onItemLongClick(type: Int) {
        viewModel.emitDefaultEffect()
    }

    override fun onColorSelected(svgColor: SvgColor) {
        viewModel.emitDefaultEffect()
    }
}
