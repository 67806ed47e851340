/*
 * A carousel that sizes its children from a height given by the caller and switches between a
 * one-column list and a three-column grid. setHeight only stores the value; it is applied to each
 * child as the child is attached, so it reaches only children attached after the call.
 */
package com.fendevan.brasanor.ui.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.Carousel
import com.fendevan.brasanor.R

class FolderCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {
    /**
     * A value of -1 or any value up to 0 means no height is set, so attached children keep their
     * own layout params.
     */
    private var height = -1
    private var listLayout = true

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        if (height > 0) {
            child.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            child.layoutParams.height = height
            // Children that contain an ivFolder image wrap their content, and the image takes the
            // fixed height instead of the child.
            val view = child.findViewById<ImageView>(R.id.ivFolder)
            if (null != view) {
                child.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams.width = 0
                view.layoutParams.height = height
            }
        }
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setListLayout(listLayout: Boolean) {
        this.listLayout = listLayout
        // A new layout manager is created on every call, even when the flag has not changed.
        if (listLayout) {
            layoutManager = LinearLayoutManager(context)
        } else {
            layoutManager = GridLayoutManager(context, 3)
        }
    }
}
