/*
 * Subclasses EpoxyRecyclerView only to stop it from sharing its recycled view pool with other
 * views in the same Context.
 */
package com.fendevan.editorwidget.custom

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * 禁用共享ViewPool
 */
class DisableShareViewPoolEpoxyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {
    override fun shouldShareViewPoolAcrossContext(): Boolean {
        return false
    }
}
