/*
 * Gives a view a rounded-rectangle outline sized to the view's visible area on screen, with the
 * corner radius from the ads_corner dimension.
 */
package com.fendevan.common.widget.ads

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.fendevan.common.R

class AdsOutlineProvider(val context: Context) : ViewOutlineProvider() {

    /**
     * Resolved on the first outline request, not at construction.
     */
    private val radius by lazy {
        context.resources.getDimension(R.dimen.ads_corner)
    }

    override fun getOutline(view: View?, outline: Outline?) {

        val pos = Rect()
        // A null view leaves pos at zero, which gives a 0×0 outline.
        view?.getGlobalVisibleRect(pos)

        // Uses the clipped visible rect, so a partly off-screen view gets a smaller outline.
        val w = pos.right - pos.left - 0
        val h = pos.bottom - pos.top - 0

        outline!!.setRoundRect(
            Rect(
                0,
                0,
                w,
                h
            ),
            radius
        )
    }
}
