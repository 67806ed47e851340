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

    var floatProgress: Float = 0f
        private set
    private var progressScale: Float = 1f

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // The integer progress is read in thousandths. For example, a progress of 500 with a scale
        // of 1 gives 0.5.
        floatProgress = progress.toFloat() / 1000 * progressScale
    }
}
