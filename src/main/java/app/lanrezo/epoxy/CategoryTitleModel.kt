/*
 * Binds a category heading row in an Epoxy list. It sets the title, adds an optional top margin,
 * toggles the create label and forwards taps on the whole row to an optional callback.
 */
package app.lanrezo.epoxy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.BrandKitCategoryTitleBinding
import app.ext.dpToPixelsInt

@EpoxyModelClass
abstract class CategoryTitleModel : ViewBindingEpoxyModel<BrandKitCategoryTitleBinding>() {
    @EpoxyAttribute var topSpacing = false
    @EpoxyAttribute var showCreate = false
    @EpoxyAttribute var clickAction: (() -> Unit)? = null
    @EpoxyAttribute var title: String = ""

    override fun bindViewBinding(binding: BrandKitCategoryTitleBinding): Unit = with(binding) {
        tvTitle.apply {
            // The cast assumes the title's parent is a ConstraintLayout. The margin is rewritten
            // on every bind, so a recycled view drops an earlier top spacing when topSpacing is
            // false.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).also {
                it.setMargins(0, if (topSpacing) 20.dpToPixelsInt() else 0, 0, 0)
            }
        }
        tvTitle.text = title
        tvCreate.visibility = if (showCreate) View.VISIBLE else View.GONE

        root.setOnClickListener {
            clickAction?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.lanrezo_category_title
}
