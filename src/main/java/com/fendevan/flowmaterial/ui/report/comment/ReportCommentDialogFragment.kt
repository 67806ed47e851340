/*
 * Bottom-anchored dialog where the user types a report reason and submits it through
 * ReportCommentViewModel. renderBinding maps the view model's reportRequest to the UI. Loading
 * shows the progress indicator, and Fail hides it and shows a toast. Success hides it, shows
 * ReportSuccessDialog, and dismisses this dialog along with any parent DialogFragment. The report
 * button checks login through AccountManager first and opens the login route instead of reporting
 * when the user is signed out.
 */
package com.fendevan.flowmaterial.ui.report.comment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.component.account.AccountManager
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.extensions.doOnTextChanged
import com.fendevan.vlog.base.mvrx.ViewBindingDialogFragment
import app.common.CommonApplication
import app.core.MediaApplication
import viewbinding.ReportCommentFragmentBinding
import ui.report.ReportSuccessDialog
import router.Router
import app.permission.ToastHelper

class ReportCommentDialogFragment :
    ViewBindingDialogFragment<ReportCommentFragmentBinding>() {

    private val viewModel: ReportCommentViewModel by fragmentViewModel()

    /**
     * The success dialog is built lazily because requireContext() works only once the fragment is
     * attached.
     */
    private val reportSuccessDialog: ReportSuccessDialog by lazy {
        ReportSuccessDialog(requireContext())
    }

    private val fRVAccountManager: AccountManager by lazy {
        CommonApplication.getAppComponent(MediaApplication.getApplication()).getAccountManager()
    }

    init {
        setStyle(STYLE_NO_TITLE, R.style.Material_Dialog_Fragment)
        // Back presses and outside taps leave the dialog open, so only the cancel button or a
        // successful report close it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Assigning the edited attributes back to the window applies the bottom gravity.
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
            }

            WindowCompat.getInsetsController(this, decorView)?.run {
                hide(WindowInsetsCompat.Type.statusBars())
            }
        }
        return dialog
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ReportCommentFragmentBinding {
        // attachToParent is false because the dialog adds the returned view to its window itself.
        return ReportCommentFragmentBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(viewBinding: ReportCommentFragmentBinding) {
        withState(viewModel) {
            when (it.reportRequest) {
                is Success -> {
                    requireBinding().progress.isVisible = false
                    reportSuccessDialog.show()
                    (parentFragment as? DialogFragment)?.dismiss()
                    dismiss()
                }
                is Loading -> {
                    requireBinding().progress.isVisible = true
                }
                is Fail -> {
                    ToastHelper.from(context).showToast(R.string.material_report_failed)
                    requireBinding().progress.isVisible = false
                }
                else -> {}
            }
        }
    }

    override fun onBindingCreated(binding: ReportCommentFragmentBinding, savedInstanceState: Bundle?) {
        binding.cancel.setOnClickListener(::onCancelClick)
        binding.input.doOnTextChanged {
            // Shows the current text length against 280, for example "12/280" after twelve
            // characters.
            binding.inputCount.text = "${it?.length}/280"
        }
        binding.report.setOnClickListener {
            // For a signed-out user, the login route is opened and no report is sent; the typed
            // text remains in the field.
            if (!fRVAccountManager.isLoggedIn) {
                Router.build("/account/login")
                    .start(context)
                return@setOnClickListener
            }
            // No emptiness or length check is made here, and the raw field text goes straight to
            // the view model.
            viewModel.report(binding.input.text.toString())
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
