/*
 * Drives the editor's horizontal bottom menu for MelsaVexLayoutComponent frames. onBind attaches a
 * MelsaVexBottomMenuController to the binding's RecyclerView, then watches the view model's
 * activated component. When that component is a MelsaVexLayoutComponent, the menu fades in, its
 * color list is rebuilt from the frame's SVG slices, and the item keyed 13 is swapped to match the
 * lock state; any other component fades the menu out. Taps come back through a
 * ViewModelBottomMenuCallback that sends color picks to the view model and routes item types to
 * FunctionalViewDelegate.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.ViewAnimations
import app.editor.common.SubtitleColors
import app.editor.common.SvgColor
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.core.extensions.mediaPath
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.menu.controller.MelsaVexBottomMenuController
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.editor.binding.EditorMenuBinding

/**
 * Bottom menu shown only while the activated component is a MelsaVexLayoutComponent. Besides the
 * shared items, it offers colors taken from the frame's SVG slices.
 */
class MelsaVexBottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val binding: EditorMenuBinding,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val context: Context,
) : BaseMvRxViewDelegate(mvrxViewId){
    /**
     * Created in onBind, so the subscription, refreshColors and the callback all depend on onBind
     * having run first.
     */
    private lateinit var melsaVexBottomMenuController: MelsaVexBottomMenuController
    /**
     * Set only by the delayed post in refreshColors once a non-empty color list exists; after
     * that, later refreshes leave the scroll position alone.
     */
    private var initialScrollDone = false

    override fun onBind() {
        super.onBind()
        melsaVexBottomMenuController = MelsaVexBottomMenuController()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.setController(melsaVexBottomMenuController)
        // With no item animator, rebuilt models replace rows without change animations.
        binding.recyclerView.itemAnimator = null
        // Builds the models once up front, before any component state has been delivered.
        melsaVexBottomMenuController.requestModelBuild()

        // Watching the update time with uniqueOnly re-runs the block when the same component
        // object is changed in place, not only when a different one is activated; the time value
        // itself is ignored.
        viewModel.onEach(FlowEditorState::activatedEditComponent, FlowEditorState::activatedEditComponentUpdateTime, uniqueOnly()) { component, _ ->
            if (component is MelsaVexLayoutComponent) {
                refreshColors(component)
                ViewAnimations.animateIn(binding.root, Techniques.FadeInUp, 100)

                // 根据锁定状态切换锁定菜单项的图标和文案
                melsaVexBottomMenuController.defaultMenuItemMap[13]?.let { item ->
                    val iconId: Int
                    val stringId: Int
                    // Chooses one icon and name pair for an unlocked component and another for a
                    // locked one. The entry is replaced through copy, so if key 13 is absent from
                    // the map nothing changes and no rebuild is requested.
                    if (!component.isComponentLock) {
                        iconId = 2131232360
                        stringId = 2132018171
                    } else {
                        iconId = 2131232322
                        stringId = 2132018229
                    }
                    melsaVexBottomMenuController.defaultMenuItemMap[13] = item.copy(iconRes = iconId, nameRes = stringId)
                    melsaVexBottomMenuController.requestModelBuild()
                }

            } else {
                ViewAnimations.animateOut(binding.root, Techniques.FadeOutDown, 100)
            }
        }

        // Each override calls super first, so the base view-model handling runs before the extra
        // actions here.
        melsaVexBottomMenuController.callback = object : ViewModelBottomMenuCallback(viewModel) {
            override fun onColorSelected(svgColor: SvgColor) {
                super.onColorSelected(svgColor)
                viewModel.changeSvgColor(svgColor = svgColor, single = false)
            }

            override fun onItemClick(type: Int) {
                super.onItemClick(type)
                // Types not matched below get only the base callback's handling.
                when (type) {

                    // 大小/位置
                    8 -> {
                        functionalViewDelegate.resetPositionMenu()
                    }

                    // 旋转
                    10 -> {
                        withState(viewModel) { state ->
                            val activatedEditComponent = state.activatedEditComponent ?: return@withState
                            // Rotation applies to the root component when findRootComponent
                            // returns one, otherwise to the activated component itself.
                            val target = activatedEditComponent.findRootComponent() ?: activatedEditComponent
                            functionalViewDelegate.applyRotate(target)
                        }
                    }

                    // 解锁
                    13 -> {
                        viewModel.toggleLock()
                    }

                    16 -> {
                        withState(viewModel) { state ->
                            val activatedEditComponent = state.activatedEditComponent ?: return@withState
                            functionalViewDelegate.showZoomMenu(target = activatedEditComponent)
                        }
                    }

                    67 -> {
                        functionalViewDelegate.showLayerAdjustmentMenu()
                    }

                    14 -> {
                        functionalViewDelegate.hideAllMenus()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the color list from scratch. Only children that are VideoSlices with an SVG media
     * path and are not placeholder templates add their collected colors, so a frame without such
     * slices leaves the list empty.
     */
    private fun refreshColors(melsaVexLayoutComponent: MelsaVexLayoutComponent) {
        melsaVexBottomMenuController.colors.clear()
        melsaVexLayoutComponent.children.forEach {
            if (it is VideoSlice && StoragePathUtils.isSvgFile(it.mediaPath) && it.builtingSubType != BuiltingSubType.PLACEHOLDER_TEMPLATE.value) {
                // 提取 slice 所有的颜色 模板 SVG 颜色
                melsaVexBottomMenuController.colors.addAll(SubtitleColors.collectVideoSliceColors(context, it) )
            }
        }

        melsaVexBottomMenuController.requestModelBuild()

        // 初始加载完成的时候将底部菜单滑动到初始位置；
        if (!initialScrollDone) {
            if (melsaVexBottomMenuController.colors.isNotEmpty()) {
               // The scroll runs 300 ms after the rebuild request. An empty list skips it and
               // keeps the flag false, so the next refresh tries again. Two refreshes within 300
               // ms each post their own scroll.
               binding.recyclerView.postDelayed({
                   binding.recyclerView.layoutManager?.scrollToPosition(0)
                   initialScrollDone = true
               }, 300)
            }
        }
    }
}
