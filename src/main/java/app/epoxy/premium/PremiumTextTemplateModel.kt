/*
 * Shows a text template preview from an optional URI using Fresco instead of Glide. Each bind
 * builds a new hierarchy with the default sticker drawable and a new controller for imageUri. The
 * controller's listener waits for the final image. If that image is an AnimatedDrawable2, its
 * animation backend is wrapped in LoopedDrawable. The hierarchy is assigned before the controller.
 */
package app.epoxy.premium

import android.net.Uri
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.fendevan.core.util.LoopedDrawable
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import binding.PremiumTextTemplateBinding
import android.graphics.drawable.Animatable

@EpoxyModelClass
abstract class PremiumTextTemplateModel : ViewBindingEpoxyModel<PremiumTextTemplateBinding>() {

    /**
     * May stay null; the value goes to setUri unchanged.
     */
    @EpoxyAttribute
    var imageUri: Uri? = null

    override fun bindViewBinding(binding: PremiumTextTemplateBinding) {
        // A fresh hierarchy on every bind means nothing from the previously bound item's hierarchy
        // is reused.
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(binding.image.context.resources)
            .v(ScalingUtils.ScaleType.h)
            .z(R.drawable.ic_default_sticker_material)
            .build()

        val controller: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder()
            .setUri(imageUri)
            .z(true)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)

                    // wrap the animation backend to control its loop count
                    if (animatable is AnimatedDrawable2) {
                        val animated: AnimatedDrawable2 = animatable
                        // The current backend becomes the delegate of the LoopedDrawable, which
                        // then replaces it on the same drawable.
                        animated.animationBackend = LoopedDrawable(animated.animationBackend, 0)
                    }
                }
            })
            .build()
        // Setting the hierarchy first means the new controller attaches to the hierarchy built in
        // this bind.
        binding.image.hierarchy = hierarchy
        binding.image.controller = controller

    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_text_template

}
