/*
 * Shows a grid of material styles for one StyleType, taken from the fragment arguments.
 * onBindingCreated sizes the grid, wires the controller and its callback, then asks the list view
 * model to load data. renderBinding copies each state's style lists into the controller. A chosen
 * style goes to whichever MaterialHomeViewModel fits the host, and a premium-only style opens the
 * subscription route instead.
 */
package com.fendevan.flowmaterial.ui.style.list

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.flowmaterial.MaterialStyleArgument
import com.fendevan.flowmaterial.ui.home.MaterialBottomSheetDialogFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import com.fendevan.flowmaterial.ui.style.StyleType
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.materials.di.MaterialInjector
import router.Router
import material.style.MaterialStyleFragment
import viewbinding.StyleListFragmentBinding

class StyleListFragment :
    ViewBindingActivity<StyleListFragmentBinding>() {
    private val viewModel: StyleListViewModel by fragmentViewModel()
    private val fragmentMaterialHomeViewModel: MaterialHomeViewModel by parentFragmentViewModel()
    private val activityMaterialHomeViewModel: MaterialHomeViewModel by activityViewModel()
    private val argument: StyleListArgument by args()

    /**
     * Being lateinit, it must be assigned before onBindingCreated or renderBinding run, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var controller: StyleListController

    /**
     * Stays null until the first resolveMaterialHomeViewModel call; after that, the same instance
     * is returned without walking the hierarchy again.
     */
    private var cachedMaterialHomeViewModel: MaterialHomeViewModel? = null

    override fun onAttached() {
        super.onAttached()
        MaterialInjector.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): StyleListFragmentBinding {
        return StyleListFragmentBinding.inflate(inflater, container, false)
    }

    // Uses the parent fragment's view model when hosted inside a MaterialBottomSheetDialogFragment,
    // otherwise the activity's one; the result is cached.
    fun resolveMaterialHomeViewModel(): MaterialHomeViewModel {
        var viewModel = cachedMaterialHomeViewModel
        if (viewModel != null) return viewModel
        // Walks up through every ancestor fragment, so a bottom sheet several levels above this
        // one still selects the parent-fragment view model.
        var parent: Fragment? = this
        while (parent?.parentFragment != null) {
            if (parent.parentFragment is MaterialBottomSheetDialogFragment) {
                viewModel = fragmentMaterialHomeViewModel
                cachedMaterialHomeViewModel = viewModel
                return viewModel
            }
            parent = parent.parentFragment
        }
        // This is reached with no parent fragment at all, or when no ancestor is a
        // MaterialBottomSheetDialogFragment.
        viewModel = activityMaterialHomeViewModel
        cachedMaterialHomeViewModel = viewModel
        return viewModel
    }

    override fun renderBinding(viewBinding: StyleListFragmentBinding) {
        // Reads the current state once per render, so the controller always holds the latest
        // lanreZoStyles and materialStyles lists.
        withState(viewModel) { state ->
            controller.lanreZoStyles = state.lanreZoStyles
            controller.materialStyles = state.materialStyles
        }
    }

    fun onStyleTypeSelected(styleType: StyleType) {
        // Selecting the type this list was built for leaves the current selection untouched.
        if (styleType == argument.styleType) return
        when (styleType) {
            StyleType.ALl -> {
                controller.selectedMaterialStyle = null
            }

            // For example, argument ALl and selected COLORS clears the selection, while argument
            // FONTS and selected COLORS leaves it as is.
            StyleType.COLORS -> {
                when (argument.styleType) {
                    StyleType.ALl -> {
                        controller.selectedMaterialStyle = null
                    }

                    else -> Unit
                }
            }

            StyleType.FONTS -> {
                when (argument.styleType) {
                    StyleType.ALl -> {
                        controller.selectedMaterialStyle = null
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    override fun onBindingCreated(binding: StyleListFragmentBinding, savedInstanceState: Bundle?) {
        // Font rows use a single column and every other type uses two.
        var gridSpanCount = if (argument.styleType == StyleType.FONTS) 1 else 2
        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape doubles the count, giving FONTS 2 columns and the other types 4.
            gridSpanCount *= 2
        }
        val glm = GridLayoutManager(requireContext(), gridSpanCount)
        binding.rvList.layoutManager = glm
        // The controller gets the same span count as the layout manager, so the items it builds
        // match the grid.
        controller.spanCount = gridSpanCount
        binding.rvList.setController(controller)
        controller.styleType = argument.styleType
        controller.callback = object : StyleListController.Callback {
            override fun onStyleSelected(materialStyle: MaterialStyle) {
                // The fixed "Styles" string is passed along with the wrapped style.
                resolveMaterialHomeViewModel().onMaterialChose(MaterialStyleArgument(materialStyle), "Styles")
                val parentFragment = parentFragment
                // Only a MaterialStyleFragment parent is told this list's type; any other parent
                // gets just the view-model call.
                if (parentFragment is MaterialStyleFragment) {
                    parentFragment.propagateStyleType(argument.styleType)
                }
            }

            override fun onPremiumRequired() {
                // The argument is stored under the same "mavericks:arg" key that args() reads, so
                // the subscription screen can read it the same way.
                Router.build("/app/subscription")
                    .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.STYLE))
                    .start(requireActivity())
            }
        }
        // Loading starts only after the controller and callback are set, so the first render has
        // everything it needs.
        viewModel.loadData()
    }

    companion object {
        fun newInstance(styleType: StyleType): StyleListFragment {
            return StyleListFragment().apply {
                // The args() delegate on argument reads this key back.
                arguments = bundleOf("mavericks:arg" to StyleListArgument(styleType))
            }
        }
    }
}
