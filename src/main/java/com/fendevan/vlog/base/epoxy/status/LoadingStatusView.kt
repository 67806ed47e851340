/*
 * Shows a list's loading state as one indeterminate progress bar centred in the frame.
 */
package com.fendevan.vlog.base.epoxy.status

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** Full-area loading state of a list: a centred indeterminate progress bar. */
class LoadingStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val progressBar = ProgressBar(context).apply { isIndeterminate = true }

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * The tint reaches only the indeterminate drawable, which is the only mode this bar uses.
     */
    fun setLoadingIndeterminateTintList(tint: ColorStateList?) {
        progressBar.indeterminateTintList = tint
    }
}
