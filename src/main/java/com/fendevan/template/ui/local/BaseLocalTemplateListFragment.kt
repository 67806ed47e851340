/*
 * Base screen for a local template list. It reads an Argument from its arguments and gets a view
 * model keyed by the argument's creation types and source type. It renders the view model's state
 * into a controller supplied by a subclass. renderBinding uses the controller, which is assigned
 * only in onBindingCreated. Template clicks go from the controller's callback to the subclass's
 * onTemplateSelected, together with the current templates from state.
 */
package com.fendevan.template.ui.local

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.template.R
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import app.template.binding.TemplateListBinding2

abstract class BaseLocalTemplateListFragment: ViewBindingActivity<TemplateListBinding2>() {

    /**
     * The view model key is built from this argument. For example, creation types [1, 2] and
     * source type 3 give the view model class name followed by "_1,2_3". Screens with equal
     * arguments therefore share a key.
     */
    private val argument by args<Argument>()
    // One view model per combination of creation types and source type
    protected val viewModel: LocalTemplateListViewModel by fragmentViewModel(keyFactory = {
        LocalTemplateListViewModel::class.java.name + "_" + argument.creationTypes.joinToString(",") + "_" + argument.sourceType
    })

    /**
     * Set in onBindingCreated from createController.
     */
    private lateinit var controller: BaseLocalTemplateListController

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TemplateListBinding2 {
        return TemplateListBinding2.inflate(inflater, container, false)
    }

    override fun renderBinding(binding: TemplateListBinding2) {
        withState(viewModel) { state ->
            when (state.templatesRequest) {
                is Success -> {
                    // An empty success shows the empty state without replacing localTemplates, so
                    // the previous list stays in the controller.
                    if (state.templates.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        // The assignment triggers the controller's observer, which switches it to
                        // its content state.
                        controller.localTemplates = state.templates
                    }
                }
                is Fail -> {
                    controller.showError()
                }
                else -> {}
            }
            // Stops the refresh indicator for every state other than Loading, including the case
            // where no request has been made yet.
            if (state.templatesRequest !is Loading) {
                binding.smartRefreshLayout.finishRefresh()
            }
        }
    }

    override fun onBindingCreated(binding: TemplateListBinding2, savedInstanceState: Bundle?) {
        controller = createController()
        // Row direction with flexbox lets items wrap onto new lines.
        binding.recyclerView.layoutManager = SafeFlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
        }
        binding.recyclerView.addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.template_category_list_divider))
        })
        // The padding values are in dp and are converted to pixels, with no top padding.
        binding.recyclerView.setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 20.dpToPxInt())
        binding.recyclerView.adapter = controller.adapter
        // Manual pull-to-refresh is off. Refreshes start from code: the first load below (the
        // layout's autoRefresh does nothing while refresh is off, so the view model is asked
        // directly).
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        controller.callback = object : BaseLocalTemplateListController.ItemClickCallback {
            override fun onTemplateClicked(template: LocalTemplate, index: Int, view: View) {
                // The index is a position in the controller's list. It is used against the
                // templates in the view model's state at click time.
                withState(viewModel) { state ->
                    onTemplateSelected(state.templates, index, view)
                }
            }
        }
        // Starts the first load directly, since manual refresh is off.
        viewModel.refresh()
    }

    abstract fun createController(): BaseLocalTemplateListController

    /**
     * Receives the full template list from state and the clicked position and view.
     */
    abstract fun onTemplateSelected(templates: List<LocalTemplate>, index: Int, view: View)
}
