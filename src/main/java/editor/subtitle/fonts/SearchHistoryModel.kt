/*
 * Epoxy model for font search history. Each string in history becomes an inflated chip inside a
 * flexbox, and tapping a chip reports its text to historyClickListener. The clean button calls
 * clearClickListener.
 */
package editor.subtitle.fonts

import android.view.LayoutInflater
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.editor.binding.FontHistoryBinding

@EpoxyModelClass
abstract class SearchHistoryModel : ViewBindingEpoxyModel<FontHistoryBinding>() {
    @EpoxyAttribute
    var history: List<String> = emptyList()

    @EpoxyAttribute
    var historyClickListener: ((String) -> Unit)? = null

    @EpoxyAttribute
    var clearClickListener: (() -> Unit)? = null

    override fun bindViewBinding(binding: FontHistoryBinding): Unit = with(binding) {
        val context = root.context
        // Old children are removed first, because a recycled view would otherwise keep its
        // previous chips and append duplicates.
        flexboxLayout.removeAllViews()

        val inflater = LayoutInflater.from(context)
        for (text in history) {
            // With attachToRoot false, inflate returns the chip itself, which is then added
            // explicitly. An empty history leaves the flexbox empty.
            val child =
                inflater.inflate(
                    R.layout.editor_subtitle_fonts_search_history_text_item,
                    flexboxLayout,
                    false
                )
            child.findViewById<TextView>(R.id.tvHistory).text = text
            child.setOnClickListener { historyClickListener?.invoke(text) }
            flexboxLayout.addView(child)
        }

        tvClean.setOnClickListener {
            clearClickListener?.invoke()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_search_history_item
    }
}
