/*
 * Shows the report option list in a dialog and opens the comment dialog for the picked option.
 * renderBinding pushes loaded options from ReportOptionViewModel into the injected controller.
 * Selecting an option makes the next text fully opaque. Tapping it passes the material id and the
 * option's type to ReportCommentDialogFragment through a ReportCommentArgument.
 */
package com.fendevan.flowmaterial.ui.report.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.materials.di.MaterialInjector
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.flowmaterial.ui.report.comment.ReportCommentArgument
import com.fendevan.flowmaterial.ui.report.comment.ReportCommentDialogFragment
import com.fendevan.vlog.base.mvrx.ViewBindingDialogFragment
import javax.inject.Inject
import viewbinding.ReportOptionFragmentBinding

class ReportOptionDialogFragment :
    ViewBindingDialogFragment<ReportOptionFragmentBinding>() {

    private val viewModel: ReportOptionViewModel by fragmentViewModel()
    private val argument: ReportOptionArgument by args()

    @Inject
    lateinit var controller: ReportOptionController

    override fun prepareAttach() {
        super.prepareAttach()
        // Fills the @Inject controller field that every later callback uses.
        MaterialInjector.injectFragment(this)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): ReportOptionFragmentBinding {
        return ReportOptionFragmentBinding.inflate(layoutInflater, parent, false)
    }

    override fun renderBinding(viewBinding: ReportOptionFragmentBinding) {
        withState(viewModel) { state ->
            if (state.reportOptionsRequest is Success) {
                controller.options = state.reportOptionsRequest()
            }
        }
    }

    override fun onBindingCreated(binding: ReportOptionFragmentBinding, savedInstanceState: Bundle?) {
        // Hides the status bar for this dialog's window; nothing happens if the dialog or its
        // window is absent.
        dialog?.window?.let { w ->
            WindowCompat.getInsetsController(w, w.decorView)?.hide(WindowInsetsCompat.Type.statusBars())
        }
        controller.callback = object : ReportOptionController.ReportOptionCallback {
            override fun onOptionSelected() {
                // Alpha 1 marks the next text as active once any option is picked.
                requireBinding().nextText.setAlpha(1f)
            }
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.setController(controller)
        binding.cancelText.setOnClickListener {
            onCancelClick()
        }
        requireBinding().nextText.setOnClickListener {
            onConfirmClicked()
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClicked() {
        // Does nothing until an option is checked. Otherwise it opens the comment dialog as a
        // child fragment, with the argument stored under the Mavericks key.
        controller.checkedOption?.let { option ->
            ReportCommentDialogFragment()
                .apply {
                    // Mavericks argument key
                    arguments = bundleOf(
                        "mavericks:arg" to ReportCommentArgument(
                            argument.uniqueId,
                            option.type
                        )
                    )
                }
                .show(childFragmentManager, "ReportCommentDialogFragment")
        }
    }
}
