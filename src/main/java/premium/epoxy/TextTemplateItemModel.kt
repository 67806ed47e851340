package premium.epoxy

import android.graphics.drawable.Animatable
import android.net.Uri
import app.template.binding.CoverBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.media2.LoopedImage
import y3.q_2

@EpoxyModelClass
abstract class TextTemplateItemModel : ViewBindingEpoxyModelWithHolder<CoverBinding>() {

    /**
     * Nullable and hashed, so a changed uri rebinds the cover.
     */
    @EpoxyAttribute
    var uri: Uri? = null

    override fun CoverBinding.onBind() {
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(ivCover.context.resources)
            .v(q_2.b_2.h)
            .z(R.drawable.ic_default_sticker_material)
            .build()
        // A new controller is built on every bind for the current uri.
        val controller = q3.c.h()
            .b(uri)
            .y(true)
            .A(object : v3.a_2<y4.g_2>() {
                // When loading finishes, an animated result is wrapped in LoopedImage. Still
                // images pass through unchanged.
                override fun d(id: String?, imageInfo: y4.g_2?, animatable: Animatable?) {
                    super.d(id, imageInfo, animatable)
                    (animatable as? h4.a_2)?.apply { j(LoopedImage(d(), 0)) }
                }
            })
            .build()
        ivCover.hierarchy = hierarchy
        ivCover.controller = controller
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_text_template
}
