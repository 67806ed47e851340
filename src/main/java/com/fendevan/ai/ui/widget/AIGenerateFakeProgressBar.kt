/*
 * Drives a scripted progress bar through four chained animator stages and, on request, runs it to
 * 100 and then signals completion. Each stage's listener sends its value through updateProgress,
 * which sets the bar and notifies progressChangeCallback. When a stage reports its end value, it
 * starts the next stage. The last stage stops at 95 and holds there until startCompletion animates
 * the rest of the way; startPreparing must be called to begin.
 */
package com.fendevan.ai.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class AIGenerateFakeProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    companion object

    var progressChangeCallback: ((Int) -> Unit)? = null
    var completeCallback: (() -> Unit)? = null

    private val preparingAnimator: ValueAnimator
    private val uploadingAnimator: ValueAnimator
    private val processingAnimator: ValueAnimator
    private val finishingAnimator: ValueAnimator
    private val completingAnimator: ValueAnimator

    /**
     * The stages run 0 to 23 in 10 s, 23 to 47 in 23 s, 47 to 71 in 36 s and 71 to 95 in 51 s, two
     * full minutes in all. The completing animator's range and duration are replaced on every
     * startCompletion call.
     */
    init {
        max = 100  // 确保最大为100

        preparingAnimator = ValueAnimator.ofInt(0, 23).setDuration(10000)
        preparingAnimator.addUpdateListener {
            onPreparingUpdate(this, it)
        }

        uploadingAnimator = ValueAnimator.ofInt(23, 47).setDuration(23000)
        uploadingAnimator.addUpdateListener {
            onUploadingUpdate(this, it)
        }

        processingAnimator = ValueAnimator.ofInt(47, 71).setDuration(36000)
        processingAnimator.addUpdateListener {
            onProcessingUpdate(this, it)
        }

        finishingAnimator = ValueAnimator.ofInt(71, 95).setDuration(51000)
        finishingAnimator.addUpdateListener {
            onFinishingUpdate(this, it)
        }

        completingAnimator = ValueAnimator.ofInt(95, 100) // 95 到 100 的动画
        completingAnimator.addUpdateListener {
            onCompletingUpdate(this, it)
        }

    }

    private fun onCompletingUpdate(
        view: AIGenerateFakeProgressBar,
        valueAnimator: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Int
        view.updateProgress(value)
        // Completion is reported only when the value equals 100, the end value that
        // startCompletion sets.
        if (value == 100) {
            view.completeCallback?.invoke()
        }
    }

    private fun onPreparingUpdate(
        view: AIGenerateFakeProgressBar,
        valueAnimator: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Int
        view.updateProgress(value)
        // Reaching the end value hands over to the next stage. A cancelled stage never reports
        // that value, so the chain stops with it.
        if (value == 23) {
            view.uploadingAnimator.start()
        }
    }

    private fun onUploadingUpdate(
        view: AIGenerateFakeProgressBar,
        valueAnimator: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Int
        view.updateProgress(value)
        if (value == 47) {
            view.processingAnimator.start()
        }
    }

    private fun onProcessingUpdate(
        view: AIGenerateFakeProgressBar,
        valueAnimator: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Int
        view.updateProgress(value)
        if (value == 71) {
            view.finishingAnimator.start()
        }
    }

    /**
     * This stage starts no further animator, so progress holds at 95 until startCompletion is
     * called.
     */
    private fun onFinishingUpdate(
        view: AIGenerateFakeProgressBar,
        valueAnimator: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Int
        view.updateProgress(value)
    }

    private fun updateProgress(progress: Int) {
        setProgress(progress)
        progressChangeCallback?.invoke(progress)
    }

    /**
     * Cancels the four stage animators first so that none can restart the chain, then animates
     * from the current progress to 100. The duration shrinks as progress grows: from 50 the bar
     * takes 4000 ms, and from 85 it takes 2000 ms.
     */
    fun startCompletion() {
        // 停止其他动画
        preparingAnimator.cancel()
        uploadingAnimator.cancel()
        processingAnimator.cancel()
        finishingAnimator.cancel()

        // 获取当前进度
        val currentProgress = progress

        // 计算动画的时长
        val animationDuration = when (currentProgress) {
            in 0..39 -> 5000
            in 40..59 -> 4000
            in 60..79 -> 3000
            else -> 2000
        }

        completingAnimator.setIntValues(currentProgress, 100)
        completingAnimator.duration = animationDuration.toLong()
        completingAnimator.start()

    }

    fun cancelAnimations() {
        preparingAnimator.cancel()
        uploadingAnimator.cancel()
        processingAnimator.cancel()
        finishingAnimator.cancel()
        completingAnimator.cancel()
    }

    fun startPreparing() {
        preparingAnimator.start()
    }

    /**
     * Cancelling on detach keeps the animators from updating a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        cancelAnimations()
        super.onDetachedFromWindow()
    }
}
