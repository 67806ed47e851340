/*
 * Shows a horizontal bottom menu while the active edit component is a main-track video slice, and
 * hides it otherwise. onBind creates the controller, attaches it to the recycler view, subscribes
 * to state, then installs the click callback. updateMenuForSlice uses the controller created
 * there, so it cannot run before onBind. Item clicks and color picks go to the view model; item 6
 * also sends the slice opacity to the functional delegate, and item 7 resets the panel zoom.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.permission.AnimationUtils2
import app.menu.ColorPair
import app.menu.collectSliceColorMappings
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.menu.controller.MainBottomMenuController
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import editor.binding.RecyclerViewBinding
import app.videoslice.util.videoPath
import media.FileUtils

class MainBottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val binding: RecyclerViewBinding,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val context: Context,
    private val draftPageViewDelegate: DraftPageViewDelegate
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Created in onBind; reading it before then throws, because it is lateinit.
     */
    private lateinit var mainBottomMenuController: MainBottomMenuController

    private fun setupMenuCallback() {
        mainBottomMenuController.callback = (
            object : ViewModelMenuCallback(viewModel) {

                // The super call runs first. Ids not listed below, such as 10, get only the base
                // class handling.
                override fun onCommonItemClicked(viewType: Int) {
                    super.onCommonItemClicked(viewType)
                    // viewType is the menu item id used by getBottomMenuCommonData
                    when (viewType) {
                        1 -> viewModel.requestReplace()
                        2 -> viewModel.requestCopy()
                        9 -> viewModel.requestCrop()
                        6 -> {
                            withState(viewModel) {
                                // With no active component, the opacity panel is left unchanged.
                                val slice = it.activatedEditComponent ?: return@withState
                                functionalViewDelegate.updateAlpha(slice.componentOpacity)
                            }
                        }
                        7 -> {
                            viewModel.toggleBackgroundScale()
                            // Resets zoom on the current fragment's editor panel; nothing happens
                            // when the fragment or the panel is null.
                            dismissTransformPanel()
                        }
                        5 -> viewModel.requestUpdateFilter()
                        13 -> viewModel.toggleComponentLock()
                    }
                }

                override fun onColorSelected(color: ColorPair) {
                    super.onColorSelected(color)
                    viewModel.doReplaceColor(color, false)
                }
            }
        )
    }

    private fun dismissTransformPanel() {
        draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel()?.resetZoom()
    }

    private fun updateMenuForSlice(slice: VideoSlice) {
        // A COLOR_CLEAR slice hides every item touched here: 2, 5, 6, 7, 9, 10 and 13.
        val isColorClear = slice.builtingSubType == BuiltingSubType.COLOR_CLEAR.value
        val isSvg = FileUtils.isSvgFile(slice.videoPath)
        // a cleared color slice hides the menu items
        mainBottomMenuController.getBottomMenuCommonData(2)?.isVisible = !isColorClear
        // this item is also hidden for svg files
        mainBottomMenuController.getBottomMenuCommonData(5)?.isVisible = !isColorClear && !isSvg
        mainBottomMenuController.getBottomMenuCommonData(6)?.isVisible = !isColorClear
        mainBottomMenuController.getBottomMenuCommonData(7)?.isVisible = !isColorClear
        mainBottomMenuController.getBottomMenuCommonData(9)?.isVisible = !isColorClear
        mainBottomMenuController.getBottomMenuCommonData(10)?.isVisible = !isColorClear
        // The label shows the action a click would take. A slice that is unlocked, with its parent
        // also unlocked, offers lock; otherwise it offers unlock.
        val lock = mainBottomMenuController.getBottomMenuCommonData(13)
        // update icon & text
        lock?.apply {
            if (!slice.isComponentOrParentLocked()) {
                nameRes = R.string.menu_lock
                iconRes = R.drawable.ic_bottom_lock
            } else {
                nameRes = R.string.menu_un_lock
                iconRes = R.drawable.ic_bottom_unlock
            }
            isVisible = !isColorClear
        }
        val bgScale = mainBottomMenuController.getBottomMenuCommonData(7)
        if (bgScale != null) {
            // Any scale other than exactly 1f, for example 1.2f, shows the fill option; exactly 1f
            // shows fit. The float compare is exact, so 0.9999f counts as not 1.
            if (slice.getBackgroundScale() != 1f) {
                bgScale.nameRes = R.string.user_guide_fill
                bgScale.iconRes = R.drawable.ic_bottom_fit_window
            } else {
                bgScale.nameRes = R.string.user_guide_fit
                bgScale.iconRes = R.drawable.ic_bottom_full_window
            }
            bgScale.isVisible = !isColorClear
        }
        // update color
        mainBottomMenuController.colors.clear()
        // 如果是占位动画的子动画，则不能换色
        if (isSvg && slice.builtingSubType != BuiltingSubType.PLACEHOLDER_TEMPLATE.value) {
            // The list was cleared just before this. A non-svg slice or a placeholder-template
            // child therefore ends with no colors, not the previous slice's colors.
            mainBottomMenuController.colors.addAll(
                collectSliceColorMappings(context, slice)
            )
        }
        // The item fields were changed in place, so this build is what brings the new visibility,
        // labels and colors to the list.
        mainBottomMenuController.requestModelBuild()
    }

    override fun onBind() {
        super.onBind()
        // A new controller is made on each bind, so the callback must be set on it again at the
        // end of onBind.
        mainBottomMenuController = MainBottomMenuController()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setController(mainBottomMenuController)
        // With no item animator, rebuilt items change without per-item animation.
        binding.recyclerView.itemAnimator = null
        // Fires when either the component or its update time changes. The time lets edits to the
        // same slice still refresh the menu. Only the component is used in the block.
        viewModel.onEach(
            FlowEditorState::activatedEditComponent,
            FlowEditorState::activatedEditComponentUpdateTime,
            uniqueOnly("MainMenuViewDelegate")
        ) { activatedEditComponent, _ ->
            if (activatedEditComponent is VideoSlice && activatedEditComponent.isMainTrack) {
                AnimationUtils2.playAnimationShow(
                    binding.root,
                    Techniques.FadeInUp,
                    100
                )
                updateMenuForSlice(activatedEditComponent)
            } else {
                // Any other component, or none, fades the menu out and hides it.
                AnimationUtils2.playAnimationThenGone(
                    binding.root,
                    Techniques.FadeOutDown,
                    100
                )
            }
        }
        // Must follow the controller creation above, since it assigns that controller's callback.
        setupMenuCallback()
    }
}
