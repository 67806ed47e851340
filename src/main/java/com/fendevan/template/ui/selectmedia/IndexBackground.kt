package com.fendevan.template.ui.selectmedia

import android.graphics.drawable.GradientDrawable
import com.fendevan.vlog.base.extensions.dpToPxInt

/**
 * The colored dot drawn before a selected media's index; setColor gives the slot's color.
 */
class IndexBackground : GradientDrawable() {
    init {
        shape = OVAL
        setSize(8.dpToPxInt(), 8.dpToPxInt())
    }
}
