/*
 * Lets the user type a search keyword or pick a past one, stores it as history, and then returns
 * the text and the header filters to the screen that opened it. When the binding is created, the
 * header and list are wired and the view model state is observed. The controller renders the
 * histories that come from state. An IME search action, a history click or the header's search
 * callback each call saveHistory. Once that request succeeds, the keyboard is hidden and the
 * result is posted to the parent's RequestResultViewModel under the request key. The screen then
 * pops itself.
 */
package com.fendevan.flowmaterial.ui.search.input

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.search.widget.SearchHeaderLayout
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.materials.di.MaterialInjector
import javax.inject.Inject
import app.navigation.popFragment
import app.permission.KeyboardUtils
import viewbinding.MaterialFragmentSearchInputBinding

class MaterialSearchInputFragment : ViewBindingActivity<MaterialFragmentSearchInputBinding>(), SearchHeaderLayout.Callback {

    companion object {

        /**
         * create arguments
         */
        fun createArguments(
                requestKey: String,
                type: String,
                currentInputText: String?,
                currentColorFilter: String?,
                currentOrientationFilter: Int?
        ): Bundle = bundleOf(
                Mavericks.KEY_ARG to MaterialSearchInputArgument(
                        type,
                        requestKey,
                        currentInputText,
                        currentColorFilter,
                        currentOrientationFilter
                )
        )
    }

    override val type: String
        get() = argument.type

    private val viewModel: MaterialSearchInputViewModel by fragmentViewModel()

    /**
     * Scoped to the parent fragment, so the requesting screen can read the result that sendResult
     * posts here.
     */
    private val requestResultViewModel: RequestResultViewModel by parentFragmentViewModel()

    private val argument: MaterialSearchInputArgument by args()

    private val binding: MaterialFragmentSearchInputBinding
        get() = requireBinding()

    @Inject
    lateinit var controller: MaterialSearchInputController

    override fun onAttached() {
        super.onAttached()
        // Injection must run before onBindingCreated, because initUI and subscribeViewModel use
        // the lateinit controller.
        MaterialInjector.injectFragment(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): MaterialFragmentSearchInputBinding {
        return MaterialFragmentSearchInputBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(binding: MaterialFragmentSearchInputBinding) {
    }

    override fun onBindingCreated(binding: MaterialFragmentSearchInputBinding, savedInstanceState: Bundle?) {
        initUI()
        subscribeViewModel()
    }

    private fun subscribeViewModel() {
        // uniqueOnly makes the block re-run only when the list actually changes.
        viewModel.onEach(MaterialSearchInputState::histories, uniqueOnly()) {
            controller.histories = it
        }
        viewModel.onEach(MaterialSearchInputState::saveHistoryRequest, uniqueOnly()) {
            // Only a successful save closes the screen; while loading or after a failure, the user
            // stays on it.
            if (it is Success<*>) {
                KeyboardUtils.hideKeyboard(context, binding.layoutHeader.etSearch)
                // hand the current input and filters back to the requesting screen
                val result = argument.copy(
                        currentInputText = binding.layoutHeader.etSearch.text?.toString(),
                        currentColorFilter = binding.layoutHeader.searchHeader.colorFilter,
                        currentOrientationFilter = binding.layoutHeader.searchHeader.orientationFilter
                )
                // The copy keeps requestKey and type from the launch argument and replaces only
                // the text and filters.
                sendResult(Activity.RESULT_OK, bundleOf(Mavericks.KEY_ARG to result))
                finish()
            }
        }
    }

    private fun sendResult(resultCode: Int, data: Bundle) {
        // Throws if the argument holds a null requestKey; createArguments always passes a non-null
        // one.
        requestResultViewModel.setResult(argument.requestKey!!, resultCode, data)
    }

    private fun initUI() {
        binding.layoutHeader.searchHeader.config(this, false, requestResultViewModel, ::uniqueOnly, subscriptionLifecycleOwner)
        binding.layoutHeader.searchHeader.setupUI(argument)

        binding.layoutHeader.etSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action.
                viewModel.saveHistory(view.text.toString())
                true
            } else
                false
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setController(controller)

        controller.callback = object : MaterialSearchInputController.Callback {
            override fun onRecentClicked() {
                viewModel.onDeleteHistoryClicked()
            }

            override fun onHistoryClicked(history: String) {
                // The text is set first, so the result built after a successful save carries the
                // chosen history.
                binding.layoutHeader.etSearch.setText(history)
                viewModel.saveHistory(history)
            }
        }
    }

    override fun onSearch(keyword: String?, hexColor: String?, orientation: Int?, author: String?) {
        // The parameters are unused; the returned text is read from etSearch once the save
        // succeeds.
        viewModel.saveHistory("")
    }

    override fun onExit() {

    }

    override fun finish() {
        // Leaving this screen means popping the fragment rather than ending an activity.
        popFragment()
    }
}
