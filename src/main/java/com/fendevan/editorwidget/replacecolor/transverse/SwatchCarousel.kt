/*
 * Sizes the items of an Epoxy carousel from one height value. Once a positive height is set, each
 * child attached afterwards gets wrap-content width and that height.
 */
package com.fendevan.editorwidget.replacecolor.transverse

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.Carousel
import com.fendevan.editorwidget.R

class SwatchCarousel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    /**
     * -1 means unset. Any value of zero or less leaves children with their own layout params. Only
     * children attached after setHeight see a new value, since no relayout is requested.
     */
    private var height = -1

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        if (height > 0) {
            child.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            child.layoutParams.height = height
            //adjust single size
            child.findViewById<ConstraintLayout>(R.id.root)?.let {
                // A child holding a ConstraintLayout with id root wraps its height, and that root
                // becomes a height-by-height square. For example, height 120 gives a 120×120 root.
                child.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.layoutParams.width = height
                it.layoutParams.height = height
            }
        }
    }

    fun setHeight(height: Int) {
        this.height = height
    }
}
