/*
 * Drives the horizontal bottom menu shown while a non-main-track VideoSlice is the activated edit
 * component. onBind sets up the RecyclerView with a StickerBottomMenuController and subscribes to
 * the activated component and its update time. For a qualifying slice, updateMenuItems recomputes
 * which items are visible and how they are labelled, rebuilds the models and fades the menu in.
 * Any other component, or none, fades the menu out. Clicks return through a ViewModelMenuCallback
 * and are routed by menu id either to view-model requests or to FunctionalViewDelegate panels. The
 * controller's defaultMenuItemMap and colors list carry state from updateMenuItems to the rendered
 * menu.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editor.binding.RecyclerViewBinding
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.menu.controller.StickerBottomMenuController
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import media.FileUtils
import app.menu.ColorPair
import app.menu.collectSliceColorMappings
import display.transform.DisplayAreaTransformInfo
import app.permission.AnimationUtils2
import app.permission.TimeFormat
import app.videoslice.util.videoPath

/**
 * Keeps no panel reference of its own: the current fragment's editor panel is looked up through
 * draftPageViewDelegate each time it is needed, so a page change is seen without rebinding.
 */
class StickerBottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val binding: RecyclerViewBinding,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val context: Context,
    private val draftPageViewDelegate: DraftPageViewDelegate
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Assigned in onBind before the state subscription starts, so updateMenuItems never reaches it
     * uninitialized; any access before onBind throws.
     */
    private lateinit var stickerBottomMenuController: StickerBottomMenuController

    /**
     * Yields null when there is no current fragment or it has no editor panel; the magnifier and
     * mosaic clicks pass that null on to the view model as is.
     */
    private fun findDisplayAreaTransformInfo(): DisplayAreaTransformInfo? {
        return draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel()?.displayAreaTransformInfo
    }

    /**
     * Sets the current panel's disEnableTransform to true, and does nothing when there is no
     * fragment or panel; the swap, chroma and blur clicks call it.
     */
    private fun disableTransformEditing() {
        draftPageViewDelegate.getCurrentFragment()?.getFlowEditorPanel()?.disEnableTransform = true
    }

    override fun onBind() {
        super.onBind()
        stickerBottomMenuController = StickerBottomMenuController()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.setController(stickerBottomMenuController)
        // With no item animator, changed entries such as the re-titled trim item or the swapped
        // lock icon redraw in place without change animations.
        binding.recyclerView.itemAnimator = null
        // Including the update time lets edits to the same component trigger a refresh, while
        // uniqueOnly with this id skips repeats of an unchanged pair.
        viewModel.onEach(
            FlowEditorState::activatedEditComponent,
            FlowEditorState::activatedEditComponentUpdateTime,
            uniqueOnly("StickerMenuViewDelegate")
        ) { component, _ ->
            if (component is VideoSlice && !component.isMainTrack) {
                // Visibility is recomputed before the show animation, so the menu appears already
                // fitted to this slice.
                updateMenuItems(component)
                AnimationUtils2.playAnimationShow(binding.root, Techniques.FadeInUp, 100)
            } else {
                // Main-track slices, components of other types and a null component all hide the
                // menu.
                AnimationUtils2.playAnimationThenGone(binding.root, Techniques.FadeOutDown, 100)
            }
        }
        // Each override calls super first, so ViewModelMenuCallback's own handling runs before the
        // menu-specific action.
        stickerBottomMenuController.callback = (object : ViewModelMenuCallback(viewModel) {

            override fun onColorSelected(svgColor: ColorPair) {
                super.onColorSelected(svgColor)
                // The color pair comes from the colors list, which updateMenuItems fills only for
                // SVG slices.
                viewModel.requestReplaceColor(svgColor, false)
            }

            override fun onCommonItemClicked(menuId: Int) {
                super.onCommonItemClicked(menuId)
                when (menuId) {
                    // Each id here matches a key in the controller's defaultMenuItemMap, which
                    // updateMenuItems shows or hides.
                    // 1 is the replace item, 30 the video's trim item (their icons)
                    1 -> {
                        viewModel.requestReplace()
                    }
                    2 -> {
                        viewModel.delete()
                    }
                    3 -> {
                        viewModel.duplicate()
                    }
                    16 -> {
                        // withState reads the current state synchronously; when no component is
                        // active, this click and the others written this way do nothing.
                        withState(viewModel) {
                            it.activatedEditComponent?.let { component ->
                                functionalViewDelegate.showZoomMenu(component)
                            }
                        }
                    }
                    5 -> {
                        viewModel.requestUpdateFilter()
                    }
                    6 -> {
                        withState(viewModel) {
                            it.activatedEditComponent?.let { component ->
                                functionalViewDelegate.updateAlpha(component.componentOpacity)
                            }
                        }
                    }
                    7 -> {
                        viewModel.requestSwapSticker()
                        disableTransformEditing()
                    }
                    8 -> {
                        functionalViewDelegate.resetPosition()
                    }
                    9 -> {
                        viewModel.requestCrop()
                    }
                    10 -> {
                        withState(viewModel) { state ->
                            state.activatedEditComponent?.let { component ->
                                val root = component.findRootComponent()
                                // When the slice has a root component, the rotate panel gets that
                                // root instead of the slice itself.
                                functionalViewDelegate.updateRotate(root ?: component)
                            }
                        }
                    }
                    11 -> {
                        viewModel.requestAdjustPosition(false, false)
                    }
                    12 -> {
                        viewModel.requestAdjustSize(false, false)
                    }
                    13 -> {
                        viewModel.requestAdjustRotate()
                    }
                    14 -> {
                        functionalViewDelegate.updateLayerAdjustment()
                    }
                    27 -> {
                        withState(viewModel) {
                            it.activatedEditComponent?.let { component ->
                                functionalViewDelegate.updateComponent(component as VideoSlice)
                            }
                        }
                    }
                    30 -> {
                        viewModel.onTrimClicked()
                    }
                    54 -> {
                        withState(viewModel) {
                            it.activatedEditComponent?.let { component ->
                                functionalViewDelegate.updateGridSpacing(component)
                            }
                        }
                    }
                    55 -> {
                        withState(viewModel) {
                            it.activatedEditComponent?.let { component ->
                                functionalViewDelegate.updateGridMargins(component)
                            }
                        }
                    }
                    49 -> {
                        viewModel.onUnGroupClicked()
                    }
                    51 -> {
                        viewModel.requestOpenMaterial(context)
                    }
                    68 -> {
                        withState(viewModel) {
                            it.activatedEditComponent?.let { component ->
                                functionalViewDelegate.updateShadows(component as VideoSlice)
                            }
                        }
                    }
                    64 -> {
                        // The magnifier and mosaic clicks both pass the functional delegate's
                        // current effect object along with the panel's transform info, which may
                        // be null.
                        viewModel.clickMagnifier(functionalViewDelegate.magnifierMenuViewDelegate.magnifier, findDisplayAreaTransformInfo())
                    }
                    65 -> {
                        viewModel.clickMosaic(functionalViewDelegate.mosaicMenuViewDelegate.mosaic, findDisplayAreaTransformInfo())
                    }
                    43 -> {
                        withState(viewModel) {
                            (it.activatedEditComponent as VideoSlice?)?.let { component ->
                                disableTransformEditing()
                                functionalViewDelegate.updateChroma(component)
                            }
                        }
                    }
                    66 -> {
                        viewModel.requestFunctionMenu()
                    }
                    67 -> {
                        functionalViewDelegate.setLayerManagerEnabled()
                    }
                    10060 -> {
                        // Frame stroke is opened only for a VideoSlice. updateMenuItems shows this
                        // item only when representationType is 1 and the mask has SVG info.
                        withState(viewModel) { state ->
                            state.activatedEditComponent?.let { component ->
                                if (component is VideoSlice) {
                                    functionalViewDelegate.updateFrameStroke(component.frameStrokeInfo)
                                }
                            }
                        }
                    }
                    59 -> {
                        withState(viewModel) {
                            it.activatedEditComponent?.let { component ->
                                if (component is VideoSlice) {
                                    // The panel flag is set only once the component is confirmed
                                    // to be a VideoSlice, and before the blur panel opens.
                                    disableTransformEditing()
                                    functionalViewDelegate.updateBlur(component)
                                }
                            }
                        }
                    }
                }
            }

        })
    }

    /**
     * Works in place on the controller's defaultMenuItemMap: it flips isVisible or replaces an
     * entry with a copy. It then clears and refills colors and requests a model build. A key
     * missing from the map is skipped by the ?. calls.
     */
    private fun updateMenuItems(component: VideoSlice) {
        // findRootComponent runs once for each type check; a slice with no root gives false for
        // both.
        val isGridLayoutTypeComponent = (component.findRootComponent() is GridLayoutComponent)
        val isStickerComponent = (component.findRootComponent() is StickerGroupComponent)
        // Delete is hidden for children of a grid layout or sticker group root, and when the
        // slice's UUID equals the fixed value below.
        val hasDeleteItem = (
            !(isGridLayoutTypeComponent || isStickerComponent) &&
                component.getUUID() != "00000000-0000-0000-0000-000000000000"
            )
        val isPlaceholder = component.builtingSubType == VideoSliceConstants.BuiltingSubType.PLACEHOLDER_TEMPLATE.value ||
            component.builtingSubType == VideoSliceConstants.BuiltingSubType.PLACEHOLDER_COMPONENT.value
        val isOneToOne = component.representationType == 1
        val isGridRootParent = component.isComponent
        val isFunctionComponent = component.isFunctionType
        val isSvgFile = FileUtils.isSvgFile(component.videoPath)
        // True only when none of the four flags is set. A non-SVG slice that is not a placeholder,
        // component or function therefore shows blur, mosaic, magnifier and chroma, while any SVG
        // slice shows none of them.
        val isComponentAndNotFunction = !(isPlaceholder || isGridRootParent || isSvgFile || isFunctionComponent)
        // Having either effect hides the shadows item, 68.
        val hasSpecialEffect = component.magnifier != null || component.mosaic != null
        stickerBottomMenuController.defaultMenuItemMap[59]?.isVisible = isComponentAndNotFunction
        stickerBottomMenuController.defaultMenuItemMap[65]?.isVisible = isComponentAndNotFunction
        stickerBottomMenuController.defaultMenuItemMap[64]?.isVisible = isComponentAndNotFunction

        stickerBottomMenuController.defaultMenuItemMap[54]?.isVisible = isGridLayoutTypeComponent
        stickerBottomMenuController.defaultMenuItemMap[55]?.isVisible = isGridLayoutTypeComponent

        // Only shown for videos, titled with the slice duration
        stickerBottomMenuController.defaultMenuItemMap[30]?.let {
            it.isVisible = component.isVideo
            it.nameRes = 0
            // durationUsWithSpeed is divided by 1000 before formatting, so 2,500,000 becomes 2500.
            it.name = TimeFormat.formatShortDuration(component.durationUsWithSpeed / 1000)
        }

        // Ungroup is offered only when the slice sits under a sticker group root.
        stickerBottomMenuController.defaultMenuItemMap[49]?.isVisible = isStickerComponent

        stickerBottomMenuController.defaultMenuItemMap[27]?.isVisible = isGridRootParent

        stickerBottomMenuController.defaultMenuItemMap[2]?.isVisible = hasDeleteItem

        stickerBottomMenuController.defaultMenuItemMap[66]?.isVisible = isFunctionComponent
        stickerBottomMenuController.defaultMenuItemMap[1]?.isVisible = !isFunctionComponent
        // Duplicate is hidden for placeholders and for sticker-group children.
        stickerBottomMenuController.defaultMenuItemMap[3]?.isVisible = !isPlaceholder && !isStickerComponent
        stickerBottomMenuController.defaultMenuItemMap[5]?.isVisible =
            !isSvgFile && !isPlaceholder && !isFunctionComponent

        // Open-material needs a still image with a non-empty originalImagePath; videos, SVGs,
        // placeholders and function components never show it.
        stickerBottomMenuController.defaultMenuItemMap[51]?.isVisible =
            !isSvgFile && !isPlaceholder && !component.isVideo && !component.originalImagePath.isNullOrEmpty() && !isFunctionComponent

        stickerBottomMenuController.defaultMenuItemMap[6]?.isVisible = !isPlaceholder
        stickerBottomMenuController.defaultMenuItemMap[43]?.isVisible = isComponentAndNotFunction
        // The entry is replaced below by it.copy(...), which keeps every other field, so this
        // visibility is kept through the icon change.
        stickerBottomMenuController.defaultMenuItemMap[7]?.isVisible =
            !isGridLayoutTypeComponent && !isStickerComponent && !isFunctionComponent
        stickerBottomMenuController.defaultMenuItemMap[9]?.isVisible = !isPlaceholder && !isGridRootParent && !isFunctionComponent

        // A slice with no mask makes the safe call yield null, which hides the item even when
        // representationType is 1.
        stickerBottomMenuController.defaultMenuItemMap[10060]?.isVisible = isOneToOne &&
            component.mask?.maskSVGInfo != null

        // Rotate is the only item forced visible for every slice.
        stickerBottomMenuController.defaultMenuItemMap[10]?.isVisible = true
        stickerBottomMenuController.defaultMenuItemMap[11]?.isVisible =
            !isPlaceholder && !isGridLayoutTypeComponent && !isStickerComponent && !isFunctionComponent
        stickerBottomMenuController.defaultMenuItemMap[12]?.isVisible =
            !isPlaceholder && !isGridLayoutTypeComponent && !isStickerComponent && !isFunctionComponent
        // Shadows need no magnifier or mosaic, a still image, and a representationType other than
        // 1.
        stickerBottomMenuController.defaultMenuItemMap[68]?.isVisible = !hasSpecialEffect && !component.isVideo && !isOneToOne

        // Icon and title depend on the lock state
        stickerBottomMenuController.defaultMenuItemMap[13]?.let {
            if (component.isComponentOrParentLocked()) {
                // copy changes only the title and icon; isVisible and the other fields carry over
                // into the new map entry.
                stickerBottomMenuController.defaultMenuItemMap[13] =
                    it.copy(
                        nameRes = 2131952343,
                        iconRes = 2131231979
                    )
            } else {
                stickerBottomMenuController.defaultMenuItemMap[13] =
                    it.copy(
                        nameRes = 2131952290,
                        iconRes = 2131232011
                    )
            }
        }

        // Icon and title depend on the background scale mode
        stickerBottomMenuController.defaultMenuItemMap[7]?.let {
            // Mode 0 gets one title and icon pair; every other mode gets the second pair.
            if (component.backgroundScaleMode == 0) {
                stickerBottomMenuController.defaultMenuItemMap[7] =
                    it.copy(
                        nameRes = 2131952277,
                        iconRes = 2131231964
                    )
            } else {
                stickerBottomMenuController.defaultMenuItemMap[7] =
                    it.copy(
                        nameRes = 2131952278,
                        iconRes = 2131231966
                    )
            }
        }

        // Cleared on every update, so a palette from an earlier SVG slice does not linger when the
        // next slice is not SVG.
        stickerBottomMenuController.colors.clear()
        // SVG placeholder templates get no palette, while SVG placeholder components do.
        if (isSvgFile && component.builtingSubType != VideoSliceConstants.BuiltingSubType.PLACEHOLDER_TEMPLATE.value) {
            stickerBottomMenuController.colors.addAll(collectSliceColorMappings(context, component))
        }

        // Must come last: the menu reflects the map and color changes only after this rebuild.
        stickerBottomMenuController.requestModelBuild()
    }
}
