/*
 * Shows a horizontal grid-layout menu only while the activated edit component is a
 * GridLayoutComponent, and turns its item clicks into calls on the functional delegate or the view
 * model. onBind wires the Epoxy controller to the RecyclerView and builds the models once. It then
 * subscribes to the activated component in editor state to fade the menu in or out, and finally
 * installs the click callback.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.menu.controller.GridBottomMenuController
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.permission.AnimationUtils2
import editor.binding.RecyclerViewBinding

class GridBottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val binding: RecyclerViewBinding,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val context: Context,
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Created in onBind; touching it before onBind throws UninitializedPropertyAccessException.
     */
    private lateinit var gridBottomMenuController: GridBottomMenuController

    override fun onBind() {
        super.onBind()
        gridBottomMenuController = GridBottomMenuController()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setController(gridBottomMenuController)
        // Turning off the item animator stops rebuilt menu items from running change animations.
        binding.recyclerView.itemAnimator = null
        // 初始状态先构造Menu，如果没有Component，就隐藏Menu
        gridBottomMenuController.requestModelBuild()

        // The update time is part of the subscription even though the block ignores it, so
        // re-activating the same component still re-runs the show/hide choice.
        viewModel.onEach(
            FlowEditorState::activatedEditComponent,
            FlowEditorState::activatedEditComponentUpdateTime,
            uniqueOnly("GridBottomMenuViewDelegate")
        ) { activatedEditComponent, _ ->
            if (activatedEditComponent is GridLayoutComponent) {
                AnimationUtils2.playAnimationShow(binding.root, Techniques.FadeInUp, 100L)
            } else {
                // Fades out over 100 ms and then marks the view gone, so the hidden menu takes no
                // layout space.
                AnimationUtils2.playAnimationThenGone(binding.root, Techniques.FadeOutDown, 100L)
            }
        }
        gridBottomMenuController.callback = (object : ViewModelMenuCallback(viewModel) {
            override fun onCommonItemClicked(itemId: Int) {
                // The base callback's handling runs first, then the grid-specific cases below; ids
                // not listed get only the base handling.
                super.onCommonItemClicked(itemId)
                when (itemId) {
                    8 -> {
                        // Items 8 and 14 both lead to the same layer adjustment call.
                        functionalViewDelegate.updateLayerAdjustment()
                    }
                    67 -> {
                        functionalViewDelegate.resetPosition()
                    }
                    16 -> {
                        // withState reads the current state snapshot; with no activated component
                        // the click does nothing.
                        withState(viewModel) { state ->
                            val activatedComponent = state.activatedEditComponent ?: return@withState
                            functionalViewDelegate.showZoomMenu(activatedComponent)
                        }
                    }
                    10 -> {
                        // 做旋转
                        withState(viewModel) { state ->
                            val activatedComponent = state.activatedEditComponent ?: return@withState
                            // Rotation goes to the root of the activated component when one
                            // exists. When findRootComponent returns null, the activated component
                            // itself is rotated.
                            val rootComponent = activatedComponent.findRootComponent()
                            val targetComponent = rootComponent ?: activatedComponent
                            functionalViewDelegate.updateRotate(targetComponent)
                        }
                    }
                    14 -> {
                        // 图层调整
                        functionalViewDelegate.updateLayerAdjustment()
                    }
                    54 -> {
                        withState(viewModel) { state ->
                            val activatedComponent = state.activatedEditComponent ?: return@withState
                            functionalViewDelegate.updateGridSpacing(activatedComponent)
                        }
                    }
                    55 -> {
                        withState(viewModel) { state ->
                            val activatedComponent = state.activatedEditComponent ?: return@withState
                            functionalViewDelegate.updateGridMargins(activatedComponent)
                        }
                    }
                    13 -> {
                        // Closing goes through the view model. The state change then reaches the
                        // onEach subscription above, which hides the menu.
                        viewModel.closeGridMenu()
                    }
                }
            }
        })
    }
}
