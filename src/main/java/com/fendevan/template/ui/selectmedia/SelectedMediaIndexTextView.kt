/*
 * TextView that shows a selection index, with an IndexBackground drawable at its start.
 * setIndexAndColor recolors that single drawable and attaches it again, while setIndex shows only
 * the text and removes it. A new view starts as "1" on green.
 */
package com.fendevan.template.ui.selectmedia

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.fendevan.vlog.base.extensions.dpToPxInt

class SelectedMediaIndexTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attributeSet, defStyle) {

    private val indexBackground = IndexBackground()

    init {
        compoundDrawablePadding = 4.dpToPxInt()
        setIndexAndColor("1", Color.GREEN)
    }

    fun setIndexAndColor(index: String, @ColorInt color: Int) {
        text = index
        indexBackground.setColor(color)
        // Attached again on each call because setIndex may have removed it.
        setCompoundDrawablesRelativeWithIntrinsicBounds(indexBackground, null, null, null)
    }

    fun setIndex(index: String) {
        text = index
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }
}
