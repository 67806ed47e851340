/*
 * Binds a tappable frame whose pro logo shows only when showLogo is true. A tap calls
 * clickListener, or does nothing when it is null.
 */
package app.filter5

import androidx.core.view.isVisible
import com.fendevan.flow.R
import app.databinding.ImageFrameBinding
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class ProLogoItemModel : ViewBindingEpoxyModelWithHolder<ImageFrameBinding>() {

    var showLogo: Boolean = false
    var clickListener: (() -> Unit)? = null

    override fun ImageFrameBinding.onBind() {
        ivProLogo.isVisible = showLogo
        frameLayout.setOnClickListener {
            onLogoClick()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.image_frame
    }

    private fun onLogoClick() {
        clickListener?.invoke()
    }

}
