/*
 * Shows one page of a multi-page template as a thumbnail with an "index / count" label. The page
 * number, total and PageThumbnailInfo come from the argument bundle written by newInstance. Once
 * the view is created, the card's margins, size and aspect ratio are set from the info's
 * width-to-height ratio. Glide then loads the media, showing the thumbnail URI as a quicker
 * preview while it loads.
 */
package com.fendevan.template.ui.preview

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import log.Logger
import app.multipage.PageThumbnailInfo
import app.permission.DeviceUtils
import com.bumptech.glide.Glide
import com.fendevan.template.R
import app.template.binding.TemplatePageThumbnailBinding
import app.util.BaseFragment
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.extensions.viewBinding
import kotlin.math.min

/**
 * Fields are read from the arguments that newInstance sets, so they survive recreation.
 */
class TemplateThumbnailFragment : BaseFragment() {
    companion object {
        /**
         * These keys must match the ones the getters read; the index is stored as given, so the
         * caller decides whether numbering starts at 0 or 1.
         */
        fun newInstance(
            index: Int,
            totalCount: Int,
            pageThumbnailInfo: PageThumbnailInfo
        ) = TemplateThumbnailFragment().apply {
            arguments = bundleOf(
                "pageIndex" to index,
                "pageCount" to totalCount,
                "pageThumbnailInfo" to pageThumbnailInfo
            )
        }
    }

    private val viewBinding by viewBinding(TemplatePageThumbnailBinding::bind)

    /**
     * Each getter reads the bundle on every access; requireArguments throws if the fragment has no
     * arguments.
     */
    private val pageIndex: Int get() = requireArguments().getInt("pageIndex")

    private val pageCount: Int get() = requireArguments().getInt("pageCount")

    /**
     * This is null when the key is absent, and then no sizing or image loading happens.
     */
    private val pageThumbnailInfo: PageThumbnailInfo? get() = requireArguments().getParcelable("pageThumbnailInfo")

    override fun getLayoutId(): Int = R.layout.fragment_template_thumbnail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The index is shown unchanged, so index 2 of 5 reads "2 / 5".
        viewBinding.tvTemplatePageIndex.text = "$pageIndex / $pageCount"
        updateThumbnailLayoutParams()
    }

    private fun updateThumbnailLayoutParams() {
        val pageThumbnailInfo = this.pageThumbnailInfo ?: return
        val widthHeightRatio = pageThumbnailInfo.widthHeightRatio
        // A negative ratio leaves the layout untouched and also skips loading the image.
        if (widthHeightRatio < 0) {
            return
        }
        Logger.log("$this updateThumbnailLayoutParams")
        val view = viewBinding.cvThumbnail
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val screenWidth = DeviceUtils.getScreenWidth(requireContext())
        // This is a width:height string for ConstraintLayout; a ratio of 0.5625 gives
        // "100.0:177.77777", which is 9:16.
        layoutParams.dimensionRatio = "${100f}:${100f / widthHeightRatio}"
        // Ratios below 1 are sized from the screen width, and ratios of 1 or more from the card's
        // current height.
        if (widthHeightRatio < 1f) {
            // 竖视频以左右 20dp 作为边距参考
            layoutParams.marginStart = 20.dpToPxInt()
            layoutParams.marginEnd = 20.dpToPxInt()

            // Example: on a 1080 px screen where 40 dp is 120 px, 960 px remain; at ratio 0.5625
            // the target height is 1706, and the card's current height is kept if it is smaller.
            val availableWidth = screenWidth - 40.dpToPxInt()
            val targetHeight = (availableWidth / widthHeightRatio).toInt()
            layoutParams.height = min(viewBinding.cvThumbnail.height, targetHeight)
            // A width of 0 means match constraints, so the width follows the margins and
            // dimensionRatio.
            layoutParams.width = 0
        } else {
            // 横视频以高度优先
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            // Example: a height of 600 at ratio 16/9 gives 1066 px, which is then capped at the
            // screen width.
            val targetWidth = (viewBinding.cvThumbnail.height * widthHeightRatio).toInt()
            layoutParams.width = min(screenWidth, targetWidth)
            // A height of 0 lets dimensionRatio derive the height from the chosen width.
            layoutParams.height = 0
        }
        // 设置 CardView 阴影
        viewBinding.cvThumbnail.cardElevation = 3.dpToFloatPxInt()
        // Reassigning the params makes the view apply the changed margins and sizes.
        view.layoutParams = layoutParams
        // Loading happens only after sizing, so it never runs on the early returns above.
        loadThumbnail(pageThumbnailInfo.mediaUri, pageThumbnailInfo.thumbnailUri, viewBinding.ivThumbnail)
    }

    @SuppressLint("SetTextI18n")
    private fun loadThumbnail(
        dataUri: Uri?,
        thumbnailUri: Uri?,
        thumbnailImg: ImageView
    ) {
        // The thumbnailUri request is displayed until the full dataUri request finishes, and both
        // are center-cropped into the sized card.
        Glide.with(this)
            .load(dataUri)
            .thumbnail(Glide.with(this).load(thumbnailUri).centerCrop())
            .centerCrop()
            .into(thumbnailImg)
    }
}
