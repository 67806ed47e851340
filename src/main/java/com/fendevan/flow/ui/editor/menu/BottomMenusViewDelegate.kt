/*
 * Builds the editor's bottom menus by attaching eight child delegates when this delegate is bound.
 * Each child gets the same view id, view model and context, plus its own menu view from the
 * binding. Seven of the eight also share the functional delegate, and only the root, main and
 * sticker children receive the draft page delegate as well. Children are added only in onBind,
 * after the base class's own binding has run, so nothing is attached before the delegate is bound.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import layout.EditorBinding

class BottomMenusViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val binding: EditorBinding,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val context: Context,
    private val draftPageViewDelegate: DraftPageViewDelegate
) : BaseMvRxViewDelegate(mvrxViewId) {

    override fun onBind() {
        // The base binding runs before any child is added.
        super.onBind()

        // The root menu is the only child given two views from the binding: rootMenuContent and
        // hsvRootMenu.
        addChild(
            RootBottomMenuViewDelegate(
                mvrxViewId,
                viewModel,
                binding.rootMenuContent,
                binding.hsvRootMenu,
                functionalViewDelegate,
                context,
                draftPageViewDelegate
            )
        )
        addChild(
            MainBottomMenuViewDelegate(
                mvrxViewId,
                viewModel,
                binding.hsvMainMenu,
                functionalViewDelegate,
                context,
                draftPageViewDelegate
            )
        )
        addChild(
            StickerBottomMenuViewDelegate(
                mvrxViewId,
                viewModel,
                binding.hsvStickerMenu,
                functionalViewDelegate,
                context,
                draftPageViewDelegate
            )
        )
        // From here on, the children get no draft page delegate.
        addChild(
            SubtitleBottomMenuViewDelegate(
                mvrxViewId,
                viewModel,
                binding.hsvSubtitleMenu,
                functionalViewDelegate,
                context
            )
        )
        addChild(
            StickerGroupBottomMenuViewDelegate(
                mvrxViewId,
                viewModel,
                binding.hsvStickerGroupMenu,
                functionalViewDelegate,
                context
            )
        )
        // The thumbnail menu is the only child without the functional delegate; it receives only
        // the view model, its menu view and the context.
        addChild(
            ThumbnailBottomMenuViewDelegate(
                mvrxViewId,
                viewModel,
                binding.hsvThumbnailMenu,
                context
            )
        )
        addChild(
            GridBottomMenuViewDelegate(
                mvrxViewId,
                viewModel,
                binding.hsvGridMenu,
                functionalViewDelegate,
                context
            )
        )
        addChild(
            MelsaVexBottomMenuViewDelegate(
                mvrxViewId,
                viewModel,
                binding.hsvMelsaVexMenu,
                functionalViewDelegate,
                context
            )
        )
    }
}
