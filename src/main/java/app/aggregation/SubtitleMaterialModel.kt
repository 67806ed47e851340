/*
 * Binds one text-sticker preview tile. It sizes the tile, fits the preview image to the sticker's
 * aspect ratio, loads it through an image request and controller, and shows a premium badge and a
 * download state view. Tap and long-press on the content area are forwarded to callbacks that must
 * be set first. Preview sizing reads the model's width together with the preview dimensions of
 * subtitleType, so both must be set before binding.
 */
package app.aggregation

import android.graphics.drawable.Animatable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding3.SubtitleMaterialBinding
import O1.c_2
import S1.a_2
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.fendevan.core.util.LoopedDrawable
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import animation.b_2
import kotlin.math.roundToInt

/**
 * 单个文字图素材模型
 */
abstract class SubtitleMaterialModel : ViewBindingEpoxyModel<SubtitleMaterialBinding>() {

    lateinit var subtitleType: SubtitleType
    lateinit var longClickListener: () -> Unit
    var downloadState: Int = 0
    /**
     * When true, the content area is forced to width by height pixels; when false, only the
     * preview ratio uses width.
     */
    var fixedSize: Boolean = false
    var progress = 0
    /**
     * Also the reference width for the preview's ratio string, whether or not fixedSize is set.
     */
    var width = 1
    var height = 1
    lateinit var clickListener: () -> Unit

    override fun getLayoutRes(): Int = R.layout.material_aggregation_item_material_text

    override fun bindViewBinding(binding: SubtitleMaterialBinding) {
        if (fixedSize) {
            val layoutParams = binding.layoutContent.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            binding.layoutContent.layoutParams = layoutParams
        }
        binding.layoutContent.setOnClickListener { handleClick(it) }
        binding.layoutContent.setOnLongClickListener { handleLongClick(it) }
        binding.ivPreview.layoutParams?.let { oldLayoutParams ->
            val layoutParams = oldLayoutParams as ConstraintLayout.LayoutParams
            // Height that keeps the preview's proportions at this width: width 200 with a 400×300
            // preview gives 200 / 1.333 = 150, so the ratio becomes 200:150.
            val height = (width / (subtitleType.previewWidth * 1.0f / subtitleType.previewHeight)).roundToInt()
            // Landscape previews fill the parent's width and take their height from the ratio
            // (height 0); square or portrait ones fill the height and take their width from it.
            if (subtitleType.previewWidth > subtitleType.previewHeight) {
                layoutParams.apply {
                    this.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    this.height = 0
                    // Inside apply, a bare width means the layout params' field, so the model's
                    // width is reached through the qualified this; height here is the local
                    // computed above, not the model field.
                    dimensionRatio = "${this@SubtitleMaterialModel.width}:$height"
                }
            } else {
                layoutParams.apply {
                    this.width = 0
                    this.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    dimensionRatio = "${this@SubtitleMaterialModel.width}:$height"
                }
            }
            binding.ivPreview.layoutParams = layoutParams
        }
        // Rebuilt on each bind from the default sticker drawable, with one of two values picked by
        // whether the type equals 99998.
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(binding.ivPreview.context.resources)
            .z(R.drawable.ic_default_sticker_material)
            .run {
                if (subtitleType.type == 99998) {
                    v(V1.r.h)
                } else {
                    v(V1.r.i)
                }
            }
            .a()

        val builder = ImageRequestBuilder.newBuilderWithSource(subtitleType.previewUri)
            .P(t2.f.c.b())
        if (subtitleType.resourceType == 0) {
            builder.b()
        }
        val controller = c_2.h().D(builder.a())
            .z(true)
            .B(ImageLoadListener())
            .a(binding.ivPreview.controller)
            .build()

        binding.ivPreview.hierarchy = hierarchy
        binding.ivPreview.controller = controller
        binding.ivPreview.tag = id()

        binding.ivPro.isVisible = subtitleType.isPremium

        val serverUniqueId = subtitleType.serverUniqueId
        val meta = subtitleType.meta

        // True only when all four hold: the type comes from the server, it is not the case that
        // downloadState is 3 with the file present, serverUniqueId is not blank, and meta is not
        // empty. State 3 with the file missing still shows the view.
        val isNeedDownload = subtitleType.fromServer()
                && !(downloadState == 3 && subtitleType.isFileExists)
                && !serverUniqueId.isNullOrBlank()
                && !meta.isNullOrEmpty()
        binding.downloadStateView.isVisible = isNeedDownload
        // State and progress are set whether or not the view is visible.
        binding.downloadStateView.state = downloadState
        binding.downloadStateView.progress = progress
    }

    private fun handleClick(view: View) {
        clickListener.invoke()
    }

    private fun handleLongClick(view: View): Boolean {
        longClickListener.invoke()
        // Returning true consumes the long press, so the view does not also deliver a click for
        // it.
        return true
    }

    /**
     * Load listener attached to every preview controller. After calling the base e, it hands an
     * animatable of type b_2, through j, a LoopedDrawable built from its d() and 0; other
     * animatables are left as they are.
     */
    private class ImageLoadListener : a_2<z2.k>() {
        override fun e(id: String?, imageInfo: z2.k?, animatable: Animatable?) {
            super.e(id, imageInfo, animatable)
            if (animatable is b_2) {
                animatable.j(
                    LoopedDrawable(
                        animatable.d(),
                        0
                    )
                )
            }
        }
    }

}
