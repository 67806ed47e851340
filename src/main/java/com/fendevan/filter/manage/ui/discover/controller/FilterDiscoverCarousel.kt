/*
 * An Epoxy carousel that can make each child square. Once setHeight gets a positive value, every
 * child attached after that uses the value as both width and height. With the default -1, or with
 * zero, children keep their own layout params.
 */
package com.fendevan.filter.manage.ui.discover.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.epoxy.Carousel

@StabilityInferred(parameters = 0)
class FilterDiscoverCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    private var height = -1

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
