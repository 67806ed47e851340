package com.fendevan.ai.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

class FloatSeekBar : AppCompatSeekBar {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    ) {
    }

    // The integer progress is read in thousandths. For example, a progress of 500 with a scale
    // of 1 gives 0.5. It is read from the bar, as a drag or tap sets it without setProgress.
    val floatProgress: Float
        get() = progress.toFloat() / 1000 * progressScale
    private var progressScale: Float = 1f

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
    }
}
