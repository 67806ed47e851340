/*
 * Lists cloud projects shared with the user in an Epoxy RecyclerView driven by
 * ShareMeListController. renderBinding copies the view model's request result into the controller
 * as loading, empty, content or error. Taps on items go through the controller callbacks into view
 * model calls or dialogs. One-off UI effects from the state are handled once and then removed. The
 * layout code kept in DraftPreference decides the column count, and setupGrid applies it again on
 * a layout choice, an orientation event, or a resume where it no longer matches. The injected
 * fields must be set in onAttached before setupGrid reads them.
 */
package com.fendevan.cloud.ui.shareme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.share.binding.ShareMeListBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.cloud.R
import com.fendevan.cloud.ui.CloudProjectController
import com.fendevan.cloud.ui.list.ClearSearchUiEffect
import com.fendevan.cloud.ui.list.CloudUploadSuccess
import com.fendevan.cloud.ui.list.DismissLoadingUiEffect
import com.fendevan.cloud.ui.list.ExitUiEffect
import com.fendevan.cloud.ui.list.RefreshUiEffect
import com.fendevan.cloud.ui.list.RefreshUiEffect2
import com.fendevan.cloud.ui.list.DownloadSuccessUiEffect
import com.fendevan.cloud.ui.share.ShareLinkFragment
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.folder.manage.DraftPreference
import com.fendevan.folder.ui.controller.AbstractFolderDraftListController
import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog
import com.fendevan.folder.ui.dialog.RenameFolderFragment
import com.fendevan.folder.utils.GridSpanUtils
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.design.epoxy.ColorBackgroundDecoration
import app.cloud.CloudMoreActionDialog
import app.cloud.EditCloudProjectDialog
import draft.PortraitFlag
import app.cloud.di.ViewModelComponentProvider
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareMeListFragment : ViewBindingActivity<ShareMeListBinding>() {

    @Inject
    lateinit var draftPreference: DraftPreference

    @Inject
    lateinit var controller: ShareMeListController

    private val viewModel: ShareMeListViewModel by fragmentViewModel()

    /**
     * Set in onResume and cleared in onPause; the effect handler reads it to decide whether to act
     * now.
     */
    private var resumed = false
    /**
     * Set when effects arrive while paused, so that onResume asks for a rebuild.
     */
    private var rebuildPending = false

    private fun setupGrid() {
        // The column count comes from the stored layout code, so the grid follows whichever of the
        // codes 1 to 4 was last chosen.
        val columnCount = GridSpanUtils.getColumnCountForLayout(requireContext(), draftPreference.draftShowLayout)
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
        if (requireBinding().recyclerView.itemAnimator is SimpleItemAnimator) {
            (requireBinding().recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // With the animator removed, model rebuilds apply item changes without animation.
        requireBinding().recyclerView.itemAnimator = null
        requireBinding().recyclerView.setHasFixedSize(true)

        // Kept equal to the layout manager's column count, together with the layout code, before
        // the controller is attached and rebuilt.
        controller.spanCount = columnCount
        controller.viewLayout = draftPreference.draftShowLayout
        requireBinding().recyclerView.setController(controller)
        controller.requestModelBuild()
    }

    private fun setupContent() {
        setupGrid()
        // A pull-to-refresh reloads the full list through the view model; the refresh indicator is
        // stopped in renderBinding once the request succeeds or fails.
        requireBinding().refreshLayout.setOnRefreshListener { viewModel.getShareMeAllProject(false) }
    }

    private fun subscribeUiEffects() {
        // With uniqueOnly, a value that was already delivered is not delivered again when the view
        // restarts.
        viewModel.onEach(ShareMeListViewState::pendingUiEffect, uniqueOnly()) {
            // While paused, only remember that the list has to be rebuilt on resume
            if (!resumed) {
                rebuildPending = true
                return@onEach
            }
            // Each effect is handled and then removed from the state, so it takes effect once.
            it.forEach { effect ->
                when (effect) {
                    ExitUiEffect -> showDefaultLoading()
                    ClearSearchUiEffect -> dismissLoadingDialog()
                    DismissLoadingUiEffect -> Toast.makeText(requireContext(), getString(R.string.cloud_downloading_prompt), Toast.LENGTH_SHORT).show()
                    RefreshUiEffect -> controller.requestModelBuild()
                    is CloudUploadSuccess -> {}
                    is DownloadSuccessUiEffect -> controller.toggleProjectCanUpdate(effect.projectId)
                    is RefreshUiEffect2 -> {}
                    else -> Unit
                }
                viewModel.removePendingUiEffect(effect)
            }
        }
    }

    override fun onBindingCreated(binding: ShareMeListBinding, savedInstanceState: Bundle?) {
        // Registration is guarded so that a new view does not register twice; onDestroyView undoes
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupContent()
        binding.recyclerView.addItemDecoration(ColorBackgroundDecoration())
        controller.cloudCallback = object : CloudProjectController.CloudCallback {
            override fun onProjectClick(projectId: String) {
                viewModel.loadCloudProjectDetail(projectId)
            }

            override fun onProjectMoreClick(cloudProjectDetail: CloudProjectDetail) {
                // The third flag passes the project's own canUpdate value to the action dialog.
                val argument = CloudMoreActionDialog.MoreActionArgument(true, false, cloudProjectDetail.canUpdate, true)
                CloudMoreActionDialog.show(this@ShareMeListFragment.childFragmentManager, object : CloudMoreActionDialog.Callback {
                    override fun onDelete() {
                        viewModel.deleteShareMeProject(cloudProjectDetail.unique_id)
                    }

                    override fun onDownload() {
                        // Download uses the same detail-loading call as a plain tap on the
                        // project.
                        viewModel.loadCloudProjectDetail(cloudProjectDetail.unique_id)
                    }

                    override fun onRename() {
                        RenameFolderFragment.show(this@ShareMeListFragment.childFragmentManager, object : RenameFolderFragment.RenameCallback {
                            override fun onSubmit(folderName: String) {
                                // The new name is sent under the project's unique_id; the current
                                // title is passed to the rename dialog.
                                viewModel.modifyShareMeProjectName(cloudProjectDetail.unique_id, folderName)
                            }
                        }, cloudProjectDetail.title)
                    }

                    override fun onShareLink(projectId: String) {
                        ShareLinkFragment.show(this@ShareMeListFragment.childFragmentManager, projectId)
                    }

                }, cloudProjectDetail, argument)
            }

            override fun onProjectActionClick(projectId: String) {
                EditCloudProjectDialog.show(childFragmentManager, projectId)
            }
        }

        controller.folderOptionCallback = object : AbstractFolderDraftListController.FolderOptionCallback {
            override fun onFolderTitleClick() {
                // Folder title and folder edit clicks only switch showAllFolders and rebuild.
                controller.showAllFolders = true
                controller.requestModelBuild()
            }

            override fun onDesignTitleClick() {
                ChangeDraftLayoutDialog.show(childFragmentManager, object : ChangeDraftLayoutDialog.LayoutChangeCallback {
                    override fun onGrid3Selected() {
                        // The grid choices (3 and 2) go through setupGrid because the column count
                        // changes, whereas the list choices (4 and 1) only update viewLayout and
                        // rebuild on the current layout manager.
                        draftPreference.draftShowLayout = 3
                        this@ShareMeListFragment.setupGrid()
                    }

                    override fun onGrid2Selected() {
                        draftPreference.draftShowLayout = 2
                        this@ShareMeListFragment.setupGrid()
                    }

                    override fun onTextListSelected() {
                        draftPreference.draftShowLayout = 4
                        controller.viewLayout = 4
                        controller.requestModelBuild()
                    }

                    override fun onListSelected() {
                        draftPreference.draftShowLayout = 1
                        controller.viewLayout = 1
                        controller.requestModelBuild()
                    }
                }, draftPreference.draftShowLayout, ChangeDraftLayoutDialog.SupportLayoutArgument(true, true, true, false))
            }

            override fun onFolderEditClick() {
                controller.showAllFolders = false
                controller.requestModelBuild()
            }

            override fun onDesignEditClick() {
            }

        }
        // Subscribed last, once the controller and its callbacks are in place for the effects to
        // use.
        subscribeUiEffects()
    }

    override fun onAttached() {
        super.onAttached()
        // Injection has to happen here so that draftPreference and controller are set before
        // onBindingCreated uses them.
        ViewModelComponentProvider.injectFragment(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ShareMeListBinding {
        return ShareMeListBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Catches up on the effects that were skipped while paused.
        if (rebuildPending) {
            controller.requestModelBuild()
        }
        // If the stored layout no longer matches the controller, for example 2 stored while the
        // controller holds 3, the grid is rebuilt.
        if (controller.viewLayout != draftPreference.draftShowLayout) {
            setupGrid()
        }
        // The cloud list is refreshed on every resume.
        viewModel.refreshCloudProject()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenOrientationChange(event: PortraitFlag) {
        // The column count depends on the current context, so a PortraitFlag event applies it
        // again on the main thread.
        setupGrid()
    }

    override fun renderBinding(binding: ShareMeListBinding) {
        withState(viewModel) { state ->
            when (val shareMeProjectsRequest = state.shareMeProjectsRequest) {
                is Loading -> {
                    // Without needShowLoading, the content already shown stays in place during the
                    // request.
                    if (state.needShowLoading) {
                        controller.showLoading()
                    }
                }
                is Success -> {
                    // Both refresh indicators are stopped on success and on failure.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    val list = shareMeProjectsRequest()
                    // A null or empty result shows the empty view and leaves the controller's list
                    // and map as they were.
                    if (list.isNullOrEmpty()) {
                        controller.showEmpty(true)
                    } else {
                        // The map and the list are assigned before showContent so that the build
                        // sees both.
                        controller.updateTimeSortCloudMap = state.updateTimeSortMap
                        controller.shareMeProjectList = list
                        controller.showContent(true)
                    }
                }
                is Fail -> {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    controller.showError()
                }
                else -> {}
            }
        }
    }
}
