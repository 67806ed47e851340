/*
 * Shows a bottom sheet of a project's share rules where the user can invite people, change or
 * remove each person's scope, switch between restricted and anyone-with-link access, and copy the
 * link. Clicks open child dialogs, and their listener objects call the view model. The view
 * model's request states come back through renderBinding, which shows or hides the loading
 * indicator, copies state.shareRuleList into the Epoxy controller, rebuilds it and then refreshes
 * the access header. The controller keeps its own userList, so rows change only after a render
 * assigns it. show is the entry point and passes the project id as the Mavericks argument.
 */
package com.fendevan.cloud.ui.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.cloud.R
import com.fendevan.common.model.share.ShareRule
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.extensions.getDrawableCompat
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import binding.DraftListState
import app.media2.BottomSheetHelper

class ShareLinkFragment : BaseViewBindingBottomSheetFragment<DraftListState>() {

    /**
     * Mavericks creates this lazily and scopes it to this fragment; the ShareLinkArgument that
     * show stores under the mavericks:arg key is available to it for its initial state.
     */
    private val viewModel: ShareLinkViewModel by fragmentViewModel()

    /**
     * Created with the fragment, before any view exists; onBindingCreated attaches its adapter to
     * the list.
     */
    private val shareRuleController = ShareRuleController()

    /**
     * Assigned by show next to the arguments bundle; the view model gets the id through that
     * bundle instead.
     */
    private var shareProjectId: String = ""
    /**
     * Set by edit before its dialog opens, so that dialog's callbacks act on the rule the user
     * tapped; reading it before any edit call throws UninitializedPropertyAccessException.
     */
    lateinit var currentEditRule: ShareRule

    /**
     * Inner so that row clicks can reach viewModel and edit; rows come only from userList, never
     * straight from state.
     */
    inner class ShareRuleController : MultiStatusController() {
        var userList: List<ShareRule> = emptyList()

        override fun buildContentModels() {
            withState(viewModel) { state ->

                userList.forEachIndexed { index, shareRule ->
                    if (shareRule.inviteBy != "anyone") {
                        val email = if (TextUtils.isEmpty(shareRule.identifier)) {
                            shareRule.inviteBy
                        } else {
                            shareRule.identifier
                        }

                        // Row ids are list indexes, so rows after a removed rule get new ids.
                        // Rules with inviteBy "anyone" never reach this line, so email is "anyone"
                        // only when identifier is "anyone". A click on the avatar passes this
                        // row's rule to edit.
                        add(InviteUserModel_().setIds(index).setEmail(email).setName("").setCanEditAuthority(email != "anyone").setAuthority(InviteAuthorityMapper.parseAuthority(shareRule.scope)).setOnAvatarClick {
                            edit(shareRule)
                        })
                    }
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): DraftListState =
        DraftListState.inflate(inflater)

    override fun renderBinding(binding: DraftListState) {
        // Runs on every state change. The six requests are checked in this fixed order, and a
        // Success dismisses the loading indicator only while no request is Loading.
        // Any Success already in state pushes the list and rebuilds again on each render.
        withState(viewModel) { state ->
            val anyLoading = listOf(
                state.shareRuleListRequest, state.deleteRuleRequest, state.setProjectByCustomRequest,
                state.updateRuleAuthorityRequest, state.addRuleListRequest, state.setProjectReadOnlyRequest
            ).any { it is Loading<*> }
            // Example: if this request is Success while deleteRuleRequest is Loading, anyLoading
            // is true, so the indicator is kept. The delete block below then calls showLoading2
            // again.
            state.shareRuleListRequest.let {
                when (it) {
                    is Loading<*> -> (requireActivity() as BaseActivity).showLoading2()
                    is Success<*> -> {
                        if (!anyLoading) (requireActivity() as BaseActivity).dismissLoading()
                        // Assigning the list alone draws nothing; requestModelBuild schedules
                        // buildContentModels to rebuild the rows from it.
                        shareRuleController.userList = state.shareRuleList
                        shareRuleController.requestModelBuild()
                    }
                    else -> Unit
                }
            }
            state.deleteRuleRequest.let {
                when (it) {
                    is Loading<*> -> (requireActivity() as BaseActivity).showLoading2()
                    is Success<*> -> {
                        if (!anyLoading) (requireActivity() as BaseActivity).dismissLoading()
                        shareRuleController.userList = state.shareRuleList
                        shareRuleController.requestModelBuild()
                    }
                    else -> Unit
                }
            }
            state.setProjectByCustomRequest.let {
                when (it) {
                    is Loading<*> -> (requireActivity() as BaseActivity).showLoading2()
                    is Success<*> -> {
                        if (!anyLoading) (requireActivity() as BaseActivity).dismissLoading()
                        shareRuleController.userList = state.shareRuleList
                        shareRuleController.requestModelBuild()
                    }
                    else -> Unit
                }
            }
            state.updateRuleAuthorityRequest.let {
                when (it) {
                    is Loading<*> -> (requireActivity() as BaseActivity).showLoading2()
                    is Success<*> -> {
                        if (!anyLoading) (requireActivity() as BaseActivity).dismissLoading()
                        shareRuleController.userList = state.shareRuleList
                        shareRuleController.requestModelBuild()
                    }
                    else -> Unit
                }
            }
            state.addRuleListRequest.let {
                when (it) {
                    is Loading<*> -> (requireActivity() as BaseActivity).showLoading2()
                    is Success<*> -> {
                        if (!anyLoading) (requireActivity() as BaseActivity).dismissLoading()
                        shareRuleController.userList = state.shareRuleList
                        shareRuleController.requestModelBuild()
                    }
                    else -> Unit
                }
            }
            state.setProjectReadOnlyRequest.let {
                when (it) {
                    is Loading<*> -> (requireActivity() as BaseActivity).showLoading2()
                    is Success<*> -> {
                        if (!anyLoading) (requireActivity() as BaseActivity).dismissLoading()
                        shareRuleController.userList = state.shareRuleList
                        shareRuleController.requestModelBuild()
                    }
                    else -> Unit
                }
            }
            // Runs on every render after the request blocks, whatever state the requests are in,
            // so the header always matches the current rule list.
            bindShareRestricted()
        }
    }

    override fun onBindingCreated(binding: DraftListState, savedInstanceState: Bundle?) {
        dialog?.let {
            BottomSheetHelper.setHeightFraction(it as BottomSheetDialog, 500F)
        }

        // The adapter and the controller are attached once, here. showContent puts the controller
        // into its content status before any rules have arrived.
        with(binding.rvList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = shareRuleController.adapter
            setController(shareRuleController)
            shareRuleController.showContent()
        }

        // Each button opens a child dialog except btnCopyLink, which calls the view model directly
        // through onRevokeClicked.
        binding.btnInvite.setOnClickListener {
            onInviteClicked(it)
        }
        binding.tvRestricted.setOnClickListener {
            onPermissionClicked(it)
        }
        binding.tvAnyoneAuthority.setOnClickListener {
            onAccessClicked(it)
        }
        binding.btnCopyLink.setOnClickListener {
            onRevokeClicked(it)
        }
    }

    override fun prepareAttach() {
    }

    companion object {
        /**
         * Builds a new sheet, stores the id both as the Mavericks argument and in shareProjectId,
         * and shows it under the tag "ShareLinkFragment".
         */
        fun show(fragmentManager: FragmentManager, shareProjectId: String) {
            ShareLinkFragment()
                .apply {
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                    arguments = bundleOf("mavericks:arg" to ShareLinkArgument(shareProjectId))
                    this.shareProjectId = shareProjectId
                    isCancelable = true
                }
                .show(fragmentManager, "ShareLinkFragment")
        }
    }

    /**
     * Hides only the sheet's root view and does not dismiss the dialog, so the sheet can be shown
     * again later. requireBinding throws if the view has already been destroyed.
     */
    private fun setContentHidden(hide: Boolean) {
        requireBinding().root.isGone = hide
    }

    /**
     * The content is hidden while the invite dialog is open; InviteDialogListener.onDismiss shows
     * it again.
     */
    private fun onInviteClicked(view: View) {
        ShareInputInfoFragment.show(childFragmentManager, InviteDialogListener(this@ShareLinkFragment))
        setContentHidden(true)
    }

    private fun onPermissionClicked(view: View) {
        ShareRestrictedFragment.show(childFragmentManager, AuthorityDialogListener(this@ShareLinkFragment))
    }

    /**
     * Opens the options for anyone-with-link access with delete hidden, so
     * ShareOptionsListener.onRemoveSelected can be left empty.
     */
    private fun onAccessClicked(view: View) {
        ShareAuthorityFragment.show(childFragmentManager, ShareOptionsListener(this), ShareAuthorityFragment.DialogConfig(showEdit = true, showView = true, showDelete = false))
    }

    private fun onRevokeClicked(view: View) {
        viewModel.copyShareLink()
    }

    /**
     * Keeps a separate copy of the rule. Edit and view each send a further copy that changes only
     * scope, while remove sends the stored copy unchanged.
     */
    fun edit(rule: ShareRule) {
        currentEditRule = rule.copy()
        childFragmentManager.let {
            ShareAuthorityFragment.show(
                it, object : ShareAuthorityFragment.ShareAuthorityListener {
                    override fun onViewSelected() {
                        viewModel.updateShareRuleAuthority(currentEditRule.copy(scope = InviteAuthorityMapper.toScopeString(InviteUserAuthority.CanView)))
                    }

                    override fun onRemoveSelected() {
                        viewModel.deleteShareRule(currentEditRule)
                    }

                    override fun onEditSelected() {
                        viewModel.updateShareRuleAuthority(currentEditRule.copy(scope = InviteAuthorityMapper.toScopeString(InviteUserAuthority.CanEdit)))
                    }
                },
                ShareAuthorityFragment.DialogConfig(showEdit = true, showView = true, showDelete = true)
            )
        }
    }

    /**
     * Link access counts as shared when any rule's identifier is exactly "anyone". In that case
     * the per-person list is hidden and the anyone authority label is shown; otherwise it is the
     * other way round.
     */
    private fun bindShareRestricted() {
        withState(viewModel) { state ->
            val hasAnyOneShared = state.shareRuleList.map { it.identifier }.contains("anyone")
            if (hasAnyOneShared) {
                requireBinding().tvRestricted.text = getString(R.string.cloud_share_anyone_with_link)
                requireBinding().tvRestricted.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_share_anyone_with_link.getDrawableCompat(requireContext()), null,
                    R.drawable.ic_share_choose_restricted.getDrawableCompat(requireContext()), null
                )
                requireBinding().tvRestricted.compoundDrawablePadding = 5.dpToPxInt()

                requireBinding().tvAnyoneAuthority.isVisible = true
                requireBinding().rvList.isVisible = false
                // A null anyoneRule gives an empty scope. Any parse result other than CanEdit or
                // CanView leaves the label with whatever text it had before.
                val scope = state.anyoneRule?.scope ?: ""
                when (InviteAuthorityMapper.parseAuthority(scope)) {
                    InviteUserAuthority.CanEdit -> requireBinding().tvAnyoneAuthority.text = getString(R.string.cloud_share_authority_edit)
                    InviteUserAuthority.CanView -> requireBinding().tvAnyoneAuthority.text = getString(R.string.cloud_share_authority_view)
                    else -> Unit
                }
            } else {
                requireBinding().tvRestricted.text = getString(R.string.cloud_share_only_you_access)
                requireBinding().tvRestricted.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_share_only_you_access.getDrawableCompat(requireContext()), null,
                    R.drawable.ic_share_choose_restricted.getDrawableCompat(requireContext()), null
                )
                requireBinding().tvRestricted.compoundDrawablePadding = 5.dpToPxInt()
                requireBinding().tvAnyoneAuthority.isVisible = false
                requireBinding().rvList.isVisible = true
            }
        }
    }

    /**
     * The listeners hold the fragment and call its private viewModel; Kotlin lets nested classes
     * reach the outer class's private members.
     */
    class InviteDialogListener(private val fragment: ShareLinkFragment) : ShareInputInfoFragment.ShareInputCallback {
        override fun onConfirm(userNames: List<String>, userAuthority: InviteUserAuthority) {
            fragment.viewModel.addShareRuleList(userNames, userAuthority)
        }

        // 弹层消失后，重新显示 content
        override fun onDismiss() {
            fragment.setContentHidden(false)
        }
    }

    /**
     * The primary action makes the project restricted and the secondary action opens it to anyone.
     * The resulting request states then redraw the header through renderBinding.
     */
    class AuthorityDialogListener(private val fragment: ShareLinkFragment) : ShareRestrictedFragment.ShareRestrictedListener {
        override fun onPrimaryAction() {
            fragment.viewModel.setProjectOnlyYouAccess()
        }

        override fun onSecondaryAction() {
            fragment.viewModel.setProjectAnyoneAccess()
        }
    }

    class ShareOptionsListener(private val fragment: ShareLinkFragment) : ShareAuthorityFragment.ShareAuthorityListener {
        override fun onViewSelected() {
            fragment.viewModel.modifyAnyoneAuthority(InviteUserAuthority.CanView)
        }

        /**
         * Left empty because the dialog opened from onAccessClicked is configured with showDelete
         * = false.
         */
        override fun onRemoveSelected() {
        }

        override fun onEditSelected() {
            fragment.viewModel.modifyAnyoneAuthority(InviteUserAuthority.CanEdit)
        }

    }
}
