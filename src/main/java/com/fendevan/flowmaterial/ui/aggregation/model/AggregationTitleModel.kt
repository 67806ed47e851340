/*
 * Binds a section header: the title with a start margin, a see-all button wired to
 * onSeeAllClickListener and shown according to isShowSeeAll, and a count in parentheses.
 */
package com.fendevan.flowmaterial.ui.aggregation.model

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import callback.UnitCallback
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.template.binding.CountHeaderBinding

@EpoxyModelClass
abstract class AggregationTitleModel : ViewBindingEpoxyModelWithHolder<CountHeaderBinding>() {

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    lateinit var onSeeAllClickListener: UnitCallback<Unit>

    @EpoxyAttribute
    var count: Int = 0

    /**
     * The 20dp default is converted to pixels when the model is created.
     */
    @EpoxyAttribute
    var marginStart = 20.dpToPxInt()

    @EpoxyAttribute
    var isShowSeeAll = true

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_title

    @SuppressLint("SetTextI18n")
    override fun CountHeaderBinding.onBind() {
        tvTitle.text = title
        (tvTitle.layoutParams as ConstraintLayout.LayoutParams).marginStart = marginStart

        tvSeeAll.setOnClickListener {
            onSeeAllClickListener.invoke()
        }
        tvSeeAll.isVisible = isShowSeeAll
        // A count of 5 shows "(5)"; for 0 or any negative value the text is still set but hidden
        // by the next line.
        tvCount.text = "($count)"
        tvCount.isVisible = count > 0
    }
}
