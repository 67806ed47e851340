/*
 * An Epoxy row that shows a text-template preview from a URI in a Fresco view. Each bind builds a
 * fresh fit-center hierarchy with a placeholder and a controller that auto-plays animations. Once
 * the final image is set, an animated drawable's backend is wrapped so that it reports a loop
 * count of 0, which Fresco treats as looping forever, whatever the file specifies.
 */
package premium.epoxy

import android.graphics.drawable.Animatable
import android.net.Uri
import app.template.binding.CoverBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

@EpoxyModelClass
abstract class TextTemplateItemModel : ViewBindingEpoxyModelWithHolder<CoverBinding>() {

    @EpoxyAttribute
    var uri: Uri? = null

    override fun CoverBinding.onBind() {
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(ivCover.context.resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .setPlaceholderImage(R.drawable.ic_default_sticker_material)
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                // Runs only after the final image is set, because only then does the animatable
                // exist. Static images pass null here, so the safe cast skips them.
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    (animatable as? AnimatedDrawable2)?.apply { animationBackend = object : AnimationBackendDelegate<AnimationBackend>(animationBackend) { override fun getLoopCount() = 0 } }
                }
            })
            .build()
        // The new hierarchy is set before the controller so that the controller draws into the
        // fresh hierarchy.
        ivCover.hierarchy = hierarchy
        ivCover.controller = controller
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_text_template
}
