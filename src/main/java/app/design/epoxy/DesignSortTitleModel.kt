/*
 * Binds a section title row whose top margin, height and background colour depend on isFullWidth
 * and isCompact, then shows title.
 */
package app.design.epoxy

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToPxInt
import folder.binding.DesignSortTitleBinding

@EpoxyModelClass
abstract class DesignSortTitleModel : ViewBindingEpoxyModelWithHolder<DesignSortTitleBinding>() {

    /**
     * Must be set before the row is bound, or reading it in onBind throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var title: String

    /** 为 true 时，标题更靠近顶部 */
    @EpoxyAttribute
    var isCompact = false

    @EpoxyAttribute
    var isFullWidth = false

    override fun getDefaultLayout(): Int = R.layout.draft_item_design_sort_title

    override fun DesignSortTitleBinding.onBind() {
        val binding = this
        val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
        // Full-width rows get a 30 dp top margin, or 10 dp when compact, wrap their content and
        // are white. Other rows get 13 dp, or 0 dp when compact, a fixed 40 dp height and #F3F3F4.
        val topMargin = (if (isFullWidth) 30 else 13).dpToPxInt()
        val topMarginCompact = (if (isFullWidth) 10 else 0).dpToPxInt()
        val height = if (isFullWidth) ViewGroup.LayoutParams.WRAP_CONTENT else 40.dpToPxInt()
        layoutParams.topMargin = if (isCompact) topMarginCompact else topMargin
        layoutParams.height = height
        // Assigning the params back is what makes the view lay itself out again with the new
        // margin and height.
        binding.root.layoutParams = layoutParams

        // setBackgroundColor leaves a ColorDrawable as the background, which
        // ColorBackgroundDecoration reads to colour the padding beside this row.
        binding.root.setBackgroundColor(if (isFullWidth) Color.WHITE else Color.parseColor("#F3F3F4"))

        binding.title.text = this@DesignSortTitleModel.title
    }
}
