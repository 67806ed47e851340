/*
 * Base screen that shows one folder's drafts as a list or grid and lets the user select drafts to
 * move or trash, or import a file as a new draft. Subclasses supply the controller, the layout
 * dialog argument and what creating in a folder means. State comes from FolderDetailViewModel:
 * onResume asks it to load the drafts, renderBinding pushes each result into the controller and
 * header views, and the click handlers send moves, deletes and selection toggles back to it. The
 * chosen layout is stored in draftPreference, mirrored in viewLayout and controller.viewLayout,
 * and broadcast on EventBus as ViewLayoutEvent. Import runs from the file picker result to
 * handleStartIntent, then the importRequest observer, then ImportProjectFileDialog, whose saved
 * path goes to importNewDesign.
 */
package com.fendevan.folder.ui.detail

import org.greenrobot.eventbus.EventBus
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.common.ui.project.load.ImportProjectFileDialog
import com.fendevan.folder.R
import com.fendevan.folder.manage.DraftPreference
import com.fendevan.folder.ui.controller.AbstractFolderDetailController
import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog
import com.fendevan.folder.ui.dialog.DraftMoveSuccessPopup
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import com.fendevan.folder.utils.GridSpanUtils
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import folder.binding.AbstractFolderDetailBinding
import app.design.epoxy.ColorBackgroundDecoration
import viewlayout.ViewLayoutEvent
import app.folder.ui.FolderIcons

abstract class AbstractFolderDetailActivity : BaseMvRxViewBindingActivity<AbstractFolderDetailBinding>() {
    /**
     * Source of all folder and draft state; read through withState and observed in onCreate.
     */
    val viewModel: FolderDetailViewModel by activityViewModel()
    /**
     * Built by createController in onCreate; every method that touches it must run after that.
     */
    lateinit var controller: AbstractFolderDetailController
    /**
     * Not assigned in this class, yet onCreate reads it; it must be set before onCreate reaches
     * that read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var draftPreference: DraftPreference
    /**
     * Set in onCreate from createSupportLayoutArgument and passed unchanged to
     * ChangeDraftLayoutDialog.show.
     */
    lateinit var supportLayoutArgument: ChangeDraftLayoutDialog.SupportLayoutArgument

    /**
     * Created on the first move, then reused for every later move.
     */
    private val moveDraftSuccessPopup by lazy { DraftMoveSuccessPopup(this) }
    /**
     * Current layout code: 1 list, 2 two-column grid, 3 three-column grid, 4 text list, matching
     * draftShowLayout and the icon picked in updateLayoutIconState.
     */
    private var viewLayout = 1
    private var isDefaultFolder = true
    private var isListReady = true
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Stays true until the first scroll-to-top after a non-empty load has run.
     */
    private var shouldScrollToTop = true

    /**
     * Each callback returns early when the picked layout is already stored, so picking the current
     * layout again does no work and posts no event.
     */
    private fun showLayoutDialog() {
        ChangeDraftLayoutDialog.show(
            supportFragmentManager,
            object : ChangeDraftLayoutDialog.LayoutChangeCallback {
                override fun onGrid2Selected() {
                    if (draftPreference.draftShowLayout == 2) return

                    draftPreference.draftShowLayout = 2
                    viewLayout = 2
                    // Grid choices rebuild the layout manager so the span count from GridSpanUtils
                    // for the new layout takes effect; the two list choices below only refresh the
                    // icon and controller.
                    setupRecyclerView()
                    updateLayoutIconState()

                    // Other listeners learn of the layout change through this event.
                    EventBus.getDefault().post(ViewLayoutEvent(2))
                }

                override fun onGrid3Selected() {
                    if (draftPreference.draftShowLayout == 3) return

                    draftPreference.draftShowLayout = 3
                    viewLayout = 3
                    setupRecyclerView()
                    updateLayoutIconState()

                    EventBus.getDefault().post(ViewLayoutEvent(3))
                }

                override fun onListSelected() {
                    if (draftPreference.draftShowLayout == 1) return

                    draftPreference.draftShowLayout = 1
                    viewLayout = 1
                    updateLayoutIconState()
                    EventBus.getDefault().post(ViewLayoutEvent(1))
                }

                override fun onTextListSelected() {
                    if (draftPreference.draftShowLayout == 4) return

                    draftPreference.draftShowLayout = 4
                    viewLayout = 4
                    updateLayoutIconState()
                    EventBus.getDefault().post(ViewLayoutEvent(4))
                }
            },
            draftPreference.draftShowLayout,
            supportLayoutArgument
        )
    }

    private fun setupRecyclerView() {
        // Span count comes from the stored preference, not from viewLayout, so the preference must
        // be written first, as the dialog callbacks do.
        val totalSpanCount = GridSpanUtils.getColumnCountForLayout(this, draftPreference.draftShowLayout)
        with(requireBinding().recyclerView) {
            layoutManager = GridLayoutManager(this@AbstractFolderDetailActivity, totalSpanCount)
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            itemAnimator = null
            setHasFixedSize(true)
        }
        // Controller and layout manager are given the same span count.
        controller.spanCount = totalSpanCount
        controller.viewLayout = viewLayout
        requireBinding().recyclerView.setController(controller)
        // This also requests a model build, so every setup ends with the list redrawn.
        updateLayoutIconState()
    }

    /**
     * Any value other than 2, 3 or 4 falls back to the plain list icon.
     */
    private fun updateLayoutIconState() {
        requireBinding().ivLayout.setImageResource(
            when (viewLayout) {
                3 -> R.drawable.draft_layout_grid_3_item
                2 -> R.drawable.draft_layout_grid_2_item
                4 -> R.drawable.draft_layout_text_list
                else -> R.drawable.draft_layout_list
            }
        )
        controller.viewLayout = viewLayout
        // Requesting a build makes the controller redraw with the new viewLayout.
        controller.requestModelBuild()
    }

    private fun onEnterSelectModeClick(view: View) {
        updateViewsForSelectMode(true)
    }

    private fun onExitSelectModeClick(view: View) {
        updateViewsForSelectMode(false)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSortClick(view: View) {
        showLayoutDialog()
    }

    // 点全选按钮时，根据按钮文字而不是当前的全选状态来决定操作
    private fun onSelectAllClick(view: View) {
        // Example: the label reads select-all, so true is passed and every draft is selected; any
        // other label, such as deselect-all, passes false.
        viewModel.toggleAllDraft(
            requireBinding().tvSelectAll.text.toString().trim() == getString(R.string.draft_trash_select_all)
        )
    }

    private fun onMoveClick(view: View) {
        // The state snapshot is captured here; the callbacks below run later, after
        // updateViewsForSelectMode(false) has cleared the selection, yet still filter against this
        // snapshot's selectedDraftSet.
        withState(viewModel) { state ->
            MoveToFolderFragment.show(
                supportFragmentManager,
                object : MoveToFolderFragment.FolderActionListener {
                    override fun onFolderCreated(
                        folderName: String,
                        folderMask: String,
                        folderColor: Int
                    ) {
                        // Drafts are matched to the selection by saveDirPath.
                        val drafts = state.draftList.filter {
                            state.selectedDraftSet.contains(it.saveDirPath)
                        }
                        viewModel.createDraftFolder(folderName, folderMask, folderColor, drafts)
                        moveDraftSuccessPopup.show(requireBinding().root)
                    }

                    override fun onFolderSelected(targetFolderUUID: String) {
                        val drafts = state.draftList.filter {
                            state.selectedDraftSet.contains(it.saveDirPath)
                        }
                        viewModel.moveToOtherFolder(targetFolderUUID, drafts)
                        moveDraftSuccessPopup.show(requireBinding().root)
                    }

                    // Delete requests from the picker are ignored here.
                    override fun onDelete() {}
                },
                listOf(state.folder.uniqueId)
            )
        }
        // Runs right after the picker is shown, not after a folder is chosen, so select mode ends
        // even if the picker is dismissed.
        updateViewsForSelectMode(false)
    }

    private fun onDeleteClick(view: View) {
        // Selected drafts go to trash in one call, then select mode ends and the selection is
        // cleared.
        withState(viewModel) { state ->
            val drafts = state.draftList.filter { state.selectedDraftSet.contains(it.saveDirPath) }
            viewModel.moveToTrash(drafts)
        }
        updateViewsForSelectMode(false)
    }

    private fun onCreateClick(view: View) {
        // Creating is handed to the subclass with the id of the folder now shown.
        withState(viewModel) { state ->
            onFolderSelected(state.folder.uniqueId)
        }
    }

    abstract fun onFolderSelected(folderUuid: String)

    /**
     * Registered in a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val fileImportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onImportResult(it)
    }

    /**
     * Invoked with whether access was granted; when false nothing happens. It is a nested, not
     * inner, class, so it holds the activity explicitly, and Kotlin still lets it reach the
     * private launcher.
     */
    class ToImportFromFileManagerCallback(private val activity: AbstractFolderDetailActivity) : (Boolean) -> Unit {
        override fun invoke(authorized: Boolean) {
            if (authorized) {
                try {
                    // Any MIME type is accepted here; an unsupported file surfaces later as a
                    // FileNotSupportException failure on importRequest.
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "*/*" }
                    activity.fileImportLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, "Error to open file system", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showImportProjectDialog(path: String) {
        val dialog = ImportProjectFileDialog(this)
        dialog.listener = object : ImportProjectFileDialog.ImportListener {
            // Importing progress from the dialog is ignored; the activity's loading view follows
            // importRequest instead.
            override fun setImporting(importing: Boolean) {}
            override fun onSaveDirPath(draftPath: String) {
                // The saved draft path is handed back to the view model to add the design.
                viewModel.importNewDesign(draftPath)
            }
        }
        dialog.showWithPath(path)
    }

    private fun onImportResult(result: ActivityResult) {
        // result.data can be null, for example when the picker is cancelled; it is passed on as
        // is.
        viewModel.handleStartIntent(this, result.data)
    }

    override fun inflateBinding(inflater: LayoutInflater): AbstractFolderDetailBinding {
        return AbstractFolderDetailBinding.inflate(inflater)
    }

    override fun renderBinding(binding: AbstractFolderDetailBinding) {
        withState(viewModel) { state ->
            isDefaultFolder = state.folder.uniqueId == "35e8ff5f-28f2-4dfd-8047-7ee80ad89o66"

            state.draftListRequest.let {
                when (it) {
                    is Loading -> {
                        // While loading, only the controller changes; the header views keep their
                        // previous values.
                        controller.showLoading()
                    }
                    is Success -> {
                        controller.currentFolder = state.folder
                        // A null or empty list hides the select-mode button and layout picker,
                        // since there is nothing to select.
                        if (state.draftList.isNullOrEmpty()) {
                            setSelectModeVisibility(false)
                            controller.showEmpty()
                        } else {
                            controller.drafts = state.draftList
                            controller.selectDrafts = state.selectedDraftSet
                            controller.updateTimeSortMap = state.updateTimeSortMap
                            // The select-mode button and layout picker show only when the
                            // controller is not already in select mode.
                            setSelectModeVisibility(!controller.selectMode)
                            updateSelectionUi(state.selectedDraftSet.isNotEmpty(), binding)
                            controller.showContent(true)

                            // The flag is cleared inside the delayed task, so several renders
                            // within the 300 ms window can each post another scroll.
                            if (shouldScrollToTop) {
                                mainHandler.postDelayed({
                                    binding.recyclerView.smoothScrollToPosition(0)
                                    shouldScrollToTop = false
                                }, 300)
                            }
                        }
                        // Example: 4 drafts with 4 selected shows deselect-all; an empty list with
                        // no selection also matches, since 0 equals 0.
                        if (state.draftList.size == state.selectedDraftSet.size) {
                            binding.tvSelectAll.text = getString(R.string.draft_trash_deselect_all)
                        } else {
                            binding.tvSelectAll.text = getString(R.string.draft_trash_select_all)
                        }
                        binding.tvTitle.text = FolderIcons.getFolderName(
                            this, state.folder.folderMask, state.folder.folderName
                        )
                        // Header count is the number of loaded drafts.
                        binding.tvFolderChildSize.text = state.draftList.size.toString()

                        FolderIcons.setFolderIcon(
                            this@AbstractFolderDetailActivity,
                            state.folder.folderMask,
                            state.folder.folderColor,
                            binding.ivFolderCover,
                            binding.ivMask
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the controller and layout argument are created first because
        // setupRecyclerView and the layout dialog use them, and viewLayout is loaded from the
        // preference before the first setup.
        controller = createController()
        supportLayoutArgument = createSupportLayoutArgument()
        viewLayout = draftPreference.draftShowLayout
        // Added once here rather than in setupRecyclerView, so layout switches do not stack
        // decorations.
        requireBinding().recyclerView.addItemDecoration(ColorBackgroundDecoration())
        setupRecyclerView()

        requireBinding().ivSelectMode.setOnClickListener { onEnterSelectModeClick(it) }
        requireBinding().ivClose.setOnClickListener { onExitSelectModeClick(it) }
        requireBinding().ivBack.setOnClickListener { onBackClick(it) }
        requireBinding().llSelectLayout.setOnClickListener { onSortClick(it) }
        requireBinding().tvSelectAll.setOnClickListener { onSelectAllClick(it) }
        requireBinding().llMove.setOnClickListener { onMoveClick(it) }
        requireBinding().llDelete.setOnClickListener { onDeleteClick(it) }
        requireBinding().ivCreate.setOnClickListener { onCreateClick(it) }
        // uniqueOnly delivers each distinct importRequest value once, so a repeated state does not
        // reopen the dialog or show the toast again.
        viewModel.onEach(FolderDetailState::importRequest, deliveryMode = uniqueOnly()) {
            // Any value that is not Loading, including Uninitialized, dismisses the loading view.
            when (it) {
                is Loading -> showLoading2()
                else -> dismissLoading()
            }
            when (it) {
                is Success -> {
                    showImportProjectDialog (it().path)
                }
                is Fail -> {
                    // Failures other than FileNotSupportException are not shown to the user.
                    if (it.error is FileNotSupportException) {
                        Toast.makeText(
                            this@AbstractFolderDetailActivity,
                            this@AbstractFolderDetailActivity.getString(R.string.draft_flow_unsupported_file_type), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> Unit
            }
        }
    }

    abstract fun createSupportLayoutArgument(): ChangeDraftLayoutDialog.SupportLayoutArgument

    abstract fun createController(): AbstractFolderDetailController

    override fun onResume() {
        super.onResume()
        // Reloads drafts each time the screen resumes, so changes made on other screens appear on
        // return; the first load also starts here.
        viewModel.getFolderAllDraft()
    }

    /**
     * Public so subclasses can switch select mode; it sets controller.selectMode, which
     * renderBinding reads.
     */
    fun updateViewsForSelectMode(inSelectMode: Boolean) {
        requireBinding().run {
            // 非选择模式下有的控件
            ivFolderCover.isVisible = !inSelectMode
            ivMask.isVisible = !inSelectMode
            tvTitle.isVisible = !inSelectMode
            llSelectLayout.isVisible = !inSelectMode
            tvFolderChildSize.isVisible = !inSelectMode

            // 选择模式下有的控件
            tvSelectMode.isVisible = inSelectMode
            groupBottomAction.isVisible = inSelectMode
            ivCreate.isVisible = !inSelectMode

            // 选择模式下有的选择按钮
            ivClose.isVisible = inSelectMode
            tvSelectAll.isVisible = inSelectMode

            // 非选择模式下有的选择按钮
            ivBack.isVisible = !inSelectMode
            ivSelectMode.isVisible = !inSelectMode
        }

        controller.selectMode = inSelectMode
        controller.requestModelBuild()

        // Leaving select mode deselects everything; entering keeps any current selection.
        if (!inSelectMode) {
            viewModel.toggleAllDraft(false)
        }
    }

    private fun updateSelectionUi(anySelected: Boolean, binding: AbstractFolderDetailBinding) {
        // With nothing selected, the bar is dimmed to 30% and its move and delete buttons are
        // disabled.
        binding.clBottomAction.alpha = if (anySelected) 1.0f else 0.3f
        binding.llMove.isEnabled = anySelected
        binding.llDelete.isEnabled = anySelected
    }

    /**
     * true shows the select-mode button and layout picker; false hides both.
     */
    private fun setSelectModeVisibility(inSelectMode: Boolean) {
        requireBinding().ivSelectMode.isVisible = inSelectMode
        requireBinding().llSelectLayout.isVisible = inSelectMode
    }
}
