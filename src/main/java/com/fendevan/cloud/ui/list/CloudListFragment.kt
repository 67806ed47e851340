/*
 * Shows the user's cloud projects in an Epoxy grid whose column count follows the saved draft
 * layout, and passes list actions on to CloudListViewModel. renderBinding reads the project
 * request from the state and puts the projects and the grouped map into the controller before
 * switching it to content, empty or error. Pending UI effects held in the state are handled one by
 * one and then removed. The fragment is registered with EventBus only while its view exists, so
 * orientation events can rebuild the grid. The lateinit controller and draftPreference must be set
 * before onBindingCreated reaches setupRecyclerView.
 */
package com.fendevan.cloud.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.cloud.R
import com.fendevan.cloud.ui.CloudProjectController
import com.fendevan.cloud.ui.share.ShareLinkFragment
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.folder.manage.DraftPreference
import com.fendevan.folder.ui.controller.AbstractFolderDraftListController
import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog
import com.fendevan.folder.ui.dialog.RenameFolderFragment
import com.fendevan.folder.utils.GridSpanUtils
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import databinding.CloudListBinding
import app.cloud.CloudMoreActionDialog
import app.cloud.EditCloudProjectDialog
import app.cloud.di.ViewModelComponentProvider
import app.callback.ActionListener
import app.design.epoxy.ColorBackgroundDecoration
import draft.PortraitFlag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router

class CloudListFragment : ViewBindingActivity<CloudListBinding>(), ActionListener {
    /**
     * Scoped to this fragment, so the state lasts only as long as the fragment does.
     */
    private val viewModel: CloudListViewModel by fragmentViewModel()

    lateinit var draftPreference: DraftPreference

    lateinit var controller: CloudListController

    /**
     * The saved layout is read again on every call, and a new GridLayoutManager is the only way a
     * change in column count takes effect. It runs on first bind, on resume when the layout has
     * changed, on orientation events and when grid 2 or grid 3 is chosen.
     */
    private fun setupRecyclerView() {
        val context = requireContext()
        val spanCount =
            GridSpanUtils.getColumnCountForLayout(context, draftPreference.draftShowLayout)
        val recyclerView = requireBinding().recyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        // The controller's span count must equal the layout manager's so that item spans fit the
        // grid; both come from the same spanCount value.
        controller.spanCount = spanCount
        controller.viewLayout = draftPreference.draftShowLayout
        requireBinding().recyclerView.setController(controller)
        controller.requestModelBuild()
    }

    private fun initViews() {
        setupRecyclerView()
        // Pull-to-refresh passes false, so the current list stays on screen instead of being
        // replaced by the loading view.
        requireBinding().refreshLayout.setOnRefreshListener { viewModel.getCloudAllProject(false) }
    }

    private fun subscribeUiEffects() {
        // uniqueOnly stops the same effect list from being delivered again when unrelated parts of
        // the state change.
        viewModel.onEach(
            CloudListViewState::pendingUiEffect,
            uniqueOnly()
        ) { uiEffects ->
            // Each pending effect is handled once and then removed from the state.
            for (uiEffect in uiEffects) {
                when (uiEffect) {
                    ExitUiEffect -> showDefaultLoading()
                    ClearSearchUiEffect -> dismissLoadingDialog()
                    DismissLoadingUiEffect -> Toast.makeText(
                        requireContext(),
                        getString(R.string.cloud_downloading_prompt),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Rebuilds models from the controller's current fields only; nothing is
                    // fetched again.
                    RefreshUiEffect -> controller.requestModelBuild()
                    is DownloadSuccessUiEffect -> {
                        viewModel.refreshCloudProject()
                    }
                    RefreshUiEffect2 -> {
                    }
                    is CloudUploadSuccess -> {
                        viewModel.getCloudAllProject(false)
                    }
                    is GetCloudProjectList -> {
                        // The effect carries its own loading flag, which is passed through to the
                        // fetch unchanged.
                        viewModel.getCloudAllProject(uiEffect.needShowLoading)
                    }
                    else -> Unit
                }
                viewModel.removePendingUiEffect(uiEffect)
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // Injection runs on attach, ahead of onBindingCreated, which reads the lateinit fields.
        ViewModelComponentProvider.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CloudListBinding {
        return CloudListBinding.inflate(inflater)
    }

    override fun onConfirm() {
        Router.build("/cloud/calbetor/search").start(requireActivity())
    }

    override fun onDestroyView() {
        // The isRegistered guard keeps this call from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The layout is compared with the saved value because it may have changed while this
        // screen was away, for example layout 2 changed to 3. The projects are refreshed on every
        // resume.
        if (controller.viewLayout != draftPreference.draftShowLayout) setupRecyclerView()
        viewModel.refreshCloudProject()
    }

    /**
     * MAIN thread mode is needed because the handler replaces the RecyclerView's layout manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenOrientationChange(event: PortraitFlag) {
        setupRecyclerView()
    }

    override fun reset() {
        val router = Router.build("/cloud/backup_upload_choose")
        router.start()
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_cloud_upload
    }

    override fun renderBinding(binding: CloudListBinding) {
        withState(viewModel) { state ->
            when (state.cloudProjectsRequest) {
                is Loading -> {
                    // When needShowLoading is false, a refresh keeps the old content visible until
                    // Success or Fail arrives.
                    if (state.needShowLoading) {
                        controller.showLoading()
                    }
                }
                is Success -> {
                    // Both indicators are stopped on Success and again on Fail, so whichever
                    // gesture started the request gets finished.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    val projectsList = state.cloudProjectsRequest()
                    // A null or empty result shows the empty view and leaves the controller's
                    // earlier list and map untouched.
                    if (projectsList.isNullOrEmpty()) {
                        controller.showEmpty(true)
                    } else {
                        // The map and the list are both set before showContent, so the model build
                        // sees the two from the same state.
                        controller.updateTimeSortCloudMap = state.updateTimeSortMap
                        controller.cloudProjectList = projectsList
                        controller.showContent(true)
                    }
                }
                is Fail -> {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    controller.showError()
                }
                else -> {
                }
            }
        }
    }

    override fun onBindingCreated(binding: CloudListBinding, savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, and the view can be created
        // again for this same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViews()
        // Added here rather than in setupRecyclerView, so calling setupRecyclerView again does not
        // stack decorations.
        binding.recyclerView.addItemDecoration(ColorBackgroundDecoration())

        controller.cloudCallback = object : CloudProjectController.CloudCallback {
            override fun onProjectClick(projectId: String) {
                // A plain tap and the Download action both go through fetchProjectDetail with the
                // project id.
                viewModel.fetchProjectDetail(projectId)
            }

            override fun onProjectMoreClick(cloudProjectDetail: CloudProjectDetail) {
                CloudMoreActionDialog.show(childFragmentManager, object : CloudMoreActionDialog.Callback {
                    override fun onShareLink(projectId: String) {
                        ShareLinkFragment.show(childFragmentManager, projectId)
                    }

                    override fun onRename() {
                        RenameFolderFragment.show(
                            childFragmentManager,
                            object : RenameFolderFragment.RenameCallback {
                                override fun onSubmit(folderName: String) {
                                    // The rename uses unique_id captured from the row the menu was
                                    // opened on, and the dialog starts with that row's current
                                    // title.
                                    viewModel
                                        .modifyCloudProjectName(
                                            cloudProjectDetail.unique_id,
                                            folderName
                                        )
                                }
                            },
                            cloudProjectDetail.title
                        )
                    }

                    override fun onDownload() {
                        viewModel.fetchProjectDetail(cloudProjectDetail.unique_id)
                    }

                    override fun onDelete() {
                        viewModel.deleteCloudProject(cloudProjectDetail.unique_id)
                    }
                }, cloudProjectDetail, CloudMoreActionDialog.MoreActionArgument(true, true, cloudProjectDetail.canUpdate, true))
            }

            override fun onProjectActionClick(projectId: String) {
                EditCloudProjectDialog.show(childFragmentManager, projectId)
            }
        }
        controller.folderOptionCallback = object : AbstractFolderDraftListController.FolderOptionCallback {
            override fun onFolderEditClick() {
                // Editing folders collapses the full folder list, and tapping the folder title
                // expands it again.
                controller.showAllFolders = false
                controller.requestModelBuild()
            }

            override fun onDesignTitleClick() {
                ChangeDraftLayoutDialog.show(
                    childFragmentManager,
                    object : ChangeDraftLayoutDialog.LayoutChangeCallback {
                        override fun onTextListSelected() {
                            // The list layouts (4 and 1) keep the current column count, so only
                            // the view layout changes and the models are rebuilt. The value is
                            // also saved, so the check in onResume sees it.
                            draftPreference.draftShowLayout = 4
                            controller.viewLayout = 4
                            controller.requestModelBuild()
                        }

                        override fun onListSelected() {
                            draftPreference.draftShowLayout = 1
                            controller.viewLayout = 1
                            controller.requestModelBuild()
                        }

                        override fun onGrid2Selected() {
                            // The grid layouts (2 and 3) change the column count, so the saved
                            // value is written first and setupRecyclerView then reads it for the
                            // new layout manager.
                            draftPreference.draftShowLayout = 2
                            setupRecyclerView()
                        }

                        override fun onGrid3Selected() {
                            draftPreference.draftShowLayout = 3
                            setupRecyclerView()
                        }
                    },
                    draftPreference.draftShowLayout,
                    ChangeDraftLayoutDialog.SupportLayoutArgument(
                        true,
                        true,
                        true,
                        false
                    )
                )
            }

            override fun onDesignEditClick() {
            }

            override fun onFolderTitleClick() {
                controller.showAllFolders = true
                controller.requestModelBuild()
            }
        }
        // Subscribes last, after the controller and its callbacks are ready, because some effects
        // trigger a model build.
        subscribeUiEffects()
    }
}
