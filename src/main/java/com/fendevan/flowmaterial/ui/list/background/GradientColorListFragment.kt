/*
 * Shows a grid of background gradient colors passed in through the arguments and reports the
 * tapped color to a view model shared with the parent fragment. The companion builds the bundle
 * that the args() delegate later reads. onAttached injects the controller before onBindingCreated
 * uses it. onBindingCreated then lays out the grid, gives the controller its colors and installs a
 * callback that forwards each click, tagged "Background", to that view model. The close button
 * pops the fragment.
 */
package com.fendevan.flowmaterial.ui.list.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.materials.di.MaterialInjector
import app.navigation.popFragment
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.flowmaterial.MaterialBackgroundGradientColorArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import javax.inject.Inject
import viewbinding.ListFragmentBinding
import decoration.GridSpacingItemDecoration

internal class GradientColorListFragment :
    ViewBindingActivity<ListFragmentBinding>() {

    companion object {

        /**
         * The value is stored under "mavericks:arg", the key the Mavericks args() delegate reads,
         * so the argument property can only resolve from a bundle built here.
         */
        fun buildArguments(backgroundGradientColors: List<BackgroundGradientColor>) =
            bundleOf(
                "mavericks:arg" to GradientColorListArgument(
                    backgroundGradientColors = backgroundGradientColors
                )
            )
    }

    private val argument: GradientColorListArgument by args()

    @Inject
    lateinit var controller: GradientColorListController

    /**
     * The view model is obtained from the parent fragment rather than created for this one, so the
     * chosen color reaches the instance the parent holds.
     */
    private val materialHomeViewModel: MaterialHomeViewModel by parentFragmentViewModel()

    override fun onAttached() {
        super.onAttached()
        // Injection has to run here, before onBindingCreated reads controller, or the lateinit
        // access would throw.
        MaterialInjector.injectFragment(this)
    }

    private fun finish() {
        popFragment()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ListFragmentBinding.inflate(inflater, container, false)

    /**
     * Nothing is re-rendered here, because all setup happens once in onBindingCreated.
     */
    override fun renderBinding(binding: ListFragmentBinding) {
    }

    override fun onBindingCreated(binding: ListFragmentBinding, savedInstanceState: Bundle?) {
        requireBinding().ivClose.setOnClickListener { finish() }
        requireBinding().tvTitle.setText(R.string.material_bg_gradient)

        // One column count feeds both the layout manager and the spacing decoration, so the 16dp
        // gaps line up with the columns.
        val spanCount = EditorLayoutConfig.resolveColumnCount(requireContext())
        requireBinding().rvList.layoutManager = GridLayoutManager(
            requireContext(),
            spanCount
        )
        requireBinding().rvList.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                16.dpToPxInt(),
                false
            )
        )
        // Adds 20dp of padding on every side of the grid.
        requireBinding().rvList.setPadding(
            20.dpToPxInt(),
            20.dpToPxInt(),
            20.dpToPxInt(),
            20.dpToPxInt()
        )

        requireBinding().rvList.setController(controller)
        controller.backgroundGradientColors = argument.backgroundGradientColors

        // Each tap forwards the color wrapped in a MaterialBackgroundGradientColorArgument, with
        // the fixed label "Background".
        controller.callback = object : GradientColorListController.GradientColorCallback {
            override fun onColorClicked(color: BackgroundGradientColor) {
                materialHomeViewModel.onMaterialChose(
                    MaterialBackgroundGradientColorArgument(
                        color = color
                    ),
                    "Background"
                )
            }
        }
    }
}
