/*
 * Epoxy model for a blank list spacer. bindViewBinding applies an optional pixel height and then a
 * background.
 */
package epoxy.space

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding2.ThemeHelper
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

/**
 * 用于列表的空白区域占位
 */
abstract class SpaceItem : ViewBindingEpoxyModel<ThemeHelper>() {
    @DrawableRes
    var backgroundRes = 0
        private set

    @ColorRes
    var backgroundColorRes = 0
        private set
    private var height = -1

    /**
     * A height of -1 leaves the layout height untouched. A drawable resource takes precedence over
     * a color resource, and 0 in both means no background is set.
     */
    override fun ThemeHelper.bindViewBinding() {
        if (height != -1) {
            val layoutParams = itemView.layoutParams
            layoutParams.height = height
            itemView.layoutParams = layoutParams
        }
        if (backgroundRes != 0) {
            itemView.setBackgroundResource(backgroundRes)
        } else if (backgroundColorRes != 0) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    backgroundColorRes
                )
            )
        }
    }

    /**
     * @return pixel
     */
    fun getHeight(): Int {
        return height
    }

    /**
     * @param height pixel
     */
    fun setHeight(height: Int) {
        this.height = height
    }

    override val layoutRes: Int
        get() = R.layout.item_common_space
}
