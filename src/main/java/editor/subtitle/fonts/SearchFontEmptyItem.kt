/*
 * Binds the empty search result row. The message is a string resource formatted with
 * searchKeyword, and the clear button calls onClearClick, doing nothing when that is null.
 */
package editor.subtitle.fonts

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.SearchFontEmptyBinding

@EpoxyModelClass
internal abstract class SearchFontEmptyItem : ViewBindingEpoxyModel<SearchFontEmptyBinding>() {

    @EpoxyAttribute
    var searchKeyword: String? = null

    @EpoxyAttribute
    var onClearClick: (() -> Unit)? = null

    override fun bindViewBinding(binding: SearchFontEmptyBinding) {
        binding.tvEmpty.text = binding.root.context.getString(R.string.editor_search_font_empty, searchKeyword)
        binding.btnClear.setOnClickListener { onClearClick?.invoke() }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editorl_seach_font_empty
    }
}
