/*
 * Drives the sticker grouping menu: onBind creates the controller and builds the initial models.
 * refreshMenu must be called after onBind, since it uses the lateinit controller. Each call
 * re-attaches the controller and installs a callback that maps items 47 and 48 to grouping and
 * ungrouping. It then sets item 47's enabled flag, rebuilds and fades the menu in. hide fades it
 * out and marks it gone.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.menu.controller.GroupingBottomMenuController
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.menu.BottomMenuCommonData
import app.permission.AnimationUtils2

class GroupingBottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val stickerGroupBottomMenu: EpoxyRecyclerView,
    private val context: Context,
) : BaseMvRxViewDelegate(mvrxViewId) {

    private lateinit var stickerGroupBottomMenuController: GroupingBottomMenuController

    fun hide() {
        AnimationUtils2.playAnimationThenGone(stickerGroupBottomMenu, Techniques.FadeOutDown, 100L)
    }

    fun refreshMenu(enabled: Boolean) {
        // Each call re-attaches the controller and replaces the callback, so repeated refreshes
        // keep a single active callback.
        stickerGroupBottomMenu.setController(stickerGroupBottomMenuController)
        stickerGroupBottomMenu.itemAnimator = null
        stickerGroupBottomMenuController.callback = (object : ViewModelMenuCallback(viewModel) {
            override fun onCommonItemClicked(itemId: Int) {
                super.onCommonItemClicked(itemId)
                when (itemId) {
                    47 -> {
                        // 组合
                        viewModel.groupStickers()
                    }
                    48 -> {
                        // 解除组合
                        viewModel.ungroupStickers()
                    }
                }
            }
        })
        (stickerGroupBottomMenuController.defaultMenuItemMap[47] as BottomMenuCommonData?)?.isEnabled =
            enabled
        // The rebuild comes after the enabled flag changes so that the flag shows in the menu. If
        // entry 47 is absent, the null check skips the assignment.
        stickerGroupBottomMenuController.requestModelBuild()
        AnimationUtils2.playAnimationShow(stickerGroupBottomMenu, Techniques.FadeInUp, 100L)
    }

    override fun onBind() {
        super.onBind()
        stickerGroupBottomMenuController = GroupingBottomMenuController()
        stickerGroupBottomMenu.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The layout manager is set only here, so refreshMenu relies on onBind having run first.
        stickerGroupBottomMenuController.requestModelBuild()
    }
}
