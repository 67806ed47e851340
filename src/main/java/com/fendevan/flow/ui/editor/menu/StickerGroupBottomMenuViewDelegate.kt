/*
 * Shows and drives a horizontal bottom menu for the sticker group being edited. onBind creates the
 * controller, attaches it to the RecyclerView, then subscribes to the view model's activated
 * component. When that component is a StickerGroupComponent, the lock item is refreshed and the
 * menu fades in; otherwise it fades out and is hidden. Menu clicks pass through a
 * ViewModelMenuCallback and are routed by integer type to the view model or to the
 * FunctionalViewDelegate.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.AnimationUtils2
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.menu.controller.StickerGroupBottomMenuController
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import editor.binding.RecyclerViewBinding

class StickerGroupBottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val binding: RecyclerViewBinding,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Assigned only in onBind, before the subscription that calls updateLockState, so any earlier
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var stickerGroupBottomMenuController: StickerGroupBottomMenuController

    override fun onBind() {
        super.onBind()
        stickerGroupBottomMenuController = StickerGroupBottomMenuController()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@StickerGroupBottomMenuViewDelegate.context, RecyclerView.HORIZONTAL, false)
            setController(stickerGroupBottomMenuController)
            // With no item animator, the rebuild after a lock change swaps the item in place
            // without the default change animation.
            itemAnimator = null
        }

        // The update time is observed with the component so the callback fires again when the same
        // component changes in place, such as after its lock is toggled.
        viewModel.onEach(
            FlowEditorState::activatedEditComponent,
            FlowEditorState::activatedEditComponentUpdateTime,
            uniqueOnly("GroupBottomMenuViewDelegate")
        ) { activatedComponent, _ ->
            if (activatedComponent is StickerGroupComponent) {
                updateLockState(activatedComponent)
                AnimationUtils2.playAnimationShow(binding.root, Techniques.FadeInUp, 100L)
            } else {
                AnimationUtils2.playAnimationThenGone(binding.root, Techniques.FadeOutDown, 100L)
            }
        }

        stickerGroupBottomMenuController.callback = object : ViewModelMenuCallback(viewModel) {
            override fun onCommonItemClicked(type: Int) {
                // The base callback runs first for every type; types not listed below get only
                // that base handling.
                super.onCommonItemClicked(type)
                when (type) {
                    8 -> functionalViewDelegate.updateLayerAdjustment()
                    10 -> withState(viewModel) {
                        // With no activated component the click does nothing.
                        val activatedComponent = it.activatedEditComponent ?: return@withState
                        // Rotation targets the root of the component's hierarchy when one exists,
                        // else the component itself.
                        functionalViewDelegate.updateRotate(activatedComponent.findRootComponent() ?: activatedComponent)
                    }
                    16 -> withState(viewModel) {
                        val activatedComponent = it.activatedEditComponent ?: return@withState
                        functionalViewDelegate.showZoomMenu(activatedComponent)
                    }
                    49 -> viewModel.onUnGroupClicked()
                    67 -> {
                        functionalViewDelegate.setLayerManagerEnabled()
                    }
                    13 -> viewModel.toggleLock()
                    14 -> functionalViewDelegate.resetPosition()
                }
            }
        }
    }

    // Item 13 of the menu reflects the lock state of the group.
    private fun updateLockState(component: StickerGroupComponent) {
        val lockSate = stickerGroupBottomMenuController.defaultMenuItemMap[13]
        if (lockSate != null) {
            val isLocked = component.isComponentOrParentLocked()
            // copy keeps every other field of the item. A locked group gets the unlock label with
            // the locked icon; an unlocked group gets the lock label and icon.
            val newItem = lockSate.copy(
                nameRes = if(isLocked) {
                    R.string.editor_menu_lock_unlock
                } else {
                    R.string.editor_menu_lock_lock
                },
                iconRes = if(isLocked) {
                    R.drawable.editor_icon_menu_ic_lock_msg_nor
                } else {
                    R.drawable.editor_icon_menu_ic_lock_nor
                }
            )
            stickerGroupBottomMenuController.defaultMenuItemMap[13] = newItem
        }
        // The models are rebuilt even when item 13 is absent from the map, so the menu redraws
        // either way.
        stickerGroupBottomMenuController.requestModelBuild()
    }
}
