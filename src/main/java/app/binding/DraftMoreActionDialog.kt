/*
 * Shows a bottom sheet of actions for one draft, where each row passes its tap to a
 * caller-supplied listener and then closes the sheet. newInstance stores the listener, draft and
 * folder name on a new instance and shows it. onViewBound then fills the author header and
 * description from that draft, sets which rows are visible and wires their clicks. Row visibility
 * depends on the draft's share-protection flags, whether it came from a template, and a debug
 * upload switch. The share row sends a logged-out user to login first, and LoginResultCallback
 * finishes the share when login returns RESULT_OK.
 */
package app.binding

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.account.UserSession
import app.draft.di.DraftComponentProvider
import app.draft.databinding.DialogDraftMoreActionBinding
import app.ext.dpToPixelsInt
import app.imageloader.transform.CircleCropTransform
import app.launcher.ActivityLauncher
import router.ServiceLocator
import app.preference.DebugPreference
import com.bumptech.glide.Glide
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.core.draft.isNotProtected
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.getPixelHeightInt
import com.fendevan.data.bean.getPixelWidthInt
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationDialog
import com.fendevan.template.ui.publish.PublishTemplateArgument
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DraftMoreActionDialog : ViewBindingBottomSheetFragment<DialogDraftMoreActionBinding>() {

    @Inject
    lateinit var accountManager: UserSession

    @Inject
    lateinit var debugPreference: DebugPreference

    interface DraftMoreActionListener {
        fun onCreateTemplate()
        fun onRename()
        fun onDelete()
        fun onMove()
        fun onDuplicate()
        fun onShareRequested()
        fun onEdit()
        fun onExport()
        fun onNameCopied(name: String?)
        fun onPreview()
        fun onUpload()
    }

    /**
     * Set only by newInstance, and every tap calls it with a safe call, so a null listener means a
     * tap just dismisses the sheet.
     */
    private var listener: DraftMoreActionListener? = null
    /**
     * When null, bindContent wires no clicks and fills nothing, so the layout keeps its defaults.
     */
    private var draftBrief: DraftBrief? = null
    /**
     * Read only as the third argument of the description format string.
     */
    private var folderName: String = ""

    companion object {
        /**
         * Builds and shows the sheet in one step instead of returning it, so callers never hold
         * the instance.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            callback: DraftMoreActionListener,
            draftBrief: DraftBrief,
            folderName: String,
        ) {
            val dialog = DraftMoreActionDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                this.listener = callback
                this.draftBrief = draftBrief
                this.folderName = folderName
                isCancelable = true
            }
            dialog.show(fragmentManager, "DraftMoreActionDialog")
        }

    }

    override fun injectDependencies() {
        DraftComponentProvider.injectFragment(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogDraftMoreActionBinding {
        return DialogDraftMoreActionBinding.inflate(inflater)
    }

    override fun onViewBound(binding: DialogDraftMoreActionBinding, savedInstanceState: Bundle?) {
        // Sheet sizing is deferred to the show listener rather than run during binding, and it
        // runs again on each show.
        dialog?.setOnShowListener { dialog ->
            applySheetLayout(dialog as BottomSheetDialog)
        }
        bindContent(binding)
    }

    override fun unbindBinding(binding: DialogDraftMoreActionBinding) {

    }

    /**
     * The content height is 700dp when the draft has an author and uses neither protect mode nor
     * protect config; otherwise it is MATCH_PARENT. For example, an author with useProtectMode
     * false and useProtectConfig false gives 700dp. The outer sheet then wraps that content, and
     * its peek height is the full screen height, so it opens fully expanded.
     */
    private fun applySheetLayout(bottomSheet: BottomSheetDialog) {
        val hasProtect =
            draftBrief?.projectShareConfigInfo?.useProtectMode() == true ||
                draftBrief?.projectShareConfigInfo?.useProtectConfig() == true
        val author = draftBrief?.projectShareConfigInfo?.author
        if (author != null && !hasProtect) {
            requireBinding().llSheetContent.layoutParams.height =
                700.dpToPixelsInt()
        } else {
            requireBinding().llSheetContent.layoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT
        }

        val bottomSheetView =
            bottomSheet.findViewById<FrameLayout>(com.fendevan.common.R.id.design_bottom_sheet)
        // The !! throws if the dialog has no design_bottom_sheet container.
        bottomSheetView!!.let {
            val layoutParams = it.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = layoutParams

            val behavior = BottomSheetBehavior.from(it)
            // A peek height equal to the display height means even the collapsed state shows the
            // whole sheet.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun bindContent(binding: DialogDraftMoreActionBinding) {
        draftBrief?.let { brief ->
            if (brief.projectShareConfigInfo?.author != null) {
                binding.llAuthorInfo.isVisible = true
                brief.projectShareConfigInfo?.author?.let {
                    Glide.with(this).load(it.avatar).transform(CircleCropTransform()).into(binding.ivAvatar)
                    binding.tvAuthorName.text = it.username
                }
            } else {
                binding.llAuthorInfo.isVisible = false
            }
            // This reads the isProtect flag, which differs from the protect-mode and
            // protect-config checks in applySheetLayout.
            val isProtectAuthor = brief.projectShareConfigInfo?.isProtect == true
            val updateActionVisibility = {
                this.updateActionVisibility(binding, brief, isProtectAuthor)
            }
            // Create-template is offered only when the draft was not made from a template and is
            // not protected.
            val isShowCreateTemplate = (!brief.isCreatedFromTemplate && !brief.isProtect)
            binding.llCreateTemplate.isVisible = isShowCreateTemplate
            updateActionVisibility.invoke()
            DraftTitleLoader.bind(binding.tvFolderName, brief)
            // The description is set only when draft 0 has a canvas. For example, a 1080×1920
            // canvas in folder "Work" fills the format with 1080, 1920 and "Work".
            brief.loadCurrentDraft(0)?.designCanvas?.let { canvas ->
                binding.tvDescription.text =
                    getString(R.string.draft_detail_description_format).format(
                        canvas.getPixelWidthInt(),
                        canvas.getPixelHeightInt(),
                        folderName
                    )
            }

            binding.llCopyName.setOnClickListener {
                listener?.onNameCopied(binding.tvFolderName.text?.toString())
                dismiss()
            }
            binding.btnCopyName.setOnClickListener {
                listener?.onNameCopied(binding.tvFolderName.text?.toString())
                dismiss()
            }
            binding.llEdit.setOnClickListener {
                listener?.onRename()
                dismiss()
            }
            // Row ids and callbacks don't pair by name: llCopy fires onDelete, llExport fires
            // onEdit and llExportAction fires onExport.
            binding.llCopy.setOnClickListener {
                listener?.onDelete()
                dismiss()
            }
            binding.llMove.setOnClickListener {
                listener?.onMove()
                dismiss()
            }
            binding.llDuplicate.setOnClickListener {
                listener?.onDuplicate()
                dismiss()
            }
            binding.llPreview.setOnClickListener {
                listener?.onPreview()
                dismiss()
            }
            // The upload row is shown and wired only when the debug preference enables upload;
            // otherwise it stays hidden and gets no click handler.
            if (debugPreference.isUploadEnabled()) {
                binding.llUpload.isVisible = true
                binding.llUpload.setOnClickListener {
                    listener?.onUpload()
                    dismiss()
                }
            } else {
                binding.llUpload.isVisible = false
            }
            binding.llCovertToProject.setOnClickListener {
                listener?.onCreateTemplate()
                dismiss()
            }
            binding.llCreateTemplate.setOnClickListener {
                // This row navigates by route itself instead of going through the listener,
                // passing the draft inside PublishTemplateArgument under the "mavericks:arg" key.
                ServiceLocator.route("/template/publish")
                    .withArgument("mavericks:arg", PublishTemplateArgument(brief, null, null))
                    .navigate(requireContext())
                dismiss()
            }

            binding.llShare.setOnClickListener {
                // A logged-out user is sent to login and the sheet stays open; LoginResultCallback
                // then does the share and the dismiss.
                if (!accountManager.isLoggedIn()) {
                    ServiceLocator.route("/account/login")
                        .navigateForResult(requireActivity(), LoginResultCallback(this))
                } else {
                    listener?.onShareRequested()
                    dismiss()
                }
            }

            binding.llExport.setOnClickListener {
                listener?.onEdit()
                dismiss()
            }
            binding.llExportAction.setOnClickListener {
                listener?.onExport()
                dismiss()
            }
            
            binding.llVideoDuration.setOnClickListener {
                // The duration dialog is shown on the activity's fragment manager, so it stays up
                // after this sheet is dismissed.
                val videoDurationDialog = VideoDurationDialog()
                videoDurationDialog.show(brief, requireActivity().supportFragmentManager, "VideoDurationDialog")
                dismiss()
            }
        }
    }

    /**
     * Share visibility follows isNotProtected(brief). The rename, delete and edit rows and the
     * divider hide for a protect author. Convert-to-project appears only for template-made drafts
     * that are not forced into full editing.
     */
    private fun updateActionVisibility(
        binding: DialogDraftMoreActionBinding,
        brief: DraftBrief,
        isProtectAuthor: Boolean,
    ) {
        binding.llShare.isVisible = isNotProtected(brief)
        binding.llCopy.isVisible = !isProtectAuthor
        binding.llEdit.isVisible = !isProtectAuthor
        binding.llExport.isVisible = !isProtectAuthor
        binding.division2.isVisible = !isProtectAuthor
        binding.llCovertToProject.isVisible = brief.isCreatedFromTemplate && !brief.forceFullEditing
    }

    /**
     * The callback keeps a reference to the sheet so a successful login can finish the share; any
     * other result code does nothing and leaves the sheet open.
     */
    class LoginResultCallback(private val dialog: DraftMoreActionDialog) :
        ActivityLauncher.ActivityResultCallback3() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                dialog.listener?.onShareRequested()
                dialog.dismiss()
            }
        }
    }
}
