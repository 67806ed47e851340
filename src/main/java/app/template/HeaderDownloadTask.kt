package app.template

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.fendevan.ai.R

/**
 * A background template in the product-photo kit's list: its picture and title, marked when it is
 * the selected one; a tap selects it.
 */
class HeaderDownloadTask : EpoxyModel<View>() {
    private var index = 0
    private var title = ""
    private var imageUrl = ""
    private var selected = false
    private var onClick: () -> Unit = {}

    fun index(index: Int) = apply { this.index = index }

    fun title(title: String) = apply { this.title = title }

    fun imageUrl(imageUrl: String) = apply { this.imageUrl = imageUrl }

    fun selected(selected: Boolean) = apply { this.selected = selected }

    fun onClick(onClick: () -> Unit) = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.ai_item_bg_template

    override fun bind(view: View) {
        view.isSelected = selected
        view.findViewById<TextView>(R.id.tvTitle).text = title
        Glide.with(view).load(imageUrl).into(view.findViewById<ImageView>(R.id.ivImage))
        view.setOnClickListener { onClick() }
    }

    // A changed selection or picture rebinds the item.
    override fun equals(other: Any?): Boolean =
        other is HeaderDownloadTask && super.equals(other) && index == other.index && title == other.title &&
            imageUrl == other.imageUrl && selected == other.selected

    override fun hashCode(): Int = listOf(super.hashCode(), index, title, imageUrl, selected).hashCode()
}
