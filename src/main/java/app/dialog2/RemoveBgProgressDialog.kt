/*
 * Progress dialog whose bar and percentage text animate from 0 to 90 over a given duration. They
 * then wait at 90 until cancelProgress jumps them to 100 and dismisses the dialog. start shows the
 * dialog, catching any exception from show, and builds the animator on first use. onCreate sets
 * the bound layout as content, makes the window background transparent and lets a tap on the
 * content run the completion callback.
 */
package app.dialog2

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.base3.BaseProgressDialog
import app.binding2.RemoveBgProgressBinding
import com.fendevan.common.R

class RemoveBgProgressDialog(context: Context) : BaseProgressDialog(context) {
    private val binding = RemoveBgProgressBinding.inflate(layoutInflater)
    private var animator: ValueAnimator? = null

    private var onDismissed: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_remove_bg_progress
    }

    override fun initView() {

    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Clearing the animator means a later start builds a fresh 0-to-90 animation.
     */
    fun cancelProgress() {
        animator?.cancel()
        animator = null
        setProgressValue(100)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (binding.root.parent as View).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        // A back press can close the dialog, but touches outside it cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding.progressView.setAnimateProgress(false)
        binding.root.setOnClickListener {
            onDismissed?.invoke()
        }
    }

    fun start(duration: Long) {
        showSafely()
        // A second start without cancelProgress reuses the same animator, and calling start() on
        // it restarts from 0.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 90)
                .setDuration(duration).apply {
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        setProgressValue(value)
                    }
                }
        }
        animator?.start()
    }

    fun setOnCompleted(onCompleted: (() -> Unit)?) {
        this.onDismissed = onCompleted
    }

    fun setTitleText(title: String) {
        binding.titleText.text = title
    }

    private fun showSafely() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressValue(progress: Int) {
        binding.progressView.setProgress(progress)
        // For example, an animated value of 45 shows as 45%.
        binding.percentText.text = "${progress}%"
    }
}
