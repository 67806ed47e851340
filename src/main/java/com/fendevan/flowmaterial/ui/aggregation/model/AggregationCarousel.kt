/*
 * Sets up a carousel with nested scrolling off and an AggregationDecoration added at construction;
 * after setHeight is given a positive value, each child attached from then on wraps its width and
 * takes that exact height.
 */
package com.fendevan.flowmaterial.ui.aggregation.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.aggregation.AggregationDecoration
import com.airbnb.epoxy.Carousel

class AggregationCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Carousel(context, attrs, defStyleAttr) {

    private var height = -1

    init {
        isNestedScrollingEnabled = false
        addItemDecoration(AggregationDecoration())
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        // At the default of -1, or any value of 0 or less, children keep their own size; the size
        // is applied only when a child attaches, so children already attached keep theirs.
        if (height > 0) {
            child.layoutParams.width = LayoutParams.WRAP_CONTENT
            child.layoutParams.height = height
        }
    }

    fun setHeight(height: Int) {
        this.height = height
    }
}
