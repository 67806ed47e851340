/*
 * Epoxy model for a section header that shows a title and a select-all toggle, passing taps on the
 * toggle to selectAllClickListener.
 */
package com.fendevan.common.ui.project.share.select

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.ui.binding.TitleHeaderBinding

@EpoxyModelClass
abstract class SelectAllHeaderModel : ViewBindingEpoxyModelWithHolder<TitleHeaderBinding>() {
    /**
     * Must be set to a real string resource, because onBind passes it to setText every time.
     */
    @EpoxyAttribute
    @StringRes
    var titleResId: Int = 0
    @EpoxyAttribute
    var allSelected: Boolean = false
    @EpoxyAttribute
    lateinit var selectAllClickListener: () -> Unit

    override fun TitleHeaderBinding.onBind() {
        tvTitle.setText(titleResId)
        tvSelectAll.setOnClickListener {
            selectAllClickListener()
        }
        // The label names the action a tap would take: deselect when everything is already
        // selected, otherwise select.
        tvSelectAll.setText(if (allSelected) R.string.frv_share_project_deselect_all else R.string.frv_share_project_select_all)
    }

    override fun getDefaultLayout(): Int = R.layout.item_project_share_select_header
}
