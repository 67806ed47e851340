/*
 * Shows generation progress. The progress view reports values that become a capped percentage
 * label. The fragment can also play a completion animation, show an error dialog that retries on
 * dismiss, or pass the last progress to a minimize callback. The setters must run before binding
 * for the cost label and the minimize button to reflect them.
 */
package com.fendevan.ai.ui.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import ui.binding.GenerateProgressBinding
import com.fendevan.ai.R
import com.fendevan.ai.ui.dialog.ErrorDialog
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import kotlin.math.min

class GenerateProgressFragment : MvRxBindingFragment<GenerateProgressBinding>() {
    private var progressText: TextView? = null
    /**
     * Created on the first error and then reused, so its dismiss callback is whatever
     * retryCallback held at that time.
     */
    private var errorToast: ErrorDialog? = null
    private var retryCallback: (() -> Unit)? = null
    private var minimizeCallback: ((progress: Int) -> Unit)? = null

    // 进度条进度
    private var progress: Int = 0

    // 消耗credit 的信息
    private var redeemSourceInfo: RedeemSourceInfo? = null


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = GenerateProgressBinding.inflate(inflater)

    fun showError(error: Throwable) {
        // Does nothing once the fragment is hidden or detached, so an error arriving then is
        // dropped.
        if (isVisible && isAdded) {
            requireBinding().progressView.cancelAnimations()
            if (errorToast == null) {
                errorToast = ErrorDialog(requireContext()).apply {
                    setDismissCallback(retryCallback)
                }
            }
            // A RetrofitResponseException shows its own msg, and other errors show the common tip;
            // a null text is shown as empty.
            val errorText = if (error is RetrofitResponseException) {
                error.msg
            } else {
                getString(R.string.ai_generate_error_common_tip)
            }
            errorToast?.show(errorText.orEmpty())
        }
    }

    /**
     * The callback runs when the progress view finishes its completion animation; if the fragment
     * is not visible, the callback is dropped.
     */
    fun playCompleteAnimation(callback: () -> Unit) {
        if (isVisible && isAdded) {
            requireBinding().progressView.completeCallback = callback
            requireBinding().progressView.startCompletion()
        }
    }

    override fun render(binding: GenerateProgressBinding) {
    }

    @SuppressLint("SetTextI18n")
    override fun bindViews(binding: GenerateProgressBinding, savedInstanceState: Bundle?) {
        progressText = binding.tvProgress
        requireBinding().progressView.startPreparing()
        // Each reported value flows to onProgressChanged, which updates the label and the value
        // that minimize passes on.
        requireBinding().progressView.progressChangeCallback = { onProgressChanged(it) }

        // 展示消耗的 credit
        requireBinding().tvCostCredit.let { costCreditTextView ->
            if (redeemSourceInfo == null) {
                costCreditTextView.isVisible = false
            } else {
                // The redeem source picks the label: credit shows the formatted cost, admob shows
                // the free text, and any other source hides it.
                when (redeemSourceInfo!!.redeemSource) {
                    "credit" -> {
                        costCreditTextView.text = formatCreditCost(
                            redeemSourceInfo!!.costCredit,
                            requireContext(),
                            true
                        )
                        costCreditTextView.isVisible = true
                    }

                    "admob" -> {
                        costCreditTextView.text = getString(R.string.ai_cost_credit_free)
                        costCreditTextView.isVisible = true
                    }

                    else -> {
                        costCreditTextView.isVisible = false
                    }
                }
            }
        }

        requireBinding().btnMinimize.setOnClickListener { onMinimizeClicked(it) }
        // The minimize button only shows if a callback was set before binding.
        requireBinding().btnMinimize.isVisible = minimizeCallback != null
    }

    override fun onDestroyView() {
        // Lets the hosting activity know the progress view is gone, before the base teardown.
        if (requireActivity() is AIBaseMvRxActivityWithBinding<*>) {
            (requireActivity() as AIBaseMvRxActivityWithBinding<*>).onProgressFragmentDestroyed()
        }
        super.onDestroyView()
    }

    fun setRetryCallback(callback: () -> Unit) {
        retryCallback = callback
    }

    fun setMinimizeCallback(callback: (progress: Int) -> Unit) {
        minimizeCallback = callback
    }

    fun setRedeemSourceInfo(info: RedeemSourceInfo) {
        redeemSourceInfo = info
    }

    private fun onProgressChanged(v: Int?) {
        if (progressText?.isVisible == true && v != null) {
            // Updates only while the label is visible; values above 100 are capped, so 130 shows
            // 100%, while negative values pass through unchanged.
            progress = min(v, 100)
            progressText?.text = "$progress%"
        }
    }

    private fun onMinimizeClicked(v: View?) {
        minimizeCallback?.invoke(progress)
    }
}
