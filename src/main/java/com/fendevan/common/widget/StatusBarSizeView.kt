/*
 * Sizes a plain View to the status bar height: whenever its size changes, it reassigns its own
 * layout params with the height read from StatusBarUtils.
 */
package com.fendevan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.fendevan.core.util.StatusBarUtils

class StatusBarSizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    companion object {
        private fun StatusBarSizeView.applyStatusBarHeight() {
            layoutParams = layoutParams.apply {
                height = StatusBarUtils.getStatusBarHeight(context)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted rather than run inline, so the layout params change after the current layout pass
        // instead of during it.
        post { applyStatusBarHeight() }
    }
}
