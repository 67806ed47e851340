/*
 * Shows a bottom sheet that asks for an access password and imports the code carried in its
 * Argument. The sheet sends the trimmed password to the view model's import, and renderBinding
 * then shows one of four layouts based on the state's status. A keyboard-height helper lifts the
 * sheet above the soft keyboard; it is created in observeKeyboardHeight, attached in
 * onBindingCreated and released in onDestroyView. Dismissing the sheet by any path finishes the
 * host activity, so the sheet and the screen close together.
 */
package com.fendevan.ai.ui.market.importcode

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.permission.KeyboardUtils
import app.ext.dpToPixelsInt
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.R
import com.fendevan.ai.ui.market.AIVendorArgument
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.fendevan.vlog.base.utils.keyboardheight.KeyboardHeightPopupWindow
import com.google.android.material.bottomsheet.BottomSheetDialog
import router.ServiceLocator
import ui.binding.ImportMarketBinding

class ImportAIMarketFragment : ViewBindingBottomSheetFragment<ImportMarketBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImportMarketBinding {
        return ImportMarketBinding.inflate(inflater)
    }

    override fun injectDependencies() = Unit

    /**
     * Scoped to this fragment; renderBinding reads its state each time the state changes.
     */
    private val viewModel: ImportAIMarketViewModel by fragmentViewModel()

    @SuppressLint("Recycle")
    protected fun observeKeyboardHeight(targetView: ViewGroup) {
        keyboardHeightHelper = KeyboardHeightPopupWindow(requireActivity()).also {
            // Lift the sheet above the keyboard while it is shown
            it.setKeyboardHeightListener { height, _ ->
                if (height > 0) {
                    binding.accessPasswordInput.requestFocus()
                    val layoutParams = targetView.layoutParams as FrameLayout.LayoutParams
                    val valueAnimator = ValueAnimator.ofInt(
                        0,
                        height + 20.dpToPixelsInt()
                    ).setDuration(100)
                    valueAnimator.addUpdateListener {
                        // Reassigning the same params object on each frame is what makes the view
                        // lay out again with the new margin.
                        layoutParams.bottomMargin = it.animatedValue as Int
                        targetView.layoutParams = layoutParams
                    }
                    valueAnimator.start()
                } else {
                    // When the keyboard hides, the margin drops straight to 0 with no animation.
                    binding.accessPasswordInput.clearFocus()
                    val layoutParams = (targetView.layoutParams as FrameLayout.LayoutParams)
                    layoutParams.bottomMargin = 0
                    targetView.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Stays null until observeKeyboardHeight runs, so the later safe calls do nothing before that.
     */
    private var keyboardHeightHelper: KeyboardHeightPopupWindow? = null

    override fun renderBinding(binding: ImportMarketBinding) {
        withState(viewModel) { state ->
            when (state.status) {
                ImportStatus.Pending -> {
                    binding.inputAccessPasswordLayout.visibility = View.VISIBLE
                    binding.importingLayout.visibility = View.GONE
                    binding.failLayout.visibility = View.GONE
                    binding.successLayout.visibility = View.GONE
                    // The wrong-password case is found by comparing the error text with the
                    // localized resource string, so only that exact message highlights the field;
                    // any other error in Pending shows no hint.
                    val wrongPassword = state.errorMsg == getString(
                        R.string.ai_market_import_fail_wrong_password
                    )
                    binding.wrongPasswordText.visibility =
                        if (wrongPassword) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    binding.accessPasswordLayout.setBackgroundResource(
                        if (wrongPassword) R.drawable.bg_ai_input_error else R.drawable.bg_ai_input_normal
                    )
                }
                ImportStatus.Loading -> {
                    binding.inputAccessPasswordLayout.visibility = View.GONE
                    binding.importingLayout.visibility = View.VISIBLE
                    binding.failLayout.visibility = View.GONE
                    binding.successLayout.visibility = View.GONE
                }
                ImportStatus.Fail -> {
                    binding.inputAccessPasswordLayout.visibility = View.GONE
                    binding.importingLayout.visibility = View.GONE
                    binding.failLayout.visibility = View.VISIBLE
                    binding.successLayout.visibility = View.GONE
                    // Shows the view model's error message as the failure text.
                    binding.failText.text = state.errorMsg
                }
                ImportStatus.Success -> {
                    binding.inputAccessPasswordLayout.visibility = View.GONE
                    binding.importingLayout.visibility = View.GONE
                    binding.failLayout.visibility = View.GONE
                    binding.successLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onBindingCreated(binding: ImportMarketBinding, savedInstanceState: Bundle?) {
        observeKeyboardHeight(binding.root)
        // Runs after observeKeyboardHeight has assigned the helper; if the order were swapped, the
        // safe call would do nothing and the sheet would never be lifted.
        keyboardHeightHelper?.showWhenAttached()
        // Assumes the dialog is a BottomSheetDialog, as the bottom-sheet base class provides; any
        // other dialog type would fail the cast.
        BottomSheetHelper.setWrapContent(dialog as BottomSheetDialog)
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.accessPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Confirm is enabled for any non-empty text, so text made only of spaces enables
                // it yet is sent as an empty string after the trim.
                val enabled = s.isNullOrEmpty().not()
                binding.confirmText.apply {
                    alpha = if (enabled) 1.0F else 0.3F
                    isClickable = enabled
                    isEnabled = enabled
                }
                binding.clearIcon.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE

                // Any edit clears the wrong-password hint and the error background until the next
                // render sets them again.
                binding.wrongPasswordText.visibility = View.GONE
                binding.accessPasswordLayout.setBackgroundResource(R.drawable.bg_ai_input_normal)
            }
        })

        binding.clearIcon.setOnClickListener {
            // Setting empty text fires afterTextChanged, which disables confirm and hides this
            // clear icon.
            binding.accessPasswordInput.setText("")
        }

        binding.confirmText.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireContext(), binding.accessPasswordInput)
            // Hides the keyboard first, then passes the trimmed password to the view model.
            viewModel.`import`(binding.accessPasswordInput.text.toString().trim())
        }
        binding.cancelText.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireContext(), binding.accessPasswordInput)
            dismiss()
        }
        binding.failCancelText.setOnClickListener { dismiss() }
        binding.tryNowText.setOnClickListener {
            withState(viewModel) {
                // Opens the vendor detail screen only when the state holds a vendor, passing its
                // id, the vendor and the key info under the Mavericks argument key.
                it.aiVendor?.let { vendor ->
                    ServiceLocator["/ai/vendor_detail"]
                        .putExtra("mavericks:arg", AIVendorArgument(vendor.id, vendor, it.aiVendorKeyInfo))
                        .start(requireContext())
                }
            }
            // Runs whether or not a vendor was present, so the button always closes the sheet and,
            // through onDismiss, the activity.
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Releases the keyboard helper before the view is torn down.
        keyboardHeightHelper?.release()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Because the sheet is cancelable, a back press or an outside tap also reaches here and
        // finishes the host activity.
        requireActivity().finish()
    }

    companion object FragmentLauncher {
        /**
         * Builds the sheet with a no-title style, stores the code in an Argument under the
         * Mavericks argument key and shows it under a fixed tag.
         */
        fun show(fragmentManager: FragmentManager, codeData: String) {
            ImportAIMarketFragment().apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranBottomSheet)
                arguments = bundleOf(
                    "mavericks:arg" to Argument(codeData)
                )
                isCancelable = true
                show(fragmentManager, "ImportAIMarketFragment")
            }
        }
    }
}
