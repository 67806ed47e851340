/*
 * Drives the horizontal bottom menu for a selected video drawable: onBind attaches a
 * SubtitleBottomMenuController, then watches the active component so each change either rebuilds
 * and fades in the menu or fades it out. Taps reach the callback set in setupMenuCallback, which
 * reports the interaction and routes the id to handleSubtitleMenuClick. That method rereads state
 * and acts only on a subtitle drawable, either opening an edit panel tab or running a direct
 * action.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.permission.AnimationUtils2
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.menu.controller.SubtitleBottomMenuController
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import editor.binding.RecyclerViewBinding
import app.menu.ColorPair
import app.menu.collectColorMappings

/**
 * 字幕
 */
class SubtitleBottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val binding: RecyclerViewBinding,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId), View.OnClickListener {

    /**
     * Created in onBind, and both updateMenuForDrawable and setupMenuCallback use it, so neither
     * may run before onBind.
     */
    private lateinit var subtitleBottomMenuController: SubtitleBottomMenuController

    override fun onClick(v: View) {
        handleSubtitleMenuClick(v.id)
    }

    /**
     * Works in two stages: the first when maps the id to a panel tab and, if one is found, opens
     * the subtitle panel there and stops; otherwise the second when runs a direct action. Ids in
     * neither do nothing, and so does any id when the component is not a
     * BaseVideoSubtitleDrawable. Example: id 25 gives tab 9 and opens the panel, while id 3 gives
     * -1 and deletes.
     */
    private fun handleSubtitleMenuClick(id: Int) {
        withState(viewModel) { state: FlowEditorState ->
            val activatedEditComponent = state.activatedEditComponent
            if (activatedEditComponent is BaseVideoSubtitleDrawable) {
                // 菜单 id 对应的编辑面板页签，-1 表示不打开编辑面板
                val act = when (id) {
                    4 -> 2
                    25 -> 9
                    // Opens the AI writing delegate with the description, or with an empty string
                    // when it equals "Text", and yields -1; the second when has no branch for 69,
                    // so nothing more runs.
                    69 -> {
                        val text = if (activatedEditComponent.description == "Text") {
                            ""
                        } else {
                            activatedEditComponent.description
                        }
                        functionalViewDelegate.aiWriteDelegate.show(text)
                        -1
                    }
                    17 -> 0
                    18 -> 5
                    19 -> 1
                    20 -> 6
                    21 -> 7
                    else -> -1
                }
                if (act != -1) {
                    functionalViewDelegate.showSubtitle(activatedEditComponent as BaseVideoSubtitleDrawable, act)
                    return@withState
                }
                when (id) {
                    2 -> viewModel.duplicate()
                    3 -> viewModel.delete()
                    6 -> functionalViewDelegate.updateAlpha(activatedEditComponent.componentOpacity)
                    8 -> functionalViewDelegate.updateLayerAdjustment()
                    10 -> functionalViewDelegate.updateRotate(activatedEditComponent)
                    16 -> functionalViewDelegate.showZoomMenu(activatedEditComponent)
                    67 -> functionalViewDelegate.setLayerManagerEnabled()
                    13 -> viewModel.toggleLock()
                    14 -> functionalViewDelegate.resetPosition()
                }
            }
        }
    }

    override fun onBind() {
        super.onBind()
        subtitleBottomMenuController = SubtitleBottomMenuController()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setController(subtitleBottomMenuController)
        binding.recyclerView.itemAnimator = null
        // Watching the update time as well makes the menu rebuild when the same component changes
        // in place, such as after a lock toggle; the time value itself is unused.
        viewModel.onEach(FlowEditorState::activatedEditComponent, FlowEditorState::activatedEditComponentUpdateTime, uniqueOnly("SubtitleMenuViewDelegate")) { activatedEditComponent, _ ->
            if (activatedEditComponent is BaseVideoTextureVideoDrawable) {
                updateMenuForDrawable(activatedEditComponent)
                AnimationUtils2.playAnimationShow(binding.root, Techniques.FadeInUp, 100)
            } else {
                AnimationUtils2.playAnimationThenGone(binding.root, Techniques.FadeOutDown, 100)
            }
        }
        // Must come after the controller is created above, since it assigns that controller's
        // callback.
        setupMenuCallback()
    }

    private fun updateMenuForDrawable(drawable: BaseVideoTextureVideoDrawable) {
        //因为在stackGroup中走另一套逻辑。
        var visible = drawable.isInStickerGroupContainer()
        //合成不能做替换背景。
        subtitleBottomMenuController.defaultMenuItemMap[18]?.isVisible = !visible
        //合成不能做复制
        subtitleBottomMenuController.defaultMenuItemMap[2]?.isVisible = !visible
        //只有合成的时候才有解合功能。
        subtitleBottomMenuController.defaultMenuItemMap[49]?.isVisible = visible

        // Replaces the lock item with a copy matching the lock state of the drawable or its
        // parent: unlocked shows lock_btn_normal with the Lock title, locked shows more_lock with
        // Unlock.
        subtitleBottomMenuController.defaultMenuItemMap[13]?.let {
            val lockIconRes = if (!drawable.isComponentOrParentLocked()) R.drawable.lock_btn_normal else R.drawable.more_lock
            val lockTitle = if (!drawable.isComponentOrParentLocked()) R.string.MobileVE_039_Menu_Lock else R.string.MobileVE_039_Menu_Unlock
            subtitleBottomMenuController.defaultMenuItemMap[13] = it.copy(
                    iconRes = lockIconRes,
                    nameRes = lockTitle
            )
        }
        // Cleared on every rebuild so a drawable that is not a SubtitleTemplateStackContainer
        // shows no colors left over from the previous selection.
        subtitleBottomMenuController.colors.clear()
        if (drawable is SubtitleTemplateStackContainer) {
            subtitleBottomMenuController.colors.addAll(collectColorMappings(drawable))
        }
        // The visibility, lock and color changes above reach the list only once the models are
        // rebuilt.
        subtitleBottomMenuController.requestModelBuild()
    }

    private fun setupMenuCallback() {
        subtitleBottomMenuController.callback = (object : ViewModelMenuCallback(viewModel) {

            override fun onColorSelected(svgColor: ColorPair) {
                super.onColorSelected(svgColor)
                viewModel.requestReplaceColor(svgColor, true)
            }

            // super runs first so the view model hears of the interaction before the id is acted
            // on. Id 49 is handled only here; every other id goes through handleSubtitleMenuClick.
            override fun onCommonItemClicked(id: Int) {
                super.onCommonItemClicked(id)
                if (id == 49) {
                    viewModel.onUnGroupClicked()
                } else {
                    handleSubtitleMenuClick(id)
                }
            }
        })
    }
}
