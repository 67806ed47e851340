package com.fendevan.folder.ui.search

import androidx.annotation.StringRes
import binding.DraftItemSearchTitleBinding
import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class SearchTitleItemModel : ViewBindingEpoxyModelWithHolder<DraftItemSearchTitleBinding>() {
    /**
     * The default of 0 is not a valid resource id, so setText would throw
     * Resources.NotFoundException if it is never assigned.
     */
    @StringRes
    var titleResId: Int = 0

    //清除事件
    lateinit var deleteClickListener: () -> Unit

    override fun DraftItemSearchTitleBinding.onBind() {
        searchTitle.setText(titleResId)
        // deleteClickListener is read only when tapped, so an unset listener fails at tap time,
        // not at bind time.
        clearAll.setOnClickListener {
            deleteClickListener.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_item_search_title
}
