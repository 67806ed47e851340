/*
 * Shows a shared cloud project in a bottom sheet, with its title, clip count, author and cover,
 * and lets the user download it or, once downloaded, go on to editing. show() creates and
 * configures the instance, then onBindingCreated fills the views and starts observing the pending
 * UI effects of DownloadViewModel. Progress is read from the view model's download task manager: a
 * task is matched to the project when its getUniqueId2() equals unique_id, and that id's
 * progressMap entry drives progressButton. Effects with actions 1, 4 and 5 switch between the
 * progress, edit and download views, and each effect is removed from pending state once handled.
 */
package com.fendevan.cloud.ui.share.download

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.core.util.BottomSheetHelper
import org.greenrobot.eventbus.EventBus
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.cloud.R
import com.fendevan.cloud.ui.download.DownloadActionEffect
import com.fendevan.cloud.ui.download.DownloadViewModel
import com.fendevan.cloud.ui.download.DownloadViewState
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.share.binding.ShareProjectDownloadBinding
import app.cloud.di.ViewModelComponentProvider
import draft.ProjectRenameEvent
import com.bumptech.glide.load.model.LazyHeaders
import app.glide2.AuthenticatedUrl
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class ShareProjectDownloadFragment : BaseViewBindingBottomSheetFragment<ShareProjectDownloadBinding>() {

    private val viewModel: DownloadViewModel by fragmentViewModel()
    /**
     * Set only in show() before the dialog is shown; renderBinding and onBindingCreated read it,
     * so an instance not created through show() skips rendering and dismisses itself.
     */
    private lateinit var projectDetail: CloudProjectDetail
    /**
     * Picks the first button shown: false shows Download and hides Go to edit, true does the
     * opposite. Like projectDetail, it is assigned only in show().
     */
    private var downloaded: Boolean = false

    override fun prepareAttach() {
        ViewModelComponentProvider.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ShareProjectDownloadBinding.inflate(inflater)

    override fun renderBinding(binding: ShareProjectDownloadBinding) {
        if (!::projectDetail.isInitialized) return
        // The state snapshot is unused, and progress comes from the task manager. If no task
        // matches this project, the button is left as it is. A missing progressMap entry gives 0f.
        withState(viewModel) { _ ->
            viewModel.getDownloadTaskManager()
                .taskList
                .find { task ->
                    task.getUniqueId2() == projectDetail.unique_id
                }?.let { task ->
                    binding.progressButton.setProgress(
                        viewModel.getDownloadTaskManager().progressMap[task.getUniqueId2()]?.toFloat() ?: 0f
                    )
                    binding.progressButton.setState(1)
                }
        }
    }

    override fun onBindingCreated(binding: ShareProjectDownloadBinding, savedInstanceState: Bundle?) {
        if (!::projectDetail.isInitialized) {
            dismiss()
            return
        }
        this.dialog?.let {
            // The cast requires the fragment's dialog to be a BottomSheetDialog, and it throws
            // otherwise.
            BottomSheetHelper.setHeightByRatio(it as BottomSheetDialog)
        }
        // The two visibilities are set as a pair, so exactly one of Download and Go to edit starts
        // visible.
        binding.tvDownload.visibility = if (!downloaded) View.VISIBLE else View.GONE
        binding.tvGoToEdit.visibility = if (!downloaded) View.GONE else View.VISIBLE

        binding.ivClose.setOnClickListener { onCancelClick(it) }
        binding.tvIgnore.setOnClickListener { onRemoveClick(it) }

        showProjectStats()
        // The author row is filled only when authorInfo is non-null. Otherwise the name and avatar
        // views keep their layout defaults.
        projectDetail.authorInfo?.run {
            showAuthor(username, avatar)
        }
        loadCover(projectDetail.coverImgUrl)
        binding.tvDownload.setOnClickListener { onDownloadClick(binding, it) }
        binding.tvGoToEdit.setOnClickListener { onEditClick(it) }

        observeUiEffects()
    }

    private fun showProjectStats() {
        val binding = requireBinding()
        requireBinding().tvProjectName.text = projectDetail.title
        requireBinding().tvClipCount.text = projectDetail.page_count.toString()
    }

    private fun showAuthor(authorName: String, avatar: String?) {
        requireBinding().tvAuthorName.text = authorName
        Glide.with(this)
            .load(avatar)
            .centerCrop()
            .transform(CircleCrop())
            .placeholder(R.drawable.flow_personal_center_avatar_default)
            .into(requireBinding().ivAuthorAvatar)
    }

    private fun loadCover(coverUrl: String) {
        // An empty URL shows the default background directly, without starting a Glide request.
        if (coverUrl.isEmpty()) {
            requireBinding().ivThumbnail.setImageResource(R.drawable.draft_default_bg)
            return
        }

        // The URL is wrapped in AuthenticatedUrl with a fixed cookie header. The placeholder and
        // error drawables are the same as the empty-URL image, so a failed load looks like a
        // missing cover. DiskCacheStrategy.ALL caches both the source and the transformed result.
        Glide.with(this)
            .load(
                AuthenticatedUrl(
                    coverUrl,
                    LazyHeaders
                        .Builder()
                        .addHeader("cookie", "/material")
                        .build()
                )
            )
            .placeholder(R.drawable.draft_default_bg)
            .error(R.drawable.draft_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(requireBinding().ivThumbnail)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The Ignore button calls retryDownload with this project's id, then closes the sheet.
     */
    private fun onRemoveClick(view: View) {
        viewModel.retryDownload(projectDetail.unique_id)
        dismiss()
    }

    /**
     * This starts the fetch for this project and swaps Download for progressButton right away.
     * Later effects with action 1, 4 or 5 update or replace that view.
     */
    private fun onDownloadClick(binding: ShareProjectDownloadBinding, view: View) {
        viewModel.getCloudProjectDetail(projectDetail.unique_id)
        binding.tvDownload.visibility = View.GONE
        binding.progressButton.visibility = View.VISIBLE
    }

    /**
     * The rename event is posted only for a non-empty id, but the sheet is dismissed either way.
     */
    private fun onEditClick(view: View) {
        if (!TextUtils.isEmpty(projectDetail.unique_id)) {
            EventBus.getDefault().post(ProjectRenameEvent(projectDetail.unique_id))
        }
        dismiss()
    }

    private fun observeUiEffects() {
        // With uniqueOnly() the block runs only when pendingUiEffect changes to a new value.
        // Because every handled effect is removed, the same effect is not processed twice.
        viewModel.onEach(
            DownloadViewState::pendingUiEffect,
            uniqueOnly()
        ) { uiEffects ->
            uiEffects.forEach { uiEffect ->
                if (uiEffect is DownloadActionEffect) {
                    // 1: update progress, 4: offer editing, 5: offer download again
                    when (uiEffect.action) {
                        1 -> {
                            // This uses the same task lookup and 0f default as renderBinding.
                            viewModel.getDownloadTaskManager()
                                .taskList
                                .find { task ->
                                    task.getUniqueId2() == projectDetail.unique_id
                                }?.let { task ->
                                    requireBinding().progressButton.setProgress(
                                        viewModel.getDownloadTaskManager().progressMap[task.getUniqueId2()]?.toFloat() ?: 0f
                                    )
                                    requireBinding().progressButton.setState(1)
                                }
                        }
                        // The download finished, so only Go to edit stays visible.
                        4 -> {
                            requireBinding().tvGoToEdit.visibility = View.VISIBLE
                            requireBinding().tvDownload.visibility = View.GONE
                            requireBinding().progressButton.visibility = View.GONE
                        }
                        // Download becomes visible again and the other two views are hidden,
                        // letting the user start over.
                        5 -> {
                            requireBinding().tvDownload.visibility = View.VISIBLE
                            requireBinding().tvGoToEdit.visibility = View.GONE
                            requireBinding().progressButton.visibility = View.GONE
                        }
                    }
                }
                // The removal covers every effect, including effects that are not
                // DownloadActionEffect and actions other than 1, 4 and 5, so the pending list does
                // not keep unhandled entries.
                viewModel.removePendingUiEffect(uiEffect)
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, projectDetail: CloudProjectDetail, downloaded: Boolean) {
            ShareProjectDownloadFragment()
                .also {
                    // Style, cancelability and the project fields are all set on the new instance
                    // before show() is called.
                    it.setStyle(
                        DialogFragment.STYLE_NO_TITLE,
                        R.style.Material_Theme_NoWiredStrapInNavigationBar
                    )
                    // With isCancelable true, the sheet can be closed by back or by tapping
                    // outside, as well as by the close button.
                    it.isCancelable = true
                    it.projectDetail = projectDetail
                    it.downloaded = downloaded
                }
                .also {
                    // The fragment is added under the fixed tag "ShareProjectDownloadFragment".
                    it.show(fragmentManager, "ShareProjectDownloadFragment")
                }
        }
    }
}
