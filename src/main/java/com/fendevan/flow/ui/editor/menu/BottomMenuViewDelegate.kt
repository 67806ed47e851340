/*
 * Builds the editor's bottom menu area by adding seven child menu delegates in onBind, each bound
 * to its own view from EditorPanelBinding. All children share this delegate's view id, the view
 * model and the context. Only some children get the functional and draft page delegates, so the
 * actions each menu can take differ.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import app.databinding.EditorPanelBinding
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

class BottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val binding: EditorPanelBinding,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val context: Context,
    private val draftPageViewDelegate: DraftPageViewDelegate
) : BaseMvRxViewDelegate(mvrxViewId) {
    override fun onBind() {
        super.onBind()
        // The root menu is the only child given two views: its content container and its
        // horizontal scroll view.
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
        // The subtitle and sticker group menus get the functional delegate but not the draft page
        // delegate.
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
        // The thumbnail menu gets neither the functional nor the draft page delegate, only the
        // view model and context.
        addChild(ThumbnailBottomMenuViewDelegate(mvrxViewId, viewModel, binding.hsvThumbnailMenu, context))
        addChild(
            GridBottomMenuViewDelegate(mvrxViewId, viewModel, binding.hsvGridMenu, functionalViewDelegate, context)
        )
    }
}
