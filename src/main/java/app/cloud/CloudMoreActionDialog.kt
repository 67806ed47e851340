/*
 * Shows a bottom sheet of actions for one cloud project: rename, share link, download and delete.
 * The companion show() creates the fragment, stores the callback, project detail and visibility
 * flags in plain fields, and only then shows it, so those fields must be set before the view is
 * built. When the binding is created, bindContent hides the author row, shows or hides each action
 * row from the flags, and fills in the title and upload label. Each of the four action rows
 * forwards to the callback and then dismisses the sheet.
 */
package app.cloud

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.share.binding.CloudMoreActionBinding
import app.cloud2.CloudDateFormatter
import com.fendevan.cloud.R
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.media2.BottomSheetHelper

class CloudMoreActionDialog: BaseViewBindingBottomSheetFragment<CloudMoreActionBinding>() {
    /**
     * Receives the chosen action; only the share link action gets a value, the project's unique
     * id.
     */
    interface Callback {
        fun onDownload()
        fun onShareLink(uniqueId: String)
        fun onRename()
        fun onDelete()
    }

    /**
     * Each flag decides whether its action row is VISIBLE or GONE; with all defaults every row
     * shows.
     */
    data class MoreActionArgument(
        val showRename: Boolean = true,
        val showShareLink: Boolean = true,
        val showDownload: Boolean = true,
        val showDelete: Boolean = true
    )

    private var callback: Callback? = null
    private var cloudProjectDetail: CloudProjectDetail? = null
    private var moreActionArgument: MoreActionArgument = MoreActionArgument()

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            callback: Callback,
            cloudProjectDetail: CloudProjectDetail,
            moreActionArgument: MoreActionArgument
        ) {
            CloudMoreActionDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                this.callback = callback
                this.cloudProjectDetail = cloudProjectDetail
                this.moreActionArgument = moreActionArgument
            }.apply {
                setCancelable(true)
                show(fragmentManager, "CloudProjectMoreActionFragment")
            }
        }
    }

    override fun prepareAttach() = Unit

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): CloudMoreActionBinding = CloudMoreActionBinding.inflate(inflater)

    override fun renderBinding(viewBinding: CloudMoreActionBinding) = Unit

    override fun onBindingCreated(binding: CloudMoreActionBinding, savedInstanceState: Bundle?) {
        // The bottom sheet is adjusted only once the dialog is actually shown, through
        // setupBottomSheet.
        dialog?.setOnShowListener { di -> setupBottomSheet(di) }
        bindContent(binding)
    }


    private fun bindContent(binding: CloudMoreActionBinding) {
        binding.llAuthorInfo.visibility = View.GONE
        binding.llRename.visibility =
            if (moreActionArgument.showRename) View.VISIBLE else View.GONE
        binding.llShareLink.visibility =
            if (moreActionArgument.showShareLink) View.VISIBLE else View.GONE
        binding.llDownload.visibility =
            if (moreActionArgument.showDownload) View.VISIBLE else View.GONE
        binding.llDelete.visibility =
            if (moreActionArgument.showDelete) View.VISIBLE else View.GONE

        // With no project detail, title and time stay unset and no row gets a click listener, so
        // taps on the rows do nothing.
        cloudProjectDetail?.let { cloudProjectDetail ->
            binding.tvTitle.text = cloudProjectDetail.title
            binding.tvTime.text =
                CloudDateFormatter.getUploadLabel(requireContext(), cloudProjectDetail.modifier_time)

            binding.llRename.setOnClickListener { onRenameClicked(it) }
            // Passes the detail captured here, so the id sent is the one bound when the view was
            // built.
            binding.llShareLink.setOnClickListener { onShareLinkClicked(cloudProjectDetail, it) }
            binding.llDownload.setOnClickListener { onDownloadClicked(it) }
            binding.llDelete.setOnClickListener { onDeleteClicked(it) }
        }
    }

    private fun onRenameClicked(view: View) {
        // The callback runs before dismiss, so the caller acts while the sheet is still attached.
        callback?.onRename()
        dismiss()
    }

    private fun onShareLinkClicked(cloudProjectDetail: CloudProjectDetail, view: View) {
        callback?.onShareLink(cloudProjectDetail.unique_id)
        dismiss()
    }

    private fun onDownloadClicked(view: View) {
        callback?.onDownload()
        dismiss()
    }

    private fun onDeleteClicked(view: View) {
        callback?.onDelete()
        dismiss()
    }

    private fun setupBottomSheet(di: DialogInterface) {
        // Throws a ClassCastException if the shown dialog is not a BottomSheetDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        BottomSheetHelper.setWrapContent(bottomSheetDialog)
    }
}
