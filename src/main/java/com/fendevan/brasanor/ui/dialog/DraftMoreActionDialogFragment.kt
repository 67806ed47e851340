/*
 * Bottom-sheet menu of actions for one draft. It shows the draft's title, size and author, hides
 * rows that the draft's share config or the debug cloud flag rule out, and forwards each tapped
 * row to a Listener. The companion show() stores the listener, draft and folder name directly on
 * the instance, and populateView reads them once the binding exists. Most rows call their Listener
 * method and then dismiss the sheet, but Share first sends a logged-out user to the login route.
 */
package com.fendevan.brasanor.ui.dialog

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.didi.drouter.router.RouterCallback
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.pixelHeightInt
import com.fendevan.data.bean.pixelWidthInt
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationDialog
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.fendevan.videogenerator.draft.isDraftCopyable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.di2.ViewModelComponentProvider
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import javax.inject.Inject
import app.prefs.DebugPreferences
import router.Router2
import viewbinding.DraftMoreActionBinding

class DraftMoreActionDialogFragment : BaseViewBindingBottomSheetFragment<DraftMoreActionBinding>() {

    /**
     * Each method is fired by one menu row, and the sheet is then dismissed. onShare is the
     * exception: it waits for a successful login when the user is logged out. onRename receives
     * the title text currently shown.
     */
    interface Listener {
        fun onShare()
        fun onUpload()
        fun onRename(toString: String?)
        fun onExport()
        fun onPublish()
        fun onEdit()
        fun onConvertToProject()
        fun onRemove()
        fun onDelete()
        fun onCopy()
        fun onCustomAction()
    }

    /**
     * Set only by show(), not through fragment arguments. A null draftBrief makes populateView
     * return before any row gets a click handler.
     */
    private var listener: Listener? = null
    private var draftBrief: DraftBrief? = null
    /**
     * Appears as the last value in the description line, after the canvas width and height.
     */
    private var folderName: String = ""

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var debugPreference: DebugPreferences

    // Continues the share action once the login screen returned successfully.
    class LoginCallback(private val fragment: DraftMoreActionDialogFragment) : RouterCallback.ActivityCallback() {
        /**
         * Any other result code, such as a cancelled login, does nothing, so the sheet stays open
         * without sharing.
         */
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    fragment.listener
                        ?.onShare()
                    fragment.dismiss()
                }
            }
        }
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            callback: Listener,
            draftBrief: DraftBrief,
            folderName: String
        ) {
            val fragment = DraftMoreActionDialogFragment()
            fragment.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.Material_Theme_NoWiredStrapInNavigationBar
            )
            fragment.listener = callback
            fragment.draftBrief = draftBrief
            fragment.folderName = folderName
            fragment.isCancelable = true
            fragment.show(fragmentManager, "DraftMoreActionDialog")
        }
    }

    /**
     * Fills accountManager and debugPreference, which populateView reads when wiring the Share and
     * Upload rows.
     */
    override fun prepareAttach() {
        ViewModelComponentProvider.injectFragment(this)
    }

    /**
     * A draft with an author and no protection gets a content area fixed at 700dp; otherwise the
     * content fills its parent. The design_bottom_sheet container must exist, or the !! throws.
     * Wrap-content height, a peek height equal to the full screen height, and STATE_EXPANDED make
     * the sheet open fully.
     */
    private fun expandSheet(dialog: BottomSheetDialog) {
        // A draft counts as protected when either protect mode or protect config is in use;
        // populateView uses isProtect() instead.
        val isEncrypted = draftBrief?.projectShareConfigInfo?.useProtectMode() == true ||
            draftBrief?.projectShareConfigInfo?.useProtectConfig() == true
        val hasTeam = draftBrief?.projectShareConfigInfo?.author != null
        if (hasTeam && !isEncrypted) {
            val contentLayoutParam = requireBinding().contentLayout.layoutParams
            contentLayoutParam.height = 700.dpToPxInt()
        } else {
            requireBinding().contentLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val bottomSheet = dialog.findViewById<FrameLayout>(com.fendevan.common.R.id.design_bottom_sheet)!!
        val params = bottomSheet.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = params
        val bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)
        bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun renderBinding(binding: DraftMoreActionBinding) {
    }

    override fun onBindingCreated(binding: DraftMoreActionBinding, savedInstanceState: Bundle?) {
        // The show listener defers expandSheet until the dialog window is on screen, when its
        // bottom-sheet container can be found.
        if (dialog != null) {
            dialog?.setOnShowListener { dialog ->
                expandSheet(dialog as BottomSheetDialog)
            }
        }
        populateView(binding)
    }

    private fun populateView(binding: DraftMoreActionBinding) {
        val brief = draftBrief ?: return
        if (brief.projectShareConfigInfo?.author != null) {
            binding?.llAuthorInfo?.visibility = View.VISIBLE
            brief.projectShareConfigInfo?.author?.let {
                Glide
                    .with(this)
                    .load(it.avatar)
                    .transform(CircleCrop())
                    .into(binding.avatar)
                binding.username.setText(it.username)
            }
        } else {
            binding?.llAuthorInfo?.visibility = View.GONE
        }

        // Protected drafts lose Copy, Edit, Export and division2. Share depends only on
        // isDraftCopyable.
        val isEncrypted = brief.projectShareConfigInfo?.isProtect() == true

        binding?.llShare?.visibility =
            if (brief.isDraftCopyable()) View.VISIBLE else View.GONE
        binding?.llCopy?.visibility = if (isEncrypted) View.GONE else View.VISIBLE
        binding?.llEdit?.visibility = if (isEncrypted) View.GONE else View.VISIBLE
        binding?.llExport?.visibility = if (isEncrypted) View.GONE else View.VISIBLE
        binding?.division2?.visibility = if (isEncrypted) View.GONE else View.VISIBLE

        // For example, a template-based draft with forceFullEditing false shows Convert to
        // project, and with forceFullEditing true hides it.
        binding?.llCovertToProject?.visibility =
            if (brief.isCreatedFromTemplate() && !brief.forceFullEditing) View.VISIBLE else View.GONE

        DraftTitleLoader.bind(binding.nameText, brief)
        // Width and height come from the design canvas of loadCurrentDraft(0). Without a canvas,
        // the description keeps its layout text; a 1080x1920 canvas in folder "Trips" formats as
        // 1080, 1920, "Trips".
        brief.loadCurrentDraft(0)?.designCanvas?.let {
            binding.description.text = String.format(getString(R.string.draft_detail_description_format),
                it.pixelWidthInt, it.pixelHeightInt, folderName)
        }
        // Rename passes the title that DraftTitleLoader put into nameText above, or null if the
        // text is null.
        binding.llRename.setOnClickListener { listener?.onRename(binding.nameText.text?.toString()); dismiss() }
        binding.llEdit.setOnClickListener { listener?.onEdit(); dismiss() }
        binding.llCopy.setOnClickListener { listener?.onCopy(); dismiss() }
        binding.llDelete.setOnClickListener { listener?.onDelete(); dismiss() }
        binding.llCustomAction.setOnClickListener { listener?.onCustomAction(); dismiss() }
        binding.llRemove.setOnClickListener { listener?.onRemove(); dismiss() }

        // The Upload row exists only while the debug cloud flag is on, so onUpload cannot fire
        // otherwise.
        if (debugPreference.isShowCloud()) {
            binding.llUpload.visibility = View.VISIBLE
            binding.llUpload.setOnClickListener { listener?.onUpload();dismiss() }
        } else {
            binding.llUpload.visibility = View.GONE
        }
        binding?.llCovertToProject?.setOnClickListener { listener?.onConvertToProject(); dismiss() }
        // A logged-out user is routed to login, and the sheet stays open so that LoginCallback can
        // share and dismiss on success. A logged-in user shares at once.
        binding?.llShare?.setOnClickListener {
            if (!accountManager.isLoggedIn()) {
                router.Router.build("/account/login").start(requireActivity(), LoginCallback(this))
            } else {
                listener?.onShare()
                dismiss()
            }
        }
        binding.llExport.setOnClickListener { listener?.onExport(); dismiss() }
        binding.llPublish.setOnClickListener { listener?.onPublish(); dismiss() }
        // The duration dialog is added to the activity's fragment manager, not this sheet's, so it
        // outlives the dismiss that follows.
        binding.llVideoDuration.setOnClickListener {
            val videoDurationDialog = VideoDurationDialog()
            videoDurationDialog.showForDraft(brief, requireActivity().supportFragmentManager, "VideoDurationDialog")
            dismiss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DraftMoreActionBinding {
        val binding = DraftMoreActionBinding.inflate(inflater)
        return binding
    }
}
