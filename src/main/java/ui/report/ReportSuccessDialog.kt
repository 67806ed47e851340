/*
 * Bottom sheet showing the report success layout, dismissed by its confirm button; the content's
 * parent is made transparent after setContentView, when that parent exists, so only the layout's
 * own background shows.
 */
package ui.report

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import ui.sheet.PeekBottomSheetDialog
import viewbinding.ReportSuccessBinding

class ReportSuccessDialog(context: Context) : PeekBottomSheetDialog(context,
    ViewGroup.LayoutParams.MATCH_PARENT, false
) {

    private val binding: ReportSuccessBinding = ReportSuccessBinding.inflate(layoutInflater)

    init {
        binding.confirmButton.setOnClickListener(::dismissOnClick)
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun dismissOnClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }
}
