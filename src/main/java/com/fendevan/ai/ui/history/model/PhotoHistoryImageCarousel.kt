/*
 * Epoxy carousel that can force one fixed size onto each child view as that child is attached to
 * the window.
 */
package com.fendevan.ai.ui.history.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.epoxy.Carousel

class PhotoHistoryImageCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    private var width: Int = -1

    private var height: Int = -1

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        // The size is applied only when both dimensions are positive; with the default of -1,
        // children keep their own layout params.
        if (width > 0 && height > 0) {
            child.getLayoutParams().width = width
            child.getLayoutParams().height = height
        }
    }

    /**
     * Only stored here; it affects children attached afterwards, not those already on screen.
     */
    fun setWidth(width: Int) {
        this.width = width
    }

    fun setHeight(height: Int) {
        this.height = height
    }
}
