/*
 * A touch-intercepting layout that blocks touches to its children while disabled and dims itself
 * to half opacity.
 */
package com.fendevan.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep

@Keep
class SimpleInterceptTouchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InterceptTouchConstraintLayout(context, attrs, defStyleAttr) {

    init {
        interceptTouchEventCallback = object : () -> Boolean {
            override fun invoke(): Boolean {
                // Read on each touch, so it follows later setEnabled calls without re-registering.
                return !isEnabled
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.5f
    }
}
