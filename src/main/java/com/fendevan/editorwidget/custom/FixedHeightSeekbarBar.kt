/*
 * Keeps a SeekBar's track at the bounds measured for the view. Each size change records the
 * progress drawable's bounds, and any drawable set later is given those same bounds, so swapping
 * drawables does not change the track height.
 */
package com.fendevan.editorwidget.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.SeekBar

@SuppressLint("AppCompatCustomView")
class FixedHeightSeekbarBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SeekBar(context, attrs, defStyleAttr) {
    /**
     * Stays null until the first size change, so a drawable set before layout keeps its own
     * bounds.
     */
    private var progressBounds: Rect? = null
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        progressBounds = progressDrawable.bounds
    }

    override fun setProgressDrawable(d: Drawable?) {
        super.setProgressDrawable(d)
        // a replaced drawable keeps the bounds measured for the previous one
        val bounds = progressBounds
        bounds?.let {
            d?.bounds = it
        }
    }
}
