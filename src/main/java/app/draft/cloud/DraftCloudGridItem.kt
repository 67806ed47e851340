/*
 * Draws one cloud draft as a grid cell. onBind sizes the download badge by layoutStyle and shows
 * the name only when showName is set. It picks which of the frame, cloud icon and progress ring to
 * show from downloadState and downloadFinished, then wires the clicks and loads the cover through
 * Glide. At click time the root handler reads the same download fields to choose between retrying
 * and opening the draft.
 */
package app.draft.cloud

import android.view.View
import app.glide2.AuthenticatedUrl
import app.share.binding.DraftCloudGridItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.LazyHeaders
import com.fendevan.cloud.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToPxInt

// 草稿中心的云上草稿视频 Grid item
abstract class DraftCloudGridItem : ViewBindingEpoxyModelWithHolder<DraftCloudGridItemBinding>() {

    @EpoxyAttribute
    var coverUrl: String = ""

    // 2 为大尺寸网格，其余为普通网格
    @EpoxyAttribute
    var layoutStyle: Int = 3

    @EpoxyAttribute
    var draftName: String = ""

    @EpoxyAttribute
    var showName: Boolean = false

    @EpoxyAttribute
    var downloadState: Int = -1

    @EpoxyAttribute
    var downloadFinished = false

    @EpoxyAttribute
    var progress: Int = 0

    @EpoxyAttribute(DoNotHash)
    var onRetryClick: (() -> Unit)? = null

    @EpoxyAttribute(DoNotHash)
    var onDownloadClick: (() -> Unit)? = null

    @EpoxyAttribute(DoNotHash)
    var onContentClick: (() -> Unit)? = null

    // The more button opens the project's action sheet (rename, share link, download, delete).
    @EpoxyAttribute(DoNotHash)
    var onMoreClick: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.draft_cloud_list_item_grid

    private fun onRootClick(view: View) {
        // For example, state 4 with downloadFinished false retries, while state 4 with
        // downloadFinished true, or any other state, opens the content.
        if (downloadState == 4 && !downloadFinished) {
            // 本地没下载过失败了要重试
            onRetryClick?.invoke()
        } else {
            onContentClick?.invoke()
        }
    }

    private fun onIconClick(view: View) {
        // 云上草稿的云朵下载按钮
        onDownloadClick?.invoke()
    }

    private fun View.setViewSize(width: Int, height: Int) {
        // This reuses the params the view already has from its inflated parent. Assigning them
        // back makes the view request a new layout, which changing the fields alone does not do.
        val layoutParams = this.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        this.layoutParams = layoutParams
    }

    override fun DraftCloudGridItemBinding.onBind() {

        if (layoutStyle == 2) {
            // With layoutStyle 2 the badge frame is 48dp square; any other value, including the
            // default 3, gives the 32dp set below.
            flDownload.setViewSize(48.dpToPxInt(), 48.dpToPxInt())
            ivDownload.setViewSize(23.dpToPxInt(), 26.dpToPxInt())
            pbDownloading.setViewSize(30.dpToPxInt(), 30.dpToPxInt())
        } else {
            flDownload.setViewSize(32.dpToPxInt(), 32.dpToPxInt())
            ivDownload.setViewSize(16.dpToPxInt(), 18.dpToPxInt())
            pbDownloading.setViewSize(24.dpToPxInt(), 24.dpToPxInt())
        }

        tvDraftName.visibility = if (showName) View.VISIBLE else View.GONE
        tvDraftName.text = draftName

        when (downloadState) {
            // 下载失败
            4 -> {
                // When downloadFinished is false, a failure hides the whole badge and a tap on the
                // root retries; when it is true, only the cloud icon shows.
                flDownload.visibility = if (downloadFinished) View.VISIBLE else View.GONE
                ivDownload.visibility = if (downloadFinished) View.VISIBLE else View.GONE
                pbDownloading.visibility = View.GONE
            }
            // 下载中
            1 -> {
                flDownload.visibility = View.VISIBLE
                pbDownloading.visibility = View.VISIBLE
                pbDownloading.progress = progress
                ivDownload.visibility = View.GONE
            }
            else -> {
                flDownload.visibility = View.VISIBLE
                pbDownloading.visibility = View.GONE
                ivDownload.visibility = View.VISIBLE
            }
        }
        // Listeners are set again on each bind because the binding is reused across models, and
        // the method references read this model's fields.
        root.setOnClickListener(this@DraftCloudGridItem::onRootClick)
        ivIcon.setOnClickListener(this@DraftCloudGridItem::onIconClick)
        ivMore.setOnClickListener { onMoreClick?.invoke() }
        Glide.with(root.context)
            .load(
                AuthenticatedUrl(
                    coverUrl,
                    LazyHeaders.Builder()
                        .addHeader("cookie", "/material")
                        .build()
                )
            )
            .placeholder(R.drawable.draft_default_bg)
            .error(R.drawable.draft_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivCover)
    }
}
