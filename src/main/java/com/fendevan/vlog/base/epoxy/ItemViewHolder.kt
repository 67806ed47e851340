/*
 * Keeps the bound item view for subclasses; reading itemView before bindView throws.
 */
package com.fendevan.vlog.base.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

abstract class ItemViewHolder: EpoxyHolder() {
    lateinit var itemView: View

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }
}
