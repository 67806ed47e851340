/*
 * Shows a fixed-height bottom sheet with two caller-defined actions and a paste action, and
 * forwards the tapped one to an ActionCallback before dismissing. Launcher.show creates the sheet,
 * stores the callback and the two enabled flags on the new instance, then shows it.
 * onBindingCreated reads those fields to dim and disable rows. The paste row's state comes from
 * FilterPasteManager at bind time, not from the caller.
 */
package com.fendevan.filter.manage.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.filter.R
import com.fendevan.filter.manage.FilterPasteManager
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.filter.binding.DialogFilterMoreActionBinding
import app.media2.BottomSheetHelper

class FilterMoreActionDialog :
    BaseViewBindingBottomSheetFragment<DialogFilterMoreActionBinding>() {

    /**
     * Each method runs once per tap on its row, just before the sheet dismisses itself.
     */
    interface ActionCallback {
        fun onFirstAction()
        fun onSecondAction()
        fun onPasteClick()
    }

    /**
     * Set only by Launcher.show; when it is null, taps still dismiss the sheet but notify no one.
     */
    private var callback: ActionCallback? = null
    private var firstActionEnabled = false
    private var secondActionEnabled = false

    /** Nothing is injected into this sheet. */
    override fun prepareAttach() {}

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogFilterMoreActionBinding {
        return DialogFilterMoreActionBinding.inflate(inflater)
    }

    override fun renderBinding(binding: DialogFilterMoreActionBinding) {
    }

    override fun onBindingCreated(binding: DialogFilterMoreActionBinding, savedInstanceState: Bundle?) {
        // The height is 228 dp converted to pixels; the cast throws if the dialog is not a
        // BottomSheetDialog.
        BottomSheetHelper.setExactHeight(dialog as BottomSheetDialog, 228.dpToPxInt())

        binding.apply {
            // A disabled row is drawn at 30% opacity and marked not enabled, and a disabled view
            // does not respond to taps.
            tvFirstAction.alpha = if (firstActionEnabled) {
                1.0f
            } else {
                0.3f
            }
            tvFirstAction.isEnabled = firstActionEnabled
            tvFirstAction.isClickable = firstActionEnabled
            tvFirstAction.setOnClickListener {
                callback?.onFirstAction()
                dismiss()
            }

            tvSecondAction.alpha = if (secondActionEnabled) {
                1.0f
            } else {
                0.3f
            }
            tvSecondAction.isEnabled = secondActionEnabled
            tvSecondAction.isClickable = secondActionEnabled
            tvSecondAction.setOnClickListener {
                callback?.onSecondAction()
                dismiss()
            }

            // The clipboard state is checked once, when the view is bound, so a clip copied while
            // the sheet is open does not enable the row.
            val hasPasteableClip = FilterPasteManager.getInstance().hasPasteableClip()
            tvPaste.alpha = if (hasPasteableClip) {
                1.0f
            } else {
                0.3f
            }
            tvPaste.isEnabled = hasPasteableClip
            tvPaste.isClickable = hasPasteableClip
            tvPaste.setOnClickListener {
                callback?.onPasteClick()
                dismiss()
            }
        }
    }

    companion object Launcher {
        fun show(
            fragmentManager: FragmentManager,
            callback: ActionCallback,
            firstActionEnabled: Boolean,
            secondActionEnabled: Boolean
        ) {
            // The fields are assigned before show, so they are in place when onBindingCreated
            // reads them.
            FilterMoreActionDialog().apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_NoWiredStrapInNavigationBar)
                isCancelable = true
                this.callback = callback
                this.firstActionEnabled = firstActionEnabled
                this.secondActionEnabled = secondActionEnabled
                // The tag lets the FragmentManager find this sheet by name.
                show(fragmentManager, "FilterMoreActionDialog")
            }
        }
    }
}
