/*
 * An EpoxyRecyclerView that keeps its adapter set when the view leaves its window, instead of
 * removing it on detach.
 */
package com.fendevan.flowmaterial.component.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class MaterialEpoxyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        EpoxyRecyclerView(context, attrs, defStyleAttr) {
    init {
        setRemoveAdapterWhenDetachedFromWindow(false)
    }
}
