/*
 * An Epoxy item for a See More button whose root view forwards taps to clickListener.
 */
package app.filter.ui

import androidx.compose.runtime.internal.StabilityInferred
import app.callback.NoArgFunction
import app.filter.binding.FilterSeeMoreBinding
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

/**
 * 在线滤镜列表中的「See More」按钮 item。
 */
@StabilityInferred(parameters = 0)
abstract class SeeMoreModel : ViewBindingEpoxyModelWithHolder<FilterSeeMoreBinding>() {

    /**
     * This is read only when the root is tapped, so it must be assigned before any tap. An unset
     * value throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener: NoArgFunction<Unit>

    override fun FilterSeeMoreBinding.onBind() {
        root.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.filter_category_seel_more
}
