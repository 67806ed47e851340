/*
 * Epoxy model for a group header row. It hides the top divider when showTopDivider is false and
 * shows the title next to the filter count, so a count of 5 reads "(5)".
 */
package com.fendevan.filter.manage.ui.group

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.filter.binding.FilterGroupHeaderBinding

@EpoxyModelClass
abstract class FilterGroupTitleModel :
    ViewBindingEpoxyModelWithHolder<FilterGroupHeaderBinding>() {

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var count = 0

    @EpoxyAttribute
    var showTopDivider = true

    override fun FilterGroupHeaderBinding.onBind() {
        topDivider.visibility = if (showTopDivider) View.VISIBLE else View.GONE
        tvGroup.text = title
        tvCount.text = "($count)"
    }

    override fun getDefaultLayout(): Int = R.layout.item_filter_group_title
}
