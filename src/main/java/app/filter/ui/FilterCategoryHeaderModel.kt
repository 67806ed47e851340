/*
 * An Epoxy item that binds a category header row: the title text, a count in parentheses shown
 * only when positive, and a See All button. The button's visibility follows showSeeAll, and its
 * taps call clickListener.
 */
package app.filter.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import app.callback.NoArgFunction
import app.filter.binding.FilterHeaderBinding
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

/**
 * 在线滤镜列表的「分类标题行」item（标题 / 数量 / See All 按钮）。
 */
@StabilityInferred(parameters = 0)
abstract class FilterCategoryHeaderModel : ViewBindingEpoxyModelWithHolder<FilterHeaderBinding>() {

    var title: String? = null

    var count: Int = 0

    var showSeeAll: Boolean = true

    /**
     * This is read only when See All is tapped, inside the click lambda, so it must be assigned
     * before then. An unset value throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener: NoArgFunction<Unit>

    @SuppressLint("SetTextI18n")
    override fun FilterHeaderBinding.onBind() {
        tvTitle.text = title
        tvSeeAll.setOnClickListener { clickListener() }
        tvSeeAll.isVisible = showSeeAll

        // A count of 0 still sets the text "(0)", but the next line hides the view.
        tvCount.text = "($count)"
        tvCount.isVisible = count > 0
    }

    override fun getDefaultLayout(): Int = R.layout.item_online_filter_category
}
