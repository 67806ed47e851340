/*
 * Drives a horizontal bottom menu for a multi-selection of stickers in the flow editor. After
 * onBind, it watches the editor state's active multi-select component. When one is present it
 * works out whether the selection can be grouped and whether every child is locked, then rebuilds
 * the menu items from those flags; when it becomes null the menu fades out. show attaches the
 * controller and a click callback that sends item ids to the drawer, the functional view delegate
 * or this delegate's lock methods.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.permission.AnimationUtils2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.data.bean.EditorContainerComponent
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.flow.ui.editor.FlowEditorDrawer
import com.fendevan.flow.ui.editor.FlowEditorPanel
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.menu.controller.MultiSelectComponentMenuController
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.delegate.getViewDelegateScope
import kotlinx.coroutines.launch
import app.menu.BottomMenuCommonData

class MultiSelectComponentMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val multiSelectComponentMenu: EpoxyRecyclerView,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {
    /**
     * Created in onBind, so show, refreshMenuItems and the state subscription must only run after
     * onBind or this lateinit access throws.
     */
    private lateinit var multiSelectComponentMenuController: MultiSelectComponentMenuController

    private var canGroup: Boolean = true
    /**
     * Cached between selection changes; the click callback reads it to choose between unlockAll
     * and lockAll.
     */
    private var allLocked: Boolean = true

    override fun onBind() {
        super.onBind()
        multiSelectComponentMenuController = MultiSelectComponentMenuController()
        multiSelectComponentMenu.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A non-null component recomputes both flags and rebuilds the items; null only fades the
        // menu out and leaves the flags as they were.
        viewModel.onEach(
            FlowEditorState::activateMultiSelectStickersComponent
        ) {
            if (it != null) {
                updateSelectionState(it)
            } else {
                hideMenu()
            }
        }
    }

    private fun updateSelectionState(multiSelectStickersComponent: MultiSelectStickersComponent) {
        canGroup = true
        // Grouping is refused at the first child that is a container other than a nested
        // multi-select, or that does not support groups; an empty children list leaves canGroup
        // true.
        for (component in multiSelectStickersComponent.children) {
            if (component is EditorContainerComponent && component !is MultiSelectStickersComponent) {
                canGroup = false
                break
            }
            if (!component.supportGroup()) {
                canGroup = false
                break
            }
        }

        allLocked = true
        // One child that is not locked, by itself or through a parent, makes allLocked false; with
        // no children it stays true.
        for (component in multiSelectStickersComponent.children) {
            if (component.isComponentOrParentLocked().not()) {
                allLocked = false
                break
            }
        }

        refreshMenuItems()
    }

    /**
     * Item 47 is changed in place, while item 13 is replaced in the map by a copy; either step is
     * skipped if its key is absent.
     */
    private fun refreshMenuItems() {
        // Group item
        (multiSelectComponentMenuController.defaultMenuItemMap[47] as BottomMenuCommonData?)?.isEnabled = canGroup

        // Lock toggle item: label and icon depend on whether everything is locked
        (multiSelectComponentMenuController.defaultMenuItemMap[13] as BottomMenuCommonData?)?.let {
            // Example: three children with one unlocked give allLocked false, so the second name
            // and icon resources are used.
            val name = if (allLocked) {
                2131952343
            } else {
                2131952290
            }
            val icon = if (allLocked) {
                2131231979
            } else {
                2131232011
            }
            multiSelectComponentMenuController.defaultMenuItemMap[13] = it.copy(iconRes = icon, nameRes = name)
        }
        // Without this rebuild the controller would keep showing the old enabled state and the old
        // lock label.
        multiSelectComponentMenuController.requestModelBuild()
    }

    class MenuItemClickCallback(
        private val panel: FlowEditorPanel,
        private val delegate: MultiSelectComponentMenuViewDelegate,
        viewModel: FlowEditorViewModel
    ) : ViewModelMenuCallback(
        viewModel
    ) {
        /**
         * super runs first for every click; ids other than the four below get no extra handling
         * here.
         */
        override fun onCommonItemClicked(itemId: Int) {
            super.onCommonItemClicked(itemId)
            when (itemId) {
                47 -> {
                    (panel.drawer as FlowEditorDrawer).clearStickerGroup()
                }
                8 -> {
                    delegate.functionalViewDelegate.resetPosition()
                }
                67 -> {
                    delegate.functionalViewDelegate.setLayerManagerEnabled(false)
                }
                13 -> {
                    // The choice uses the cached flag, so the next click on item 13 after lockAll
                    // calls unlockAll.
                    if (delegate.allLocked) {
                        delegate.unlockAll()
                    } else {
                        delegate.lockAll()
                    }
                }
            }
        }
    }

    fun unlockAll() {
        // Children are changed and saved inside a coroutine, while the flag and the menu are
        // updated right after launch returns, not after the save completes.
        getViewDelegateScope().launch {
            withState(viewModel) { state ->
                state.activateMultiSelectStickersComponent?.children?.forEach {
                    it.isLocked = false
                }
            }
            viewModel.saveWithDefaults()
        }
        allLocked = false
        refreshMenuItems()
    }

    fun lockAll() {
        getViewDelegateScope().launch {
            withState(viewModel) { state ->
                state.activateMultiSelectStickersComponent?.children?.forEach {
                    it.isLocked = true
                }
            }
            viewModel.saveWithDefaults()
        }
        allLocked = true
        refreshMenuItems()
    }

    /**
     * Each call installs a new callback bound to the given panel; clearing the item animator makes
     * model rebuilds replace items without RecyclerView change animations.
     */
    fun show(editorPanel: FlowEditorPanel) {
        multiSelectComponentMenu.setController(multiSelectComponentMenuController)
        multiSelectComponentMenu.itemAnimator = null
        multiSelectComponentMenuController.callback = (
            MenuItemClickCallback(
                editorPanel,
                this,
                viewModel
            )
        )
        multiSelectComponentMenuController.requestModelBuild()
        AnimationUtils2.playAnimationShow(multiSelectComponentMenu, Techniques.FadeInUp, 100)
    }

    /**
     * The state subscription calls this when the selection clears; the menu fades downward and
     * then becomes gone.
     */
    fun hideMenu() {
        AnimationUtils2.playAnimationThenGone(multiSelectComponentMenu, Techniques.FadeOutDown, 100)
    }
}
