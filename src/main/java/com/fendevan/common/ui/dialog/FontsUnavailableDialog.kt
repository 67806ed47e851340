/*
 * A bottom sheet that cannot be dragged, listing font names one per line above a close button. The
 * close button dismisses the sheet and then runs a callback that does nothing by default. The
 * setters return the dialog for chaining.
 */
package com.fendevan.common.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import databinding.DialogFontsUnavailableBinding
import ui.sheet.PeekBottomSheetDialog

class FontsUnavailableDialog(context: Context) : PeekBottomSheetDialog(context, draggable = false) {

    /**
     * The content view is set during construction, and the view behind it is made transparent.
     */
    private val viewBinding = DialogFontsUnavailableBinding.inflate(layoutInflater).also {
        setContentView(it.root)
        (it.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    init {
        viewBinding.btnClose.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        onCloseClick.invoke()
    }

    private var onCloseClick: () -> Unit = {}

    fun setOnClick(onClick: () -> Unit): FontsUnavailableDialog {
        this.onCloseClick = onClick
        return this
    }

    private var fontNames: List<String> = listOf()

    fun setFonts(fonts: List<String>): FontsUnavailableDialog {
        fontNames = fonts
        // For example, ["A", "B"] shows as two lines, "A" and "B". An empty list leaves the text
        // empty.
        viewBinding.tvFontNames.text = fonts.joinToString("\n")
        return this
    }
}
