/*
 * Bottom sheet that asks the user to confirm a discard. It is opened only through the companion
 * show(), which builds the fragment, stores the callback and displays it. The discard button runs
 * the callback and then dismisses. Cancel, or cancelling the sheet itself, dismisses without
 * running it.
 */
package com.fendevan.editorwidget.aiwrite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import editor.binding.AiWriteDiscardDialogBinding
import app.media2.BottomSheetHelper

class AiWriteDiscardDialog :
    BaseViewBindingBottomSheetFragment<AiWriteDiscardDialogBinding>() {

    /**
     * Set by show() before the sheet is displayed. It lives only in this instance's field, and
     * when it is null, confirming just dismisses.
     */
    private var discardCallback: (() -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): AiWriteDiscardDialogBinding =
        AiWriteDiscardDialogBinding.inflate(layoutInflater)

    override fun renderBinding(viewBinding: AiWriteDiscardDialogBinding) {

    }

    override fun onBindingCreated(binding: AiWriteDiscardDialogBinding, savedInstanceState: Bundle?) {
        // The cast requires the fragment's dialog to be a BottomSheetDialog. The sheet is pinned
        // to 290 dp, converted to pixels for the current screen density.
        BottomSheetHelper.setExactHeight((dialog as BottomSheetDialog), 290.dpToPxInt())
        requireBinding().discardButton.setOnClickListener { onConfirmClick(it) }
        requireBinding().cancelButton.setOnClickListener { onCancelClick(it) }
    }

    override fun prepareAttach() {
    }

    private fun onConfirmClick(view: View) {
        // The caller's action runs first and the sheet is dismissed afterwards, so the action
        // happens even though the sheet closes.
        discardCallback?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, callback: () -> Unit) {
            AiWriteDiscardDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.Theme_NoWiredStrapInNavigationBar)
                isCancelable = true
                discardCallback = callback
            }.show(fragmentManager, "AIWriteDiscardDialog")
        }
    }
}
