/*
 * Binds a pro-logo cell whose logo visibility follows showLogo and whose click area forwards taps
 * to onProLogoClick.
 */
package model2

import androidx.core.view.isVisible
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.ProLogoBinding

abstract class ProLogoModel : ViewBindingEpoxyModel<ProLogoBinding>() {
    var showLogo: Boolean = false
    var onProLogoClick: (() -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.item_pro_logo

    override fun ProLogoBinding.bindViewBinding() {
        ivProLogo.isVisible = showLogo
        // The property is read when the tap happens, so a null handler makes taps do nothing.
        clickArea.setOnClickListener { onProLogoClick?.invoke() }
    }
}
