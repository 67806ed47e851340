/*
 * Epoxy model for a ratio menu cell that shows a pro logo when pro is true, sizes its container to
 * ratio and forwards clicks to onProClick.
 */
package grid.models

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.NoArgFunction
import com.fendevan.vlog.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.GridMarginsMenuBinding

abstract class ProRatioModel : ViewBindingEpoxyModel<GridMarginsMenuBinding>() {
    override fun getDefaultLayout(): Int {
        return R.layout.grid_margins_menu
    }

    var onProClick: NoArgFunction<Unit>? =null

    var pro: Boolean = false

    var ratio: String = "1:1"

    public override fun bindViewBinding(binding: GridMarginsMenuBinding) {
        binding.ivProLogo.setVisibility((if ((pro)) View.VISIBLE else View.GONE))
        val layoutParams = binding.ratioContainer.getLayoutParams() as ConstraintLayout.LayoutParams
        // ratio is a ConstraintLayout dimension ratio string in width:height form, for example
        // "4:5".
        layoutParams.dimensionRatio = ratio
        binding.ratioContainer.setLayoutParams(layoutParams)
        binding.clickArea.setOnClickListener(View.OnClickListener { onProClick?.invoke() })
    }
}
