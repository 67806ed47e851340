/*
 * A blank View whose height follows the bottom navigation-bar inset, taking up exactly the space
 * that bar covers.
 */
package com.fendevan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class BottomInsetsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            applyNavigationInset(v, insets)
        }
    }

    companion object {
        // Sizes the view to the navigation bar's bottom inset
        private fun applyNavigationInset(
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val insets1 = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The height is changed directly on the existing layout params. For example, a bottom
            // inset of 48 px gives a height of 48 px.
            v.layoutParams.height = insets1.bottom
            // Returning CONSUMED marks the insets as fully used by this view.
            return WindowInsetsCompat.CONSUMED
        }
    }
}
