/*
 * An Epoxy model for a category header that shows the category text and an optional add action
 * whose clicks go to clickListener.
 */
package app.style

import android.view.View
import callback.UnitCallback
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.CategoryTitleBinding

abstract class StyleCategoryItem : ViewBindingEpoxyModelWithHolder<CategoryTitleBinding>() {

    lateinit var category: String
    var addVisible: Boolean = false
    lateinit var clickListener: UnitCallback<Unit>

    override fun CategoryTitleBinding.onBind() {
        tvCategoryTitle.text = category
        tvAdd.visibility = if (addVisible) View.VISIBLE else View.GONE
        // The listener is set even while tvAdd is hidden, and clickListener is read only when a
        // click happens.
        tvAdd.setOnClickListener { clickListener.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.material_item_style_category
}
