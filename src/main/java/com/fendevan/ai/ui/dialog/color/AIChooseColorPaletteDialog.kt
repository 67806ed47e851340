/*
 * Bottom-sheet dialog that lists color palettes in a grid and reports the user's choice. `show`
 * builds the instance and stores both callbacks, then the view model's state drives `renderState`,
 * which feeds the palette lists into `ColorPaletteController`. The controller builds the grid: an
 * automatic entry, the preset palettes, then either the custom palettes or an add card. Tapping a
 * palette cell goes through `onPaletteSelected`, and tapping a create entry calls
 * `createClickCallback`; both close the dialog. Pending UI effects from the state are forwarded
 * back to the view model.
 */
package com.fendevan.ai.ui.dialog.color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import binding.ColorPaletteBinding
import app.lanrezo.color.AddColorSmallModel2
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.R as EditorWidgetR
import com.fendevan.flowmaterial.R as FlowMaterialR
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import app.lanrezo.epoxy.LanreZoCategoryTitleModel
import app.lanrezo.epoxy.LanreZoColorModel2
import app.anim.DensityUtils

class AIChooseColorPaletteDialog : ViewBindingBottomSheetFragment<ColorPaletteBinding>() {

    companion object {
        /**
         * Only the selected color list travels in the arguments bundle under `Mavericks.KEY_ARG`,
         * where `fragmentViewModel` can read it; the two callbacks are kept only in this
         * instance's fields.
         */
        fun show(
            fragmentManager: FragmentManager,
            selectColorPaletteColorList: List<String>,
            chooseClickCallback: ((LanreZoStyle) -> Unit)?,
            createClickCallback: ((Int) -> Unit)?
        ) {
            AIChooseColorPaletteDialog().apply {
                setStyle(
                    DialogFragment.STYLE_NO_TITLE,
                    EditorWidgetR.style.Theme_NoWiredStrapInNavigationBar
                )
                arguments = bundleOf(Mavericks.KEY_ARG to Argument(selectColorPaletteColorList))
                isCancelable = true
                this.chooseClickCallback = chooseClickCallback
                this.createClickCallback = createClickCallback
            }.show(fragmentManager, "AIChooseColorPaletteDialog")
        }
    }

    private val viewModel: AIChooseColorPaletteViewModel by fragmentViewModel()

    private val colorPaletteController = ColorPaletteController()

    private var chooseClickCallback: ((LanreZoStyle) -> Unit)? = null

    private var createClickCallback: ((palletSize: Int) -> Unit)? = null

    private var firstLoad = true

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ColorPaletteBinding {
        return ColorPaletteBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ColorPaletteBinding) {
        withState(viewModel) { state ->
            renderState(binding, state)
        }
    }

    override fun onBindingCreated(binding: ColorPaletteBinding, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // Small screens get two columns, others three.
        val columnCount = if (DensityUtils.isSmallScreen(requireContext().resources)) {
            2
        } else {
            3
        }
        binding.listView.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(requireContext(), columnCount)
        binding.listView.adapter = colorPaletteController.adapter
        // The controller keeps the same column count, so title rows can return it from their
        // lambda while palette cells return 1.
        colorPaletteController.spanCount = columnCount
        binding.listView.setController(colorPaletteController)

        // `uniqueOnly()` runs the handler only when `pendingUIEffect` changes to a different
        // value, so one list is not sent twice.
        viewModel.onEach(
            AIChooseColorPaletteViewState::pendingUIEffect,
            uniqueOnly()
        ) {
            handleUIEffects(it)
        }
    }

    override fun injectDependencies() {
    }

    /**
     * 渲染UI逻辑
     */
    private fun renderState(binding: ColorPaletteBinding, state: AIChooseColorPaletteViewState) {
        // Nothing is pushed to the controller while both lists are empty, so the grid keeps its
        // previous content until data arrives.
        if (
            state.presetColorPaletteList.isNotEmpty() ||
            state.customColorPaletteList.isNotEmpty()
        ) {
            colorPaletteController.apply {
                presetColorPaletteList = state.presetColorPaletteList
                customColorPaletteList = state.customColorPaletteList
                selectColorPaletteId = state.selectColorPaletteId
                showContent(true)
            }

            // The scroll to `firstFindTargetPosition` happens only on the first non-empty render;
            // later state changes leave the user's scroll position alone.
            if (firstLoad) {
                firstLoad = false
                binding.listView.scrollToPosition(state.firstFindTargetPosition)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The view model is told first, then the caller's callback runs, and only then is the dialog
     * dismissed.
     */
    private fun onPaletteSelected(colorPalette: LanreZoStyle) {
        viewModel.onColorPaletteSelected(colorPalette)
        chooseClickCallback?.invoke(colorPalette)
        dismiss()
    }

    private fun handleUIEffects(list: List<AIChooseColorPaletteUIEffect>) {
        list.forEach { uiEffect ->
            viewModel.sendUiEffect(uiEffect)
        }
    }

    /**
     * 颜色板列表的 Epoxy Controller
     */
    inner class ColorPaletteController : MultiStatusController() {
        /**
         * These three fields are set by `renderState` before `showContent`, which is the point
         * where the models are rebuilt from them.
         */
        var presetColorPaletteList: List<LanreZoStyle> = emptyList()
        var customColorPaletteList: List<LanreZoStyle> = emptyList()
        var selectColorPaletteId: String = "Auto"

        private val autoColorPalette = LanreZoStyle("Auto")

        /**
         * Rows are added in this order: default title, auto cell, preset title, preset cells,
         * custom title, then the add card or the custom cells.
         */
        override fun buildContentModels() {
            LanreZoCategoryTitleModel()
                .id("DEFAULT")
                .setTitleKey(getString(FlowMaterialR.string.material_lanrezo_color_palette_default))
                .setNeedMarginTop(false)
                .setClickListener { _, _, _ -> spanCount }
                .also { add(it) }

            // The auto entry is marked when `selectColorPaletteId` equals
            // `autoColorPalette.localUniqueId`.
            LanreZoColorModel2()
                .id("AUTO")
                .setShowMoreOption(true)
                .setShowShuffle(selectColorPaletteId == autoColorPalette.localUniqueId)
                .setOnClick {
                    onPaletteSelected(autoColorPalette)
                }
                .setClickListener { _, _, _ -> 1 }
                .also { add(it) }

            LanreZoCategoryTitleModel()
                .id("PRESET")
                .setTitleKey(getString(FlowMaterialR.string.material_lanrezo_color_palette_preset))
                .setNeedMarginTop(true)
                .setClickListener { _, _, _ -> spanCount }
                .also { add(it) }
            presetColorPaletteList.forEach { buildLanreZoCategoryTitle(it) }

            // The create action on this title appears only when custom palettes exist; when there
            // are none, the add card below offers it instead.
            LanreZoCategoryTitleModel()
                .id("CUSTOM")
                .setTitleKey(getString(FlowMaterialR.string.material_lanrezo_color_palette_custom))
                .setNeedMarginTop(true)
                .setShowCreate2(customColorPaletteList.isNotEmpty())
                .setOnClick {
                    // This passes the current custom count, so the caller learns how many custom
                    // palettes already exist.
                    createClickCallback?.invoke(customColorPaletteList.size)
                    dismiss()
                }
                .setClickListener { _, _, _ -> spanCount }
                .also { add(it) }
            if (customColorPaletteList.isEmpty()) {
                AddColorSmallModel2()
                    .setId("AddColorSmall")
                    .setCallback {
                        // This branch runs only when the list is empty, so the callback always
                        // receives 0 here.
                        createClickCallback?.invoke(customColorPaletteList.size)
                        dismiss()
                    }
                    .also { add(it) }
            } else {
                customColorPaletteList.forEach { buildLanreZoCategoryTitle(it) }
            }
        }

        /**
         * Adds one palette cell whose model id is `localUniqueId`, so ids must stay distinct
         * across the preset and custom lists. Each stored color gets a `#` prefix, for example
         * `FF8800` becomes `#FF8800`. A null color list gives the cell no colors.
         */
        private fun buildLanreZoCategoryTitle(colorPalette: LanreZoStyle) {
            LanreZoColorModel2()
                .id(colorPalette.localUniqueId)
                .setHexColors(colorPalette.color?.map { "#$it" } ?: emptyList())
                .setShowShuffle(selectColorPaletteId == colorPalette.localUniqueId)
                .setSelected(false)
                .setAutoView(false)
                .setShowMoreOption(false)
                .setOnClick {
                    onPaletteSelected(colorPalette)
                }
                .setClickListener { _, _, _ -> 1 }
                .also { add(it) }
        }

        override fun onClear() {
        }
    }
}
