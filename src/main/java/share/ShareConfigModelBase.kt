package share

import android.graphics.Color
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.ai.R

/**
 * A row of a share configuration list (the AI key share sheet's validity and usage-count
 * choices): its title, shown in blue when it is the current choice; a tap runs [clickListener].
 */
abstract class ShareConfigModelBase : EpoxyModel<TextView>() {

    var title: String = ""

    var selected: Boolean = false

    var clickListener: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.ai_item_share_code_config

    override fun bind(view: TextView) {
        view.text = title
        view.isSelected = selected
        view.setTextColor(if (selected) Color.parseColor("#006FFF") else Color.parseColor("#222222"))
        view.setOnClickListener { clickListener?.invoke() }
    }
}
