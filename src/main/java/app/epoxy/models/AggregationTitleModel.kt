/*
 * Binds a section header that shows the title, a parenthesised count hidden at zero, and an
 * optional "see all" link with its own click listener. The header's start margin is adjustable.
 */
package app.epoxy.models

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.GridMarginsMenuBinding
import app.callback.NoArgFunction
import app.ext.dpToPixelsInt
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass(layout = R.layout.material_aggregation_item_title)
abstract class AggregationTitleModel : ViewBindingEpoxyModel<GridMarginsMenuBinding>() {
    /**
     * A null title leaves the text view empty.
     */
    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var count: Int = 0

    @EpoxyAttribute
    var seeAllVisible: Boolean = true

    /**
     * The default is computed when the model is created: 20dp converted to pixels.
     */
    @EpoxyAttribute
    var marginStart: Int = 20.dpToPixelsInt()

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: GridMarginsMenuBinding): Unit = with(binding) {
        tvTagName.text = title
        (tvTagName.layoutParams as ConstraintLayout.LayoutParams).also { params ->
            params.marginStart = marginStart
        }
        tvSeeAll.setOnClickListener { clickListener() }
        // Hiding the link with GONE also removes its space from the header.
        tvSeeAll.visibility = if (seeAllVisible) View.VISIBLE else View.GONE
        // For example, a count of 12 shows "(12)". A count of 0 or less still sets the text but
        // hides the view.
        tvCount.text = "($count)"
        tvCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_title
}
