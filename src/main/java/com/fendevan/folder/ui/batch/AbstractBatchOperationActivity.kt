/*
 * Base screen for picking several drafts, moving them into a new or existing folder, and switching
 * between grid and list layouts. onCreate reads the stored layout, asks the subclass for its
 * controller and layout argument, then sets up the RecyclerView and click handlers.
 * draftPreference must be set before onCreate reads it, or the lateinit access throws.
 * renderBinding copies BatchOperationViewModel state into the controller and enables or disables
 * the bottom actions. Picking a layout writes the preference, rebuilds the controller's models and
 * posts a ViewLayoutEvent on the default EventBus.
 */
package com.fendevan.folder.ui.batch

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.folder.R
import com.fendevan.folder.manage.DraftPreference
import com.fendevan.folder.ui.controller.AbstractFolderDetailController
import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog
import com.fendevan.folder.ui.dialog.DraftMoveSuccessPopup
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import com.fendevan.folder.utils.GridSpanUtils
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.design.epoxy.ColorBackgroundDecoration
import viewlayout.ViewLayoutEvent
import folder.binding.AbstractBatchOperationBinding

abstract class AbstractBatchOperationActivity :
  BaseMvRxViewBindingActivity<AbstractBatchOperationBinding>() {

  lateinit var controller: AbstractFolderDetailController

  val viewModel: BatchOperationViewModel by activityViewModel()

  lateinit var supportLayoutArgument: ChangeDraftLayoutDialog.SupportLayoutArgument

  lateinit var draftPreference: DraftPreference

  /**
   * Copy of the stored layout code; the layout callbacks update it together with draftPreference.
   */
  private var layoutType = 1

  /**
   * Used only to post the delayed first scroll to the top.
   */
  private val handler = Handler(Looper.getMainLooper())

  // 进入页面后首次加载到内容时需要滚动到顶部
  private var needsScrollToTop: Boolean = true

  //移动素材到已有目录，或者新建目录移动素材的成功提示
  private val moveDraftSuccessPopup by lazy {
    DraftMoveSuccessPopup(this@AbstractBatchOperationActivity)
  }

  override fun isFullscreen(): Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    layoutType = draftPreference.draftShowLayout
    // The controller must exist before setupRecyclerView runs, because that method sets its span
    // count and layout code.
    controller = createController()
    supportLayoutArgument = createSupportLayoutArgument()

    requireBinding().recyclerView.addItemDecoration(ColorBackgroundDecoration())

    setupRecyclerView()

    requireBinding().ivBack.setOnClickListener(::onBackClick)

    requireBinding().tvSelectAll.setOnClickListener(::onSelectAllClick)

    requireBinding().llMove.setOnClickListener(::onMoveClick)

    // The delete area calls onEditClick, which only tells the subclass that edit mode is on.
    requireBinding().llDelete.setOnClickListener(::onEditClick)
  }

  abstract fun createController(): AbstractFolderDetailController

  abstract fun createSupportLayoutArgument(): ChangeDraftLayoutDialog.SupportLayoutArgument

  abstract fun onEditModeChanged(isEditMode: Boolean)

  /**
   * Takes the span count from the stored layout through GridSpanUtils; the grid callbacks call it
   * again so the grid manager matches the new code.
   */
  private fun setupRecyclerView() {
    val spanSize = GridSpanUtils.getColumnCountForLayout(this, draftPreference.draftShowLayout)
    requireBinding().recyclerView.apply {
      layoutManager = GridLayoutManager(this@AbstractBatchOperationActivity, spanSize)
      if (itemAnimator is SimpleItemAnimator) {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      }
      // With no item animator, selection rebuilds redraw items without animation.
      itemAnimator = null
      setHasFixedSize(true)
    }
    controller.setSpanCount(spanSize)
    controller.viewLayout = draftPreference.draftShowLayout
    requireBinding().recyclerView.setController(controller)
  }

  private fun onBackClick(view: View) {
    finish()
  }

  private fun onSelectAllClick(view: View) {
    // The label sets the direction: if it reads "select all", everything is selected; otherwise
    // everything is deselected. renderBinding keeps the label in step.
    val isSelectAll = requireBinding().tvSelectAll.text == getString(R.string.draft_trash_select_all)
    viewModel.toggleAllDraft(isSelectAll)
  }

  private fun onMoveClick(view: View) {
    withState(viewModel) { state ->
      MoveToFolderFragment.show(
        supportFragmentManager,
        object : MoveToFolderFragment.FolderActionListener {
          override fun onFolderCreated(
              folderName: String,
              folderMask: String,
              order: Int,
          ) {
            // The filter runs when the dialog calls back, on the state captured when the dialog
            // opened, and sends the drafts whose saveDirPath is selected.
            val shareDrafts = state.draftList.filter { state.selectedDraftSet.contains(it.saveDirPath) }
            viewModel.createDraftFolder(folderName, folderMask, order, shareDrafts)
            // The popup is shown at once, without waiting for the view model call to finish.
            moveDraftSuccessPopup.show(requireBinding().root)
          }

          override fun onFolderSelected(targetFolderUUID: String) {
            val shareDrafts = state.draftList.filter { state.selectedDraftSet.contains(it.saveDirPath) }
            viewModel.moveToOtherFolder(targetFolderUUID, shareDrafts)
            moveDraftSuccessPopup.show(requireBinding().root)
          }

          override fun onDelete() {
          }
        },
      )
    }
  }

  private fun onEditClick(view: View) {
    onEditModeChanged(true)
  }

  override fun inflateBinding(inflater: LayoutInflater): AbstractBatchOperationBinding = AbstractBatchOperationBinding.inflate(
    inflater,
  )

  private fun setBottomActionsEnabled(
      enabled: Boolean,
      binding: AbstractBatchOperationBinding,
  ) {
    // Disabled actions stay visible but are dimmed to 30% opacity.
    binding.clBottomAction.alpha = if (enabled) 1.0F else 0.3F
    binding.llMove.isEnabled = enabled
    binding.llDelete.isEnabled = enabled
  }

  override fun renderBinding(binding: AbstractBatchOperationBinding) {
    withState(viewModel) { state ->
      val draftListRequest = state.draftListRequest
      if (draftListRequest is Loading) {
        controller.showLoading()
        setBottomActionsEnabled(false, binding)
      } else if (draftListRequest is Success) {
        // On an empty list the select-all button is hidden, and the bottom bar's visibility is
        // left unchanged.
        if (state.draftList.isEmpty()) {
          binding.tvSelectAll.visibility = View.GONE
          controller.showEmpty()
        } else {
          binding.tvSelectAll.visibility = View.VISIBLE
          binding.clBottomAction.visibility = View.VISIBLE
          controller.drafts = state.draftList
          controller.selectDrafts = state.selectedDraftSet
          controller.folderList = state.draftFolders
          controller.updateTimeSortMap = state.updateTimeSortMap
          // Move and delete are enabled only when at least one draft is selected.
          setBottomActionsEnabled(state.selectedDraftSet.isNotEmpty(), binding)
          controller.showContent(true)
          // needsScrollToTop is cleared only inside the delayed task, so each render in those 300
          // ms posts another scroll.
          if (needsScrollToTop) {
            handler.postDelayed(
              {
                binding.recyclerView.smoothScrollToPosition(0)
                needsScrollToTop = false
              },
              300L,
            )
          }
        }
        // Compares counts only. For example, 5 drafts with 5 selected shows "deselect all", and an
        // empty list (0 == 0) also gets that label on its hidden button.
        if (state.draftList.size == state.selectedDraftSet.size) {
          binding.tvSelectAll.text = getString(R.string.draft_trash_deselect_all)
        } else {
          binding.tvSelectAll.text = getString(R.string.draft_trash_select_all)
        }
      }
    }
  }

  fun showMoveToFolderDialog() {
    // Opens the layout picker with the stored layout code preselected and the subclass's layout
    // argument.
    ChangeDraftLayoutDialog.show(
      supportFragmentManager,
      object : ChangeDraftLayoutDialog.LayoutChangeCallback {
        override fun onGrid3Selected() {
          // Each callback returns early if its code is already stored, so picking the same layout
          // again triggers no rebuild and no event.
          if (draftPreference.draftShowLayout == 3) return
          draftPreference.draftShowLayout = 3
          layoutType = 3
          // Grid choices rerun setupRecyclerView, so the span count and the controller's layout
          // code follow the new code.
          setupRecyclerView()
          controller
          controller.requestModelBuild()
          // Posts the new code on the default EventBus for any registered subscriber.
          EventBus.getDefault().post(ViewLayoutEvent(3))
        }

        override fun onGrid2Selected() {
          if (draftPreference.draftShowLayout == 2) return
          draftPreference.draftShowLayout = 2
          layoutType = 2
          setupRecyclerView()
          controller.requestModelBuild()
          EventBus.getDefault().post(ViewLayoutEvent(2))
        }

        override fun onTextListSelected() {
          if (draftPreference.draftShowLayout == 4) return
          draftPreference.draftShowLayout = 4
          layoutType = 4
          // List choices change only the controller's layout code and keep the current layout
          // manager and span count.
          controller.viewLayout = layoutType
          controller.requestModelBuild()
          EventBus.getDefault().post(ViewLayoutEvent(4))
        }

        override fun onListSelected() {
          if (draftPreference.draftShowLayout == 1) return
          draftPreference.draftShowLayout = 1
          layoutType = 1
          controller.viewLayout = layoutType
          controller.requestModelBuild()
          EventBus.getDefault().post(ViewLayoutEvent(1))
        }
      },
      draftPreference.draftShowLayout,
      supportLayoutArgument,
    )
  }
}
