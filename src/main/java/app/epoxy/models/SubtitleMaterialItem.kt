/*
 * Binds an Epoxy grid cell for a subtitle material, showing a preview loaded by Fresco, a premium
 * badge and a download-state overlay. onBind can force the cell size and sizes the cover to the
 * preview's aspect ratio. It rebuilds the Fresco hierarchy and controller only when the view last
 * held a different model. The nested listener makes animated previews loop without end.
 * subtitleType must be set before bind, because onBind reads it directly.
 */
package app.epoxy.models

import android.graphics.drawable.Animatable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.editor.binding.DownloadStateItemBinding
import kotlin.math.roundToInt

abstract class SubtitleMaterialItem : ViewBindingEpoxyModelWithHolder<DownloadStateItemBinding>() {

    @set:JvmName("setSubtitleTypeValue")
    lateinit var subtitleType: SubtitleType

    lateinit var clickListener: () -> Unit
    lateinit var longClickListener: () -> Unit
    var state: Int = 0
    var progress: Int = 0
    /**
     * width is used for the cover's aspect ratio even when isFixedSize is false. Both values default
     * to 1 so no size is ever zero.
     */
    @set:JvmName("setWidthValue")
    var width = 1
    @set:JvmName("setHeightValue")
    var height = 1
    var isFixedSize = false

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_material_text

    override fun DownloadStateItemBinding.onBind() {
        val binding = this
        // A fixed size is applied to the root in raw pixels; when isFixedSize is false the root's
        // layout params are left as they are.
        if (isFixedSize) {
            val layoutParams = binding.clRoot.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            binding.clRoot.layoutParams = layoutParams
        }
        binding.clRoot.setOnClickListener {
            clickListener()
        }
        // Returning true consumes the long press, so the plain click listener does not fire as
        // well.
        binding.clRoot.setOnLongClickListener {
            longClickListener()
            true
        }
        // The tag holds the model id that last loaded this cover, so rebinding the same model
        // skips resizing and reloading the image. Changes to width or subtitleType under the same
        // id are therefore not applied again.
        if (binding.ivCover.tag != id()) {
            val lp = binding.ivCover.layoutParams
            if (lp != null) {
                val layoutParams = lp as ConstraintLayout.LayoutParams
                // The ratio width:otherSideLength matches the preview. For width 300 and a 16x9
                // preview, 300 / (16/9) = 168.75 rounds to 169, giving "300:169"; the width is
                // MATCH_PARENT and the height 0, so the height follows the ratio. A 9x16 preview
                // gives 533 and "300:533", and the height is matched instead.
                val otherSideLength = (width * 1.0f / (subtitleType.previewWidth * 1.0f / subtitleType.previewHeight)).roundToInt()
                if (subtitleType.previewWidth > subtitleType.previewHeight) {
                    layoutParams.width = MATCH_PARENT
                    layoutParams.height = 0
                } else {
                    layoutParams.width = 0
                    layoutParams.height = MATCH_PARENT
                }
                layoutParams.dimensionRatio = "$width:$otherSideLength"
                binding.ivCover.layoutParams = layoutParams
            }
            val hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(binding.ivCover.context.resources)
                .setPlaceholderImage(R.drawable.ic_default_sticker_material)
            // Type 99998 is fitted whole inside the view, and every other type is cropped to fill
            // it.
            if (subtitleType.type == 99998) {
                hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
            } else {
                hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            }
            val hierarchy = hierarchyBuilder.build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(subtitleType.getPreviewUri())
                .setAutoPlayAnimations(true)
                .setControllerListener(SubtitleImageListener())
                .build()
            binding.ivCover.hierarchy = hierarchy
            binding.ivCover.controller = controller
            binding.ivCover.tag = id()
        }
        binding.ivPro.isVisible = subtitleType.isPremium()

        // The overlay shows only for server materials with a non-blank serverUniqueId and
        // non-empty meta, and not when state is 3 and the file exists. State and progress are
        // still set below even when the overlay is hidden.
        binding.downloadStateView.isVisible = subtitleType.fromServer()
                && (state != 3 || !subtitleType.isFileExists())
                && !(subtitleType.serverUniqueId.isNullOrBlank() || subtitleType.meta.isNullOrEmpty())
        binding.downloadStateView.state = state
        binding.downloadStateView.progress = progress
    }

    private class SubtitleImageListener() : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            // An animated preview loops for ever (loop count 0).
            if (animatable is AnimatedDrawable2) {
                val backend = animatable.animationBackend ?: return
                animatable.animationBackend = object : AnimationBackendDelegate<AnimationBackend>(backend) {
                    override fun getLoopCount(): Int = 0
                }
            }
        }
    }
}
