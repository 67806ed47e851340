/*
 * Epoxy model for the folder empty state that binds an image and a tip text, choosing the
 * import-folder variant when importFolder is set.
 */
package com.fendevan.brasanor.ui.folder.detail

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.brasanor.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.brasanor.binding.EmptyTipBinding

@EpoxyModelClass
abstract class FolderEmptyModel : ViewBindingEpoxyModelWithHolder<EmptyTipBinding>() {

    /**
     * Defaults to false, so the regular folder image and tip show unless the attribute is set.
     */
    @EpoxyAttribute
    var importFolder = false

    override fun EmptyTipBinding.onBind() {
        if (importFolder) {
            ivEmpty.setImageResource(R.drawable.draft_import_folder_empty)
            tvTip.text = root.context.getString(R.string.draft_import_folder_empty_tip)
        } else {
            ivEmpty.setImageResource(R.drawable.draft_folder_empty)
            tvTip.text = root.context.getString(R.string.draft_folder_empty_tip)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_draft_folder_empty
}
