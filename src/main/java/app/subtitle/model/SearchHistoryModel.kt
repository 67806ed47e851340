/*
 * An Epoxy row that lists past font search terms as tappable chips in a flexbox, plus a clear
 * button. Each chip sends its own term to historyClickListener, and the clear button calls
 * clearAction.
 */
package app.subtitle.model

import android.view.LayoutInflater
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.HistoryCleanBinding

@EpoxyModelClass
abstract class SearchHistoryModel(
) : ViewBindingEpoxyModelWithHolder<HistoryCleanBinding>() {

    @EpoxyAttribute
    var history: List<String> = emptyList()

    @EpoxyAttribute
    var clearAction: (() -> Unit)? = null

    @EpoxyAttribute
    var historyClickListener: ((String) -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_search_history_item
    }

    override fun HistoryCleanBinding.onBind() {
        val context = root.context
        // A recycled view still holds the chips from an earlier bind, so the flexbox is emptied
        // before one chip is added per history entry; an empty list leaves it empty.
        flexboxLayout.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (s in this@SearchHistoryModel.history) {
            // Passing false inflates the chip with the flexbox's layout params without attaching
            // it, because addView below attaches it exactly once.
            val item = inflater.inflate(
                R.layout.editor_subtitle_fonts_search_history_text_item,
                flexboxLayout,
                false
            )
            item.findViewById<TextView>(R.id.tvHistory).text = s
            item.setOnClickListener {
                historyClickListener?.invoke(s)
            }
            flexboxLayout.addView(item)
        }
        clean.setOnClickListener {
            clearAction?.invoke()
        }

    }
}
