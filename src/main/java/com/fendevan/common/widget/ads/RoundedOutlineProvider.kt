/*
 * Gives a view a rounded-rectangle outline sized to the part of the view that is visible, with the
 * corner radius read from resources on first use.
 */
package com.fendevan.common.widget.ads

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.fendevan.common.R

class RoundedOutlineProvider(context: Context) : ViewOutlineProvider() {
    private val context: Context

    private val cornerRadius: Float by lazy {
        context.resources.getDimension(R.dimen.ads_corner)
    }

    init {
        this.context = context
    }

    override fun getOutline(view: View?, outline: Outline?) {
        val rect = Rect()
        // A null view leaves the rect empty, which gives a zero-size outline.
        view?.getGlobalVisibleRect(rect)
        // Moves the visible rect to the origin, so visible bounds 100,200 to 400,500 become 0,0 to
        // 300,300.
        val selfRect = Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top)

        outline!!.setRoundRect(selfRect, cornerRadius)
    }
}
