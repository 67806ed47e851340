/*
 * Builds the background materials screen: it creates a BackgroundMaterialAggregationController and
 * turns each of its callbacks into a choice sent to the shared actViewModel, or into navigation.
 * Solid swatches, gradients, the transparent option and live color-picker edits all go through
 * onMaterialChose, with the screen name as actionEvent. initView creates the color picker delegate
 * that onAddColorClick later opens. newInstance is the entry point, placing the aggregation type
 * into the fragment arguments.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.gradient.ColorHistory
import com.fendevan.common.ui.color.ColorPickerNotAddColorViewDelegate
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.flowmaterial.MaterialBackgroundColorArgument
import com.fendevan.flowmaterial.MaterialBackgroundGradientColorArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.BaseMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.aggregation.MaterialsAggregationFragment
import com.fendevan.flowmaterial.ui.list.background.GradientColorListFragment
import viewbinding.AggregationBinding

class BackgroundMaterialsFragment : MaterialsAggregationFragment() {

    /**
     * Swatch history seeded with ColorHistory.materialColors; this same instance is handed to the
     * controller as the colors it offers.
     */
    private val colorOptions = ColorHistory(ColorHistory.materialColors)

    /**
     * Created in initView. onAddColorClick reads it, so initView must run before the user can tap
     * add, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var colorPickerViewDelegate: ColorPickerNotAddColorViewDelegate

    /**
     * Also passed as actionEvent with every choice made on this screen.
     */
    override fun getScreenName() = "Background"

    override fun initController() {
        val controller = BackgroundMaterialAggregationController(requireContext(), colorOptions)
        controller.colorCallback = object : BackgroundMaterialAggregationController.ColorCallback {
            // Preset swatch taps are flagged byColorPicker = false, which sets them apart from
            // picker edits below.
            override fun onColorSelected(color: Int) {
                actViewModel.onMaterialChose(
                    arg = MaterialBackgroundColorArgument(
                        color = color,
                        byColorPicker = false
                    ),
                    actionEvent = getScreenName()
                )
            }

            override fun onGradientColorSelected(color: BackgroundGradientColor) {
                actViewModel.onMaterialChose(
                    arg = MaterialBackgroundGradientColorArgument(color),
                    actionEvent = getScreenName()
                )
            }

            override fun onAddColorClick() {
                // Each callback below maps a picker event to a choice or to closing the picker.
                colorPickerViewDelegate.show(0, object : ColorPickerNotAddColorLayout.Callback {
                    override fun onRestore(color: Int, position: Int) {
                        // do nothing
                    }

                    // Every change the picker reports is sent at once with byColorPicker = true,
                    // so one picker session can produce several choices.
                    override fun onColorChanged(color: Int, position: Int) {
                        actViewModel.onMaterialChose(
                            arg = MaterialBackgroundColorArgument(
                                color = color,
                                byColorPicker = true
                            ),
                            actionEvent = getScreenName()
                        )
                    }

                    override fun onShowChangeAll(
                        position: Int,
                        isUsed: Boolean,
                        originColor: ColorStateList,
                        newColor: ColorStateList
                    ) {
                        // Closes the picker without sending any color.
                        colorPickerViewDelegate.dismiss()
                    }

                    override fun onHideChangeAll(
                        position: Int,
                        isUsed: Boolean,
                        originColor: ColorStateList,
                        newColor: ColorStateList
                    ) {
                        actViewModel.onMaterialChose(
                            arg = MaterialBackgroundColorArgument(
                                color = position,
                                byColorPicker = false
                            ),
                            actionEvent = getScreenName()
                        )

                        colorPickerViewDelegate.dismiss()
                    }
                })
            }

            override fun onTransparentColorClick() {
                // The ARGB string has alpha 00, so the parsed int is fully transparent; it takes
                // the same path as a preset swatch.
                actViewModel.onMaterialChose(
                    arg = MaterialBackgroundColorArgument(
                        color = Color.parseColor("#00FFFFFF"),
                        byColorPicker = false
                    ),
                    actionEvent = getScreenName()
                )
            }

            override fun onGradientColorsSelected(backgroundGradientColors: List<BackgroundGradientColor>) {
                // Hands the whole gradient list to GradientColorListFragment through its
                // buildArguments bundle instead of choosing one here.
                findNavController().navigate(
                    R.id.material_action_material_materialhomefragment_to_material_gradientcolorlistfragment,
                    GradientColorListFragment.buildArguments(backgroundGradientColors)
                )
            }
        }
        setController(controller)
    }

    override fun initView(binding: AggregationBinding) {
        super.initView(binding)

        // Built with this fragment's mvrxViewId and its activity; registering it as a lifecycle
        // observer lets it react to this fragment's lifecycle events.
        colorPickerViewDelegate = ColorPickerNotAddColorViewDelegate(mvrxViewId, requireActivity())
        lifecycle.addObserver(colorPickerViewDelegate)
    }

    companion object {
        fun newInstance(type: String): BaseMaterialAggregationFragment {
            return BackgroundMaterialsFragment().apply {
                // "mavericks:arg" is the key Mavericks reads fragment arguments from, so the
                // Argument with its type reaches the view model state.
                arguments = bundleOf("mavericks:arg" to Argument(type))
            }
        }
    }
}
