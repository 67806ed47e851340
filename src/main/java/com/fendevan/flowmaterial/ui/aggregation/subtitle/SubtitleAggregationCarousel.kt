/*
 * An Epoxy Carousel with nested scrolling turned off that, once setHeight has stored a positive
 * size, forces every child attached afterwards into a square of that many pixels.
 */
package com.fendevan.flowmaterial.ui.aggregation.subtitle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.epoxy.Carousel

class SubtitleAggregationCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {
    init {
        isNestedScrollingEnabled = false
    }

    private var height: Int = -1

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        // The default of -1 leaves children at their own size, and setHeight only affects children
        // attached after it is called.
        if (height > 0) {
            child.layoutParams.width = height
            child.layoutParams.height = height
        }
    }

    fun setHeight(height: Int) {
        this.height = height
    }

}
