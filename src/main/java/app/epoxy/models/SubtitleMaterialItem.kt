package app.epoxy.models

import android.graphics.drawable.Animatable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.media2.LoopedImage
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import q3.c
import v3.a_2
import viewbinding.DownloadStateItemBinding
import y3.q_2
import kotlin.math.roundToInt

abstract class SubtitleMaterialItem : ViewBindingEpoxyModelWithHolder<DownloadStateItemBinding>() {

    lateinit var subtitleType: SubtitleType

    lateinit var clickListener: () -> Unit
    lateinit var longClickListener: () -> Unit
    var state: Int = 0
    var progress: Int = 0
    /**
     * width is used for the cover's aspect ratio even when fixedSize is false. Both values default
     * to 1 so no size is ever zero.
     */
    var width = 1
    var height = 1
    var fixedSize = false

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_material_text

    override fun onBind(binding: DownloadStateItemBinding) {
        // The root is resized only for fixed-size items; otherwise the layout's own size stays.
        if (fixedSize) {
            val layoutParams = binding.rootView.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            binding.rootView.layoutParams = layoutParams
        }
        binding.rootView.setOnClickListener {
            clickListener()
        }
        binding.rootView.setOnLongClickListener {
            longClickListener()
            true
        }
        // The tag holds the model id. Layout, hierarchy and image controller are rebuilt only when
        // this view last showed a different model, so rebinding the same model does not reload the
        // image.
        if (binding.coverImage.tag != id()) {
            val lp = binding.coverImage.layoutParams
            if (lp != null) {
                val layoutParams = lp as ConstraintLayout.LayoutParams
                // Example: width 300 and a 400x200 preview give a ratio of 2.0 and 300 / 2.0 =
                // 150, so dimensionRatio becomes "300:150".
                val otherSideLength = (width * 1.0f / (subtitleType.previewWidth * 1.0f / subtitleType.previewHeight)).roundToInt()
                // A wider-than-tall preview fills the width and takes its height from the ratio;
                // otherwise it fills the height.
                if (subtitleType.previewWidth > subtitleType.previewHeight) {
                    layoutParams.width = MATCH_PARENT
                    layoutParams.height = 0
                } else {
                    layoutParams.width = 0
                    layoutParams.height = MATCH_PARENT
                }
                layoutParams.dimensionRatio = "$width:$otherSideLength"
                binding.coverImage.layoutParams = layoutParams
            }
            val hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(binding.coverImage.context.resources)
                .z(R.drawable.ic_default_sticker_material)
            // Type 99998 gets a different hierarchy setting from every other type.
            if (subtitleType.type == 99998) {
                hierarchyBuilder.v(q_2.b_2.h)
            } else {
                hierarchyBuilder.v(q_2.b_2.i)
            }
            val hierarchy = hierarchyBuilder.build()
            val controller = c.h()
                .b(subtitleType.previewUri)
                .y(true)
                .A(SubtitleImageListener())
                .build()
            binding.coverImage.hierarchy = hierarchy
            binding.coverImage.controller = controller
            binding.coverImage.tag = id()
        }
        binding.ivPro.isVisible = subtitleType.isPremium

        // Shown only for server items that have a non-blank serverUniqueId and non-empty meta, and
        // are not both in state 3 and present on disk.
        binding.downloadStateView.isVisible = subtitleType.fromServer()
                && (state != 3 || !subtitleType.isFileExists())
                && !(subtitleType.serverUniqueId.isNullOrBlank() || subtitleType.meta.isNullOrEmpty())
        binding.downloadStateView.setState(state)
        binding.downloadStateView.setProgress(progress)
    }

    private class SubtitleImageListener() : a_2<y4.g_2>() {
        override fun d(id: String?, imageInfo: y4.g_2?, animatable: Animatable?) {
            super.d(id, imageInfo, animatable)
            if (animatable is h4.a_2) {
                animatable.j(LoopedImage(animatable.d(), 0))
            }
        }
    }
}
