/*
 * A bottom sheet where the user sets a validity period, a usage count and an access password, then
 * asks the view model for a QR code bitmap and shows it in a separate dialog. onBindingCreated
 * wires the clicks, subscribes to the share request and to pending UI effects, and fills the
 * password field with a random 10-character code. Clicks go to the view model, state changes come
 * back through renderBinding, and each pending effect opens a picker before being dispatched back
 * to the view model. A keyboard-height listener lifts the root content above the keyboard while
 * typing. Open it only through the companion show, which stores the argument the view model state
 * is built from.
 */
package com.fendevan.ai.ui.market.share

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.icu.util.Calendar
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.BaseActivity
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.fendevan.vlog.base.utils.keyboardheight.KeyboardHeightPopupWindow
import ui.binding.ShareAiKeyDialogBinding
import share2.QrCodeDialogFragment
import app.ext.dpToPixelsInt
import com.didi.drouter.router.RouterCallback
import picker.CustomCountPicker
import router.ServiceLocator
import app.permission.KeyboardUtils
import java.time.LocalDateTime
import java.time.ZoneId

class ShareMarketQRCodeFragment :
    ViewBindingBottomSheetFragment<ShareAiKeyDialogBinding>() {
    /**
     * Scoped to this fragment; show puts its argument under Mavericks.KEY_ARG, the key Mavericks
     * reads when building state from arguments.
     */
    private val viewModel: ShareMarketQRCodeViewModel by fragmentViewModel()

    /**
     * Created in observeKeyboardHeight and released in onDestroyView; it stays null until the
     * binding is created.
     */
    private var keyboardHelper: KeyboardHeightPopupWindow? = null

    /**
     * The listener animates the bottom margin of targetView from 0 up to the keyboard height plus
     * 20dp over 100 ms, and drops it back to 0 when the height reports 0. For example, an 800px
     * keyboard at density 2 gives 800 + 40 = 840px. Each raise restarts from 0, not from the
     * current margin.
     */
    @SuppressLint("Recycle")
    protected fun observeKeyboardHeight(targetView: ViewGroup) {
        keyboardHelper = KeyboardHeightPopupWindow(requireActivity())
        keyboardHelper?.setKeyboardHeightListener { height, isLandscape ->
            if (height > 0) {
                // 键盘弹起
                binding.accessPasswordInput.requestFocus()
                // This cast requires targetView's parent to be a FrameLayout; any other parent
                // throws ClassCastException.
                val layoutParams = targetView.layoutParams as FrameLayout.LayoutParams
                val targetBottomMargin = height + 20.dpToPixelsInt() // 20dp 的额外间距
                val animator = ValueAnimator.ofInt(0, targetBottomMargin).setDuration(100)
                animator.addUpdateListener {
                    // The params are assigned back to the view so the new margin takes effect on
                    // every animation frame.
                    layoutParams.bottomMargin = animator.animatedValue as Int
                    targetView.layoutParams = layoutParams
                }
                animator.start()
            } else {
                // 键盘收起
                binding.accessPasswordInput.clearFocus()
                // 直接重置边距
                val layoutParams = targetView.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin = 0
                targetView.layoutParams = layoutParams
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ShareAiKeyDialogBinding {
        return ShareAiKeyDialogBinding.inflate(inflater)
    }

    /**
     * A non-empty custom validity title wins over the preset one; a usageCount of -1 shows the
     * unlimited text, and any other value is shown as its number, so 5 shows "5".
     */
    override fun renderBinding(binding: ShareAiKeyDialogBinding) {
        withState(viewModel) { state ->
            binding.validityText.text = state.validityCustomShowTitle.ifEmpty { state.validityTitle }
            binding.usageCountText.text = if (state.usageCount == -1) {
                getString(R.string.ai_market_share_config_count_unlimited)
            } else {
                state.usageCount.toString()
            }
        }
    }

    override fun injectDependencies() {

    }

    /**
     * Releases the keyboard popup; a new helper is created each time the view is created again.
     */
    override fun onDestroyView() {
        keyboardHelper?.release()
        super.onDestroyView()
    }

    override fun onBindingCreated(
        binding: ShareAiKeyDialogBinding,
        savedInstanceState: Bundle?,
    ) {
        val rootView: ConstraintLayout = binding.rootContent
        // Must run before showWhenAttached, because it creates keyboardHelper; in the other order
        // the null-safe call would do nothing.
        observeKeyboardHeight(rootView)
        keyboardHelper?.showWhenAttached()
        binding.validityText.setOnClickListener { onValidityClick() }
        binding.usageCountText.setOnClickListener { onUsageCountClick() }
        binding.accessPasswordInput.addTextChangedListener(InputTextWatcher(binding))
        binding.randomIcon.setOnClickListener { onGenerateClick() }
        // copyIcon copies the password, while generateText requests the QR code share.
        binding.copyIcon.setOnClickListener { onSubmitClick(binding) }
        binding.generateText.setOnClickListener { onShareClick(binding) }
        binding.cancelText.setOnClickListener { onCancelClick(binding) }
        // uniqueOnly keeps a value that was already handled from being delivered again when the
        // view is recreated.
        viewModel.onEach(ShareMarketQRCodeViewState::shareByQRCodeRequest, uniqueOnly()) {
            onShareResult(it)
        }
        viewModel.onEach(ShareMarketQRCodeViewState::pendingUIEffect, uniqueOnly()) {
            onUiEffects(it)
        }
        // Runs after the text watcher is attached, so the watcher enables the copy and share
        // buttons for the initial code.
        generateCode()
    }

    /**
     * Opens the picker for each known effect, then calls dispatchUiEffect for every effect in the
     * list, whether or not it matched a branch.
     */
    private fun onUiEffects(uiEffects: List<ShareMarketQRCodeUiEffect>) {
        uiEffects.forEach { uiEffect ->
            when (uiEffect) {
                is ChooseCustomValidityTime -> {
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)

                    // 获取当前时间
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    val second = calendar.get(Calendar.SECOND)

                    // Calendar and DatePicker both use zero-based months, so the month passes
                    // straight through without adjustment.
                    val dialog = DatePickerDialog(requireContext(),
                        { _, year, month, day ->
                            val selectedCalendar = Calendar.getInstance()
                            // 设置完整的日期时间
                            selectedCalendar.set(year, month, day, hour, minute, second)
                            // 将毫秒数归0
                            selectedCalendar.set(Calendar.MILLISECOND, 0)
                            viewModel.onCustomValiditySelected(selectedCalendar.timeInMillis)
                        },
                        year,
                        month,
                        day
                    )

                    // 获取明天的日期（当天+1）
                    val tomorrow =
                        LocalDateTime.now().toLocalDate().plusDays(1).atStartOfDay()
                            .atZone(ZoneId.systemDefault())
                            .toInstant().toEpochMilli()
                    // 设置最小日期为明天
                    dialog.datePicker.minDate = tomorrow
                    // The minimum date was set to midnight tomorrow in the device time zone, so
                    // today and earlier days cannot be picked.
                    dialog.show()

                }

                is ChooseCustomCounts -> {
                    withState(viewModel) { state ->
                        CustomCountPicker.show(childFragmentManager, state.usageCount) {
                            viewModel.onUsageCountSelected(it.toInt())
                        }
                    }
                }
            }
            viewModel.dispatchUiEffect(uiEffect)
        }
    }

    /**
     * Loading shows the host's loading dialog and every other state hides it, but only when the
     * host is a BaseActivity. Only Success goes further; a failure just hides the loader and
     * leaves the sheet open.
     */
    private fun onShareResult(async: Async<Bitmap>) {
        if (async is Loading) {
            if (requireActivity() is BaseActivity) {
                (requireActivity() as BaseActivity).showDefaultLoading()
            }
        } else {
            if (requireActivity() is BaseActivity) {
                (requireActivity() as BaseActivity).dismissLoadingDialog()
            }
        }
        when (async) {
            is Success -> {
                val dialog = QrCodeDialogFragment(async.invoke(), 3)
                // Shown on the activity's fragment manager because the dismiss right after removes
                // this fragment together with its child fragments.
                dialog.show(requireActivity().supportFragmentManager, "ai_market_qr_code_share_dialog")
                dismiss()
            }

            else -> {

            }
        }
    }

    /**
     * Opens the config sheet on the child fragment manager, with the current validity title as the
     * selection and the view model's preset list.
     */
    private fun onValidityClick() {
        withState(viewModel) { state ->
            val fragmentManager = childFragmentManager
            ShareMarketQRCodeConfigFragment.show(
                fragmentManager,
                getString(R.string.ai_vendor_generate_code_validity),
                state.validityTitle,
                viewModel.validityConfigItemList
            )
        }
    }

    /**
     * Same as onValidityClick, but for the usage count title and its item list.
     */
    private fun onUsageCountClick() {
        withState(viewModel) { state ->
            val fragmentManager = childFragmentManager
            ShareMarketQRCodeConfigFragment.show(
                fragmentManager,
                getString(R.string.ai_vendor_generate_code_usage_count),
                state.usageCountTitle,
                viewModel.usageCountItemList
            )
        }
    }

    /**
     * requireBinding throws if the view does not exist, so this may run only between view creation
     * and destruction. The cursor is then moved to the end of the new code.
     */
    private fun generateCode() {
        val code = viewModel.generateRandomString(10)
        requireBinding().accessPasswordInput.setText(code)
        requireBinding().accessPasswordInput.setSelection(requireBinding().accessPasswordInput.text.length)
    }

    private fun onGenerateClick() {
        generateCode()
    }

    /**
     * A nested, not inner, class, so the binding is passed in explicitly.
     */
    class InputTextWatcher(private val binding: ShareAiKeyDialogBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


        }

        override fun afterTextChanged(s: Editable?) {
            // 调整样式
            val isEmpty = s.toString().isEmpty()
            binding.copyIcon.apply {
                // Dimmed to 0.3 and disabled while the input is empty, and fully opaque and
                // enabled otherwise.
                alpha = if (isEmpty) 0.3f else 1f
                isEnabled = !isEmpty
                isClickable = !isEmpty
            }
            binding.generateText.apply {
                alpha = if (isEmpty) 0.3f else 1f
                isEnabled = !isEmpty
                isClickable = !isEmpty
            }

        }
    }

    private fun onSubmitClick(binding: ShareAiKeyDialogBinding) {
        // Trimmed, so leading and trailing spaces are not copied.
        viewModel.copyAccessPassword(binding.accessPasswordInput.text.toString().trim(), requireContext())
    }

    private fun onCancelClick(binding: ShareAiKeyDialogBinding) {
        KeyboardUtils.hideKeyboard(requireContext(), binding.accessPasswordInput)
        dismiss()
    }

    private fun onShareClick(binding: ShareAiKeyDialogBinding) {
        KeyboardUtils.hideKeyboard(requireContext(), binding.accessPasswordInput)
        // When logged out, the share is deferred to LoginResultCallback, and the return keeps it
        // from being requested before login.
        if (!viewModel.accountManager.isLoggedIn()) {
            ServiceLocator.route("/account/login")
                .start(requireActivity(), LoginResultCallback(this, binding))
            return
        }
        viewModel.onShareClicked(binding.accessPasswordInput.text.toString().trim())
    }

    /**
     * Reads the password from the input when the login result arrives, so edits made in between
     * are the ones shared. Any result other than RESULT_OK leaves the sheet unchanged.
     */
    class LoginResultCallback(
        private val fragment: ShareMarketQRCodeFragment,
        private val binding: ShareAiKeyDialogBinding
    ) : RouterCallback.ActivityCallback() {

        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                // A nested class may read the outer class's private viewModel.
                fragment.viewModel.onShareClicked(binding.accessPasswordInput.text.toString().trim())
            }
        }
    }


    companion object {
        /**
         * Builds the sheet with a no-title style, makes it cancelable, and stores the vendor
         * detail and the optional key info under Mavericks.KEY_ARG before showing it with a fixed
         * tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            aIVendorDetail: AIVendorDetail,
            aiVendorKeyInfo: AIVendorKeyInfo?,
        ) {
            val fragment = ShareMarketQRCodeFragment()
            // 设置样式为无标题栏主题
            fragment.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                com.fendevan.editorwidget.R.style.Theme_NoWiredStrapInNavigationBar
            )
            fragment.isCancelable = true
            fragment.arguments = bundleOf(
                Mavericks.KEY_ARG to ShareMarketQRCodeArgument(aIVendorDetail, aiVendorKeyInfo)
            )
            fragment.show(fragmentManager, "ShareMarketQRCodeFragment")
        }
    }
}
