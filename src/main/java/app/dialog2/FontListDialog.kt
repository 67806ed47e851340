/*
 * Bottom sheet that lists font names one per line, with a close button that dismisses the sheet
 * and then runs the onClose callback.
 */
package app.dialog2

import android.content.Context
import android.graphics.Color
import android.view.View
import app.base.CustomBottomSheetDialog
import app.binding2.FontListBinding

class FontListDialog(context: Context) : CustomBottomSheetDialog(context, fullScreen = false) {
    private val binding = FontListBinding.inflate(layoutInflater).apply {
        setContentView(root)
        (root.parent as View).setBackgroundColor(Color.TRANSPARENT)

        closeButton.setOnClickListener {
            dismiss()
            onClose.invoke()
        }

    }

    private  var onClose: () -> Unit = { }

    private var fontNames: List<String> = emptyList()

    fun setOnClose(onClick: () -> Unit): FontListDialog {
        onClose = onClick
        return this
    }

    /**
     * Joins the names with newlines, so an empty list leaves the text blank. It returns this so
     * calls can be chained.
     */
    fun setFonts(fonts: List<String>): FontListDialog {
        this.fontNames = fonts
        binding.fontsText.text = fonts.joinToString("\n")
        return this
    }
}
