/*
 * A full bottom-sheet dialog that shows the FilterPublishState layout and dismisses itself when
 * its close button is tapped.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import app.base.CustomBottomSheetDialog
import binding.FilterPublishState

class CloseableDialog(context: Context) : CustomBottomSheetDialog(context, -1, false) {
    private val binding = FilterPublishState.inflate(layoutInflater)

    init {
        binding.closeButton.setOnClickListener(::onCloseClick)
        // The content is set first, because the root has a parent container only after this call;
        // the next line makes that container transparent.
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
