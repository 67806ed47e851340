/*
 * Shows a fixed-height bottom sheet with a switch and share and cancel buttons, and reports the
 * switch state to a callback when share is tapped. Launcher.show stores the callback on a new
 * instance before showing it. The switch listener keeps switchChecked up to date, so the share tap
 * passes the latest value. Cancel only dismisses the sheet.
 */
package com.fendevan.filter.manage.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.filter.R
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.CollectionItemModel
import app.media2.BottomSheetHelper

class FilterShareDialog : BaseViewBindingBottomSheetFragment<CollectionItemModel>() {

    private var callback: ((Boolean) -> Unit)? = null
    /**
     * Starts false and changes only through the switch listener, so share passes whatever the last
     * toggle set.
     */
    private var switchChecked = false

    override fun prepareAttach() = Unit

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CollectionItemModel {
        return CollectionItemModel.inflate(inflater)
    }

    override fun renderBinding(binding: CollectionItemModel) {
    }

    override fun onBindingCreated(binding: CollectionItemModel, savedInstanceState: Bundle?) {
        // The height is 272 dp converted to pixels; the cast throws if the dialog is not a
        // BottomSheetDialog.
        BottomSheetHelper.setExactHeight(dialog as BottomSheetDialog, 272.dpToPxInt())

        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            switchChecked = isChecked
        }
        binding.shareButton.setOnClickListener {
            // The callback runs before dismiss; when it is null, share only closes the sheet.
            callback?.invoke(switchChecked)
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    companion object Launcher {
        fun show(
            fragmentManager: FragmentManager,
            shareCallback: (Boolean) -> Unit
        ) {
            FilterShareDialog().apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_NoWiredStrapInNavigationBar)
                isCancelable = true
                callback = shareCallback
                show(fragmentManager, "FilterShareActionDialog")
            }
        }
    }
}
