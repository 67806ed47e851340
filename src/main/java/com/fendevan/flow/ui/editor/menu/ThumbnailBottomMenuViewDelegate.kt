/*
 * Shows a page-level bottom menu while the thumbnail menu flag is set and no component is
 * selected. onBind attaches a ThumbnailBottomMenuController to a horizontal RecyclerView. It then
 * watches the menu flag, current draft page and active component to fade the menu in or out. Item
 * taps are reported to the view model and then forwarded to DraftPageGirdViewFragment. updateMenu
 * recomputes item states from the current page each time the menu is shown.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.grid.DraftPageGirdViewFragment
import com.fendevan.flow.ui.editor.menu.controller.ThumbnailBottomMenuController
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.permission.AnimationUtils2
import editor.binding.RecyclerViewBinding

/**
 * 底部菜单
 */
class ThumbnailBottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val binding: RecyclerViewBinding,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    private lateinit var thumbnailBottomMenuController: ThumbnailBottomMenuController

    override fun onBind() {
        super.onBind()

        thumbnailBottomMenuController = ThumbnailBottomMenuController()

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setController(thumbnailBottomMenuController)
        binding.recyclerView.itemAnimator = null

        // The draft page is observed only so that switching pages refreshes the menu; its value is
        // not read here.
        viewModel.onEach(FlowEditorState::showThumbnailBottomMenu, FlowEditorState::draftPage, FlowEditorState::activatedEditComponent, uniqueOnly("ThumbnailBottomMenuViewDelegate")) { showThumbnailBottomMenu, _, activatedEditComponent ->
            if (showThumbnailBottomMenu && activatedEditComponent == null) {
                AnimationUtils2.playAnimationShow(binding.root, Techniques.FadeInUp, 100)
                updateMenu()
            } else {
                AnimationUtils2.playAnimationThenGone(binding.root, Techniques.FadeOutDown, 100)
            }
        }

        thumbnailBottomMenuController.callback = (object : ViewModelMenuCallback(viewModel) {
            override fun onCommonItemClicked(id: Int) {
                super.onCommonItemClicked(id)
                DraftPageGirdViewFragment.onDraftPageMenuClicked(viewModel, id, null, thumbnailBottomMenuController)
            }
        })
    }

    private fun updateMenu() {
        // A missing draft page counts as unlocked and not hidden. Deleting needs more than one
        // non-hidden page, and a null hide flag counts as shown: three pages with one hidden leave
        // two, so canDelete is true, while two pages with one hidden leave one, so it is false.
        withState(viewModel) { state: FlowEditorState ->
            val lock = state.draftPage?.lock ?: false
            val hide = state.draftPage?.hide ?: false
            val canDelete = (state.draftPages.filterNot { it.hide == true }.size) > 1
            DraftPageGirdViewFragment.updateMenuItems(thumbnailBottomMenuController, !lock, lock, !hide, canDelete, true)
        }
    }


}
