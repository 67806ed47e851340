/*
 * Epoxy carousel that can force a fixed height on each child as it attaches. Children that contain
 * a cover image keep wrap-content height, and the image takes the fixed height instead.
 */
package com.fendevan.template.ui.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import com.airbnb.epoxy.Carousel
import com.fendevan.template.R

class DiscoveryCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    /**
     * A value of -1 means no height is set, and children then keep their own layout params.
     */
    private var height = -1

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        if (height > 0) {
            child.layoutParams.width = WRAP_CONTENT
            child.layoutParams.height = height
            child.findViewById<ImageView?>(R.id.ivCover)?.let { image ->
                child.layoutParams.height = WRAP_CONTENT
                image.layoutParams.width = 0
                image.layoutParams.height = height
            }
        }
    }

    /**
     * Only children attached after this call pick up the new height.
     */
    fun setHeight(height: Int) {
        this.height = height
    }
}
