/*
 * Background tab of the material aggregation screen. It installs a
 * BackgroundMaterialAggregationController and maps each controller callback either to a material
 * choice on actViewModel, labelled with getTitle(), or to the color picker dialog, or to
 * navigation to the gradient list. The controller receives a ColorManager built with
 * ColorManager.DEFAULT. The picker delegate is lateinit and created in onBindView, so the
 * add-color callback depends on onBindView having run first.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.binding3.FragmentBinding
import editor.colorpicker.ColorPickerNotAddColorDelegate
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.flowmaterial.MaterialBackgroundColorArgument
import com.fendevan.flowmaterial.MaterialBackgroundGradientColorArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.BaseMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.aggregation.MaterialsAggregationFragment
import com.fendevan.flowmaterial.ui.list.background.GradientColorListFragment
import app.gradient.ColorManager

class MaterialBackgroundFragment : MaterialsAggregationFragment() {
    private lateinit var colorPickerViewDelegate: ColorPickerNotAddColorDelegate
    private val colorManager = ColorManager(ColorManager.DEFAULT)

    companion object {
        fun newInstance(type: String): BaseMaterialAggregationFragment {
            return MaterialBackgroundFragment().apply {
                // The type is stored under the "mavericks:arg" key, which is the argument key the
                // Mavericks library reads for fragment state.
                arguments = bundleOf("mavericks:arg" to Argument(type))
            }
        }
    }

    override fun getTitle(): String {
        // Also passed as the source label with every material choice sent from the callbacks
        // below.
        return "Background"
    }

    override fun onBindView(binding: FragmentBinding, savedInstanceState: Bundle?) {
        super.onBindView(binding, savedInstanceState)
        colorPickerViewDelegate = ColorPickerNotAddColorDelegate(getDelegateKey(), requireActivity())
        // Registering the delegate as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        lifecycle.addObserver(colorPickerViewDelegate)
    }

    override fun initController() {
        setController(BackgroundMaterialAggregationController(requireContext(), colorManager).apply {
            colorCallback = object : BackgroundMaterialAggregationController.ColorCallback {
                override fun onColorSelected(color: Int) {
                    // The second argument is false here; it is true only for colors reported live
                    // by the picker's onColorPicked.
                    actViewModel.onMaterialChoseWithDefaults(MaterialBackgroundColorArgument(color, false), getTitle())
                }

                override fun onGradientColorSelected(color: BackgroundGradientColor) {
                    actViewModel.onMaterialChoseWithDefaults(MaterialBackgroundGradientColorArgument(color), getTitle())
                }

                override fun onAddColorClicked() {
                    // Each live pick is applied right away with the flag true. Confirm therefore
                    // only closes the dialog, since the last pick is already applied. Cancel
                    // applies the color the dialog reports, with the flag false, and then closes.
                    colorPickerViewDelegate.showPicker(0, object : ColorPickerNotAddColorLayout.Callback {
                        override fun onColorPicked(color: Int, from: Int) {
                            actViewModel.onMaterialChoseWithDefaults(MaterialBackgroundColorArgument(color, true), getTitle())
                        }

                        override fun onColorChanged(startSelectColor: Int, newColor: Int) {

                        }

                        override fun onConfirm(color: Int, currentShowChangeAll: Boolean, startSelectColor: ColorStateList, changedSelectColor: ColorStateList) {
                            colorPickerViewDelegate.dismissDialog()
                        }

                        override fun onCancel2(color: Int, currentShowChangeAll: Boolean, startSelectColor: ColorStateList, changedSelectColor: ColorStateList) {
                            actViewModel.onMaterialChoseWithDefaults(MaterialBackgroundColorArgument(color, false), getTitle())
                            colorPickerViewDelegate.dismissDialog()
                        }
                    })
                }

                override fun onTransparentColorClicked() {
                    // "#00FFFFFF" has alpha 00, so this applies white at zero opacity, a fully
                    // transparent background.
                    actViewModel.onMaterialChoseWithDefaults(MaterialBackgroundColorArgument(Color.parseColor("#00FFFFFF"), false), getTitle())
                }

                override fun onGradientColorsChanged(backgroundGradientColors: List<BackgroundGradientColor>) {
                    // Changing the gradient set does not choose a material. Instead it navigates
                    // to the gradient list, packing the controller's current list with
                    // buildArguments.
                    findNavController().navigate(R.id.material_action_material_materialhomefragment_to_material_gradientcolorlistfragment,
                            GradientColorListFragment.buildArguments(backgroundGradientColors))
                }
            }
        })
    }
}
