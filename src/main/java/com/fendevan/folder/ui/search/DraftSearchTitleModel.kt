package com.fendevan.folder.ui.search

import androidx.annotation.StringRes
import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.DraftSearchTitleBinding

abstract class DraftSearchTitleModel
    : ViewBindingEpoxyModel<DraftSearchTitleBinding>() {

    // The default 0 is not a valid resource id, so setText would throw unless this is set.
    @StringRes
    var titleRes: Int = 0

    // Must be assigned before bind, or the lateinit access throws.
    lateinit var deleteClickListener: () -> Unit

    override fun DraftSearchTitleBinding.bind() {
        tvContent.setText(titleRes)
        ivIcon.setOnClickListener {
            deleteClickListener()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_item_search_title

}
