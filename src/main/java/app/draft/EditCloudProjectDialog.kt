/*
 * Shows a bottom sheet that asks the user to confirm an action on one cloud project, identified by
 * its id. show() stores the id on a new instance. onBindingCreated sizes the sheet and wires the
 * confirm and cancel buttons. Confirm sends the result as a CloudProjectIdEvent on AppEventBus, so
 * only its subscribers learn of it; there is no direct callback. Cancel only closes the sheet.
 */
package app.draft

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.cloud.R
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import cloud.binding.EditCloudProjectBinding
import draft.model.CloudProjectIdEvent
import event.AppEventBus

class EditCloudProjectDialog : ViewBindingBottomSheetFragment<EditCloudProjectBinding>() {

    /**
     * While this stays empty, confirm posts no event.
     */
    private var cloudProjectId: String = ""

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): EditCloudProjectBinding {
        return EditCloudProjectBinding.inflate(inflater)
    }

    override fun injectDependencies() {}

    override fun onBindingCreated(
        binding: EditCloudProjectBinding,
        savedInstanceState: Bundle?
    ) {
        // The cast assumes the fragment's dialog is a BottomSheetDialog, which the helper needs to
        // set the sheet height.
        BottomSheetHelper.setHeightByRatioLegacy(dialog as BottomSheetDialog, 400f)
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    override fun renderBinding(binding: EditCloudProjectBinding) {}

    companion object {
        fun show(fragmentManager: FragmentManager, cloudProjectId: String) {
            EditCloudProjectDialog().apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                this.cloudProjectId = cloudProjectId
            }.show(fragmentManager, "EditCloudProjectDialog")
        }

        private fun EditCloudProjectDialog.onConfirmClick(it: View) {
            // TextUtils.isEmpty is true for null or "", so an unset id sends no event.
            if (!TextUtils.isEmpty(cloudProjectId)) {
                AppEventBus.getDefault().post(CloudProjectIdEvent(cloudProjectId))
            }
            // The sheet closes whether or not an event was posted.
            dismiss()
        }

        /**
         * Cancel posts nothing.
         */
        private fun EditCloudProjectDialog.onCancelClick(it: View) {
            dismiss()
        }
    }
}
