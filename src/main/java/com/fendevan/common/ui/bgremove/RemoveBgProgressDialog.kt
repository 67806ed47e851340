/*
 * Modal progress dialog for a cut-out operation. startProgress shows it and animates the bar from
 * 0 to 90 over 3000 ms, and finishProgress jumps to 100 and dismisses it. Callers are expected to
 * call startProgress first and finishProgress once the work ends. The cancel callback, registered
 * via setOnCancelCallback, runs when the content is tapped.
 */
package com.fendevan.common.ui.bgremove

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RemoveBgProgressDialogBinding
import callback.UnitCallback
import com.fendevan.common.R
import ui.dialog.MustardDialogBase

/**
 * 抠图进度显示Dialog 展示对应比例
 */
class RemoveBgProgressDialog(context: Context) : MustardDialogBase(context) {

    /**
     * Inflated when the dialog is constructed and used as the content view in onCreate.
     */
    private val binding = RemoveBgProgressDialogBinding.inflate(layoutInflater)
    private var onCancelCallback: UnitCallback<Unit>? = null
    private var animator: ValueAnimator? = null

    override fun getLayoutId(): Int = R.layout.dialog_remove_bg_progress

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun bindViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // The back key may dismiss the dialog, while touches outside it are ignored.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding.pbRemoveBg.apply {
            setAnimateProgress(false)
        }
        // A tap only invokes the callback and does not dismiss the dialog itself.
        binding.root.setOnClickListener {
            onCancelCallback?.invoke()
        }
    }

    /**
     * Catches any exception thrown by show() and prints it, so startProgress still goes on to run
     * the animator.
     */
    private fun showSafely() {
        try {
            this.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startProgress() {
        this.showSafely()
        // The animator is built once and reused. A repeated call restarts it from 0, so progress
        // is capped at 90 until finishProgress runs.
        if (animator == null) {
            animator = ValueAnimator
                .ofInt(0, 90)
                .setDuration(3000)
            animator?.addUpdateListener {
                // Each frame pushes its Int value to the bar and label; for example, about 1500 ms
                // in, the value is near 45.
                val value = it.animatedValue as Int
                updateProgress(value)
            }
        }
        animator?.start()
    }

    fun finishProgress() {
        // Cancelling and nulling the animator stops further updates from overwriting 100 and makes
        // the next startProgress build a fresh one.
        animator?.cancel()
        animator = null
        updateProgress(100)
        this.dismiss()
    }

    fun setOnCancelCallback(c: UnitCallback<Unit>?) {
        onCancelCallback = c
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(value: Int) {
        binding.pbRemoveBg.progress = value
        // Shows the localized label followed by the value and a percent sign, for example label +
        // " 45%".
        binding.tvProgress.text = context.getString(R.string.editor_remove_bg_progress) + " " + value + "%"
    }

    fun onHide() {

    }

}
