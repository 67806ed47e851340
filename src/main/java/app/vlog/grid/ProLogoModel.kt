/*
 * Renders a grid tile with a button that runs onClickAction. The logo image shows only when
 * proLogoVisible is set, and the container follows aspectRatio, written like "1:1".
 */
package app.vlog.grid

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fendevan.flow.R
import app.databinding.ProLogoBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class ProLogoModel : ViewBindingEpoxyModelWithHolder<ProLogoBinding>() {

    /**
     * Not hashed, so replacing only the lambda does not rebind the tile.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClickAction: (() -> Unit)? = null

    @EpoxyAttribute
    var aspectRatio: String = "1:1"

    @EpoxyAttribute
    var proLogoVisible: Boolean = false

    override fun ProLogoBinding.onBind() {
        ivProLogo.isVisible = proLogoVisible
        (container.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = aspectRatio
            // Setting the params back makes the new ratio take effect on the next layout pass.
            container.layoutParams = this
        }
        btnProLogo.setOnClickListener {
            onClickAction?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.pro_logo
}
