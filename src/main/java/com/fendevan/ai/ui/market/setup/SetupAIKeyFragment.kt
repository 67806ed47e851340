/*
 * A bottom-sheet dialog in which the user enters, shows or hides, and submits an API key for the
 * AIVendor passed in as Mavericks arguments. The companion show() sets the theme, arguments and
 * callbacks, then shows the dialog. onBindingCreated starts keyboard-height tracking, fills in any
 * stored key, wires the listeners and subscribes to validateKeyRequest. Saving hides the keyboard
 * and calls submitKey. The Loading, Success and Fail results then drive the activity's loading
 * dialog, a toast with the success callback and dismissal, or a delayed error message.
 * renderBinding turns the showKey and needValidate state into the icon, the masking and the button
 * label.
 */
package com.fendevan.ai.ui.market.setup

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.fendevan.vlog.base.utils.keyboardheight.KeyboardHeightPopupWindow
import ui.binding.SetupAiKeyDialogBinding
import app.ai.di.AIModelDatabaseProvider
import app.ext.dpToPixelsInt
import app.link.DeepLinkRouter
import app.dialog2.ResultToast
import app.permission.KeyboardUtils

@StabilityInferred(parameters = 0)
class SetupAIKeyFragment :
    ViewBindingBottomSheetFragment<SetupAiKeyDialogBinding>() {

    /**
     * Scoped to this fragment; its state supplies aiVendor, showKey, needValidate and
     * validateKeyRequest, which are read throughout this class.
     */
    private val viewModel: SetupAIKeyViewModel by fragmentViewModel()

    /**
     * Trimmed, so input made only of whitespace counts as empty, and surrounding spaces are
     * neither submitted nor compared with originalKey.
     */
    private val keyInput: String
        get() = binding.keyInput.text.toString().trim()

    private var darkTheme = false


    private val keyInputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Uses the untrimmed text, so typing only spaces still shows the eye icon while the submit
        // button stays disabled.
        override fun afterTextChanged(s: Editable?) {
            binding.showStatusIcon.isVisible = s.toString().isNotEmpty()
            updateSubmitButton()
        }
    }

    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        binding.inputKeyLayout.setBackgroundResource(if (hasFocus) R.drawable.bg_ai_setup_ai_key_input else R.drawable.bg_ai_setup_ai_key)
    }

    private val clickClear: (View) -> Unit = {
        binding.keyInput.setText("")
    }

    /**
     * Holds the last showKey value that was rendered, so the cursor is moved to the end only when
     * visibility actually flips, not on every render.
     */
    private var passwordVisible = false
    private val clickShowStatusIcon: (View) -> Unit = {
        viewModel.toggleKeyVisibility()
    }

    private val clickSave: (View) -> Unit = {
        KeyboardUtils.hideKeyboard(requireContext(), binding.keyInput)
        viewModel.submitKey(keyInput)
    }

    /**
     * Holds the stored key that was filled in. It stays empty when nothing was filled in, so any
     * non-empty input then enables submitting.
     */
    private var originalKey: String = ""

    private var keyboardHeightHelper: KeyboardHeightPopupWindow? = null

    @SuppressLint("Recycle")
    protected fun observeKeyboardHeight(targetView: ViewGroup) {
        // A new helper is created per view. onBindingCreated calls showWhenAttached right after
        // this, and onDestroyView releases the helper.
        val keyboardHeightHelper = KeyboardHeightPopupWindow(requireActivity())
        this.keyboardHeightHelper = keyboardHeightHelper
        keyboardHeightHelper.setKeyboardHeightListener { keyboardHeight, _ ->
            adjustBottomMargin(targetView, keyboardHeight)
        }
    }

    private fun adjustBottomMargin(targetView: ViewGroup, keyboardHeight: Int) {
        // A positive height means the keyboard is open. The margin then animates from 0 to the
        // height plus 20dp over 100 ms, for example 0 to 840 px for an 800 px keyboard at density
        // 2.
        if (keyboardHeight > 0) {

            binding.keyInput.requestFocus()

            // The root must sit in a FrameLayout, or this cast throws.
            val layoutParams = targetView.layoutParams as FrameLayout.LayoutParams
            // The animation always starts from 0, not from the current margin.
            val animator = ValueAnimator.ofInt(0, keyboardHeight + 20.dpToPixelsInt())
                .setDuration(100)
            animator.addUpdateListener {
                layoutParams.bottomMargin = animator.animatedValue as Int
                targetView.layoutParams = layoutParams
            }
            animator.start()
        } else {

            // A height of zero or less means the keyboard is closed, so focus is dropped and the
            // margin snaps back without animation.
            binding.keyInput.clearFocus()

            val layoutParams = targetView.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = 0
            targetView.layoutParams = layoutParams
        }
    }

    private fun updateSubmitButton() {
        // Example: with originalKey "abc", the input "abc " trims to "abc", so submitting stays
        // disabled until the key really differs.
        val shouldValidate = keyInput.isNotEmpty() && keyInput != originalKey
        binding.validateText.alpha = if (shouldValidate) 1f else 0.3f
        binding.validateText.isClickable = shouldValidate
        binding.validateText.isEnabled = shouldValidate

        // Every edit and the initial setup hide any earlier validation error.
        binding.aiKeyErrorText.isVisible = false
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): SetupAiKeyDialogBinding {
        return SetupAiKeyDialogBinding.inflate(inflater)
    }

    override fun injectDependencies() {
        AIModelDatabaseProvider.injectFragment(this)
    }

    override fun renderBinding(binding: SetupAiKeyDialogBinding) {
        // Reads the current state once through withState and applies the hint, the button label
        // and the masking from it.
        withState(viewModel) {
            this.binding.keyInput.hint = String.format(getString(R.string.ai_vendor_setup_key_input_hint),
                it.aiVendor.name)
            binding.validateText.text = getString(if (it.needValidate) R.string.ai_vendor_setup_key_validate else R.string.editor_common_save)
            if (it.showKey) {
                binding.showStatusIcon.setImageResource(R.drawable.ic_ai_key_hide)
                binding.keyInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.showStatusIcon.setImageResource(R.drawable.ic_ai_key_show)
                binding.keyInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            // The cursor is moved to the end because swapping the transformation method can leave
            // it elsewhere.
            if (passwordVisible != it.showKey) {
                binding.keyInput.setSelection(binding.keyInput.text.length)
                passwordVisible = it.showKey
            }
        }
    }

    private val clickReference: (View) -> Unit = {
        withState(viewModel) {
            val context = requireContext()
            // Opens the vendor's referenceUrl through the app's deep-link router.
            DeepLinkRouter.handleUrl(context, it.aiVendor.referenceUrl, null)
        }
    }

    private val clickCancel: (View) -> Unit = {
        KeyboardUtils.hideKeyboard(requireContext(), binding.keyInput)
        dismiss()
    }

    /**
     * Both callbacks are plain fields set only by show(). A fragment re-created from saved state
     * has them null, and the ?.invoke calls then do nothing.
     */
    private var setupSuccessCallback: (() -> Unit)? = null

    private var dismissCallback: (() -> Unit)? = null

    /**
     * The keyboard helper is released before the view is torn down.
     */
    override fun onDestroyView() {
        keyboardHeightHelper?.release()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal: cancel, back or outside tap, and after a successful save.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    private fun observeViewModel() {
        // uniqueOnly keeps an already-handled request value from firing again when the
        // subscription is re-established.
        viewModel.onEach(SetupAIKeyViewState::validateKeyRequest, uniqueOnly()) { request ->
            when (request) {
                is Loading<*> -> {
                    (requireActivity() as? BaseActivity)?.showDefaultLoading()
                }
                is Success<*> -> {
                    (requireActivity() as? BaseActivity)?.dismissLoadingDialog()
                    binding.aiKeyErrorText.isVisible = false
                    // The success value must be a String message, or this cast throws.
                    ResultToast(requireContext()).showResult(request.invoke() as String)

                    // The success callback runs before dismiss, so onDismiss then also fires
                    // dismissCallback.
                    setupSuccessCallback?.invoke()
                    this.dismiss()
                }
                is Fail<*> -> {
                    (requireActivity() as? BaseActivity)?.dismissLoadingDialog()

                    val error: Throwable? = request.error
                    // A server-side error shows its own message, and any other failure shows the
                    // generic validation error.
                    if (error is RetrofitResponseException) {
                        binding.aiKeyErrorText.text = error.msg
                    } else {
                        binding.aiKeyErrorText.text = getString(R.string.ai_vendor_setup_key_validate_error)
                    }

                    // The error appears 500 ms after the failure.
                    binding.aiKeyErrorText.postDelayed({
                        binding.aiKeyErrorText.isVisible = true
                    }, 500)
                }
                else -> Unit
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindingCreated(binding: SetupAiKeyDialogBinding, savedInstanceState: Bundle?) {
        val targetView = binding.root
        // Keyboard tracking is set up before the fields are filled, so the margin can follow the
        // keyboard from the start.
        observeKeyboardHeight(targetView)
        keyboardHeightHelper?.showWhenAttached()

        withState(viewModel) {
            binding.titleText.text = "${getString(R.string.ai_vendor_setup_key_welcome_to)} ${it.aiVendor.name}"

            // A stored key is filled in only for a vendor that is not UN_INSTALL and whose
            // setupKey passes canUseKey. A null key falls back to an empty string.
            if (it.aiVendor.status != AIVendorDownloadStatus.UN_INSTALL) {
                if (it.aiVendor.setupKey.canUseKey) {
                    val key = it.aiVendor.setupKey?.key ?: ""
                    binding.keyInput.setText(key)
                    originalKey = key
                }
            }
            // The text watcher is added only afterwards, so filling in the key does not trigger
            // it, and the button state is set here directly instead.
            updateSubmitButton()
        }

        binding.keyInput.addTextChangedListener(keyInputWatcher)
        binding.keyInput.onFocusChangeListener = focusChangeListener
        binding.clearIcon.setOnClickListener(clickClear)

        binding.showStatusIcon.setOnClickListener(clickShowStatusIcon)

        binding.validateText.setOnClickListener(clickSave)

        binding.howToGetKeyText.setOnClickListener(clickReference)
        binding.cancelText.setOnClickListener(clickCancel)

        observeViewModel()
    }

    companion object {
        /**
         * The only place the callbacks and darkTheme are assigned. The vendor travels as the
         * Mavericks argument, and the style picks the black or light dialog theme.
         */
        fun show(
            fragmentManager: FragmentManager,
            aiVendor: AIVendor,
            setupSuccessCallback: (() -> Unit)?,
            dismissCallback: (() -> Unit)?,
            darkTheme: Boolean,
        ) {
            SetupAIKeyFragment().apply {
                if (darkTheme) {
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Black_SetupAIKeyDialog)
                } else {
                    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Light_SetupAIKeyDialog)
                }

                arguments = bundleOf(Mavericks.KEY_ARG to aiVendor)
                isCancelable = true
                this.darkTheme = darkTheme

                this.setupSuccessCallback = setupSuccessCallback
                this.dismissCallback = dismissCallback
            }.show(fragmentManager, "SetupAIKeyFragment")
        }
    }
}
