/*
 * Shows a bottom sheet with an import choice and reports the user's pick to an
 * ImportFontTypeSelect listener. The companion show() creates the fragment, applies the no-title
 * dialog style, makes it cancelable, stores the listener and shows it under a fixed tag.
 * onCreateView clears the window background and inflates the layout. onViewCreated sizes the sheet
 * to its content, styles the tip text and wires two rows: the file row confirms and the app row
 * cancels. Both paths call the listener first and then dismiss.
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
import editor.binding.ImportFontDialogBinding
import com.fendevan.editorwidget.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.media2.BottomSheetHelper
import router.Router2
import app.dallator.TextTipBinder

class SubtitleFontsImportDialog : BottomSheetDialogFragment() {

    /**
     * Nullable, so the confirm and cancel paths skip the callback through safe calls when no
     * listener was set.
     */
    private var fontTypeSelect: ImportFontTypeSelect? = null
    private lateinit var viewBinding: ImportFontDialogBinding

    interface ImportFontTypeSelect {
        fun onConfirm()

        fun onCancel()
    }

    fun setFontTypeSelect(fontOptListener: ImportFontTypeSelect?) {
        this.fontTypeSelect = fontOptListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        viewBinding = ImportFontDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unchecked cast; it throws if the dialog is null or is not a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        BottomSheetHelper.setWrapContent(bottomSheetDialog)
        dialog?.setCanceledOnTouchOutside(true)

        viewBinding.appLayout.visibility = View.GONE

        // The tip text's style comes from a service looked up through Router2 at runtime, and
        // get() is called on the result right away.
        Router2.getService(TextTipBinder::class.java).get().applyStyle(viewBinding.tipText)

        viewBinding.appLayout.setOnClickListener {
            onCancelClick(it)
        }
        viewBinding.fileLayout.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * Public, so a caller can confirm without a tap; the listener runs before the dialog is
     * dismissed.
     */
    fun confirmSelection() {
        fontTypeSelect?.onConfirm()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        confirmSelection()
    }

    private fun onCancelClick(view: View) {
        fontTypeSelect?.onCancel()
        dismiss()
    }

    companion object {
        fun show(supportFragmentManager: FragmentManager, importFontTypeSelect: ImportFontTypeSelect) {
            val signedFontDialogFragment = SubtitleFontsImportDialog()
            signedFontDialogFragment.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.EditorModuleTheme_Dialog,
            )
            // A back press or an outside touch closes the sheet without calling the listener's
            // onCancel, because this class does not override the dialog's cancel hook.
            signedFontDialogFragment.isCancelable = true
            signedFontDialogFragment.setFontTypeSelect(importFontTypeSelect)
            signedFontDialogFragment.show(supportFragmentManager, "SubtitleFontsImportDialog")
        }
    }
}
