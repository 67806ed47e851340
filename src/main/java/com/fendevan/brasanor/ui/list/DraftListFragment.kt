/*
 * Shows the draft list screen: drafts and draft folders from DraftListViewModel state, drawn
 * through an injected DraftListController on a RecyclerView. onBindingCreated wires the
 * controller's callbacks and builds the grid, and renderBinding then pushes each successful state
 * into the controller and runs any scroll that an earlier user action asked for through
 * pendingScroll and scrollTarget. The chosen layout lives in draftPreference and is copied into
 * controller.viewLayout and spanCount by configureGrid, which onResume, EventBus events and the
 * layout dialog call again. The EventBus registration made in onBindingCreated is undone, and
 * pending handler work is dropped, in onDestroyView.
 */
package com.fendevan.brasanor.ui.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callback.ActionListener
import app.brasanor.binding.DraftFragmentDraftListBinding
import callback.Refreshable
import app.permission.ToastHelper
import app.design.epoxy.ColorBackgroundDecoration
import draft.DraftPlaceholderThree
import draft.PortraitFlag
import folder.edit.EditFolderFragment
import app.di2.ViewModelComponentProvider
import viewlayout.ViewLayoutEvent
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.didi.drouter.api.DRouter
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.cloud.ui.CloudProjectViewModel
import com.fendevan.common.ui.folder.create.CreateFolderArgument
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.common.ui.project.share.ShareProjectFileDialog
import com.fendevan.data.bean.DraftBrief
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogFragment
import com.fendevan.brasanor.utils.BrasaNorUtils
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.DraftPreference
import com.fendevan.folder.ui.controller.AbstractFolderDraftListController
import com.fendevan.folder.ui.controller.FolderController
import com.fendevan.folder.ui.dialog.RenameFolderFragment
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog
import com.fendevan.folder.utils.GridSpanUtils
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * As Refreshable and ActionListener, refresh starts folder creation, reset and onConfirm open
 * router paths, and getIconRes supplies the action icon.
 */
class DraftListFragment : ViewBindingActivity<DraftFragmentDraftListBinding>(),
        Refreshable, ActionListener {

    /**
     * Set by ViewModelComponentProvider.injectFragment in onAttached; these lateinit fields throw
     * if they are read before that injection has run.
     */
    @Inject
    lateinit var controller: DraftListController

    @Inject
    lateinit var helper: ToastHelper

    /**
     * draftShowLayout holds the layout code used across this class: the dialog callbacks set 1 for
     * list, 2 and 3 for the grids and 4 for the text list.
     */
    @Inject
    lateinit var draftPreference: DraftPreference

    private val viewModel: DraftListViewModel by fragmentViewModel()

    private val cloudProjectViewModel: CloudProjectViewModel by fragmentViewModel()

    /**
     * Posts the delayed rebuild and scrolls on the main thread; onDestroyView clears it so no
     * posted lambda reaches requireBinding after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by actions that change the list (open, publish, copy, move) so that the next successful
     * render scrolls; it is cleared once that scroll has been posted.
     */
    private var pendingScroll = false
    /**
     * -1 means no particular item; any other value is the adapter position that the draft menu was
     * opened from.
     */
    private var scrollTarget: Int = -1

    /**
     * Stays true until the delayed rebuild posted by the first non-empty render has run.
     */
    private var initialLoad = true

    override fun onResume() {
        super.onResume()
        viewModel.loadDraftFolders()
        // This count is checked against the span count that configureGrid last stored, so a
        // changed window width or a layout changed elsewhere rebuilds the grid, while an unchanged
        // one avoids a needless rebuild.
        val screenSpans = requireContext().let { GridSpanUtils.getColumnCount(it) }
        if (controller.viewLayout != draftPreference.draftShowLayout || screenSpans != controller.spanCount) {
            configureGrid()
        }
    }

    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): DraftFragmentDraftListBinding {
        return DraftFragmentDraftListBinding.inflate(inflater, container, false)
    }

    override fun onAttached() {
        super.onAttached()
        ViewModelComponentProvider.injectFragment(this)
    }

    /**
     * Acts only when draftsRequest is Success; loading and failed states leave the current list on
     * screen.
     */
    override fun renderBinding(binding: DraftFragmentDraftListBinding) {
        withState(viewModel) { state ->
            if (state.draftsRequest is Success<*>) {
                val folders = state.draftFolders
                val drafts = state.draftBriefs
                // With no drafts and no folders, the RecyclerView is hidden and the controller
                // shows its empty model instead.
                if (drafts.isEmpty() && folders.isEmpty()) {
                    requireBinding().recyclerView.visibility = View.GONE
                    controller.showEmpty()
                } else {
                    requireBinding().recyclerView.visibility = View.VISIBLE
                    controller.updateAllList(drafts, folders, state.updateTimeSortMap)
                    if (initialLoad) {
                        // Renders that arrive within the 300 ms window each post another rebuild,
                        // because initialLoad only turns false when a posted rebuild runs.
                        handler.postDelayed({
                            controller.requestModelBuild()
                            initialLoad = false
                        }, 300L)
                    }
                    if (pendingScroll) {
                        if (scrollTarget == -1) {
                            // With no target, the position depends on showAllFolders and on
                            // whether drafts exist: 3 when there are drafts, otherwise 2; with
                            // showAllFolders false it scrolls to 0.
                            if (controller.showAllFolders) {
                                scrollToPositionDelayed(if (drafts.isNotEmpty()) 3 else 2)
                            } else {
                                scrollToPositionDelayed(0)
                            }
                        } else if (scrollTarget != -1) {
                            // The range is inclusive of drafts.size, and two is added to reach the
                            // adapter position: a menu opened at position 5 with 10 drafts scrolls
                            // to 7. An out-of-range target skips the scroll but is still reset to
                            // -1.
                            if (scrollTarget in 0..drafts.size) {
                                scrollToPositionDelayed(scrollTarget + 2)
                            }
                            scrollTarget = -1
                        }
                        pendingScroll = false
                    }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onBindingCreated(binding: DraftFragmentDraftListBinding, savedInstanceState: Bundle?) {
        // Must be paired with the unregister in onDestroyView; a second register on the same
        // instance without it would make EventBus throw.
        EventBus.getDefault().register(this)
        binding.recyclerView.addItemDecoration(ColorBackgroundDecoration())
        controller.folderController = FolderController(requireContext(), object : FolderController.Callback {
            override fun onScrollChanged(position: Int, offset: Int) {
                // Keeps the folder row's scroll position and offset on the controller, where its
                // model builds can read them.
                controller.folderLastPosition = position
                controller.folderLastOffset = offset
            }

            override fun onFolderMoreClick(folder: DraftFolder) {
                // Editing an existing folder: the dialog is prefilled with the folder's name,
                // child count, mask and colour, onFolderCreated saves the edits to that same
                // folder, and onDelete removes it.
                EditFolderFragment.show(
                        childFragmentManager,
                        object : MoveToFolderFragment.FolderActionListener {
                            override fun onFolderSelected(targetFolderUUID: String) {}

                            override fun onFolderCreated(folderName: String, folderMask: String, setId: Int) {
                                viewModel.editFolder(folder, folderName, folderMask, setId)
                            }

                            override fun onDelete() {
                                viewModel.deleteFolder(folder)
                            }
                        },
                        CreateFolderArgument(
                                false,
                                true,
                                folder.folderName,
                                folder.folderChildrenCount,
                                folder.folderMask,
                                folder.folderColor
                        )
                )
            }
        })
        // The first model build runs at once and reads folderController, so the grid is set up after it.
        configureGrid()
        // The position handed to onDraftMenuClick is later stored as scrollTarget by the publish
        // and move actions.
        controller.callback = object : AbstractFolderDraftListController.DraftListCallback {
            override fun onDraftClick(draftBrief: DraftBrief) {
                openDraft(draftBrief)
            }

            override fun onDraftMenuClick(draftBrief: DraftBrief, position: Int) {
                showMoreActionsDialog(draftBrief, position)
            }
        }
        controller.folderOptionCallback = object : AbstractFolderDraftListController.FolderOptionCallback {
            // The folder title and edit buttons only flip showAllFolders and rebuild; the models
            // for each mode come from the controller.
            override fun onFolderTitleClick() {
                controller.showAllFolders = true
                controller.requestModelBuild()
            }

            override fun onDesignEditClick() {}

            override fun onFolderEditClick() {
                controller.showAllFolders = false
                controller.requestModelBuild()
            }

            // Grid choices go through configureGrid because the column count changes; list choices
            // only set viewLayout and rebuild, so the current layout manager and spanCount stay as
            // they are.
            override fun onDesignTitleClick() {
                ChangeDraftLayoutDialog.show(
                        childFragmentManager,
                        object : ChangeDraftLayoutDialog.LayoutChangeCallback {
                            override fun onGrid3Selected() {
                                draftPreference.draftShowLayout = 3
                                configureGrid()
                            }

                            override fun onGrid2Selected() {
                                draftPreference.draftShowLayout = 2
                                configureGrid()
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
                        },
                        draftPreference.draftShowLayout,
                        ChangeDraftLayoutDialog.SupportLayoutArgument(true, true, true, true)
                )
            }
        }
        applyViewLayout()
        // Collects pending UI effects only after the controller callbacks exist, since an effect
        // may open a draft at once.
        observeUiEffects()
    }

    override fun onDestroyView() {
        // A null token removes every pending runnable on this handler, both the delayed rebuild
        // and the scrolls.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Sets pendingScroll so the first successful render after returning scrolls the list; the cast
     * throws if the host activity is not a BaseActivity.
     */
    private fun openDraft(brief: DraftBrief) {
        pendingScroll = true
        BrasaNorUtils.clickBrasaNorBrief(brief, requireActivity() as com.fendevan.vlog.base.BaseActivity)
    }

    private fun showMoreActionsDialog(brief: DraftBrief, position: Int) {
        // The folder title is read once from the state at the moment the menu opens and is passed
        // to the dialog.
        val folderName = withState(viewModel) { state ->
            viewModel.getDraftFolderTitle(brief, state.draftFolders)
        }
        DraftMoreActionDialogFragment.show(childFragmentManager, object : DraftMoreActionDialogFragment.Listener {
            override fun onShare() {
                // Sharing is skipped when the brief has no current drafts; otherwise the first
                // draft is passed as the one to share.
                val drafts = brief.loadCurrentDrafts()
                if (drafts.isNotEmpty()) {
                    ShareProjectFileDialog(requireActivity(), brief, drafts, drafts[0]).show()
                }
            }

            override fun onUpload() {
                cloudProjectViewModel.checkProjectAlreadyUpload(childFragmentManager, brief)
            }

            override fun onConvertToProject() {
                viewModel.covertToProject(brief)
            }

            override fun onPublish() {
                viewModel.publishDraft(brief)
                // Publishing asks for a scroll back to the same menu position on the next render.
                pendingScroll = true
                scrollTarget = position
            }

            override fun onCopy() {
                viewModel.copyDraft(brief)
                // Copy sets no target, so the next render uses the default scroll from
                // renderBinding.
                pendingScroll = true
            }

            override fun onEdit() {
                openDraft(brief)
            }

            override fun onRename(name: String?) {
                RenameFolderFragment.show(
                        childFragmentManager,
                        object : RenameFolderFragment.RenameCallback {
                            override fun onSubmit(folderName: String) {
                                viewModel.renameDraft(brief, folderName)
                            }
                        },
                        name.orEmpty()
                )
            }

            override fun onDelete() {
                viewModel.moveToTrash(brief)
            }

            override fun onRemove() {}

            override fun onExport() {
                BrasaNorUtils.exportDraftBrief(brief, requireContext())
            }

            override fun onCustomAction() {
                // A draft with no parent folder passes an empty uuid, which is still placed in the
                // list given to the move dialog.
                val draftParentFolder = controller.getDraftParentFolder(brief.saveDirPath)
                val folderUuid = draftParentFolder?.uniqueId ?: ""
                MoveToFolderFragment.show(childFragmentManager, object : MoveToFolderFragment.FolderActionListener {
                    override fun onFolderSelected(targetFolderUUID: String) {
                        viewModel.moveToFolder(targetFolderUUID, brief)
                    }

                    override fun onFolderCreated(folderName: String, folderMask: String, setId: Int) {
                        viewModel.createDraftFolder(folderName, folderMask, setId, listOf(brief.saveDirPath))
                    }

                    override fun onDelete() {}
                }, listOf(folderUuid))
                // The scroll is requested when the dialog is shown, not when a folder is picked,
                // so any later successful render performs it.
                pendingScroll = true
                scrollTarget = position
            }
        }, brief, folderName)
    }

    private fun createFolder() {
        // canCreateFolder decides from the current folder count; when it refuses, the subscription
        // screen opens with HOME as the origin instead.
        withState(viewModel) { state ->
            val canCreate = viewModel.canCreateFolder(state.draftFolders.size)
            if (canCreate) {
                // The default folder name is today's date as eight digits, year then month then
                // day; Locale.US keeps those digits ASCII.
                val now = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
                val argument = CreateFolderArgument(false, false, now, 0, null, null)
                CreateFolderFragment.show2(childFragmentManager, argument, object : CreateFolderFragment.Callback {
                    override fun onConfirm(folderName: String, folderMask: String, setId: Int) {
                        viewModel.createDraftFolder(folderName, folderMask, setId, emptyList())
                    }

                    override fun onDelete() {}
                })
            } else {
                DRouter.build("/app/subscription")
                        .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.HOME))
                        .start(requireContext())
            }
        }
    }

    private fun applyViewLayout() {
        controller.viewLayout = draftPreference.draftShowLayout
    }

    /**
     * Columns come from draftPreference, and a new GridLayoutManager is made on each call, so any
     * earlier layout manager is replaced.
     */
    private fun configureGrid() {
        val columns = GridSpanUtils.getColumnCountForLayout(requireContext(), draftPreference.draftShowLayout)
        requireBinding().recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), columns)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // With itemAnimator null no item animations run at all, so the change-animation flag
            // on the line above matters only for the animator it was set on.
            itemAnimator = null
            setHasFixedSize(true)
        }
        // These are the values onResume compares against, so they must be written on every call.
        controller.spanCount = columns
        controller.viewLayout = draftPreference.draftShowLayout
        requireBinding().recyclerView.setController(controller)
        controller.requestModelBuild()
    }

    /**
     * The binding is read when the runnable runs, 300 ms later; the handler is cleared in
     * onDestroyView, so this cannot run after the view is gone.
     */
    private fun scrollToPositionDelayed(position: Int) {
        handler.postDelayed({ requireBinding().recyclerView.smoothScrollToPosition(position) }, 300L)
    }

    private fun observeUiEffects() {
        // uniqueOnly only fires when the list changes; each effect is removed after handling, and
        // only DraftBriefUiEffect does anything here, by opening its draft.
        viewModel.onEach(DraftListState::pendingUiEffect, uniqueOnly()) { list ->
            for (type in list) {
                if (type is DraftBriefUiEffect) {
                    openDraft(type.brief)
                }
                viewModel.removePendingUiEffect(type)
            }
        }
    }

    /**
     * Opens a cloud project by id and, once the view model hands back a brief, opens it like a
     * tapped draft, scroll request included.
     */
    fun openCloudProject(cloudProjectId: String) {
        cloudProjectViewModel.openCloudProject(cloudProjectId) { brief ->
            openDraft(brief)
        }
    }

    companion object {}

    override fun getIconRes(): Int {
        return R.drawable.draft_list_add_template
    }

    /**
     * The reset action routes to /flow/design_size, and onConfirm below routes to the design
     * search.
     */
    override fun reset() {
        DRouter.build("/flow/design_size").start(requireActivity())
    }

    override fun onConfirm() {
        DRouter.build("/draft/design/search").start(requireActivity())
    }

    /**
     * Refreshing this screen starts folder creation instead of reloading data.
     */
    override fun refresh() {
        createFolder()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshProjects(event: DraftPlaceholderThree) {
        viewModel.loadDraftFolders()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenOrientationChange(event: PortraitFlag) {
        configureGrid()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewLayoutChange(event: ViewLayoutEvent) {
        if (controller.viewLayout == event.layout) {
            return
        }
        // Only the grid layouts change the span count
        if (event.layout == 2 || event.layout == 3) {
            // configureGrid reads the columns and viewLayout from draftPreference, not from the
            // event, so the next line writes the event's layout over it.
            configureGrid()
        }
        controller.viewLayout = event.layout
        controller.requestModelBuild()
    }

}
