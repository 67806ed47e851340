/*
 * Shows a bottom sheet of rename, share-link, download and delete actions for one cloud project.
 * The companion's show() creates the dialog and sets the listener, the project detail and the
 * visibility flags directly on the new instance before showing it. onBindingCreated then sizes the
 * sheet once it appears and passes the binding to bindViews. bindViews hides rows using the flags,
 * fills the header from the detail and wires each row. Each row calls its listener method and then
 * dismisses.
 */
package app.draft

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.cloud.R
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import cloud.binding.CloudProjectMoreActionBinding
import app.cloud2.CloudDateFormatter

class CloudProjectMoreActionDialog : ViewBindingBottomSheetFragment<CloudProjectMoreActionBinding>() {

    /**
     * Host callbacks for the four rows; only onShareLink gets an argument, which is the project's
     * unique_id.
     */
    interface MoreActionListener {
        fun onRename()
        fun onShareLink(projectId: String)
        fun onDownload()
        fun onDelete()
    }

    /**
     * Row visibility flags. A false flag hides that row, and every row shows by default.
     */
    data class MoreActionArgument(
        val showRename: Boolean = true,
        val showShareLink: Boolean = true,
        val showDownload: Boolean = true,
        val showDelete: Boolean = true
    )

    /**
     * Null means taps still dismiss the sheet but reach no one.
     */
    private var listener: MoreActionListener? = null
    /**
     * If this stays null, bindViews leaves the title and time unset and wires no row clicks.
     */
    private var cloudProjectDetail: CloudProjectDetail? = null
    private var moreActionArgument: MoreActionArgument = MoreActionArgument()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CloudProjectMoreActionBinding {
        return CloudProjectMoreActionBinding.inflate(inflater)
    }

    override fun injectDependencies() {}

    override fun onBindingCreated(
        binding: CloudProjectMoreActionBinding,
        savedInstanceState: Bundle?
    ) {
        // The listener is added before the dialog shows, so the wrap-content height is applied as
        // the sheet opens.
        dialog?.setOnShowListener { adjustBottomSheet(it) }
        bindViews(binding)
    }

    private fun bindViews(binding: CloudProjectMoreActionBinding) {
        // The author row is hidden for every caller, whatever the flags are.
        binding.llAuthorInfo.visibility = View.GONE
        binding.llRename.visibility = if (moreActionArgument.showRename) View.VISIBLE else View.GONE
        binding.llShareLink.visibility =
            if (moreActionArgument.showShareLink) View.VISIBLE else View.GONE
        binding.llDownload.visibility =
            if (moreActionArgument.showDownload) View.VISIBLE else View.GONE
        binding.llDelete.visibility =
            if (moreActionArgument.showDelete) View.VISIBLE else View.GONE
        // Click handlers are attached only inside this block, so a missing detail leaves every
        // visible row doing nothing.
        cloudProjectDetail?.let { detail ->
            binding.tvTitle.text = detail.title
            binding.tvModifiedTime.text =
                CloudDateFormatter.getUploadLabel(requireContext(), detail.modifier_time)
            binding.llRename.setOnClickListener { onRenameClick(it) }
            binding.llShareLink.setOnClickListener {
                // The share action passes the project's unique_id, while the other actions pass
                // nothing.
                listener?.onShareLink(detail.unique_id)
                dismiss()
            }
            binding.llDownload.setOnClickListener { onDownloadClick(it) }
            binding.llDelete.setOnClickListener { onDeleteClick(it) }
        }
    }

    override fun renderBinding(binding: CloudProjectMoreActionBinding) {}

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            callback: MoreActionListener,
            cloudProjectDetail: CloudProjectDetail,
            moreActionArgument: MoreActionArgument,
        ) {
            CloudProjectMoreActionDialog().apply {
                // The style is set before show() so it is in place when the dialog is built.
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                listener = callback
                this.cloudProjectDetail = cloudProjectDetail
                this.moreActionArgument = moreActionArgument
                isCancelable = true
            }.show(fragmentManager, "CloudProjectMoreActionFragment")
        }

        /**
         * Extension functions in the companion reach the dialog's private listener through the
         * receiver; the View parameter is unused.
         */
        private fun CloudProjectMoreActionDialog.onRenameClick(it: View) {
            listener?.onRename()
            dismiss()
        }

        private fun CloudProjectMoreActionDialog.onDownloadClick(it: View) {
            listener?.onDownload()
            dismiss()
        }

        private fun CloudProjectMoreActionDialog.onDeleteClick(it: View) {
            listener?.onDelete()
            dismiss()
        }

        /**
         * The cast assumes the fragment's dialog is a BottomSheetDialog.
         */
        private fun adjustBottomSheet(it: DialogInterface) {
            BottomSheetHelper.setWrapContent(it as BottomSheetDialog)
        }
    }
}
