/*
 * Epoxy carousel that can force each newly attached child into a square whose side is the value
 * given to setHeight; until a positive value is set, children keep their own layout size.
 */
package com.fendevan.ai.ui.guide.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.epoxy.Carousel

class AIGuideCaseCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    private var height: Int = -1

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        if (height > 0) {
            child.layoutParams.width = height
            child.layoutParams.height = height
        }
    }

    fun setHeight(height: Int) {
        this.height = height
    }
}
