/*
 * Shows a bottom sheet that offers font import from an app or cancellation, and reports the choice
 * to a caller-supplied listener. The companion's show builds the fragment, sets its style and
 * listener, then shows it under a fixed tag. The import row calls onImport and then dismisses;
 * cancel calls onCancel and then dismisses.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.core.util.ConstantFlags
import com.fendevan.editorwidget.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.editor.binding.DialogSubtitleFontsImportBinding
import router.ServiceLocator
import app.dallator.TextTipBinder

class ImportFontDialog : BottomSheetDialogFragment() {

    interface ImportFontTypeListener {
        fun onImport()
        fun onCancel()
    }

    /**
     * Assigned in onCreateView, so it is valid only from that point onward.
     */
    private lateinit var viewBinding: DialogSubtitleFontsImportBinding

    private var listener: ImportFontTypeListener? = null

    companion object Launcher {
        fun show(supportFragmentManager: FragmentManager, importFontTypeSelect: ImportFontTypeListener) {
            val dialog = ImportFontDialog()
            dialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.EditorModuleTheme_Dialog
            )
            dialog.isCancelable = true
            dialog.setListener(importFontTypeSelect)
            dialog.show(supportFragmentManager, "SubtitleFontsImportDialog")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window background so that only the inflated layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = DialogSubtitleFontsImportBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog as its dialog.
        BottomSheetHelper.setWrapContent(dialog as BottomSheetDialog)
        dialog?.setCanceledOnTouchOutside(true)

        // When the flag disables app import, the row is hidden, so onImport cannot be triggered.
        viewBinding.clApp.visibility = if (!ConstantFlags.isAppImportDisabled()) View.VISIBLE else View.GONE

        val tipBinder = ServiceLocator.load(TextTipBinder::class.java).get()
        tipBinder.applyStyle(viewBinding.tvTip)

        viewBinding.clApp.setOnClickListener {
            listener?.onImport()
            dismiss()
        }

        viewBinding.tvCancel.setOnClickListener {
            cancel()
        }
    }

    fun setListener(listener: ImportFontTypeListener?) {
        this.listener = listener
    }

    /**
     * Touching outside the sheet or pressing back dismisses it without passing through here, so
     * onCancel is not called on those paths.
     */
    fun cancel() {
        listener?.onCancel()
        dismiss()
    }

}
